// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
