/*
 * Application entry point that creates the Main screen; on the first startApp it makes that screen
 * current and runs it on a new thread. mSTARTED stops later startApp calls, such as a resume after
 * a pause, from starting a second thread.
 */
package com.solvevan.warrior_quest;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WarriorQuest extends MIDlet {

	private Display 		mDisplay		  = null;
	private Main	 		mScreen			  = null;
	
	public static WarriorQuest 	mMIDLET		  = null;
	
	private static boolean 	mSTARTED		  = false;
	
	public static int			mNUNMBER_VERSION	= 0;
	
	public WarriorQuest() {
		mMIDLET   		= this;
		mSTARTED  		= false;
		
		mNUNMBER_VERSION= 0;
		
		mDisplay        = Display.getDisplay(mMIDLET);
		mScreen         = new Main();            		//clase principal
	}
	
	@Override
	public void pauseApp() {
	}
	
	@Override
	public void destroyApp(boolean isUnconditional) {
	}
	
	@Override
	public void startApp() {
		
		if (!mSTARTED) {
			mSTARTED = true;
			mDisplay.setCurrent (mScreen);
			Thread thread = new Thread (mScreen);
			thread.start ();
			
		}
	}		
}
