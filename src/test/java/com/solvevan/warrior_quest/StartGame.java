package com.solvevan.warrior_quest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Orden de arranque del README: el anfitrión (Robolectric) arranca ActivityMain, deja correr el
 * latido unos segundos (-Dstart.seconds), pulsa las teclas Android de -Dstart.keys y guarda lo que muestra el Canvas en un PNG. Los datos
 * privados de la app (record stores) se guardan entre arranques en target/start-data.
 */
public class StartGame extends GameHost {

	private static final File DATA = new File("target/start-data");

	@Before
	@Override
	public void startGame() {
		copy(DATA, RuntimeEnvironment.getApplication().getFilesDir());
		super.startGame();
	}

	@Test
	public void start() throws Exception {
		for (String code : System.getProperty("start.keys", "").split(",")) {
			if (!code.isEmpty()) {
				sleep(1000);
				key(Integer.parseInt(code.trim()));
			}
		}
		sleep(1000L * Integer.getInteger("start.seconds", 3));
		File file = screenshot(System.getProperty("start.png", "target/screen.png"));
		System.out.println("Estado " + Main.ms_iState + ", pantalla en " + file);
		copy(RuntimeEnvironment.getApplication().getFilesDir(), DATA);
	}

	private static void copy(File from, File to) {
		File[] files = from.listFiles();
		to.mkdirs();
		try {
			for (int i = 0; files != null && i < files.length; i++) {
				Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
