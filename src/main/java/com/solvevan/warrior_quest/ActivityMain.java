package com.solvevan.warrior_quest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;

import com.solvevan.warrior_quest.utils.SndManager;

import javax.microedition.midlet.MIDlet;

/**
 * Actividad de Android que arranca el MIDlet del juego
 */
public class ActivityMain extends Activity {

	public static ActivityMain ms_vMain;								// Actividad en ejecución
	public static Vibrator mVibration;									// Vibrador, lo obtiene Main la primera vez
	public static float mSENSOR_DATA_X;									// Datos del sensor de orientación
	public static float mSENSOR_DATA_Y;
	public static float mSENSOR_DATA_Z;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ms_vMain = this;
		mVibration = null;
		MIDlet.setActivity(this);
		new WarriorQuest().startApp();
	}

	@Override
	protected void onPause(){
		super.onPause();
		SndManager.PauseMusic();
	}

	@Override
	protected void onResume(){
		super.onResume();
		SndManager.UnpauseMusic();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		SndManager.FlushSndManager();
	}
}
