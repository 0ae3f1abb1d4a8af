// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	private final Image[][] m_vFrames;									// [0] normal, [1] espejo
	private final int m_iFrameW, m_iFrameH;
	private int m_iFrame, m_iTransform, m_iX, m_iY;

	/** Tira horizontal de frames de frameWidth x frameHeight */
	public Sprite(Image img, int frameWidth, int frameHeight) {
		m_iFrameW = frameWidth;
		m_iFrameH = frameHeight;
		int frames = img.getWidth() / frameWidth;
		m_vFrames = new Image[2][frames];
		for (int i = 0; i < frames; i++) {
			m_vFrames[0][i] = Image.createImage(img, i * frameWidth, 0, frameWidth, frameHeight, TRANS_NONE);
			m_vFrames[1][i] = Image.createImage(img, i * frameWidth, 0, frameWidth, frameHeight, TRANS_MIRROR);
		}
	}

	public void setFrame(int frame) {
		m_iFrame = frame;
	}

	public void setTransform(int transform) {
		m_iTransform = transform;
	}

	public void setPosition(int x, int y) {
		m_iX = x;
		m_iY = y;
	}

	public int getWidth() {
		return m_iFrameW;
	}

	public int getHeight() {
		return m_iFrameH;
	}

	/** Frame actual con su esquina superior izquierda en la posicion */
	public void paint(Graphics g) {
		g.drawImage(m_vFrames[m_iTransform == TRANS_MIRROR ? 1 : 0][m_iFrame], m_iX, m_iY, Graphics.TOP | Graphics.LEFT);
	}
}
