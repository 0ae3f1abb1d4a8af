/*
 * Keeps the player's stats, combat state, animation frame, screen sway, drug overlay and blood
 * drops in static fields, so every Hero instance reads and writes the same single hero. A
 * constructor sets the stats and calls initialize, which loads both sprite sheets and resets the
 * combat flags. Each game tick, logic(monster) runs a fixed chain: read input, advance the sprite
 * frame, age the drug effect, roll the hero's hit, work out protection, move the sway, apply the
 * monster's hit, then run the death or level-end transition. paint draws the hero for the current
 * state, then the drug tint and the blood on top.
 */
package com.solvevan.warrior_quest.static_elements;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.GameInterface;
import com.solvevan.warrior_quest.GfxEffects;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.objects.monsters.Monster;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hero 
{
	/***************************************************************************/
	/**********************  Constant elements *********************************/
	/***************************************************************************/
    //NUMBER OF SAVE ATRIBUTES
    public final static int NUMBER_DATA_SAVED = 14;
    
	//GAME STATES
	public final static int NORMAL 				= 0;
	
	//STATES
	public final static int NONE 				= 0;
	/**
	 * NONE and NORMAL share the value 0, so the idle state set by initialize is the same one that
	 * putSprite sets when an attack or defense ends.
	 */
	public final static int FIGHTING 			= 1;
	public final static int DEFENDING 			= 2;
	public final static int DYING 				= 3;
	public final static int COMPLETING 			= 4;
	
	//CHARACTERS
	public final static int ARMED 				= 1;
	
	//ADJUSTS
	public final static int ADJUST_POS_Y = -((Define.SIZEY/12)>>1);
	/**
	 * Horizontal gap added per frame when picking a frame out of the sprite sheet in paint; with
	 * SIZEX 480 it is 20.
	 */
	public final static int ADJUST_POS_X = Define.SIZEX/24;
	
	private final static int MAX_NUMBER_DROPS 	= 50;
	private final static int DROPS_FOR_ATACK 	= 10;
	
	/**
	 * Idle frame index; the attack plays 4,5,4,3,2,1,0,1,2,3,4 and the defense plays
	 * 4,0,1,2,...,1,0,4.
	 */
	private final static int REFERENCE_FRAME_FIGHT = 4;
	
	//ARRAYS
	 public static int[] ms_iModASS;
	 
	 /**
	  * One row per drop: [0] x, [1] y, [2] diameter, [3] alpha. A drop with alpha below 1 is free
	  * for reuse; Java starts every cell at 0, so all slots are free before the first hit.
	  */
	 private static int[][] ms_Drops 			= new int[MAX_NUMBER_DROPS][4];
	/***************************************************************************/
	/**********************  Global attributes *********************************/
	/***************************************************************************/
	 public static int ms_iTotalLife;
	 public static int ms_iCurrentLife;
	 public static int ms_iForce;
	 public static int ms_iResistance;
	 public static int ms_iExperience;
	 public static int ms_iLevel;
	 public static int ms_iDevelopmentPoints;
	 public static int ms_iGold;
	 public static int ms_iKeyAction;
	 
	 /**
	  * Working copy of the stats: adjustAtributesMod fills these from the base values and
	  * adjustAtributes writes them back.
	  */
	 public static int ms_iTotalLifeMod;
	 public static int ms_iForceMod;
	 public static int ms_iResistanceMod;
	 
	 public static int ms_iState;
	 /**
	  * Set when an attack starts and cleared when its blow lands, so one attack can produce only
	  * one hit.
	  */
	 public static boolean ms_isCriticalIntent;
	 
	 public static boolean ms_isCritical;
	 public static  int ms_iCurrentAtack;
	 private static int ms_iDamage;
	 public static boolean ms_isProtected;	
	 
	 //HUMAN VARIATION
	 private static int ms_iModX;
	 private static int ms_iModY;
	 
	 public static int ms_iObjetiveX;
	 public static int ms_iObjetiveY;
	 
	 public static int ms_bDirectionX;
	 public static int ms_bDirectionY;
	 
	 public static int ms_iPoints;
	 public static int ms_iDeads;
	 
	 //BLOOD AND DRUGS
	 public static boolean ms_isDrugged;
	 public static int ms_iDruggedCount;
	 public static int ms_iDruggedOpa;
	 public static int ms_iDrugState;
	 public static int ms_lDruguedDuration;
	 
	 /**
	  * Alpha of the red full-screen tint drawn while drops are visible; it loses 2 per paint, so
	  * 80 fades out in 40 paints.
	  */
	 public static int ms_iTransBlood;
	/***************************************************************************/
	/***********************  Image attributes *********************************/
	/***************************************************************************/    
	public static Image ms_Image;
	public static Image ms_ImageDefense;
	private static int ms_bFrame;
	private static int ms_bLastFrame;
	
	 //CONSTRUCTOR
	 public Hero (int iLevel, int iExperience, int iForce, int iResistance, int iTotalLife, 
			 int iCurrentLife, int iKeyAction, 
			 int iDevelopmentPoints, int iGold, int iDeads, int iPoints,
			 int mod_Armor, int mod_Weapon, int mod_Shield)
	{
		ms_iTotalLife 	= iTotalLife;
		ms_iCurrentLife = iCurrentLife;
		ms_iForce		= iForce;
		ms_iResistance	= iResistance;
		ms_iExperience	= iExperience;
		ms_iLevel		= iLevel;
		ms_iKeyAction	= iKeyAction;
		ms_iDevelopmentPoints	= iDevelopmentPoints;
		ms_iGold		= iGold;
		ms_iDeads		= iDeads;
		ms_iPoints		= iPoints;
		
		// Index 0 is armor, 1 weapon, 2 shield, in the order of the constructor's last three
		// parameters.
		ms_iModASS = new int[3];
		
		ms_iModASS[0] = mod_Armor;
		ms_iModASS[1] = mod_Weapon;
		ms_iModASS[2] = mod_Shield;
		
		// Called last because it resets state and combat flags that the stat assignments above do
		// not touch.
		initialize();
	}
	/**
	 * Default constructor
	 */
	public Hero()
	{
		ms_iTotalLife 	= Define.INITIAL_TOTAL_LIFE;
		ms_iCurrentLife = ms_iTotalLife;
		ms_iForce		= Define.INITIAL_FORCE;
		ms_iResistance	= Define.INITIAL_RESISTANCE;
		ms_iExperience	= Define.INITIAL_EXPERIENCE;
		ms_iLevel		= Define.INITIAL_LEVEL;
		ms_iKeyAction	= -1;
		ms_iDevelopmentPoints	= 0;
		ms_iGold		= 50;
		ms_iDeads		= 0;
		ms_iPoints		= 0;
		
		ms_iModASS = new int[3];
		
		ms_iModASS[0] = 0;
		ms_iModASS[1] = 0;
		ms_iModASS[2] = 0;
		
		initialize();
	}
	
	/**
	 * Reloads both sheets on every construction; if a load throws, the error is only logged and
	 * that image field keeps its previous value.
	 */
	private void initialize()
	{
		String sUrlPNG = "";
		
		try
		{
			sUrlPNG 		= "/hero_sword.png";
			ms_Image 		= Image.createImage(sUrlPNG);
			sUrlPNG 		= "/hero_sword_defense.png";
			ms_ImageDefense	= Image.createImage(sUrlPNG);
		}
		catch (IOException ex)
		{
			Log.e("LOGCAT","ERROR CARGANDO "+sUrlPNG);
			ex.printStackTrace();
		}
		
		ms_iState 		= NORMAL;		
		
		// Frame 4 is the idle frame that both attack and defense start from, with 4 as the last
		// frame, as an attack leaves it.
		ms_bFrame 		= REFERENCE_FRAME_FIGHT;
		ms_bLastFrame 	= REFERENCE_FRAME_FIGHT;
		
		ms_isCritical 			= false;
		ms_isCriticalIntent 	= false;
		ms_isProtected 			= false;
		ms_isDrugged			= false;
	}
	
	/**
	 * Commits the edited copies back into the live stats and clears the development points, so
	 * call adjustAtributesMod first or the copies may hold stale values.
	 */
	public static void adjustAtributes()
	{
		ms_iForce 				= ms_iForceMod;
		ms_iResistance 			= ms_iResistanceMod;
		ms_iTotalLife 			= ms_iTotalLifeMod;
		ms_iDevelopmentPoints	 = 0;
	}
	
	public static void adjustAtributesMod()
	{
		ms_iForceMod 		= ms_iForce;
		ms_iResistanceMod 	= ms_iResistance;
		ms_iTotalLifeMod 	= ms_iTotalLife;
	}
	
	/***************************************************************************/
	/***********************  Drug effects *************************************/
	/***************************************************************************/
	public static void iniDrugued()
	{
		// Sets the number of ticks the tint pulses before it starts fading out; updateDruged
		// counts up to it.
		ms_lDruguedDuration = 100;
		
		ms_iDruggedOpa 		= 0;
		ms_iDruggedCount 	= 0;
		ms_isDrugged 			= true;
		
		ms_iDrugState 		= 0;
		
		Log.i("INFO","ms_isDrugged: "+ms_isDrugged);
	}
	
	/**
	 * Runs once per tick from logic. From opacity 0 the tint climbs by 10 per tick to 240 (24
	 * ticks), then jumps to 245 and swings by 1 between 245 and 220. Once the tick count reaches
	 * the duration, state 3 is forced on every call and the opacity drops by 1 per tick to 0,
	 * which clears the effect.
	 */
	public static void updateDruged()
	{
		if(ms_isDrugged == true)
		{
			if(ms_iDruggedCount < ms_lDruguedDuration)
			{
				ms_iDruggedCount++;
			}
			else
			{
				 // Overrides whatever pulse state was active, so the fade-out starts from the
				 // current opacity, anywhere from 0 to 245.
				 ms_iDrugState = 3;
			}
			
			switch(ms_iDrugState)
			{
				case 0:
					if(ms_iDruggedOpa < 240)
					{
						ms_iDruggedOpa += 10;
					}
					else
					{
						ms_iDruggedOpa = 245;
						ms_iDrugState  = 1;
					}
				break;
				
				case 1:
					if(ms_iDruggedOpa > 220)
					{
						ms_iDruggedOpa--;
					}
					else
					{
						ms_iDrugState = 2;
						ms_iDruggedOpa = 220;
					}
				break;
				
				case 2:
					if(ms_iDruggedOpa < 245)
					{
						ms_iDruggedOpa++;
					}
					else
					{
						ms_iDruggedOpa = 245;
						ms_iDrugState  = 1;
					}
				break;
				
				case 3:
					if(ms_iDruggedOpa > 0)
					{
						ms_iDruggedOpa--;
					}
					else
					{
						ms_isDrugged = false;
						ms_iDruggedOpa = 0;
						Log.i("INFO","ms_isDrugged: "+ms_isDrugged);
					}
				break;
			}
		}
	}
	
	/**
	 * Covers the whole screen with dark red at the pulsing alpha. Alpha is reset to opaque
	 * afterwards, whether or not the hero is drugged.
	 */
	private void paintDrugsEffects(Graphics g)
	{
		if(ms_isDrugged)
		{
			g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
			g.setColor(0xff231010);
			g.setAlpha(ms_iDruggedOpa);
			g.fillRect(0, 0, Define.SIZEX, Define.SIZEY);
		}
		
		//RESTORE ALPHA
		g.setAlpha(255);
	}
	
	/***************************************************************************/
	/**********************  Control de personajes *****************************/
	/***************************************************************************/
	private void listenControls()
	{
		//ATACK ACTION
		if( (Controls.getGameActionFight() || Controls.mFIRE) && ms_iState == NORMAL )
		{
			// Attack wins over defense when both are pressed, and neither starts unless the hero
			// is idle, so an animation in progress cannot be restarted.
			ms_iState	= FIGHTING;
			ms_isCriticalIntent = true;
		}
			
		//DEFENSE ACTION
		else if( ( Controls.getGameActionDefense() || Controls.mDEFENSE) && ms_iState == NORMAL )
			ms_iState = DEFENDING;
	}
	
	/**
	 * Returns the modulus that putSprite tests against the global frame counter. The default 3
	 * advances on every third counter value; 2 gives a faster step.
	 */
	private static int getSpriteSpeed()
	{
		int iSpeed = 3;
		
		switch(ms_iState)
		{
			case FIGHTING:
				// Frames 1 to 3 reached from a higher frame use speed 2, so the swing down to
				// frame 0 plays faster than the return to 4.
				switch(ms_bFrame)
				{
					case 1:
						if(ms_bLastFrame != 0)
							iSpeed = 2;
					break;
					
					case 2:
						if(ms_bLastFrame != 1)
							iSpeed = 2;
					break;
					
					case 3:
						if(ms_bLastFrame != 2)
							iSpeed = 2;
					break;
				}
			break;
			
			// Raising the shield (4 to 0, then 0 to 1) uses speed 2. Lowering it uses the default
			// 3.
			case DEFENDING:
				switch(ms_bFrame)
				{
					case 0:
						if(ms_bLastFrame == REFERENCE_FRAME_FIGHT)
							iSpeed = 2;
					break;
					
					case 1:
						if(ms_bLastFrame == 0)
							iSpeed = 2;
					break;
				}
			break;
		}
		
		return iSpeed;
	}
	
	/**
	 * Each branch infers the direction of play from ms_bLastFrame, so both fields must always be
	 * updated together. Example attack: frame 4 with last 4 goes to 5, 5 goes to 4 with last 5,
	 * then 4 goes to 3 and the steps walk down.
	 */
	private void putSprite()
	{
		//sprite animation
		if(Main.ms_lFrames%getSpriteSpeed() == 0)
		{
			switch(ms_iState)
			{
				case FIGHTING:
					switch(ms_bFrame)
					{
						case 0:
							ms_bLastFrame = ms_bFrame;
							ms_bFrame = 1;
						break;
						
						case 1:
							if(ms_bLastFrame == 2)
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 0;
							}
							else
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 2;
							}
						break;
						
						case 2:
							if(ms_bLastFrame == 3)
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 1;
							}
							else
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 3;
							}
						break;
						
						case 3:
							if(ms_bLastFrame == 4)
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 2;
							}
							else
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 4;
							}
						break;
						
						// ms_bLastFrame is forced back to 4 on every exit, so a frame 4 reached
						// from 3 (the end of the return) leaves FIGHTING. The next attack then
						// starts from the idle pair 4/4.
						case 4:
							if(ms_bLastFrame == REFERENCE_FRAME_FIGHT)
								ms_bFrame = 5;
							else if(ms_bLastFrame == 5)
								ms_bFrame = 3;
							else
								ms_iState = NONE;
							
							ms_bLastFrame = REFERENCE_FRAME_FIGHT;
						break;
						
						case 5:
							ms_bLastFrame = ms_bFrame;
							ms_bFrame = 4;
						break;
					}
				break;
				
				case DEFENDING:
					switch(ms_bFrame)
					{
						case 0:
							if(ms_bLastFrame == REFERENCE_FRAME_FIGHT)
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 1;
							}
							else
							{
								ms_bFrame = REFERENCE_FRAME_FIGHT;
								ms_bLastFrame = REFERENCE_FRAME_FIGHT;
								ms_iState = NONE;
							}
						break;
						
						case 1:
							if(ms_bLastFrame == 0)
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 2;
							}
							else
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 0;
							}
						break;
						
						// The shield stays up on frame 2 for as long as defense is held. Releasing
						// it starts the lowering: 2 to 1, 1 to 0, and 0 back to idle 4.
						case 2:
							if(!Controls.getGameActionDefense() && !Controls.mDEFENSE)
							{
								ms_bLastFrame = ms_bFrame;
								ms_bFrame = 1;
							}
						break;
						
						case 4:
							ms_bLastFrame = ms_bFrame;
							ms_bFrame = 0;
						break;
					}
				break;
			}
		}
	}
	
	/**
	 * Runs after putSprite in logic, so it sees frame 0 on the tick the swing reaches it. Frame 0
	 * can last several ticks, but the intent flag lets the hit fire only once.
	 */
	private void putCritical()
	{
		ms_isCritical 		= false;
		ms_iCurrentAtack 	= 0;
		
		if( ms_iState == FIGHTING && ms_bFrame == 0 && ms_isCriticalIntent)
		{
			ms_isCriticalIntent = false;
			ms_isCritical = true;
			
			// Gives an integer from 1 to 100. With force 40 and a roll of 25, the attack value is
			// 65.
			int iSuerte =  (int) Math.floor(Math.random()*100+1);
			
			ms_iCurrentAtack = ms_iForce+iSuerte;
		}
	}
	
	/**
	 * Protection is recomputed every tick and only counts while defense is held with the shield
	 * fully up, so a half-raised shield gives none.
	 */
	private void putProtected()
	{
		// Defensa por toque o por tecla, como en listenControls. Solo protege en el fotograma 2
		// de la defensa sostenida.
		if( Controls.getGameActionDefense() || Controls.mDEFENSE )
		{
			if(ms_iState == DEFENDING && ms_bFrame == 2)
					ms_isProtected = true;
			else
				ms_isProtected = false;
		}
		else
			ms_isProtected = false;
	}
	
	/**
	 * Only a monster blow marked critical on this tick rolls new damage. ms_iDamage is zeroed at
	 * the end, so the effects below fire once per hit.
	 */
	private void putDamage(Monster objMonster)
	{
		if(objMonster != null)
		{
			if(objMonster.ms_isCritical == true)
			{
				// The bonus is 50% in integer math. Example: resistance 30 protected becomes 45;
				// with roll 40 and monster attack 150, damage is 65 and life drops by
				// 1+(65>>2)=17.
				int iSuerte =  (int) Math.floor(Math.random()*100+1);
				
				int iActualResistance;
				
				if(ms_isProtected)
					iActualResistance = ms_iResistance + ((50*ms_iResistance)/100);
				else
					iActualResistance = ms_iResistance;
				
				ms_iDamage = objMonster.ms_iCurrentAtack - (iActualResistance+iSuerte);			
				
				if(ms_iDamage > 0)
					ms_iCurrentLife -= 1+(ms_iDamage>>2);
			}
			
			// Damage of zero or less (the hit was fully absorbed) skips the blood, vibration and
			// messages.
			if(ms_iDamage > 0)
			{			
				generateBlood(objMonster);
				
				if( ms_iState != DYING )
					Main.VibrationStart(500);
				
				//HERO IS DEAD
				if(ms_iCurrentLife < 1)
				{
					// This check keeps the death transition, sound and message from firing again
					// on later hits while already dying.
					if( ms_iState != DYING )
					{
						ms_iState 		= DYING;
						
						//LANZO TRANSISCION
						GfxEffects.startTransition(Land.DURATION_TRANSITION_DEATH, GfxEffects.TRANS_COLOR, 0xff000000);
						
						//SONIDO
						SndManager.PlayFX(SndManager.FX_DEATH_HERO);
						
						//NOTIFICATION
						Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_HAS_MUERTO], Main.COLOR_NOT_YELOW);
					}
				}
				else
				{
					//PLAY SOUND
					SndManager.PlayFX(SndManager.FX_DAMAGE_HERO);
					
					//NOTIFICATION
					Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_PIERDES]+" "+ms_iDamage+" "+Resources.ms_sAllTexts[Resources.TXT_MSJ_PV], Main.COLOR_NOT_YELOW);
				}
			}
			ms_iDamage = 0;
		}
	}
	
	/**
	 * On even counter values, each axis moves one pixel toward its target. When a target is
	 * reached, the direction flips and a new target is drawn on the new side. With SIZEX 480 that
	 * is 7 to 20 pixels, negative when heading east; Y uses SIZEY the same way.
	 */
	private void putHumanVariation()
	{
		//puts humans variation
		if(Main.ms_lFrames%2 == 0)
		{
			if(ms_iModX != ms_iObjetiveX)
			{
				ms_iModX = (ms_bDirectionX == Land.EAST?ms_iModX-1:ms_iModX+1);
			}
			else
			{
				ms_bDirectionX = (ms_bDirectionX == Land.EAST?Land.WEST:Land.EAST);
				
				if(ms_bDirectionX == Land.EAST)
					ms_iObjetiveX = -(int)(Math.random()*(((Define.SIZEX/24) - Define.SIZEX/64)+1)+Define.SIZEX/64);
				else
					ms_iObjetiveX = (int)(Math.random()*(((Define.SIZEX/24) - Define.SIZEX/64)+1)+Define.SIZEX/64);
			}
		}
		
		//puts humans variation
		if(Main.ms_lFrames%2 == 0)
		{
			if(ms_iModY != ms_iObjetiveY)
			{
				ms_iModY = (ms_bDirectionY == Land.NORTH?ms_iModY-1:ms_iModY+1);
			}
			else
			{
				ms_bDirectionY = (ms_bDirectionY == Land.NORTH?Land.SOUTH:Land.NORTH);
				
				if(ms_bDirectionY == Land.NORTH)
					ms_iObjetiveY = -(int)(Math.random()*(((Define.SIZEY/24) - Define.SIZEY/64)+1)+Define.SIZEY/64);
				else
					ms_iObjetiveY = (int)(Math.random()*(((Define.SIZEY/24) - Define.SIZEY/64)+1)+Define.SIZEY/64);
			}
		}
	}
	
	/**
	 * The steps must run in this order: putCritical needs the frame set by putSprite, and
	 * putDamage needs this tick's protection.
	 */
	public void logic(Monster objMonster)
	{
		listenControls();
		putSprite();
		updateDruged();
		putCritical();
		putProtected();
		putHumanVariation();
		putDamage(objMonster);
		
		//DEATH CONTROLS
		if(ms_iState == DYING)
		{
			// The hero stays in DYING, and this transition keeps advancing each tick, until
			// GfxEffects reports it off; only then does the game switch to game over.
			GfxEffects.runTransition();
			
			//MOVING TO MAIN MENU
			if(GfxEffects.ms_bTransistionState == GfxEffects.TRANS_OFF)
			{
				//SENDING HERO TO MAIN MENU
				Main.stateMachine(Define.STATE_GAME_OVER);
				
				//RESETTING BLOOD
				resetBlood();
				
				//RESETTING OPTIONS MENU
				GameInterface.ms_iOptionSelect = 1;
				
				//INICIANDO TRANSICION
				GfxEffects.startTransition(1500, GfxEffects.TRANS_COLOR, -1);

				//SONIDO
				SndManager.StopMusic();
				// The funeral music is started after stopping the current track and is not looped.
				SndManager.PlayMusic(SndManager.MUSIC_FUNERAL, false);
			}
		}
		//LEVEL COMPLETED
		else if(ms_iState == COMPLETING)
		{
			GfxEffects.runTransition();
			
			//TRANSITION FINISHED
			if(GfxEffects.ms_bTransistionState == GfxEffects.TRANS_OFF)
			{
				//MOVING TO NEXT WORLD
				if(Land.ms_iWorld == 0)
				{
					//SONIDO
					SndManager.StopMusic();
					// Only world 0 leads to another world; any other world value ends the game
					// with the victory screen.
					Land.ms_iWorld++;
					Main.stateMachine(Define.STATE_MAIN_LOADGAME);
					GameInterface.ms_isToContinueWorld = true;
				}
				//FINISHING THE GAME
				else
				{
					//SENDING HERO TO WIN SCREEN
					Main.stateMachine(Define.STATE_GAME_COMPLETED);
					
					//CLEARING GFX BUFFER
					GameInterface.ms_isCopyBuffer = false;
					
					//INICIANDO TRANSICION
					GfxEffects.startTransition(1500, GfxEffects.TRANS_COLOR, -1);
	
					//SONIDO
					SndManager.StopMusic();
					SndManager.PlayMusic(SndManager.MUSIC_VICTORY, false);
				}
			}
		}
	}
	
	/***************************************************************************/
	/**********************  THE BLOOD *****************************************/
	/***************************************************************************/
	private void resetBlood()
	{
		// -1 marks every drop as free, since generateBlood treats alpha below 1 as available.
		for(int i = 0; i< ms_Drops.length; i++ )
		{
			for(int j = 0; j< ms_Drops[i].length; j++ )
			{
				ms_Drops[i][j] = -1;
			}
		}
	}
	
	/**
	 * Fills ten consecutive rows starting at the first free slot with a random position on screen,
	 * a diameter below SIZEX/8 and alpha 120, then turns on the red tint.
	 */
	public void generateBlood(Monster objMonster)
	{
		if(objMonster != null)
		if(objMonster.ms_isCritical == true)
		{
			boolean isDropped = false;
			
			for(int i = 0; i<MAX_NUMBER_DROPS; i++)
			{
				if(ms_Drops[i][3] < 1)
				{
					isDropped = true;
					
					// The ten rows are written without checking whether they are still in use, so
					// a burst can overwrite drops that are still fading.
					for(int j = i; j<i+DROPS_FOR_ATACK; j++)
					{
						ms_Drops[j][0] = (int) Math.floor( Math.random()* Define.SIZEX);
						ms_Drops[j][1] = (int) Math.floor( Math.random()* Define.SIZEY);
						ms_Drops[j][2] = (int) Math.floor( Math.random()* (Define.SIZEX>>3));
						ms_Drops[j][3] = 120;
					}
					
					ms_iTransBlood 	= 80;
					
					return;
				}
			}
			
			//NO FREE DROP: REUSE THE FIRST ONES
			if(isDropped == false)
			{
				// Reached only when every slot is in use: rows 0 to 9 are overwritten with a
				// stronger alpha of 160, so they last 80 paints instead of 60.
				for(int i = 0; i<DROPS_FOR_ATACK; i++)
				{
					ms_Drops[i][0] = (int) Math.floor( Math.random()* Define.SIZEX);
					ms_Drops[i][1] = (int) Math.floor( Math.random()* Define.SIZEY);
					ms_Drops[i][2] = (int) Math.floor( Math.random()* (Define.SIZEX>>3));
					ms_Drops[i][3] = 160;
					ms_iTransBlood 	= 80;
				}
			}
		}
	}
	
	/**
	 * Fading happens here rather than in logic, so drops age once per paint. A drop starting at
	 * 120 lasts 60 paints.
	 */
	public void paintBlood(Graphics g)
	{
		g.setColor(255, 0, 0);
		boolean isAnyDrop = false;
		
		for(int i = 0; i<MAX_NUMBER_DROPS; i++)
		{
			if(ms_Drops[i][3] > 0)
			{
				//DRAWING
				g.setAlpha(ms_Drops[i][3]);
				g.fillRoundRect(ms_Drops[i][0], ms_Drops[i][1], ms_Drops[i][2], ms_Drops[i][2], 90, 90);
				
				ms_Drops[i][3] -= 2;
				isAnyDrop = true;
			}
		}
		
		// The tint is drawn only while some drop is still visible and starts below the banner, so
		// the banner area is never reddened.
		if(isAnyDrop == true && ms_iTransBlood > -1)
		{
			g.setAlpha(ms_iTransBlood);
			g.fillRect(0, GameInterface.ms_Senefa.getHeight(), Define.SIZEX, Define.SIZEY-GameInterface.ms_Senefa.getHeight());
			
			ms_iTransBlood -= 2;
		}
	}
	
	/**
	 * Puts the hero's vertical centre at SIZEY2 plus half the banner height plus the vertical
	 * sway, which is applied in every drawn state.
	 */
	public void paint(Graphics g)
	{
		g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
		// The sprite sheet holds one frame per screen width plus ADJUST_POS_X spacing. With SIZEX
		// 480 and frame 2, x is -960-20*3 = -1020. Only NONE and
		// COMPLETING add horizontal sway, and DYING draws no hero.
		if(ms_iState == NONE || ms_iState == COMPLETING)
			g.drawImage(ms_Image, Define.SIZEX*ms_bFrame*-1-ADJUST_POS_X*(ms_bFrame+1)+ms_iModX, Define.SIZEY2+(GameInterface.ms_Senefa.getHeight()>>1)+ms_iModY, Graphics.LEFT | Graphics.VCENTER);
		else if(ms_iState == FIGHTING)
			g.drawImage(ms_Image, Define.SIZEX*ms_bFrame*-1-ADJUST_POS_X*(ms_bFrame+1), Define.SIZEY2+(GameInterface.ms_Senefa.getHeight()>>1)+ms_iModY, Graphics.LEFT | Graphics.VCENTER);
		else if(ms_iState == DEFENDING)
			g.drawImage(ms_ImageDefense, Define.SIZEX*ms_bFrame*-1-ADJUST_POS_X*(ms_bFrame+1), Define.SIZEY2+(GameInterface.ms_Senefa.getHeight()>>1)+ms_iModY, Graphics.LEFT | Graphics.VCENTER);
		
		// Overlays are drawn after the hero so they tint the sprite too, and the blood goes on top
		// of the drug tint.
		paintDrugsEffects(g);
		paintBlood(g);
	}
}
