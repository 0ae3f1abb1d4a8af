/*
 * Watches music through Robolectric's ShadowMediaPlayer and effects through the SoundPool shadow.
 * listen registers a create listener that keeps the shadow of the most recently created player.
 * playing compares that shadow's state and data source with a raw resource URI, and played asks
 * SndManager's pool whether a resource was played. listen must run before any player is created,
 * otherwise ms_Music stays null and playing throws.
 */
package com.solvevan.warrior_quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.solvevan.project_world.R;
import com.solvevan.warrior_quest.utils.SndManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends GameHost {

	private static ShadowMediaPlayer ms_Music;

	/** Guarda la última música que crea SndManager */
	static void listen() {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> ms_Music = shadow);
	}

	static boolean playing(int raw) {
		// Matches only if SndManager sets its data source with this same android.resource URI
		// form.
		String source = "android.resource://" + ActivityMain.ms_vMain.getPackageName() + "/" + raw;
		return ms_Music.getState() == ShadowMediaPlayer.State.STARTED
				&& ms_Music.getDataSource().equals(DataSource.toDataSource(source));
	}

	static boolean played(int raw) {
		return shadowOf((SoundPool) field(SndManager.class, "ms_vFXPool")).wasResourcePlayed(raw);
	}

	@Test
	public void musicFollowsLandsAndActivityAndEffectsSound() {
		listen();
		newGame();
		waitFor(() -> playing(R.raw.msc_field), 5000);
		mController.pause();
		assertFalse(playing(R.raw.msc_field));
		mController.resume();
		assertTrue(playing(R.raw.msc_field));

		toWorld1();
		CombatTest.forward(141);
		assertTrue(playing(R.raw.msc_field));
		// Keeps the field music's shadow, because forward(140) creates a new player and replaces
		// ms_Music.
		ShadowMediaPlayer field = ms_Music;
		CombatTest.forward(140);
		assertTrue(playing(R.raw.msc_dungeon));
		assertEquals(ShadowMediaPlayer.State.END, field.getState()); // la música anterior se libera
		// Un efecto no pasa por música: la que se pide con su mismo número suena
		SndManager.PlayFX(SndManager.FX_DEATH_HERO);
		SndManager.PlayMusic(SndManager.MUSIC_FIELD, true);
		assertTrue(playing(R.raw.msc_field));
		// El monstruo de 139 grita al ponerse en marcha
		CombatTest.forward(139);
		waitFor(() -> played(R.raw.fx_monster_b_atack), 10000);
	}
}
