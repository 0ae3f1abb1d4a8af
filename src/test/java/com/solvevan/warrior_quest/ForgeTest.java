package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.solvevan.warrior_quest.static_elements.Forge;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SavedData;

import org.junit.Test;

public class ForgeTest extends GameHost {

	/** Del menú principal a la forja (opción 1) con el fondo ya bajado */
	private static void openForge() {
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(9);
		sleep(1000);
	}

	/** Toca la fila y deja que el herrero llegue y escriba todo su texto */
	private static String ask(int row) throws Exception {
		tap(Define.SIZEX2, Forge.ms_iPosY[row] + 20);
		sleep(2500);
		return text();
	}

	private static String text() {
		return (String) field(Forge.class, "ms_sText");
	}

	@Test
	public void withoutSaveTheForgeSaysSoAndSellsNothing() throws Exception {
		enterMenu();
		openForge();
		Hero.ms_iGold = 1000;
		assertEquals(Resources.ms_sAllTexts[77], ask(0));
		tapSoftkeyLeft();
		assertEquals(0, Hero.ms_iModASS[0]);
		assertEquals(1000, Hero.ms_iGold);
	}

	@Test
	public void withSaveTheForgeSellsRefusesAndSavesOnLeaving() throws Exception {
		newGame();
		swipe(160, 400, 160, 250);
		waitFor(() -> Land.ms_iCode == 81 && Land.ms_bState == 0, 10000);
		quitToMenu();
		openForge();
		Hero.ms_iGold = 250;
		// Arma al nivel 1 por (0 + 1) x 100
		assertEquals("FOR 100 GOLD SHALL I IMPROVE YOUR WEAPON?", ask(1));
		tapSoftkeyLeft();
		assertEquals(150, Hero.ms_iGold);
		assertEquals(1, Hero.ms_iModASS[1]);
		sleep(2000);
		// El nivel 2 cuesta 200: no llega y se niega
		assertEquals("FOR 200 GOLD SHALL I IMPROVE YOUR WEAPON?", ask(1));
		tapSoftkeyLeft();
		assertEquals(Resources.ms_sAllTexts[76], text());
		assertEquals(150, Hero.ms_iGold);
		// Completar el texto e irse el herrero
		tapSoftkeyRight();
		tapSoftkeyRight();
		sleep(1000);
		// Un escudo en MAX_DEV no tiene nivel que comprar
		Hero.ms_iModASS[2] = Forge.MAX_DEV;
		Hero.ms_iGold = 1000;
		ask(2);
		tapSoftkeyLeft();
		assertEquals(Forge.MAX_DEV, Hero.ms_iModASS[2]);
		assertEquals(1000, Hero.ms_iGold);
		// Salir de la forja, que guarda
		Hero.ms_iGold = 150;
		tapSoftkeyRight();
		waitState(6);
		SavedData.LoadData(2);
		assertEquals(150, Desing.ms_iDataSaveWorld[12]);
		assertEquals(1, Desing.ms_iDataSaveWorld[16]);
	}
}
