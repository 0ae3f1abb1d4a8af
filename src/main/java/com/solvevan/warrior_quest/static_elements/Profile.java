/*
 * Shows the hero's profile panel, which slides down from above the screen, stays while shown, then
 * slides back up and returns to the game. When the hero has development points, tapping the arrow
 * beside one of three stat rows moves one point into force, resistance or total life. The spent
 * points are committed to Hero only when the panel closes with none left. startProfile must run
 * before update and paint; update moves the panel and then reads input, and paint draws according
 * to ms_bState.
 */
package com.solvevan.warrior_quest.static_elements;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.utils.TextManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Profile 
{
	public static final int COLOR_GREEN 		= 0xFF2A7A02;
	/**
	 * The panel states: DOWN slides in, SHOW waits for input, UP slides out.
	 */
	private static final byte SHOW				= 1;
	private static final byte DOWN	 			= 0;
	private static final byte UP	 			= 2;
	/**
	 * Five stops running dark, mid and full green, then back down, used as the bar's horizontal
	 * gradient; null positions spread them evenly.
	 */
	public static final int COLORS_GREEN_BAR[] = { 0xFF0C2500, 0xFF194D00, COLOR_GREEN, 0xFF194D00, 0xFF0C2500 };
	
	/**
	 * Y of the background's centre, since it is drawn with VCENTER.
	 */
	private static int			ms_iPosBachGroundY = 0;
	private static byte			ms_bState = 0;
	/**
	 * Points left to spend while the panel is open; Hero.ms_iDevelopmentPoints stays unchanged
	 * until closing.
	 */
	private static int			ms_iRemainingPoints = 0;
	
	private static Image 		ms_BackGround = null;
	private static Image 		ms_Arrow = null;
	/**
	 * Current slide speed in pixels per frame, reset to 0 when the panel stops.
	 */
	private static int 			ms_iMovePointsY = 0;
	
	public static int 			ms_iPosX = 0;
	public static int 			ms_iPosY[] = null;
	/**
	 * Records whether any points were available when the panel opened, which decides the full heal
	 * on close.
	 */
	private static boolean		ms_isDevelomentState = false;
	public static final int		SKILLS_NUMBER = 3;
	
	public static void startProfile()
	{
		String sAuxStr = "";
		
		try 
		{
			sAuxStr = "/background_perfil.png";
			ms_BackGround = Image.createImage( sAuxStr );
		}
		catch(IOException e) {
			e.printStackTrace();
			Log.e("LOGCAT", "ERROR, no se ha cargado " + sAuxStr );
		}
		// Each image has its own try, so a failed background load does not skip the arrow.
		try 
		{
			sAuxStr = "/arrow_inc.png";
			ms_Arrow = Image.createImage( sAuxStr );
		}
		catch(IOException e) {
			e.printStackTrace();
			Log.e("LOGCAT", "ERROR, no se ha cargado " + sAuxStr );
		}
		
		ms_bState 			= DOWN;
		ms_iMovePointsY 	= 0;
		// The background is drawn centred, so a centre at minus half its height puts
		// its bottom edge at y 0, just above the screen.
		ms_iPosBachGroundY  = -( ms_BackGround.getHeight() >> 1 );
		ms_iPosX 			= Define.SIZEX4;
		ms_iPosY			= new int[SKILLS_NUMBER];
		
		// Rows start at a third of the height and sit SIZEY/6 apart; with SIZEY 480 they are at
		// 160, 240 and 320.
		int iAuxPosY = (Define.SIZEY / 6 ) << 1;
		for( int i=0; i < ms_iPosY.length; i++ )
		{
			ms_iPosY[i] = iAuxPosY;
			iAuxPosY += Define.SIZEY / 6;
		}
		Hero.adjustAtributesMod();
		// Read after adjustAtributesMod so the panel starts from Hero's current point count.
		ms_iRemainingPoints = Hero.ms_iDevelopmentPoints;
		ms_isDevelomentState = ms_iRemainingPoints > 0;
	}
	
	private static void listenControls()
	{
		if( ms_bState == SHOW )
		{
			if( Controls.goToSoftkeyRight() )
			{
				ms_bState = UP;
			}
		}
		
		// Not gated by the panel state. A released tap inside an arrow's rectangle, the same box
		// paint draws it in, spends one point; the else-if chain allows at most one point per
		// update.
		if( ms_iRemainingPoints > 0 )
		{
			if( Controls.getActionZoneReleased( Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[0]-(Resources.ms_FontMedium.getHeight()>>2), 
				Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth()+ms_Arrow.getWidth(), ms_iPosY[0]-(Resources.ms_FontMedium.getHeight()>>2)+ms_Arrow.getHeight() ) )
			{
				ms_iRemainingPoints--;
				Hero.ms_iForceMod++;
			}
			else if( Controls.getActionZoneReleased( Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[1]-(Resources.ms_FontMedium.getHeight()>>2), 
					Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth()+ms_Arrow.getWidth(), ms_iPosY[1]-(Resources.ms_FontMedium.getHeight()>>2)+ms_Arrow.getHeight() ) )
			{
				ms_iRemainingPoints--;
				Hero.ms_iResistanceMod++;
			}
			else if( Controls.getActionZoneReleased( Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[2]-(Resources.ms_FontMedium.getHeight()>>2), 
					Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth()+ms_Arrow.getWidth(), ms_iPosY[2]-(Resources.ms_FontMedium.getHeight()>>2)+ms_Arrow.getHeight() ) )
			{
				ms_iRemainingPoints--;
				Hero.ms_iTotalLifeMod++;
			}
		}
	}
	
	private static void moveBackGround()
	{
		switch( ms_bState )
		{
			case DOWN:
				// Speed grows by a quarter plus one each frame (1, 2, 3, 4, 6, 8, 11…), so the
				// slide accelerates.
				if( ms_iPosBachGroundY < Define.SIZEY2 )
					ms_iMovePointsY += (ms_iMovePointsY >> 2) + 1;
				
				ms_iPosBachGroundY += ms_iMovePointsY;
				
				
				// Snaps the centre to mid-screen, since the last step can overshoot, and stops.
				if( ms_iPosBachGroundY >= Define.SIZEY2 )
				{
					ms_iPosBachGroundY	= Define.SIZEY2;
					ms_bState 			= SHOW;
					ms_iMovePointsY 	= 0;
				}
			break;
			
			case UP:
				if( ms_iPosBachGroundY > -Define.SIZEY2 )
					ms_iMovePointsY += (ms_iMovePointsY >> 2) + 1;
				
				ms_iPosBachGroundY -= ms_iMovePointsY;
				
				// Once past -SIZEY2, the panel stops and the game state is restored.
				if( ms_iPosBachGroundY <= -Define.SIZEY2 )
				{
					ms_iPosBachGroundY = -Define.SIZEY2;
					Main.stateMachine( Define.STATE_GAME );
					
					// Points are committed only when all are spent: development points are zeroed
					// and attributes recomputed. Life is refilled only if points existed on
					// opening. With points left, Hero.ms_iDevelopmentPoints is kept.
					if( ms_iRemainingPoints == 0 )
					{
						Hero.ms_iDevelopmentPoints = 0;
						Hero.adjustAtributes();
						if( ms_isDevelomentState )
						{
							Hero.ms_iCurrentLife = Hero.ms_iTotalLife;
							Main.insertNotification( Resources.ms_sAllTexts[Resources.TXT_MSJ_FULL_LIFE],Main.COLOR_NOT_YELOW );
						}
					}

					Main.putPause( false );
					cleanProfile();
				}
			break;
		}
	}
	
	public static void update()
	{
		// Moving first lets the frame that reaches SHOW also read the back softkey.
		moveBackGround();
		listenControls();
	}
	
	public static void cleanProfile()
	{
		
	}
	
	public static void paint( Graphics g_Graphics )
	{
		// Drawn in every state so the slide itself is visible.
		g_Graphics.drawImage( ms_BackGround, Define.SIZEX2, ms_iPosBachGroundY, Graphics.HCENTER | Graphics.VCENTER );
		
		if( ms_bState == SHOW )
		{
			// The gradient shader is set on the paint only for this bar and cleared right after,
			// so later fills and text are not shaded.
			g_Graphics.m_vPaint.setShader( new LinearGradient( Define.SIZEX16, ms_iPosY[0]-Define.SIZEY/6, Define.SIZEX-Define.SIZEX16,
					ms_iPosY[0]-Define.SIZEY/6+Resources.ms_FontMedium.getHeight(), COLORS_GREEN_BAR, null, Shader.TileMode.CLAMP ) );
			g_Graphics.setColor( COLOR_GREEN );
			g_Graphics.fillRect(Define.SIZEX16, ms_iPosY[0]-Define.SIZEY/6, Define.SIZEX-Define.SIZEX8, Resources.ms_FontMedium.getHeight() );
			g_Graphics.m_vPaint.setShader( null );
			
			// Tests Hero's points, not the remaining count, so the add-points layout stays until
			// the panel closes, even after every point is spent.
			if( Hero.ms_iDevelopmentPoints > 0 )
			{
				// Draws a white strip under the row whose arrow is being pressed.
				g_Graphics.setColor( 255, 255, 255 );
				if( Controls.getActionZonePress( Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[0]-(Resources.ms_FontMedium.getHeight()>>2), 
					Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth()+ms_Arrow.getWidth(), ms_iPosY[0]-(Resources.ms_FontMedium.getHeight()>>2)+ms_Arrow.getHeight() ) )
				{
					g_Graphics.fillRect(Define.SIZEX8, ms_iPosY[0], Define.SIZEX-Define.SIZEX4, Resources.ms_FontMedium.getHeight());
				}
				else if( Controls.getActionZonePress( Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[1]-(Resources.ms_FontMedium.getHeight()>>2), 
						Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth()+ms_Arrow.getWidth(), ms_iPosY[1]-(Resources.ms_FontMedium.getHeight()>>2)+ms_Arrow.getHeight() ) )
				{
					g_Graphics.fillRect(Define.SIZEX8, ms_iPosY[1], Define.SIZEX-Define.SIZEX4, Resources.ms_FontMedium.getHeight() );
				}
				else if( Controls.getActionZonePress( Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[2]-(Resources.ms_FontMedium.getHeight()>>2), 
						Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth()+ms_Arrow.getWidth(), ms_iPosY[2]-(Resources.ms_FontMedium.getHeight()>>2)+ms_Arrow.getHeight() ) )
				{
					g_Graphics.fillRect(Define.SIZEX8, ms_iPosY[2], Define.SIZEX-Define.SIZEX4, Resources.ms_FontMedium.getHeight() );
				}
				
				// The arrows blink: they show when the frame count mod 20 is 6 to 19, so 14 of
				// every 20 frames, and they disappear once no points remain.
				if( (( Main.ms_lFrames % 20 ) > 5 ) && ms_iRemainingPoints > 0 )
				{
					g_Graphics.drawImage( ms_Arrow, Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[0]-(Resources.ms_FontMedium.getHeight()>>2), 0 );
					g_Graphics.drawImage( ms_Arrow, Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[1]-(Resources.ms_FontMedium.getHeight()>>2), 0 );
					g_Graphics.drawImage( ms_Arrow, Define.SIZEX-(Define.SIZEX8+Define.SIZEX24)-ms_Arrow.getWidth(), ms_iPosY[2]-(Resources.ms_FontMedium.getHeight()>>2), 0 );
				}
				TextManager.drawCenterexTextInPosXY(g_Graphics, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_ADD_POINTS]+ " "+ms_iRemainingPoints, Define.SIZEX2, ms_iPosY[0]-Define.SIZEY/6+(Resources.ms_FontMedium.getHeight()>>1), Define.SIZEX, Define.SIZEY, (byte) 0, -1 );
			}
			else
			{
				// Without points to spend, the bar shows experience and level instead.
				TextManager.drawText(g_Graphics, Resources.ms_FontSmall, Resources.ms_sAllTexts[Resources.TXT_CHAR_EXP]+" "+Hero.ms_iExperience, Define.SIZEX16, ms_iPosY[0]-Define.SIZEY/6 );
				TextManager.drawText(g_Graphics, Resources.ms_FontSmall, Resources.ms_sAllTexts[Resources.TXT_CHAR_LEV]+" "+Hero.ms_iLevel, Define.SIZEX2+Define.SIZEX8, ms_iPosY[0]-Define.SIZEY/6 );
			}
			TextManager.drawText(g_Graphics, Resources.ms_FontMedium, Resources.ms_sAllTexts, Resources.TXT_CHAR_F, Define.SIZEX8+Define.SIZEX24, ms_iPosY[0] );
			TextManager.drawText(g_Graphics, Resources.ms_FontMedium, Resources.ms_sAllTexts, Resources.TXT_CHAR_R, Define.SIZEX8+Define.SIZEX24, ms_iPosY[1] );
			TextManager.drawText(g_Graphics, Resources.ms_FontMedium, Resources.ms_sAllTexts, Resources.TXT_CHAR_V, Define.SIZEX8+Define.SIZEX24, ms_iPosY[2] );
			// Values are drawn in their own column, right of the labels.
			TextManager.drawText(g_Graphics, Resources.ms_FontMedium, ""+Hero.ms_iForceMod, Define.SIZEX2+Define.SIZEX16, ms_iPosY[0] );
			TextManager.drawText(g_Graphics, Resources.ms_FontMedium, ""+Hero.ms_iResistanceMod, Define.SIZEX2+Define.SIZEX16, ms_iPosY[1] );
			TextManager.drawText(g_Graphics, Resources.ms_FontMedium, ""+Hero.ms_iTotalLifeMod, Define.SIZEX2+Define.SIZEX16, ms_iPosY[2] );
			
			// The flag passed is true only once every point has been spent.
			Main.drawSoftkey( g_Graphics, Main.SOFT_BACK, ms_iRemainingPoints == 0 );
		}
	}
}
