/*
 * Drives the menus of a running game with taps, D-pad keys and softkeys. Before each next input it
 * waits for Main.ms_iState to reach the expected screen number. It then checks static fields of
 * MenuInterface, Resources, SndManager and Main, and the intents the activity started. Vertical
 * list options are tapped at listY, so any change in list spacing or centre must be mirrored
 * there.
 */
package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SndManager;

import org.junit.Test;

public class MenuTest extends GameHost {

	/** Centro Y de la opción i de una lista vertical de n opciones */
	private static int listY(int i, int n) {
		// Lists are centred on y 310 with 45 px per option. For two options, (1 * 45) / 2 = 22 by
		// integer division, giving 288 and 333; option 2 of 4 gives 310 + 90 - 67 = 333.
		return 310 + i * 45 - (n - 1) * 45 / 2;
	}

	@Test
	public void languageChosenByTouchLoadsItsTexts() {
		waitState(1);
		tap(40, 310);											// Flecha izquierda: de ENGLISH a CATALÀ
		assertEquals(Resources.CATALA, MenuInterface.ms_iLanguageSelect);
		tapSoftkeyLeft();
		waitState(2);
		assertEquals("SO SÍ", Resources.ms_sAllTexts[21]);
	}

	@Test
	public void soundAndVibrationChoiceAppliesAndIntroMusicPlays() {
		waitState(1);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(2);
		tap(280, 355);											// Vibración: desactivada
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(3);
		assertTrue(SndManager.ms_bSound);
		assertFalse(Main.ms_isVibration);
		assertEquals(SndManager.MUSIC_INTRO, SndManager.ms_iCurrentClip);
	}

	@Test
	public void introTypesPagesThenFadesIntoMainMenu() {
		waitState(1);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(2);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(3);
		int length = Resources.ms_sAllTexts[27].length();
		sleep(300);
		int letters = (Integer) field(MenuInterface.class, "ms_iIndexLetters");
		assertTrue(letters > 0 && letters < length);			// Se escribe letra a letra
		tapSoftkeyLeft();										// Una pulsación completa la página
		// length is boxed, so assertEquals(Object, Object) compares it by equals with the value
		// read from the field.
		assertEquals(length, field(MenuInterface.class, "ms_iIndexLetters"));
		tapSoftkeyLeft();										// La siguiente la pasa
		assertEquals(1, field(MenuInterface.class, "ms_iIndexPage"));
		// Capped at 12 taps so an intro that never ends fails at waitState rather than looping
		// forever; the loop stops as soon as the state leaves 3.
		for (int i = 0; i < 12 && Main.ms_iState == 3; i++) {
			tapSoftkeyLeft();
		}
		waitState(4);
		waitState(6);
	}

	@Test
	public void mainMenuByTouchOpensOptionsThatApplyAtOnce() {
		enterMenu();
		waitState(6);
		tap(160, listY(2, 4));									// Opciones
		waitState(10);
		tap(280, 265);											// Idioma: ESPAÑOL
		// Asserted right after the tap with no wait, so the language must already apply when the
		// tap returns.
		assertEquals("JUGAR", Resources.ms_sAllTexts[12]);
		tap(280, 310);											// Sonido: desactivado
		assertFalse(SndManager.ms_bSound);
		tap(40, 355);											// Vibración: desactivada
		assertFalse(Main.ms_isVibration);
		tapSoftkeyLeft();
		waitState(6);
	}

	@Test
	public void moreShowsHelpPagesAndAbout() {
		enterMenu();
		waitState(6);
		key(KeyEvent.KEYCODE_DPAD_UP);							// De Jugar a Más
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(11);
		tap(160, listY(0, 2));									// Ayuda
		waitState(12);
		tapSoftkeyLeft();
		tapSoftkeyLeft();
		// As in the intro, the first softkey finishes typing the page and the second turns it,
		// which leaves page 1.
		assertEquals(1, field(MenuInterface.class, "ms_iIndexPage"));
		tapSoftkeyRight();
		waitState(11);
		tap(160, listY(1, 2));									// Acerca de
		waitState(13);
		tapSoftkeyRight();
		waitState(11);
	}

	@Test
	public void exitAsksThenEndsTheHeartbeatAndTheActivity() {
		enterMenu();
		waitState(6);
		tapSoftkeyRight();
		waitState(14);
		tap(160, listY(0, 2));									// No: vuelve al menú
		waitState(6);
		tapSoftkeyRight();
		waitState(14);
		tap(160, listY(1, 2));									// Sí: sale
		waitFor(() -> mController.get().isFinishing(), 5000);
		// Confirming the exit must both finish the activity and clear Main.ms_isGameHeart.
		assertFalse(Main.ms_isGameHeart);
	}

	@Test
	public void promoOpensTheChosenAddress() {
		enterMenu();
		waitState(6);
		tap(10, 10);											// Imagen de más juegos
		waitState(17);
		tap(240, 156);											// Segundo logo
		Intent intent = shadowOf(mController.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The second logo maps to index 1 of ms_sPromoUrls.
		assertEquals(MenuInterface.ms_sPromoUrls[1], intent.getDataString());
		tapSoftkeyRight();
		waitState(6);
	}

	@Test
	public void newGameOverASaveAsksFirst() {
		newGame();
		key(KeyEvent.KEYCODE_DPAD_UP);							// Adelante: se guarda el mundo
		waitFor(() -> Land.ms_iCode == 81 && Land.ms_bState == Land.NONE, 10000);
		quitToMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);						// Jugar: nueva o continuar
		waitState(7);
		// Once a save exists, Play opens a two-option choice with index 1 preselected; option 0,
		// tapped below, is the new game.
		assertEquals(1, MenuInterface.ms_iOptionSelect);
		tap(160, listY(0, 2));									// Nueva partida
		waitState(8);
		tap(160, listY(0, 2));									// No: vuelve al menú
		waitState(6);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(7);
		tap(160, listY(0, 2));
		waitState(8);
		tap(160, listY(1, 2));									// Sí: empieza de nuevo
		waitState(16);
		// A confirmed new game starts again at land 96, the land the saved world had been left
		// from.
		assertEquals(96, Land.ms_iCode);
	}
}
