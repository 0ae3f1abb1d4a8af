// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition;

import android.content.res.Resources;

public class Settings {
	/** Ancho de la pantalla en pixeles */
	public static int getWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	/** Alto de la pantalla en pixeles */
	public static int getHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
