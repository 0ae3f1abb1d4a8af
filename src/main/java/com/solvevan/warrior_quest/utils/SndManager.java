/*
 * Plays background music and sound effects through static state. InitSndManager must run first: it
 * keeps the Context, gets the AudioManager and loads every clip in FX_FILE into a SoundPool.
 * PlayMusic creates a new MediaPlayer for each clip and StopMusic releases it, while PlayFX plays
 * a pooled effect scaled by the music stream volume. FlushSndManager releases both. ms_bSound
 * gates both play methods, and every method swallows its exceptions.
 */
package com.solvevan.warrior_quest.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.solvevan.project_world.R;

public class SndManager extends Activity
{
	/////////////////////////////////////////////
	/////////////		CLIPS		/////////////
	/////////////////////////////////////////////
	
	public static final byte MUSIC_NOSOUND=-1;
	public static final byte	MUSIC_INTRO=0, 
								MUSIC_MAINMENU=1, 
								MUSIC_FIELD=2,
								MUSIC_DUNGEON=3,
								MUSIC_VICTORY=4,
								MUSIC_FUNERAL=5,
								MUSIC_FORGE=6;
	
	/**
	 * 0 means no effect; PlayFX ignores IDs of 0 or below.
	 */
	public static final byte FX_NOSOUND=0;
	public static final byte FX_DAMAGE_HERO=1,
							 FX_DEATH_HERO=2,
							 FX_PLANT=3,
							 FX_KEY=4,
							 FX_DOOR=5,
							 FX_GOLD=6,
							 FX_HELLO=7,
							 FX_FORGE=8,
							 FX_MONSTAR_A_ATACK=9,
							 FX_MONSTAR_A_DAMAGE=10,
							 FX_MONSTAR_A_DEATH=11,
							 FX_MONSTAR_B_ATACK=12,
							 FX_MONSTAR_B_DAMAGE=13,
							 FX_MONSTAR_B_DEATH=14;

	/**
	 * The music clip playing, written by PlayMusic and StopMusic. -1 means no music clip.
	 */
	public static int ms_iCurrentClip;
	/**
	 * When false, PlayMusic and PlayFX do nothing, while pause, unpause and stop still act.
	 */
	public static boolean ms_bSound;
	
	private static MediaPlayer ms_vMusicPlayer = null;
	private static AudioManager ms_vAudioManager = null;
	private static Context ms_vContext = null;
	private static SoundPool ms_vFXPool = null;

	//Asociaciones entre las cte de números y los ficheros de sonido.
	private static final int[] FX_FILE = {
		R.raw.fx_damage_hero,
		R.raw.fx_death_hero,
		R.raw.fx_planta,

		R.raw.fx_llave,
		R.raw.fx_puerta,
		R.raw.fx_dinero,
		R.raw.fx_hello,
		R.raw.fx_forge,
		
		R.raw.fx_monster_a_atack,
		R.raw.fx_monster_a_damage,	
		R.raw.fx_monster_a_death,	
		R.raw.fx_monster_b_atack,
		R.raw.fx_monster_b_damage,	
		R.raw.fx_monster_b_death
	};
	
	/**
	 * Passed to the SoundPool as its maximum number of simultaneous streams, 14 here.
	 */
	static final byte NUM_FXS = (byte)FX_FILE.length; //para que el SoundPool pueda reservar los recursos

	
	/**
	 * Indexed directly by the MUSIC_ constants, so MUSIC_INTRO (0) plays the first entry.
	 */
	private static final int[] MUSIC_FILE = {
		R.raw.msc_intro,
		R.raw.msc_main_menu,
		R.raw.msc_field,
		R.raw.msc_dungeon,
		R.raw.msc_victory,
		R.raw.msc_funeral,
		R.raw.msc_forge
	};
	
	static final byte NUM_MUSICS = (byte)MUSIC_FILE.length;

	
	////////////////////////////////////////////////
	///////////		INIT SOUND MANAGER		///////
	////////////////////////////////////////////////
	
	public static void InitSndManager(Context _vContext)
	{
		try
		{
			// AUDIO_SERVICE, used below, is the Context constant inherited through Activity.
			ms_vContext = _vContext;

			// Prepara el soundPool para los FX
			ms_vAudioManager = (AudioManager)ms_vContext.getSystemService(AUDIO_SERVICE);

			ms_vFXPool = new SoundPool(NUM_FXS, AudioManager.STREAM_MUSIC, 0);

			// PlayFX passes its FX constant straight to SoundPool.play as the sound ID, so the
			// constants 1 to 14 are tied to this load order, FX_DAMAGE_HERO (1) to the first file.
			for (int i=0; i<FX_FILE.length; ++i)
				ms_vFXPool.load(_vContext, FX_FILE[i], 1);
		}
		catch(Exception e)
		{ }
	}
	
	//////////////////////////////////////////////
	///////////		PLAY AUDIO		//////////////
	//////////////////////////////////////////////
	public static void PlayMusic(int _iMusicID, boolean _bLoop)
	{
		if (ms_bSound)
		{
			try
			{
				if (ms_vMusicPlayer != null)
				{
					// The same clip still playing is left alone; otherwise, including a
					// non-looping clip that has finished, the old player is stopped and released
					// first.
					if ((ms_iCurrentClip == _iMusicID) && (ms_vMusicPlayer.isPlaying()))
						return;
					else
						SndManager.StopMusic();
				}
				// An ID outside MUSIC_FILE, such as MUSIC_NOSOUND, throws here and the catch sets
				// ms_iCurrentClip to -1, so once any old player has been stopped no music plays.
				ms_vMusicPlayer =  MediaPlayer.create(ms_vContext, MUSIC_FILE[_iMusicID]);
				ms_vMusicPlayer.setLooping(_bLoop);
				ms_vMusicPlayer.start();
				
				ms_iCurrentClip = _iMusicID;
			}
			catch (Exception e)
			{
				ms_iCurrentClip = MUSIC_NOSOUND;
			}
		}
	}

	public static void PauseMusic()
	{
		try
		{
			if(ms_vMusicPlayer != null)
				ms_vMusicPlayer.pause();
		}
		catch (Exception e)
		{ }
	}
	
	public static void UnpauseMusic()
	{
		try
		{
			// start on a paused player resumes from where it paused.
			if(ms_vMusicPlayer != null)
				ms_vMusicPlayer.start();
		}
		catch (Exception e)
		{ }
	}

	public static void StopMusic()
	{
		try
		{
			if (ms_vMusicPlayer != null)
			{
				ms_vMusicPlayer.stop();
				// The reference is cleared after release so PlayMusic creates a new player next
				// time.
				ms_vMusicPlayer.release();
				ms_vMusicPlayer = null;
			}
			ms_iCurrentClip = MUSIC_NOSOUND;
		}
		catch (Exception e)
		{ }
	}

	public static void PlayFX(int _iFXID)
	{
		if (ms_bSound && (_iFXID > FX_NOSOUND))
		{
			try
			{
				// The effect volume is the music stream's current level over its maximum, e.g. 5
				// of 15 gives about 0.33 for both channels.
				float volume = ms_vAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				volume /= ms_vAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				ms_vFXPool.play(_iFXID, volume, volume, 1, 0, 1.0f);
			}
			catch (Exception ex)
			{ }
		}
	}



	//////////////////////////////////////////////////////////////
	/////////////////       FLUSH SOUND MANAGER      ////////////
	//////////////////////////////////////////////////////////////

	public static void FlushSndManager()
	{
		try
		{
			SndManager.StopMusic();
			// If InitSndManager never ran, this throws and the catch skips the rest.
			ms_vFXPool.release();
			ms_vFXPool = null;
			
			ms_vMusicPlayer = null;
		}
		catch (Exception e)
		{ }
	}

}
