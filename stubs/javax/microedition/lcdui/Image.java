// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.Sprite;

public class Image {
	private final Bitmap m_vBitmap;

	private Image(Bitmap bitmap) {
		m_vBitmap = bitmap;
	}

	/** Imagen del classpath, p. ej. "/cover.png" */
	public static Image createImage(String path) throws IOException {
		InputStream in = Image.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("Image not found: " + path);
		}
		try (InputStream stream = in) {
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			if (bitmap == null) {
				throw new IOException("Image not decodable: " + path);
			}
			return new Image(bitmap);
		}
	}

	/** Imagen mutable rellena de blanco */
	public static Image createImage(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return new Image(bitmap);
	}

	/** Copia de una region; transform 0 o Sprite.TRANS_MIRROR (espejo horizontal) */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		Matrix matrix = new Matrix();
		if (transform == Sprite.TRANS_MIRROR) {
			matrix.setScale(-1, 1);
		}
		return new Image(Bitmap.createBitmap(src.m_vBitmap, x, y, w, h, matrix, false));
	}

	public int getWidth() {
		return m_vBitmap.getWidth();
	}

	public int getHeight() {
		return m_vBitmap.getHeight();
	}

	/** Graphics sobre la imagen (solo las creadas con createImage(w, h)) */
	public Graphics getGraphics() {
		return new Graphics(new android.graphics.Canvas(m_vBitmap));
	}

	public Bitmap getBitmap() {
		return m_vBitmap;
	}
}
