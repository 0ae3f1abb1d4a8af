/*
 * Drives a new game into world 1, walks forward to the monster at land 139 and lets the hero die
 * there, checking the death sound and the funeral music. From game over it then retries from the
 * save and, after a second death, picks the other option to return to the main menu.
 */
package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvevan.project_world.R;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;

import org.junit.Test;

public class GameOverTest extends GameHost {

	/** El primer golpe del monstruo de 139 mata al héroe */
	private static void die() {
		CombatTest.forward(139);
		Hero.ms_iCurrentLife = 1;
		Hero.ms_iResistance = -200;
		waitState(56);
	}

	@Test
	public void gameOverRetriesFromTheSaveOrGoesToTheMenu() {
		SoundTest.listen();
		newGame();
		toWorld1();
		CombatTest.forward(141);
		CombatTest.forward(140);
		die();
		assertTrue(SoundTest.played(R.raw.fx_death_hero));
		waitFor(() -> SoundTest.playing(R.raw.msc_funeral), 5000);

		tapSoftkeyLeft();											// SÍ: desde lo guardado al salir de 140
		waitState(16);
		tapSoftkeyLeft();
		waitState(51);
		assertEquals(140, Land.ms_iCode);
		// The resistance of -200 set by die() comes back as 25, so the retry reloads the saved
		// hero.
		assertEquals(50, Hero.ms_iCurrentLife);
		assertEquals(25, Hero.ms_iResistance);

		die();
		tap(40, 310);												// Flecha izquierda: NO, al menú
		// The left softkey confirms the option now chosen by the arrow.
		tapSoftkeyLeft();
		waitState(6);
	}
}
