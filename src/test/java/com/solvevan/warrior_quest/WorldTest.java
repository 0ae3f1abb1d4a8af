package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;

import com.solvevan.warrior_quest.objects.Element;
import com.solvevan.warrior_quest.objects.Plant;
import com.solvevan.warrior_quest.objects.Sack;
import com.solvevan.warrior_quest.objects.ambient.Raven;
import com.solvevan.warrior_quest.objects.interactive.Door;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SavedData;

import java.io.FileInputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Explorar, objetos, mundo completado y compartir, continuar */
public class WorldTest extends GameHost {

	static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

	@Test
	public void exploreTurnsMovesSavesAndCompletesWorld0() throws Exception {
		newGame();
		for (int i = 0; i < 6; i++) { // los cuervos que no vuelan no se dibujan
			Raven raven = (Raven) Land.ms_Elements[i];
			if (!raven.ms_isActive) {
				Image image = Image.createImage(Define.SIZEX, Define.SIZEY);
				raven.paint(image.getGraphics(), Define.SIZEX2, Define.SIZEY2);
				assertTrue(image.getBitmap().sameAs(Image.createImage(Define.SIZEX, Define.SIZEY).getBitmap()));
			}
		}
		for (int side : new int[] {Land.EAST, Land.SOUTH, Land.WEST, Land.NORTH}) {
			turn(RIGHT);
			assertEquals(side, Land.ms_iCoordenate);
		}
		swipe(160, 300, 230, 300); // a la derecha gira como la tecla izquierda
		settle();
		assertEquals(Land.WEST, Land.ms_iCoordenate);
		swipe(230, 300, 160, 300);
		settle();
		assertEquals(Land.NORTH, Land.ms_iCoordenate);
		swipe(160, 400, 160, 300); // adelante: zoom y después el fundido
		waitFor(() -> Land.ms_iZoom > Land.MAX_ZOOM, 5000);
		settle();
		assertSavedAt(81, 96);
		fwd();
		assertSavedAt(66, 81);
		walk("RF");
		assertSavedAt(67, 66);
		walk("LF"); // salida 150: del mundo 0 al mundo 1
		waitState(16);
		assertEquals(1, Land.ms_iWorld);
		assertEquals(142, Land.ms_iCode);
		assertEquals(Land.WEST, Land.ms_iCoordenate);
	}

	@Test
	public void world1ItemsKeysAndDoorsLeadToTheExit() {
		newGame();
		toWorld1();
		Hero.ms_iCurrentLife = 40;
		tapElement(Plant.class); // campo: cura
		assertEquals(45, Hero.ms_iCurrentLife);
		fwd();
		tapElement(Sack.class);
		assertTrue(Hero.ms_iGold > 50);
		assertEquals(Hero.ms_iGold - 50, Hero.ms_iPoints);
		walk("FFF"); // 140, 139 (calavera segura), 138: mazmorra
		Hero.ms_iCurrentLife = 40;
		tapElement(Plant.class);
		assertTrue(Hero.ms_iCurrentLife == 45 || Hero.ms_isDrugged);
		int icon = pixel(17, 429);
		tap(160, 208); // llave 1
		assertEquals(1, Hero.ms_iKeyAction);
		assertNotEquals(icon, pixel(17, 429));
		walk("RRFFLFFF"); // al este 139, 140; al norte 125, 110 y su salida cerrada por la puerta 1
		assertEquals(110, Land.ms_iCode);
		tap(160, 161);
		assertEquals(-1, Hero.ms_iKeyAction);
		assertTrue(hasDoor()); // se desvanece
		waitFor(() -> !hasDoor(), 5000);
		walk("FLFF"); // 95; al oeste 94 y 93
		tap(160, 208); // llave 2
		assertEquals(2, Hero.ms_iKeyAction);
		walk("RRFFLFRFF"); // 94, 95; al norte 80; al este 81, cerrada por la puerta 2
		assertEquals(81, Land.ms_iCode);
		tap(17, 439); // el icono de la llave
		waitFor(() -> !hasDoor(), 5000);
		walk("FLF"); // 82; al norte 67
		key(KeyEvent.KEYCODE_DPAD_UP); // salida 150
		waitState(57);
	}

	@Test
	public void world1ExitShowsCompletionAndSharesTheImage() throws Exception {
		newGame();
		toWorld1();
		Land.ms_iCode = 82; // al sur de 67, mirando al norte
		Land.ms_iCoordenate = Land.NORTH;
		fwd();
		tapElement(Sack.class);
		Hero.ms_iDeads = 3; // las muertes son del combate
		key(KeyEvent.KEYCODE_DPAD_UP);
		waitState(57); // muertes y puntos de esta partida
		assertEquals(3, Hero.ms_iDeads);
		assertEquals(Hero.ms_iGold - 50, Hero.ms_iPoints);
		tapSoftkeyLeft();
		waitState(58);
		tap(300, 455); // botón compartir
		waitFor(() -> Main.ms_iState != 58, 5000);
		Intent chooser = shadowOf(ActivityMain.ms_vMain).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(Define.SIZEX, BitmapFactory.decodeStream(new FileInputStream(image.getPath())).getWidth());
	}

	@Test
	public void continueRestoresTheSavedWorld() {
		newGame();
		toWorld1();
		fwd();
		tapElement(Sack.class);
		walk("FFF"); // 140, 139 (calavera segura), 138
		tap(160, 208); // llave 1
		walk("RRFFLFF"); // 139, 140, 125 (calavera segura), 110
		tap(160, 161); // puerta 1
		Hero.ms_iForce = 30; // como desde el perfil
		int gold = Hero.ms_iGold;
		fwd(); // a 95: se guarda 110
		quitToMenu();
		Hero.ms_iForce = Hero.ms_iGold = 0;
		key(KeyEvent.KEYCODE_DPAD_CENTER); // Jugar
		waitState(7);
		key(KeyEvent.KEYCODE_DPAD_CENTER); // Continuar
		waitState(16);
		assertEquals(1, Land.ms_iWorld);
		assertEquals(110, Land.ms_iCode);
		assertEquals(Land.NORTH, Land.ms_iCoordenate);
		assertEquals(30, Hero.ms_iForce);
		assertEquals(gold, Hero.ms_iGold);
		for (int[] e : Desing.WORLD_INTERACTIVE_ELEMENTS) { // llave 1 cogida, puerta 1 abierta
			assertEquals(e[0] == 110 || e[0] == 138 ? -1 : 1, e[1]);
		}
		for (int[] m : Desing.WORLD_MONSTERS) {
			assertEquals(m[0] == 125 || m[0] == 139 ? -1 : 100, m[1]);
		}
		for (int code : new int[] {142, 141, 140, 139, 138, 125, 110}) {
			assertTrue(Desing.ms_bWorldData[code][2] > 0);
		}
		tapSoftkeyLeft();
		waitState(51);
		fwd();
		assertEquals(95, Land.ms_iCode);
	}

	@Test
	public void newGameStartsWithoutTheLastGamesKillsAndPoints() {
		Hero.ms_iDeads = 3; // lo que dejó otra partida en este proceso
		Hero.ms_iPoints = 250;
		newGame();
		assertEquals(0, Hero.ms_iDeads);
		assertEquals(0, Hero.ms_iPoints);
	}

	static void settle() {
		waitFor(() -> Land.ms_bState == Land.NONE, 10000);
	}

	static void turn(int code) {
		key(code);
		settle();
	}

	/** F adelante, R y L giran con las teclas */
	static void walk(String steps) {
		for (char step : steps.toCharArray()) {
			if (step == 'F') {
				fwd();
			} else {
				turn(step == 'R' ? RIGHT : LEFT);
			}
		}
	}

	/** Adelante; el monstruo que aparezca se retira (el combate es otro trabajo) */
	static void fwd() {
		key(KeyEvent.KEYCODE_DPAD_UP);
		settle();
		if (Land.ms_Monster != null) {
			Land.ms_Monster.ms_isActive = false;
		}
		waitFor(() -> Land.ms_Monster == null, 2000);
	}

	/** En la tierra code, con el mundo guardado al salir de left en un solo registro */
	static void assertSavedAt(int code, int left) throws Exception {
		assertEquals(code, Land.ms_iCode);
		SavedData.LoadData(SavedData.LOAD_REC);
		assertEquals(left, Desing.ms_iDataSaveWorld[2]);
		RecordStore store = RecordStore.openRecordStore(SavedData.STORE_NAME_REC, false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
	}

	static boolean hasDoor() {
		for (Element e : Land.ms_Elements) {
			if (e instanceof Door) {
				return true;
			}
		}
		return false;
	}

	/** Toca el objeto algo por encima de su centro, lejos del botón de pausa */
	static void tapElement(Class<?> type) {
		Element[] found = new Element[1];
		waitFor(() -> {
			for (Element e : Land.ms_Elements) {
				if (type.isInstance(e) && e.getCodeLand() == Land.ms_iCode) {
					found[0] = e;
				}
			}
			return found[0] != null;
		}, 3000);
		tap((int) field(found[0], Element.class, "ms_iPosX"), (int) field(found[0], Element.class, "ms_iPosY") - 15);
	}

	static int pixel(int x, int y) {
		return screen().getPixel(x, y);
	}
}
