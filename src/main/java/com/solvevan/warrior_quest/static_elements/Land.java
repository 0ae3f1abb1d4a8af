/*
 * Shows a first-person panorama of the current land. The four face images for the land code are
 * scrolled sideways when the player turns, and zoomed into when the player walks to the next land.
 * All state is in static fields, so building a Land resets what other classes read through
 * Land.ms_*. Each frame, logic() reads the controls, advances the turn, the zoom and the sway
 * offsets, then steps the shared GfxEffects transition. paint() then draws the faces, the elements
 * and the monster using the offsets logic() left behind.
 */
package com.solvevan.warrior_quest.static_elements;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Desing;
import com.solvevan.warrior_quest.GameInterface;
import com.solvevan.warrior_quest.GfxEffects;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.objects.Element;
import com.solvevan.warrior_quest.objects.ambient.Raven;
import com.solvevan.warrior_quest.objects.monsters.Monster;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Land
{
	
	// Para el estado de la tierra
	public static final byte DUNGEON = 1;
	public static final byte FIELD = 0;
	
	// Para las constantes del hero
	public static final byte _WEST = 2;
	/**
	 * _WEST and _NORTH lie one step beyond NORTH and WEST; ms_iCoordenate holds them only during a
	 * turn, and readjustLand wraps them back to WEST and NORTH.
	 */
	public static final byte _NORTH = 7;
	
	// Para las constantes del land
	public static final byte SOUTH = 5;
	/**
	 * Each facing minus NORTH gives the index into ms_Images: NORTH 0, EAST 1, SOUTH 2, WEST 3. In
	 * the ms_bWorldData row for a land, the facing's column holds the code reached by walking
	 * forward, or -1 when there is none.
	 */
	public static final byte NORTH = 3;
	public static final byte EAST = 4;
	public static final byte WEST = 6;
	
	// Para su estado local
	public static final byte MOVING = 3;
	public static final byte LEFT = 1;
	public static final byte RIGHT = 2;
	public static final byte NONE = 0;
	
	public static final int NUMBER_DATA_SAVED = 3;
	
	public static final int DURATION_TRANSITION_LAND = 1500;
	/**
	 * 1500 << 1 gives 3000, twice the land transition.
	 */
	public static final int DURATION_TRANSITION_DEATH = Land.DURATION_TRANSITION_LAND << 1;
	
	/**
	 * Example with SIZEY 320: 320 / 12 = 26 and 26 >> 1 = 13, so the value is -13.
	 */
	public static final int ADJUST_POS_Y = -(Define.SIZEY / 12 >> 1);
	
	/**
	 * ms_iZoom rises by one per frame from its resting 256 to this limit, 44 frames, before the
	 * white transition starts.
	 */
	public static final int MAX_ZOOM = 300; 
	
	public static int ms_iWorld;
	public static Image[] ms_Images;
	public static int ms_iCode;
	/**
	 * Holds -1 until the first walk forward, then the code just left; putZoom and paint use it to
	 * find that land's elements.
	 */
	public static int ms_iLastCode;
	public static int ms_bDirectionX; 
	public static int ms_bDirectionY;
	/**
	 * Horizontal panorama offset; getPosX gives its resting value for each facing, one screen
	 * width apart.
	 */
	public static int ms_iPosX;
	public static byte ms_bState;
	public static int ms_iObjetiveX;
	public static int ms_iObjetiveY;
	public static int ms_iModX;
	public static int ms_iModY;
	/**
	 * Current facing, 3 to 6 at rest; ms_iLastCoordenate keeps the facing from before a turn,
	 * since ms_iCoordenate already holds the target.
	 */
	public static int ms_iCoordenate;
	public static int ms_iLastCoordenate;
	/**
	 * Distance left in the current turn, reset to SIZEX after each turn; ms_iInitPoint keeps its
	 * value from before the last step.
	 */
	public static int ms_iMovePoints;
	public static int ms_iInitPoint; 
	public static int ms_iType;
	public static Monster ms_Monster;
	public static Element [] ms_Elements;	
	/**
	 * Added to each face's x in paint during a turn; it moves by the same steps as ms_iPosX and
	 * returns to 0 when the turn ends.
	 */
	private static int ms_iModDrawRot;
	public static boolean ms_isNextLand;
	private static Image ms_ImageZoom;
	public static int ms_iZoom;
	/**
	 * Set once the zoom's white transition is started; -1 means it has not been started yet for
	 * this walk.
	 */
	private static long ms_lIniTimeZoom;
	
	public Land(int iWorld, int iCode, int iZone)
	{
		ms_iWorld = iWorld;
		ms_iCode = iCode;	
		ms_iLastCode = -1;
		ms_iCoordenate = iZone;
		ms_iLastCoordenate = ms_iCoordenate;
		// Images load synchronously from the WORLD_GRAPHICS_LANDS row whose column 0 matches the
		// code; columns 1 to 4 are the NORTH, EAST, SOUTH and WEST faces. A failed load leaves its
		// slot null, and paint then skips the faces.
		ms_iType = Desing.ms_bWorldData[ms_iCode][Desing.TYPE];
		ms_Images = new Image[4];
		for (int i = 0; i < Desing.WORLD_GRAPHICS_LANDS.length; i++)
		{		
			if (Desing.WORLD_GRAPHICS_LANDS[i][0] == ms_iCode)
			{
				for (int u = 0; u < ms_Images.length; u++)
				{
					try
					{
						ms_Images[u] = Image.createImage ("/land/" + Desing.WORLD_GRAPHICS_LANDS[i][u + 1] + ".png");	
						
						if (Main.ms_bModeDebug)
							Log.i("LOGCAT", "Cargado /land/" + ms_iCode + ".png");
					}
					catch (IOException e)
					{
						if (Main.ms_bModeDebug)
							Log.e("LOGCAT", "No se ha cargado el gráfico /land/" + ms_iCode + ".png");
						
						e.printStackTrace ();
					}
				}
				
			}
		}
		
		// Contador de visitas a la zona
		Desing.ms_bWorldData[ms_iCode][Desing.CONTROL_PASS]++;
		
		ms_iObjetiveX = 0;
		ms_iModX = 0;

		// ms_iModX and ms_iObjetiveX both start at 0, so the first sway update flips this random
		// direction and draws a real objective.
		ms_bDirectionX = ((int)(Math.random() * 2) <= 0) ? Land.WEST : Land.EAST;
		ms_bDirectionY = ((int)(Math.random() * 2) <= 0) ? Land.SOUTH : Land.NORTH;
		
		ms_bState = Land.NONE;
		ms_iZoom = 256;
		ms_iPosX = getPosX();
		// One screen width, the full length of a turn.
		ms_iMovePoints = Define.SIZEX;
		ms_lIniTimeZoom = -1;
		ms_Monster = null;
		
		// Twenty element slots, of which only the first six are filled with ravens; every loop
		// over ms_Elements skips the null slots.
		ms_Elements = new Element[20];
		for (int i = 0; i < 6; i++)
		{
			ms_Elements[i] = new Raven();
		}
	}
	
	private void loadNewLand ()
	{
		// The thread returns at once, so the zoom keeps animating while images load; each slot
		// keeps the old face until it is overwritten. The counter and resets below run immediately
		// on the calling thread.
		new Thread ()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < Desing.WORLD_GRAPHICS_LANDS.length; i++)
				{		
					if (Desing.WORLD_GRAPHICS_LANDS[i][0] == ms_iCode)
					{
						for (int u = 0; u < ms_Images.length; u++)
						{
							try
							{
								ms_Images[u] = Image.createImage ("/land/" + Desing.WORLD_GRAPHICS_LANDS[i][u + 1] + ".png");	
								
								if (Main.ms_bModeDebug)
									Log.i("LOGCAT", "Cargado /land/" + ms_iCode + ".png");
							}
							catch (IOException e)
							{
								if (Main.ms_bModeDebug)
									Log.e("LOGCAT", "No se ha cargado el gráfico /land/" + ms_iCode + ".png");
								
								e.printStackTrace ();
							}
						}
					}
				}
			}
		}.start ();
	
		// Contador de visitas a la zona
		Desing.ms_bWorldData[ms_iCode][Desing.CONTROL_PASS]++;
		
		// The sway offsets restart from 0 in the new land.
		ms_iObjetiveY = 0;
		ms_iModY = 0;
		ms_iObjetiveX = 0;
		ms_iModX = 0;
	}
	
	private int getPosX ()
	{
		// Example with SIZEX 240: NORTH 0, EAST -240, SOUTH -480, WEST -720; _WEST gives +240 and
		// _NORTH -960, one face beyond each end, so a turn past an edge still scrolls a full
		// width.
		switch (ms_iCoordenate)
		{
			case Land._WEST:
				return Define.SIZEX;
			case Land.NORTH:
				return 0;
			case Land.EAST:
				return -Define.SIZEX;
			case Land.SOUTH:
				return -Define.SIZEX * 2;
			case Land.WEST:
				return -Define.SIZEX * 3;
			case Land._NORTH:
				return -Define.SIZEX * 4;
			default:
				return 0;
		}
	}
	
	/**
	 * Only read in the error log written when the zoom crop fails.
	 */
	private int getReferenceXImageZoom ()
	{
		switch (ms_iCoordenate)
		{
			case Land._WEST:
			case Land.NORTH:
				return 0;
			case Land.EAST:
				return Define.SIZEX;
			case Land.SOUTH:
				return Define.SIZEX << 1;
			case Land.WEST:
				return Define.SIZEX * 3;
			default:
				return 0;
		}
	}
	
	private void listenControls ()
	{
		// The right action decrements the coordinate and sets LEFT. The left action below does the
		// opposite. The hero must be in state NORMAL.
		if ((Controls.getGameActionRight () || Controls.mLEFT) && ms_bState == Land.NONE && Hero.ms_iState == Hero.NORMAL)
		{
			// Se guarda el valor actual y se actualiza su destino
			ms_iLastCoordenate = ms_iCoordenate;
			ms_iCoordenate--;
			
			// Se marca el estado
			ms_bState = Land.LEFT;
			
			// Elements and the monster are told to recompute their starting x for the new turn.
			for (int i = 0; i < ms_Elements.length; i++)
			{
				if (ms_Elements[i] != null)
				{
					ms_Elements[i].ms_isIniPosX = true;
				}
			}
			
			if (ms_Monster != null)
			{
				ms_Monster.ms_isIniPosX = true;
			}
		}
		
		if ((Controls.getGameActionLeft () || Controls.mRIGHT) && ms_bState == Land.NONE && Hero.ms_iState == Hero.NORMAL)
		{
			// Se guarda el valor actual y se actualiza su destino
			ms_iLastCoordenate = ms_iCoordenate;
			ms_iCoordenate++;
			
			// Se marca el estado
			ms_bState = Land.RIGHT;
			
			for (int i = 0; i < ms_Elements.length; i++)
			{
				if (ms_Elements[i] != null)
				{
					ms_Elements[i].ms_isIniPosX = true;
				}
			}
			
			if (ms_Monster != null)
			{
				ms_Monster.ms_isIniPosX = true;
			}
		}
		
		// The value 150 ends the land with the hero set to COMPLETING and a black transition; any
		// other neighbour code starts the zoom walk.
		if ((Controls.getGameActionUp () || Controls.mUP) && ms_bState == Land.NONE && ms_Monster == null && Desing.ms_bWorldData[ms_iCode][ms_iCoordenate] != -1 && isFree ())
		{
			// Entrada a la mazmorra
			if (Desing.ms_bWorldData[ms_iCode][ms_iCoordenate] == 150)
			{
				Hero.ms_iState = Hero.COMPLETING;
				
				GfxEffects.startTransition (DURATION_TRANSITION_LAND, GfxEffects.TRANS_COLOR, 0xFF000000);
			}
			else
			{
				// World data is saved before ms_iCode changes; the new land's type is then read
				// from its own row.
				Desing.saveWorldData ();
				
				ms_iLastCode = ms_iCode;				
				ms_iCode = Desing.ms_bWorldData[ms_iCode][ms_iCoordenate];
				int typeBackup = ms_iType;
				ms_iType = Desing.ms_bWorldData[ms_iCode][Desing.TYPE];
				
	 			ms_bState = Land.MOVING;
				ms_isNextLand = true;
				
				try
				{
					// The crop is taken before loadNewLand replaces ms_Images, so it shows the
					// face of the land being left; it is one screen wide and as tall as face 0. On
					// failure no zoom runs, but ms_iCode already names the new land.
					ms_ImageZoom = Image.createImage (ms_Images[ms_iCoordenate - Land.NORTH], 0, 0, Define.SIZEX, ms_Images[0].getHeight (), 0);
				}
				catch (Exception e)
				{
					Log.e("LOGCAT", "ERROR CREANDO LA VISTA PARA EL ZOOM\n" + e.toString () + "\ngetReferenceImageZoom() es: " + getReferenceXImageZoom () + "\nms_iCoordenate es: " + ms_iCoordenate);
					ms_bState = Land.NONE;
				}
				
				loadNewLand ();
				
				// Music restarts only between a field and a dungeon, so walking between two fields
				// keeps the same track.
				if (typeBackup != ms_iType)
				{
					SndManager.StopMusic ();
					SndManager.PlayMusic(ms_iType == Land.FIELD ? SndManager.MUSIC_FIELD : SndManager.MUSIC_DUNGEON, true);
				}
			}
		}
	}
	
	public static boolean isFree ()
	{
		// Returns false while not idle, or when a WORLD_INTERACTIVE_ELEMENTS row for this land has
		// column 7 equal to the neighbour code ahead and column 1 not -1; otherwise true.
		boolean isFree = false;
		
		if (Land.ms_bState == Land.NONE)
		{
			for (int i = 0; i < Desing.WORLD_INTERACTIVE_ELEMENTS.length; i++)
			{
				if (Land.ms_iCode == Desing.WORLD_INTERACTIVE_ELEMENTS[i][0] 
						&& Desing.WORLD_INTERACTIVE_ELEMENTS[i][7] == Desing.ms_bWorldData[Land.ms_iCode][Land.ms_iCoordenate]
						&& Desing.WORLD_INTERACTIVE_ELEMENTS[i][1] != -1)
				{
					return isFree;
				}
			}
			
			isFree = true;
		}
		
		return isFree;
	}
	
	private void readjustLand ()
	{
		// Example: turning left from NORTH gives 2; the scroll ends at getPosX(_WEST) = +SIZEX,
		// then this wraps to WEST and sets ms_iPosX to -3 * SIZEX, WEST's resting value.
		if (ms_iCoordenate <= Land._WEST)
		{
			ms_iCoordenate = Land.WEST;
		}
		else if (ms_iCoordenate >= Land._NORTH)
		{
			ms_iCoordenate = Land.NORTH;
		}
		
		ms_iPosX = getPosX();
	}
	
	private void putRotate ()
	{
		switch (ms_bState)
		{
			case Land.LEFT:
				// Each frame the remaining distance shrinks by a sixth plus one, and ms_iPosX
				// moves by that amount. With SIZEX 240 it goes 240 to 199 (step 41), then 165
				// (step 34), down to steps of 1. The steps sum to SIZEX minus what is left, so
				// ms_iPosX lands exactly on target when ms_iMovePoints reaches 0.
				if (ms_iPosX < getPosX ())
				{
	    			ms_iInitPoint = ms_iMovePoints;
	    			ms_iMovePoints -=  (ms_iMovePoints / 6) + 1;
	    			
	   				ms_iPosX += (ms_iInitPoint - ms_iMovePoints);
	   				
	   				ms_iModDrawRot += (ms_iInitPoint - ms_iMovePoints);
				}
				else
				{
	    			// Turn finished: reset for the next turn, wrap the edge facings and let
	    			// elements and the monster recompute their x.
	    			ms_iPosX = getPosX ();
	    			ms_bState = Land.NONE;
	    			ms_iMovePoints = Define.SIZEX;
	    			ms_iModDrawRot = 0;
	    			
	    			readjustLand();
	    			
	    			for (int i = 0; i < ms_Elements.length; i++)
	    			{
	    				if (ms_Elements[i] != null)
	    				{
	    					ms_Elements[i].ms_isIniPosX = true;
	    				}
	    			}
	    			
	    			if (ms_Monster != null)
	    			{
	    				ms_Monster.ms_isIniPosX = true;
	    			}
				}
				break;
				
			case Land.RIGHT:
				// Mirror of LEFT: a higher facing has a lower getPosX, so ms_iPosX and
				// ms_iModDrawRot move down.
				if (ms_iPosX > getPosX ())
				{
	    			ms_iInitPoint = ms_iMovePoints;
	    			ms_iMovePoints -=  (ms_iMovePoints / 6) + 1;
	    			
	   				ms_iPosX -= (ms_iInitPoint - ms_iMovePoints);
	   				
	   				ms_iModDrawRot -= (ms_iInitPoint - ms_iMovePoints);
				}
				else
				{
	    			ms_iPosX = getPosX ();
	    			ms_bState = Land.NONE;
	    			ms_iMovePoints = Define.SIZEX;
	    			ms_iModDrawRot = 0;
	    			
	    			readjustLand();
	    			
	    			for (int i = 0; i < ms_Elements.length; i++)
	    			{
	    				if (ms_Elements[i] != null)
	    				{
	    					ms_Elements[i].ms_isIniPosX = true;
	    				}
	    			}
	    			
	    			if (ms_Monster != null)
	    			{
	    				ms_Monster.ms_isIniPosX = true;
	    			}
				}
				break;
		}
	}
	
	private void putZoom ()
	{
		if(ms_bState == Land.MOVING)
		{
			// The white transition is started only once, guarded by ms_lIniTimeZoom, and zoom
			// keeps growing while it is in START or UPDATE.
			if (ms_iZoom < MAX_ZOOM)
			{
				ms_iZoom++;
			}	
			else
			{
				if (GfxEffects.ms_bTransistionState == GfxEffects.TRANS_OFF && ms_lIniTimeZoom == -1)
		 		{
		 			ms_lIniTimeZoom = Main.ms_lInitTime;
		 			
		 			GfxEffects.startTransition(DURATION_TRANSITION_LAND, GfxEffects.TRANS_SIMPLE, 0xFFFFFFFF);
		 			
		 		}
		 		else
		 		{
			 		if (GfxEffects.ms_bTransistionState == GfxEffects.TRANS_START || GfxEffects.ms_bTransistionState == GfxEffects.TRANS_UPDATE)
				 	{
				 		ms_iZoom++;
				 	}
			 		else
			 		{
			 			// Once the started transition leaves START and UPDATE, the walk ends:
			 			// old-land elements and any monster of another land are dropped, and zoom
			 			// and timer are reset for the next walk.
			 			ms_ImageZoom = null;
						ms_bState = Land.NONE;
						ms_iZoom = 256;
						
						ms_lIniTimeZoom = -1;
						
						for (int i = 0; i < ms_Elements.length; i++)
						{
							if (ms_Elements[i] != null && ms_Elements[i].getCodeLand () == Land.ms_iLastCode)
							{
								ms_Elements[i] = null;
							}
						}
						
						if (ms_Monster != null && ms_Monster.getCodeLand () != ms_iCode)
						{
							ms_Monster = null;
						}
						
						System.gc ();
			 		}
		 		}
			}
		}
	}
	
	private void putHumanVariationX ()
	{
		// Every third frame ms_iModX steps one pixel toward its objective; on arrival the
		// direction flips and a new objective is drawn, negative for EAST. With SIZEX 240: 240 /
		// 24 = 10 and 240 / 64 = 3, so its size is 3 to 10.
		if (Main.ms_lFrames % 3 == 0)
		{
			if (ms_iModX != ms_iObjetiveX)
			{
				ms_iModX = ms_bDirectionX == Land.EAST ? ms_iModX - 1 : ms_iModX + 1;
			}
			else
			{
				ms_bDirectionX = ms_bDirectionX == Land.EAST ? Land.WEST : Land.EAST;
				
				if (ms_bDirectionX == Land.EAST)
				{
					ms_iObjetiveX = -(int)(Math.random() * ((Define.SIZEX / 24) - (Define.SIZEX / 64) + 1) + (Define.SIZEX / 64));
				}
				else
				{
					ms_iObjetiveX = (int)(Math.random() * ((Define.SIZEX / 24) - (Define.SIZEX / 64) + 1) + (Define.SIZEX / 64));
				}
			}		
		}
	}
	
	private void putHumanVariationY ()
	{
		// While walking, the view bobs one pixel per frame; with SIZEY 320 it goes 5 to 12 up
		// (320/58, 320/26) and 5 to 10 down (320/64, 320/32). Otherwise ms_iModY eases back to 0.
		if (ms_bState == Land.MOVING)
		{
			if (ms_iModY != ms_iObjetiveY)
			{
				ms_iModY = ms_bDirectionY == Land.NORTH ? ms_iModY - 1 : ms_iModY + 1;
			}
			else
			{
				ms_bDirectionY = ms_bDirectionY == Land.NORTH ? Land.SOUTH : Land.NORTH;
				
				if (ms_bDirectionY == Land.NORTH)
				{
					ms_iObjetiveY = -(int)(Math.random() * ((Define.SIZEY / 26) - (Define.SIZEY / 58) + 1) + (Define.SIZEY / 58));
				}
				else
				{
					ms_iObjetiveY = (int)(Math.random() * ((Define.SIZEY / 32) - (Define.SIZEY / 64) + 1) + (Define.SIZEY / 64));
				}
			}
		}
		else
		{
			if (ms_iModY < 0)
			{
				ms_iModY++;
			}
			else if (ms_iModY > 0)
			{
				ms_iModY--;
			}
		}
	}
	
	public void logic ()
	{
		// Each step reads what the previous one set; runTransition comes after putZoom, so putZoom
		// sees the transition state left by the previous frame.
		this.listenControls ();
		this.putRotate ();
		this.putZoom ();
		this.putHumanVariationX ();
		this.putHumanVariationY ();
			
		GfxEffects.runTransition ();
	}

	public void paint (Graphics g)
	{
		g.setAlpha (255);
		// During a turn the faces are drawn around the facing held before it, shifted by
		// ms_iModDrawRot, so the target's edge values never reach the switch.
		int iZone = ms_bState == Land.LEFT || ms_bState == Land.RIGHT ? ms_iLastCoordenate : ms_iCoordenate;
		
		// The panorama is skipped until all four faces are loaded.
		if (ms_Images[0] != null && ms_Images[1] != null && ms_Images[2] != null && ms_Images[3] != null)
		{
			switch (iZone)
			{
				case Land._WEST:
					break;
					
				case Land.NORTH:
					// The current face is centred, its left neighbour one width left and its right
					// neighbour one width right; a left turn's positive ms_iModDrawRot slides the
					// left face in. All faces are shifted down by half the ms_Senefa height.
					g.drawImage(ms_Images[0], (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[3], (-Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[1], Define.SIZEX + (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);

					break;
					
				case Land.EAST:
					g.drawImage(ms_Images[1], (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[0], (-Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[2], Define.SIZEX + (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);

					break;
					
				case Land.SOUTH:
					g.drawImage(ms_Images[2], (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[1], (-Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[3], Define.SIZEX + (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);

					break;
					
				case Land.WEST:
					g.drawImage(ms_Images[3], (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[2], (-Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(ms_Images[0], Define.SIZEX + (Define.SIZEX2) + ms_iModX + ms_iModDrawRot, (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + ms_iModY, Graphics.HCENTER | Graphics.VCENTER);
					break;
			}
		}
		
		// Paint de elementos de la zona actual
		for (int i = 0; i < ms_Elements.length; i++)
		{
			if (ms_Elements[i] != null && ms_Elements[i].getCodeLand () == ms_iCode)
			{
				ms_Elements[i].paint (g, ms_iModX, ms_iModY);
			}			
		}
		
		// While walking, the transition is drawn, then the zoomed crop with twice the bob and the
		// last land's elements at the zoom size. Size and alpha are then restored so later drawing
		// is not scaled.
		if (ms_bState == Land.MOVING)
		{
			GfxEffects.drawTransition (g);
			
			g.setImageSize(ms_iZoom, ms_iZoom);
			g.drawImage(ms_ImageZoom, (Define.SIZEX2), (Define.SIZEY2 + (GameInterface.ms_Senefa.getHeight () >> 1)) + (ms_iModY << 1), Graphics.HCENTER | Graphics.VCENTER);
			
			for (int i = 0; i < ms_Elements.length; i++)
			{
				if (ms_Elements[i] != null && ms_Elements[i].getCodeLand () == ms_iLastCode)
				{
					ms_Elements[i].paint (g, 0, ms_iModY);
				}			
			}
			
			g.setImageSize(256, 256);
			g.setAlpha(255);
		}
		
		// Paint de elementos que no tienen zona definida
		for (int i = 0; i < ms_Elements.length; i++)
		{
			// Elements with land code -1 belong to no land and are drawn in every land, after the
			// zoom.
			if (ms_Elements[i] != null && ms_Elements[i].getCodeLand () == -1)
			{
				ms_Elements[i].paint (g, ms_iModX, ms_iModY);
			}			
		}
		
		// Paint del monstruo
		if (ms_Monster != null)
		{
			// The monster is drawn last with zero offsets, so it does not sway with the view.
			ms_Monster.paint (g, 0, 0);
		}
	}
}
