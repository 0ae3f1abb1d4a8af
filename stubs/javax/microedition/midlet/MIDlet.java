// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.midlet;

import android.app.Activity;

public abstract class MIDlet {
	private static Activity ms_vActivity;								// Activity anfitriona

	/** La Activity llama a esto antes de crear el MIDlet */
	public static void setActivity(Activity activity) {
		ms_vActivity = activity;
	}

	public static Activity getActivity() {
		return ms_vActivity;
	}

	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	/** Cierra la Activity en su hilo de interfaz */
	public void notifyDestroyed() {
		final Activity activity = ms_vActivity;
		activity.runOnUiThread(activity::finish);
	}
}
