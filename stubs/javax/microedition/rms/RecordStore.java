// Stand-in for the J2ME (javax.microedition) API on Android, written for this project.
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

/**
 * Un fichero rms_<nombre> en el almacenamiento privado: numero de registros y cada uno con su
 * longitud delante. Como en J2ME, abrir un almacén abierto da el mismo, que sigue abierto hasta
 * cerrarlo tantas veces como se abrió, y uno abierto no se puede borrar.
 */
public class RecordStore {
	private static final HashMap<File, RecordStore> ms_vOpen = new HashMap<>();
	private final File m_vFile;
	private final ArrayList<byte[]> m_vRecords = new ArrayList<>();
	private int m_iOpen;

	private RecordStore(File file) {
		m_vFile = file;
	}

	private static File file(String name) {
		return new File(MIDlet.getActivity().getFilesDir(), "rms_" + name);
	}

	public static synchronized RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
		RecordStore store = ms_vOpen.get(file(name));
		if (store != null) {
			store.m_iOpen++;
			return store;
		}
		store = new RecordStore(file(name));
		if (store.m_vFile.exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(store.m_vFile))) {
				for (int n = in.readInt(); n > 0; n--) {
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					store.m_vRecords.add(data);
				}
			} catch (IOException e) {
				throw new RecordStoreException(e.toString());
			}
		} else if (create) {
			store.write();
		} else {
			throw new RecordStoreNotFoundException(name);
		}
		store.m_iOpen = 1;
		ms_vOpen.put(store.m_vFile, store);
		return store;
	}

	public static synchronized void deleteRecordStore(String name) throws RecordStoreException {
		if (ms_vOpen.containsKey(file(name))) {
			throw new RecordStoreException(name + " sigue abierto");
		}
		if (!file(name).delete()) {
			throw new RecordStoreNotFoundException(name);
		}
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(m_vFile))) {
			out.writeInt(m_vRecords.size());
			for (byte[] data : m_vRecords) {
				out.writeInt(data.length);
				out.write(data);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	public int getNumRecords() {
		return m_vRecords.size();
	}

	/** Los ids empiezan en 1 */
	public byte[] getRecord(int id) {
		return m_vRecords.get(id - 1).clone();
	}

	public int addRecord(byte[] data, int offset, int length) throws RecordStoreException {
		m_vRecords.add(Arrays.copyOfRange(data, offset, offset + length));
		write();
		return m_vRecords.size();
	}

	public int getSizeAvailable() {
		return 64 * 1024;
	}

	/** Todo se escribe en addRecord: solo cuenta el cierre */
	public void closeRecordStore() {
		synchronized (RecordStore.class) {
			if (--m_iOpen == 0) {
				ms_vOpen.remove(m_vFile);
			}
		}
	}
}
