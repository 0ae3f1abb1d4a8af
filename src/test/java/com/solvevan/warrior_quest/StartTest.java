/*
 * Checks that a first run asks for a language and that Spanish, once chosen, is stored. A second
 * activity, built after the first is stopped and destroyed, goes straight to state 2 with that
 * choice.
 */
package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameHost {

	@Test
	public void firstRunAsksLanguageAndLaterRunsSkipIt() throws Exception {
		waitState(1);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(2);
		assertEquals(Resources.SPANISH, MenuInterface.ms_iLanguageSelect);

		// Segundo arranque con el idioma guardado
		stopGame();
		mController.pause().stop().destroy();
		mController = Robolectric.buildActivity(ActivityMain.class).setup();
		waitState(2);
		assertEquals(Resources.SPANISH, MenuInterface.ms_iLanguageSelect);
	}
}
