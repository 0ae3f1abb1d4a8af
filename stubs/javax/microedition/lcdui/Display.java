// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.lcdui;

import android.app.Activity;
import android.view.View;

import javax.microedition.midlet.MIDlet;

public class Display {
	private static Display ms_Display;

	public static Display getDisplay(MIDlet midlet) {
		if (ms_Display == null) {
			ms_Display = new Display();
		}
		return ms_Display;
	}

	/** Pone la vista del Canvas como contenido de la Activity */
	public void setCurrent(Canvas canvas) {
		final Activity activity = MIDlet.getActivity();
		final View view = canvas.getView();
		activity.runOnUiThread(() -> {
			activity.setContentView(view);
			view.requestFocus();
		});
	}
}
