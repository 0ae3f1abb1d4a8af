package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.solvevan.project_world.R;
import com.solvevan.warrior_quest.objects.monsters.Monster;
import com.solvevan.warrior_quest.objects.monsters.SkullRed;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.TextManager;


import java.util.function.BooleanSupplier;

import org.junit.Test;

public class CombatTest extends GameHost {

	static void forward(int code) {
		key(KeyEvent.KEYCODE_DPAD_UP);
		waitFor(() -> Land.ms_iCode == code && Land.ms_bState == Land.NONE, 15000);
	}

	/** Hay en pantalla un aviso que empieza por el texto */
	static boolean notified(String text) {
		String[] texts = (String[]) field(Main.class, "ms_sNotifications");
		int[][] data = (int[][]) field(Main.class, "ms_sDataNot");
		for (int i = 0; i < texts.length; i++) {
			if (data[i][4] != -1 && texts[i].startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void monsterComesFightsAndDiesGivingExperienceAndLevel() {
		SoundTest.listen();
		newGame();
		toWorld1();
		forward(141);
		forward(140);
		forward(139);
		Monster monster = Land.ms_Monster;
		Hero.ms_iExperience = 30;									// Su muerte (20) pasa del nivel 2 (40)

		// Se acerca, baila y lucha: su golpe quita vida, vibra, sangra y avisa
		String lose = Resources.ms_sAllTexts[Resources.TXT_MSJ_PIERDES];
		waitFor(() -> Hero.ms_iCurrentLife < 50 && notified(lose), 60000);
		Vibrator vibrator = (Vibrator) ActivityMain.ms_vMain.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		assertTrue(Hero.ms_iTransBlood > 0);
		assertTrue(SoundTest.played(R.raw.fx_damage_hero));

		// La defensa con la tecla protege mientras se sostiene
		defend();
		assertFalse(Hero.ms_isProtected);

		// El botón de lucha le quita vida hasta matarlo
		waitFor(() -> { tap(40, 100); return Land.ms_Monster == null; }, 60000);
		assertTrue(monster.ms_iCurrentLife <= 0);
		assertTrue(SoundTest.played(R.raw.fx_monster_b_death));
		assertEquals(50, Hero.ms_iExperience);
		assertEquals(20, Hero.ms_iPoints);
		assertEquals(1, Hero.ms_iDeads);
		assertEquals(2, Hero.ms_iLevel);
		assertEquals(5, Hero.ms_iDevelopmentPoints);
	}

	/** Sostiene la tecla de defensa hasta quedar protegido y la suelta al acabar la defensa */
	static void defend() {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
		waitFor(() -> Hero.ms_isProtected, 3000);
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
		waitFor(() -> Hero.ms_iState == Hero.NONE, 3000);
	}

	/** Un toque breve de ataque, soltado en cuanto empieza: el golpe llega a su fotograma */
	static void quickAttack() {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		waitFor(() -> Hero.ms_iState == Hero.FIGHTING, 3000);
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		waitFor(() -> Hero.ms_iState == Hero.NONE, 3000);
		assertFalse(Hero.ms_isCriticalIntent);
	}

	@Test
	public void aQuickAttackStrikesAtTheStartAndAfterDefending() {
		newGame();
		quickAttack();
		defend();
		quickAttack();
	}

	@Test
	public void aMonsterRollsItsCombatChanceOncePerStep() {
		waitState(1); // sin partida: solo este monstruo usa los contadores de Monster
		Monster monster = new SkullRed(0, 0, 0, "/monsters/skull_red.png");
		boolean danced = false;
		for (int tick = 0; tick < 400; tick++) {
			monster.logic();
			danced |= (byte) field(monster, Monster.class, "ms_bState") == Monster.DANCING;
			assertFalse((boolean) field(monster, Monster.class, "ms_bCheckProb"));
		}
		assertTrue(danced);
	}

	@Test
	public void notificationsMoveOnWhenAllEightAreEntering() {
		newGame();
		waitFor(() -> field(Main.class, "ms_sDataNot") != null, 3000);
		int[][] data = (int[][]) field(Main.class, "ms_sDataNot");
		BooleanSupplier allFree = () -> {
			for (int[] slot : data) {
				if (slot[4] != -1) {
					return false;
				}
			}
			return true;
		};
		waitFor(allFree, 10000);
		String text = Resources.ms_sAllTexts[76];
		// La primera empieza a entrar y las otras siete llegan mientras tanto
		Main.insertNotification(text, 0xffd5cd00);
		waitFor(() -> data[0][0] < TextManager.calulateWidthWords(Resources.ms_FontSmall, text), 3000);
		for (int i = 1; i < 8; i++) {
			Main.insertNotification(text, 0xffd5cd00);
		}
		waitFor(allFree, 30000);
	}
}
