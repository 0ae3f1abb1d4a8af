package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.solvevan.warrior_quest.utils.TextManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class TextManagerTest {

	@Test
	public void wrapsAtSpacesAndKeepsLongWordsWhole() throws Exception {
		Image font = Image.createImage("/font_medium.png");			// Letras de 9 px
		assertEquals(1, TextManager.getNumberLines(font, "AAA BBB", 63));
		assertEquals(2, TextManager.getNumberLines(font, "AAA BBB CCC", 63));
		assertEquals(3, TextManager.getNumberLines(font, "A BBBBBBBBBB C", 63));
	}

	@Test
	public void typedRevealDrawsOnlyTheFirstLetters() throws Exception {
		Image font = Image.createImage("/font_big.png");				// Letras de 12 px
		Image screen = Image.createImage(60, 40);
		Graphics g = screen.getGraphics();
		g.setColor(0x000000);
		g.fillRect(0, 0, 60, 40);
		// "AB CD" en 36 px: líneas "AB" y "CD" centradas en x 30; solo 4 letras (A, B, espacio, C)
		TextManager.drawCenterexTextInPosXY(g, font, "AB CD", 30, 20, 36, 40, (byte) 0, 4);
		assertNotEquals(0, columnLight(screen, 18, 24, 2, 20));		// A
		assertNotEquals(0, columnLight(screen, 30, 42, 2, 20));		// B
		assertNotEquals(0, columnLight(screen, 18, 30, 20, 38));		// C
		assertEquals(0, columnLight(screen, 31, 42, 20, 38));			// D todavía no
	}

	/** Píxeles claros en el rectángulo */
	private static int columnLight(Image image, int x0, int x1, int y0, int y1) {
		int count = 0;
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				if ((image.getBitmap().getPixel(x, y) & 0xFF) > 0x80) {
					count++;
				}
			}
		}
		return count;
	}
}
