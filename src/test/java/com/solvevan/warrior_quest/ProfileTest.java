/*
 * Gives the hero three development points and reduced life, then raises each skill row once from
 * the profile screen. It checks the new force, resistance and life, and that every point was
 * spent.
 */
package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;

import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Profile;

import org.junit.Test;

public class ProfileTest extends GameHost {

	@Test
	public void spendingEveryPointRaisesTheSkillsAndRefillsLife() {
		newGame();
		Hero.ms_iDevelopmentPoints = 3;
		Hero.ms_iCurrentLife = 10;
		tap(30, 18);
		waitState(53);
		sleep(1500);
		// Flecha de cada fila: x desde SIZEX - (SIZEX8 + SIZEX24) - 20, y desde la fila - 3, 20 x 20
		for (int row = 0; row < Profile.SKILLS_NUMBER; row++) {
			// The arrow spans 20 px starting 3 px above the row, so row y + 7 falls inside it.
			tap(257, Profile.ms_iPosY[row] + 7);
		}
		tapSoftkeyRight();
		waitState(51);
		assertEquals(26, Hero.ms_iForce);
		assertEquals(26, Hero.ms_iResistance);
		assertEquals(51, Hero.ms_iTotalLife);
		assertEquals(51, Hero.ms_iCurrentLife);
		assertEquals(0, Hero.ms_iDevelopmentPoints);
	}
}
