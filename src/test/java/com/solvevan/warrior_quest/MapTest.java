package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.solvevan.warrior_quest.static_elements.Land;

import org.junit.Test;

public class MapTest extends GameHost {

	@Test
	public void mapShowsVisitedLandsAndItsSoftkeyCloses() {
		newGame();
		swipe(160, 400, 160, 250);
		waitFor(() -> Land.ms_iCode == 81 && Land.ms_bState == 0, 10000);
		tap(Define.SIZEX - 30, 18);
		waitState(52);
		sleep(1500);
		Bitmap screen = screen();
		// Casillas de 12 px cada 18 px desde (SIZEX/9, SIZEY/9): la 96 en fila 6, la 81 y la 80 en fila 5
		int land96 = screen.getPixel(144, 161), land81 = screen.getPixel(144, 143);
		assertEquals(land96, land81);
		assertNotEquals(land96, screen.getPixel(126, 143));
		tapSoftkeyRight();
		waitState(51);
	}
}
