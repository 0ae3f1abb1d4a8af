/*
 * Opens the pause screen from its on-screen button, checks that declining resumes play, then that
 * confirming returns to the main menu with its music playing. SoundTest.listen runs before newGame
 * so the music player gets captured.
 */
package com.solvevan.warrior_quest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvevan.project_world.R;

import org.junit.Test;

public class PauseTest extends GameHost {

	@Test
	public void pauseResumesOrQuitsToTheMenu() {
		SoundTest.listen();
		newGame();
		tap(300, 456);												// Botón de pausa
		waitState(55);
		assertTrue(Main.ms_isPause);
		tapSoftkeyLeft();											// NO: sigue la partida
		waitState(51);
		assertFalse(Main.ms_isPause);

		tap(300, 456);
		waitState(55);
		tap(280, 310);												// Flecha derecha: SÍ, salir
		tapSoftkeyLeft();
		waitState(6);
		assertTrue(SoundTest.playing(R.raw.msc_main_menu));
	}
}
