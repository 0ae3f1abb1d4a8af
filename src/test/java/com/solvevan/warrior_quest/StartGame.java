package com.solvevan.warrior_quest;

import java.io.File;

import org.junit.Test;

/**
 * Orden de arranque del README: el anfitrión (Robolectric) arranca ActivityMain, deja correr el
 * latido unos segundos (-Dstart.seconds) y guarda lo que muestra el Canvas en un PNG.
 */
public class StartGame extends GameHost {

	@Test
	public void start() throws Exception {
		sleep(1000L * Integer.getInteger("start.seconds", 3));
		File file = screenshot(System.getProperty("start.png", "target/screen.png"));
		System.out.println("Estado " + Main.ms_iState + ", pantalla en " + file);
	}
}
