/*
 * Persists two kinds of game data in RMS record stores: a one-byte language choice in "THRUS" and
 * an int array from Desing.ms_iDataSaveWorld in "THRUR". SaveData encodes values into the shared
 * ms_iSaveData buffer and then calls SaveFILE, which deletes the store and writes the buffer as a
 * single record. LoadData calls OpenSavedData, which returns the last record's bytes, and decodes
 * them back into the static fields. ms_RecordStore and ms_iSaveData are shared static state, so
 * calls are not meant to overlap.
 */
package com.solvevan.warrior_quest.utils;

import android.util.Log;

import com.solvevan.warrior_quest.Desing;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.MenuInterface;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SavedData
{	
	private static RecordStore ms_RecordStore = null;
	
	/**
	 * The save and load constants share values (1 for system, 2 for records), so either name
	 * selects the same store.
	 */
	public static final int SAVE_SYS = 1;
	public static final int LOAD_SYS = 1;
	public static final int SAVE_REC = 2;
	public static final int LOAD_REC = 2;
	
	
	private static long longFromBytes(byte[] pBuffer, int iOffset)
	{
		return ((long) intFromBytes(pBuffer, iOffset) << 32) | intFromBytes(pBuffer, iOffset + 4);
	}
	
	/**
	 * Reads four bytes as a big-endian int; masking each byte with 0xff stops sign extension, e.g.
	 * bytes 00 00 01 FF give 256 + 255 = 511.
	 */
	private static int intFromBytes(byte[] pBuffer, int iOffset)
	{
		return  ((pBuffer[iOffset]&0xff) << 24)
			+ ((pBuffer[iOffset + 1]&0xff) << 16)
			+ ((pBuffer[iOffset + 2]&0xff) << 8)
			+ (pBuffer[iOffset + 3]&0xff);
	}
	
	private static short shortFromBytes(byte[] pBuffer, int iOffset)
	{
		return (short)(((pBuffer[iOffset]&0xff) << 8)
			+ (pBuffer[iOffset + 1]&0xff));
	}
	
	/**
	 * Each asBytes overload writes big-endian at iOffset and returns the number of bytes written,
	 * which callers add to their running offset.
	 */
	private static int asBytes(int i, byte[] pBuffer, int iOffset)
	{
		pBuffer[iOffset++] = (byte)((i >> 24)&0xff);
		pBuffer[iOffset++] = (byte)((i >> 16)&0xff);
		pBuffer[iOffset++] = (byte)((i >> 8)&0xff);
		pBuffer[iOffset] = (byte)(i&0xff);
		return 4;
	}
	
	private static int asBytes(short i, byte[] pBuffer, int iOffset)
	{
		pBuffer[iOffset++] = (byte)((i >> 8)&0xff);
		pBuffer[iOffset] = (byte)(i&0xff);
		return 2;
	}
	
	private static int asBytes(byte i, byte[] pBuffer, int iOffset)
	{
		pBuffer[iOffset] = i;
		return 1;
	}
	
	private static int asBytes(boolean i, byte[] pBuffer, int iOffset)
	{
		pBuffer[iOffset] = (i) ? (byte)1:(byte)0;
		return 1;
	}
	
	/**
	 * The offset is passed in a one-element array so the method can advance the caller's cursor,
	 * since Java passes an int by value.
	 */
	private static byte byteFromBytes(byte[] pBuffer, int[]iOffset)
	{
		byte cRet = pBuffer[iOffset[0]];
		iOffset[0]++;
		return cRet;
	}
	
	private static boolean booleanFromBytes(byte[] pBuffer, int[]iOffset)
	{
		boolean cRet = (pBuffer[iOffset[0]] != 0);
		iOffset[0]++;
		return cRet;
	}
	
	
	////////////////////////////////////////////////////////////////////

	private static final int STORE_SIZE_SYS = 1*8;
	private static final String STORE_NAME_SYS = "THRUS";
	private static final int STORE_SIZE_REC = 128 * 1;
	public static final String STORE_NAME_REC = "THRUR";
	private static final String POSTMORTEM_NAME = "PM";
	
	/**
	 * Scratch buffer filled by SaveData and read by SaveFILE; it is set back to null after each
	 * save.
	 */
	private static byte []ms_iSaveData;
	
	/**
	 * The store is opened with create=true so that deleteRecordStore has a store even when none
	 * existed, and closed before it is deleted, since an open store can't be. A
	 * RecordStoreException still returns true, so SaveFILE goes on to write.
	 */
	private static boolean Delete(String _File)
	{
		ms_RecordStore = null;
		try 
        { 
			
			ms_RecordStore  = RecordStore.openRecordStore(_File, true);

			if(ms_RecordStore!=null)
			{				
				ms_RecordStore.closeRecordStore();
				RecordStore.deleteRecordStore(_File); 
				ms_RecordStore = null;
			}
        }
		catch(RecordStoreException e)
        {
            return true;    
        }
        catch(Exception e)            
        {
        	return false;
        }
		return true;
	}
	
	private static byte[] OpenSavedData(String _File, int _iTarget)
	{
		byte []vData=null;
		ms_RecordStore  = null;

		try 
		{ 
			// Opening with create set to false throws when the store does not exist; the catch
			// then deletes it and null is returned.
			ms_RecordStore  = RecordStore.openRecordStore(_File, false);
			
			int iNumRecords=ms_RecordStore.getNumRecords();

			if(iNumRecords != 0)
			{	
				
				// Record IDs start at 1 and the loop keeps only the last record read; SaveFILE
				// writes a single record, so this is normally record 1.
				for (int i=0; i<iNumRecords; ++i)				
					vData=ms_RecordStore.getRecord(i+1);				
							
				ms_RecordStore.closeRecordStore();	
				return vData;
			}
			else
			{
				// An empty store is closed and deleted, so the next load finds no store.
				ms_RecordStore.closeRecordStore();
				SavedData.Delete(_File);
			}
		}
		catch (Exception e)
		{			
			SavedData.Delete(_File);
		}
		
		return null;
	}
	
	
	/**
	 * Replaces the whole store with one record taken from ms_iSaveData, so that buffer must be
	 * filled first. If _iSize exceeds the free space, nothing is written and the store is left
	 * empty, and closed.
	 */
	public static void SaveFILE(String _File, int _iSize, int _iTarget)
	{
		// Delete returns false only on a non-RMS exception, and then nothing is written.
		if(SavedData.Delete(_File))
		{
			ms_RecordStore  = null;	
			
			try 
			{ 					
				ms_RecordStore  = RecordStore.openRecordStore(_File, true);
				if(_iSize <= ms_RecordStore.getSizeAvailable())
				{
					ms_RecordStore.addRecord(SavedData.ms_iSaveData,0,_iSize);
				}
				ms_RecordStore.closeRecordStore();
			}
			catch (Exception e)
			{				
				SavedData.Delete(_File);
			}			
		}
	}
	
	
	public static void LoadData(int _iTarget)
	{
		int iOffset=0;
		
		if(_iTarget == SavedData.LOAD_SYS)
		{
			byte[]iData = SavedData.OpenSavedData(SavedData.STORE_NAME_SYS, _iTarget);

			if (iData != null)
			{
				// The first byte of the system record is the language index.
				MenuInterface.ms_iLanguageSelect=iData[iOffset++];
				
				Log.i("LOGCAT", "SaveData class: " + "cargado el idioma " + MenuInterface.ms_iLanguageSelect);
			}
			else
			{
				MenuInterface.ms_iLanguageSelect=-1;
				Log.i("LOGCAT", "No hay datos de preferencias guardados");
			}
		}
		else if(_iTarget == SavedData.LOAD_REC)
		{
			byte[]iData = SavedData.OpenSavedData(SavedData.STORE_NAME_REC, _iTarget);
			
			if (iData != null)
			{
				// The array length is read from the first four bytes, which are element 0 itself;
				// each element is then read from the first four bytes of its 8-byte slot.
				Desing.ms_iDataSaveWorld = new int[SavedData.intFromBytes(iData, 0)];
				
				for (int i = 0; i < Desing.ms_iDataSaveWorld.length; i++)
					Desing.ms_iDataSaveWorld[i] = SavedData.intFromBytes(iData, i * 8);
					
				Main.ms_isData = true;
				
				System.out.println("Array de datos cargado con " + Desing.ms_iDataSaveWorld.length + " elementos");
			}
			else
				Main.ms_isData = false;
		}
	}

	
	//////////////////////////////////////////////
	
	public static void SaveData(int _iTarget)
	{
		int iOffset=0;
		int i, j;
		
		if(_iTarget == SavedData.SAVE_SYS)
		{
			// The buffer is 8 bytes, but only the language byte is encoded and iOffset (1) is the
			// size passed to SaveFILE, so the stored record is one byte long.
			SavedData.ms_iSaveData = new byte[SavedData.STORE_SIZE_SYS];
			
			try
			{
				iOffset += SavedData.asBytes((byte)MenuInterface.ms_iLanguageSelect, SavedData.ms_iSaveData, iOffset);
				SavedData.SaveFILE(SavedData.STORE_NAME_SYS, iOffset, _iTarget);
				Log.i("LOGCAT", "Guardadas las preferencias del sistema.");
				Log.i("LOGCAT", "Guardado Idioma :" + MenuInterface.ms_iLanguageSelect);
			}
			catch (Exception e)
			{
				Log.e("LOGCAT", "Error guardando las preferencias del sistema" + e.getMessage() + " " + e.toString());
			}
			
			SavedData.ms_iSaveData = null;
		}
		else if(_iTarget == SavedData.SAVE_REC)
		{
			SavedData.ms_iSaveData = new byte[Desing.ms_iDataSaveWorld.length * 8];
			
			// Java masks an int shift count to its low five bits, so shifts of 56, 48, 40 and 32
			// act as 24, 16, 8 and 0. Each 8-byte slot therefore holds the int's four big-endian
			// bytes twice, e.g. 0x01020304 becomes 01 02 03 04 01 02 03 04.
			for(i=0; i<Desing.ms_iDataSaveWorld.length; ++i)
				for(j=0; j<8; ++j)
					SavedData.ms_iSaveData[i * 8 + j] = (byte)((Desing.ms_iDataSaveWorld[i] >> (56 - j * 8)) & 0xFF);

			try
			{
				SavedData.SaveFILE(SavedData.STORE_NAME_REC, SavedData.ms_iSaveData.length, _iTarget);
			}
			catch (Exception e)
			{ }
			
			SavedData.ms_iSaveData = null;
		}		
	}

};
