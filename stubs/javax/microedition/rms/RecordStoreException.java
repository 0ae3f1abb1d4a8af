// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException() {
	}

	public RecordStoreException(String message) {
		super(message);
	}
}
