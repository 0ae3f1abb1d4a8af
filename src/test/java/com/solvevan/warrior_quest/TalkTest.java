package com.solvevan.warrior_quest;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TalkTest extends GameHost {

	@Test
	public void tappingTheCharacterOpensItsPagesAndClosingReturnsToPlay() {
		newGame();
		// El personaje de la tierra 96 mirando al norte: 35 % del ancho, 40 % del alto bajo la senefa
		tap(Define.SIZEX * 35 / 100, Define.SIZEY * 40 / 100 + 20);
		waitState(54);
		// Cuatro páginas: cada toque completa o pasa página, y los dos últimos muestran y cierran
		for (int i = 0; i < 12 && Main.ms_iState == 54; i++) {
			tapSoftkeyLeft();
		}
		waitState(51);
		assertFalse(Main.ms_isPause);
	}
}
