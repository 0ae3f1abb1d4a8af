/*
 * A talking non-player character placed on one face of a land. Each logic call first applies the
 * land-rotation offset, then steps a four-frame idle animation, then checks for a tap. A tap
 * pauses the game, switches Main to the speak sub-state and starts the dialogue given by the face,
 * text and line-count indices. Until the character has been spoken to, paint shows a translucent
 * speech marker beside it.
 */
package com.solvevan.warrior_quest.objects;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.GameInterface;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.static_elements.Speak;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Character extends Element {
	
	private boolean 	m_isSpeaked		 		= false;
	
	/**
	 * Shared by every instance and loaded by the first constructor that finds it null, so a failed
	 * load is retried by the next constructor.
	 */
	private static Image	ms_ImageText		= null;
	
	private Image		m_Image				    = null;
	private int     	m_iFrame				= 0;
	private int			m_iPauseFrame			= 0;
	private final int	MAX_FRAMES				= 4;
	
	private int 	 	m_iIndeFace				= 0;
	private int 	 	m_iIndextext			= 0;
	private int 	 	m_iNumberLines			= 0;
	
	public Character(int code_land, int coordenate, int pos_x, int pos_y, int index_sprite, 
						 int index_face, int index_text, int number_lines) {
		
		super(CHARACTER,code_land,coordenate);
		
		// Element's constructor has already placed X while ms_iModPosX was still zero. The offset
		// is therefore added here, and it is stored so that later recalculations include it.
		ms_iModPosX			= pos_x;
		ms_iPosX		   += ms_iModPosX;
		ms_iPosY			= (GameInterface.ms_Senefa.getHeight() >> 1) + pos_y;
		
		m_iFrame			= 0;
		
		m_iIndeFace   	    = index_face;
		
		m_iIndextext	    = index_text;
		m_iNumberLines      = number_lines;
		
		// Math.random() * 51 truncates to a value from 0 to 50, which gives an idle pause of 20 to
		// 70 frames.
		m_iPauseFrame		= (int) (Math.random() * 51 + 20);
		
		m_isSpeaked			= false;
		
		String sPath 		= "/characters/char" + index_sprite + ".png";
		
		try {
			m_Image = Image.createImage(sPath);
		} 
		catch (IOException e) {
			Log.e("LOGCAT", "ERROR CARGANDO " + sPath);
			e.printStackTrace();
		}
		
		if (ms_ImageText == null) {
			
			sPath 		    = "/text.png";
			
			try {
				ms_ImageText = Image.createImage(sPath);
			} 
			catch (IOException e) {
				Log.e("LOGCAT", "ERROR CARGANDO " + sPath);
				e.printStackTrace();
			}
		}
		
		Log.i("LOGCAT", "SE HA CREADO UN CHARACTER");
	}
	
	public void listenControls() {
		
		// / binds before >>, so this is half a frame width, e.g. 128 / 4 >> 1 = 16. Taps count
		// only while the land is not turning.
		if (Controls.getActionZoneReleased(ms_iPosX - (m_Image.getWidth() / MAX_FRAMES >> 1),
		   		ms_iPosY   - (m_Image.getHeight() >> 1),
		   		ms_iPosX   + (m_Image.getWidth()  / MAX_FRAMES >> 1),
		   		ms_iPosY   + (m_Image.getHeight() >> 1)) && Land.ms_bState == Land.NONE) {
						
			SndManager.PlayFX(SndManager.FX_HELLO);
			Main.putPause(true);
			Main.stateMachine(Define.SUB_GAME_STATE_SPEAK);
			
			Speak.startSpeak(m_iIndeFace,m_iIndextext,m_iNumberLines);
			
			// Hides the speech marker drawn in paint; later taps can still start the dialogue
			// again.
			m_isSpeaked = true;
		}
	}
	
	public void putFrame() {
		
		// Tests the global frame counter, not the frames elapsed since the last change. With a
		// pause of 50 and the counter at 120, the next step comes at 150, which is 30 frames
		// later.
		if (Main.ms_lFrames % m_iPauseFrame == 0) {
			
			// Frames 1 to 3 each advance on the next global frame divisible by 6; frame 0 then
			// waits for a new random pause of 20 to 70.
			switch (m_iFrame) {
			
				case 0:
					m_iFrame		= 1;
					m_iPauseFrame	= 6;
					break;
				
				case 1:
					m_iFrame        = 2;
					m_iPauseFrame	= 6;
					break;
				
				case 2:	
					m_iFrame        = 3;
					m_iPauseFrame	= 6;
					break;
				
				case 3:
					m_iFrame		= 0;
					m_iPauseFrame 	= (int) (Math.random() * 51 + 20);
					break;			
			}
		}
	}
	
	/**
	 * Rotation runs first, so the animation and the tap check both use this frame's position.
	 */
	public void logic() {
		putRotate();
		putFrame();
		listenControls();
	}
	
	public void paint(Graphics g, int mod_x, int mod_y) {
		
		// The clip is one frame wide, and the whole strip is drawn shifted left by the frame width
		// times m_iFrame, so only the current frame shows. For example, a strip 128 wide has
		// 32-pixel frames, and frame 2 shifts it left by 64.
		g.setClip(ms_iPosX + mod_x - (m_Image.getWidth() / MAX_FRAMES >> 1),
				  ms_iPosY + mod_y - (m_Image.getHeight() >> 1),
				  m_Image.getWidth() / MAX_FRAMES,m_Image.getHeight());
		
		g.drawImage(m_Image,ms_iPosX + mod_x - (m_Image.getWidth() / MAX_FRAMES >> 1) - m_Image.getWidth() / MAX_FRAMES * m_iFrame,ms_iPosY + mod_y - (m_Image.getHeight() >> 1),Graphics.LEFT | Graphics.TOP);
		// The clip is reset to the full screen before the marker is drawn, because the marker lies
		// outside the frame box.
		g.setClip(0,0,Define.SIZEX,Define.SIZEY);
		
		if (Main.getIntervalTwo() && !m_isSpeaked) {
			
			// Alpha 150 makes the marker translucent; resetting alpha to 255 afterwards keeps
			// later drawing opaque.
			g.setAlpha(150);
			g.drawImage(ms_ImageText,ms_iPosX + mod_x + (m_Image.getWidth() / MAX_FRAMES >> 1),
							   		 ms_iPosY + mod_y - (m_Image.getHeight() >> 1),Graphics.LEFT | Graphics.TOP);
			g.setAlpha(255);
		}
	}
}
