package com.solvevan.warrior_quest;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.solvevan.warrior_quest.static_elements.Land;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base de las pruebas: arranca ActivityMain en Robolectric como el anfitrión y manda toques y
 * teclas a la vista del Canvas mientras corre el latido del juego.
 */
@RunWith(GameTestRunner.class)
public abstract class GameHost {

	protected ActivityController<ActivityMain> mController;

	@Before
	public void startGame() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		mController = Robolectric.buildActivity(ActivityMain.class).setup();
	}

	@After
	public void stopGame() throws InterruptedException {
		Main.ms_isGameHeart = false;
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		Main.putPause(false);
	}

	/** Espera a que se cumpla la condición, con el looper principal en marcha */
	public static void waitFor(BooleanSupplier condition, long timeout) {
		long end = System.currentTimeMillis() + timeout;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Sin cumplirse en " + timeout + " ms, estado " + Main.ms_iState);
			}
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		}
	}

	public static void waitState(int state) {
		waitFor(() -> Main.ms_iState == state, 20000);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static View view() {
		return Main.ms_Main.getView();
	}

	private static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Mantiene la pulsación al menos 120 ms y tres fotogramas del latido */
	private static void hold() {
		long frames = Main.ms_lFrames;
		sleep(120);
		waitFor(() -> Main.ms_lFrames >= frames + 3, 5000);
	}

	/** Toca la pantalla en (x, y) durante unos fotogramas */
	public static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		hold();
		touch(MotionEvent.ACTION_UP, x, y);
		sleep(120);
	}

	/** Desliza el dedo de (x0, y0) a (x1, y1) */
	public static void swipe(int x0, int y0, int x1, int y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		sleep(60);
		touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		sleep(60);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		sleep(120);
		touch(MotionEvent.ACTION_UP, x1, y1);
		sleep(60);
	}

	/** Del primer arranque al menú principal, saltando la historia */
	public static void enterMenu() {
		waitState(1);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(2);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(3);
		Main.stateMachine(6);
	}

	/** Del menú principal a una partida nueva en el mundo 0 */
	public static void newGame() {
		enterMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(7);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(16);
		tapSoftkeyLeft();
		waitState(51);
	}

	/** Pasa al mundo 1 como Hero al completar el mundo 0: carga (15) y misión (16) */
	public static void toWorld1() {
		Land.ms_iWorld = 1;
		GameInterface.ms_isToContinueWorld = true;
		Main.stateMachine(15);
		waitState(16);
		tapSoftkeyLeft();
		waitState(51);
	}

	/** Pausa y SÍ: sale de la partida al menú principal */
	public static void quitToMenu() {
		tap(300, 455);
		waitState(55);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitState(6);
	}

	public static void tapSoftkeyLeft() {
		tap(20, Define.SIZEY - 8);
	}

	public static void tapSoftkeyRight() {
		tap(Define.SIZEX - 20, Define.SIZEY - 8);
	}

	/** Valor de un campo estático privado del juego */
	public static Object field(Class<?> owner, String name) {
		return field(null, owner, name);
	}

	/** Valor de un campo privado que owner declara, en el objeto dado */
	public static Object field(Object object, Class<?> owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(object);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lo que muestra ahora la pantalla */
	public static Bitmap screen() {
		Bitmap screen = Bitmap.createBitmap(Define.SIZEX, Define.SIZEY, Bitmap.Config.ARGB_8888);
		view().draw(new android.graphics.Canvas(screen));
		return screen;
	}

	/** Guarda lo que muestra la pantalla en un PNG */
	public static File screenshot(String path) throws IOException {
		Bitmap screen = screen();
		File file = new File(path).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Pulsa una tecla Android durante unos fotogramas */
	public static void key(int code) {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		hold();
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		sleep(60);
	}
}
