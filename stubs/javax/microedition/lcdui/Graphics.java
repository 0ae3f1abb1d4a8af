// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	public Paint m_vPaint = new Paint();								// Pintura de rellenos y textos (el juego le pone shaders)

	private final android.graphics.Canvas m_vCanvas;
	private final int m_iBaseSave;										// Nivel de save sin recorte
	private final Paint m_vImagePaint = new Paint();					// Pintura de imagenes
	private int m_iColor;												// 0xRRGGBB
	private int m_iAlpha = 255;
	private int m_iImageW = 256, m_iImageH = 256;						// Escala de imagenes, 256 = tamaño natural
	private Font m_vFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	Graphics(android.graphics.Canvas canvas) {
		m_vCanvas = canvas;
		m_iBaseSave = canvas.getSaveCount();
	}

	public void setColor(int rgb) {
		m_iColor = rgb & 0xFFFFFF;
	}

	public void setColor(int r, int g, int b) {
		setColor((r << 16) | (g << 8) | b);
	}

	/** Alpha de rellenos, textos e imagenes a partir de ahora */
	public void setAlpha(int alpha) {
		m_iAlpha = alpha;
	}

	/** Tamaño de las imagenes en 256avos: 256, 256 es el natural */
	public void setImageSize(int w, int h) {
		m_iImageW = w;
		m_iImageH = h;
	}

	public void setFont(Font font) {
		m_vFont = font;
	}

	public Font getFont() {
		return m_vFont;
	}

	/** Sustituye el recorte actual */
	public void setClip(int x, int y, int w, int h) {
		m_vCanvas.restoreToCount(m_iBaseSave);
		m_vCanvas.save();
		m_vCanvas.clipRect(x, y, x + w, y + h);
	}

	private Paint fillPaint() {
		m_vPaint.setStyle(Paint.Style.FILL);
		m_vPaint.setColor((m_iAlpha << 24) | m_iColor);
		return m_vPaint;
	}

	public void fillRect(int x, int y, int w, int h) {
		m_vCanvas.drawRect(x, y, x + w, y + h, fillPaint());
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		m_vCanvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, fillPaint());
	}

	/** Esquina superior izquierda en x, y */
	public void drawImage(Image img, int x, int y) {
		drawImage(img, x, y, TOP | LEFT);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		int w = img.getWidth() * m_iImageW >> 8, h = img.getHeight() * m_iImageH >> 8;
		if ((anchor & HCENTER) != 0) {
			x -= w >> 1;
		} else if ((anchor & RIGHT) != 0) {
			x -= w;
		}
		if ((anchor & VCENTER) != 0) {
			y -= h >> 1;
		} else if ((anchor & BOTTOM) != 0) {
			y -= h;
		}
		m_vImagePaint.setAlpha(m_iAlpha);
		m_vCanvas.drawBitmap(img.getBitmap(), null, new Rect(x, y, x + w, y + h), m_vImagePaint);
	}

	/** TOP (o 0) es la parte alta del texto; BOTTOM la baja */
	public void drawString(String str, int x, int y, int anchor) {
		Paint paint = fillPaint();
		paint.setTextSize(m_vFont.m_iSize);
		paint.setTypeface(m_vFont.m_vTypeface);
		if ((anchor & HCENTER) != 0) {
			x -= (int) paint.measureText(str) >> 1;
		} else if ((anchor & RIGHT) != 0) {
			x -= (int) paint.measureText(str);
		}
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float baseline = (anchor & BOTTOM) != 0 ? y - metrics.descent : y - metrics.ascent;
		m_vCanvas.drawText(str, x, baseline, paint);
	}
}
