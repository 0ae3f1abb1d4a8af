package com.solvevan.warrior_quest;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Orden de arranque del README: el anfitrión (Robolectric) arranca ActivityMain, deja correr el
 * latido unos segundos (-Dstart.seconds) y guarda lo que muestra el Canvas en un PNG.
 */
public class StartGame extends GameHost {

	@Test
	public void start() throws Exception {
		sleep(1000L * Integer.getInteger("start.seconds", 3));
		Bitmap screen = Bitmap.createBitmap(Define.SIZEX, Define.SIZEY, Bitmap.Config.ARGB_8888);
		view().draw(new android.graphics.Canvas(screen));
		File file = new File(System.getProperty("start.png", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Estado " + Main.ms_iState + ", pantalla en " + file);
	}
}
