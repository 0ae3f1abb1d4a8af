// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.Settings;
import javax.microedition.midlet.MIDlet;

public abstract class Canvas {
	private final Bitmap m_vBuffer;										// Pantalla fuera de pantalla (también el cerrojo)
	private final View m_vView;											// Vista Android que la muestra

	public Canvas() {
		m_vBuffer = Bitmap.createBitmap(Settings.getWidth(), Settings.getHeight(), Bitmap.Config.ARGB_8888);
		m_vView = new CanvasView();
	}

	/** Vista Android que muestra lo que pinta paint */
	public View getView() {
		return m_vView;
	}

	protected abstract void paint(Graphics g);

	/** Pinta al momento en el buffer y pide redibujar la vista */
	public void repaint() {
		synchronized (m_vBuffer) {
			paint(new Graphics(new android.graphics.Canvas(m_vBuffer)));
		}
		m_vView.postInvalidate();
	}

	/** repaint ya pinta al momento: no queda nada pendiente */
	public void serviceRepaints() {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/** Codigo Android a codigo J2ME: MENU soft izquierda, BACK soft derecha, digitos en ASCII */
	private static int toJ2meKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return -6;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return -7;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		}
		return keyCode;
	}

	private class CanvasView extends View {
		CanvasView() {
			super(MIDlet.getActivity());
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onDraw(android.graphics.Canvas canvas) {
			synchronized (m_vBuffer) {
				canvas.drawBitmap(m_vBuffer, 0, 0, null);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) event.getX(), y = (int) event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pointerReleased(x, y);
				break;
			}
			return true;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			keyPressed(toJ2meKey(keyCode));
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			keyReleased(toJ2meKey(keyCode));
			return true;
		}
	}
}
