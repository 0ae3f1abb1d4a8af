// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_ITALIC = 2;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_SMALL = 8;

	final int m_iSize;													// Tamaño del texto en pixeles
	final Typeface m_vTypeface;
	private final int m_iHeight;

	private Font(int style, int size) {
		m_iSize = size == SIZE_SMALL ? 12 : 16;
		m_vTypeface = Typeface.create(Typeface.DEFAULT, style & Typeface.BOLD_ITALIC);
		Paint paint = new Paint();
		paint.setTextSize(m_iSize);
		paint.setTypeface(m_vTypeface);
		m_iHeight = (int) Math.ceil(paint.getFontSpacing());
	}

	/**
	 * Face is ignored and nothing is checked, unlike MIDP, which throws IllegalArgumentException
	 * on illegal values.
	 */
	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	public int getHeight() {
		return m_iHeight;
	}
}
