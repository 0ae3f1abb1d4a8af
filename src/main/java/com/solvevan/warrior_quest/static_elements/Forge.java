/*
 * Runs a skill-upgrade screen where the player spends gold to raise one of three hero skills, each
 * up to MAX_DEV levels. startForge loads the images and lays out the rows, then update and paint
 * are called each frame, all sharing static fields. A single byte state drives the flow: the panel
 * slides down, the player picks a row, and a character slides in from the right with an offer that
 * types out letter by letter. Confirming deducts Hero.ms_iGold and raises Hero.ms_iModASS before
 * the character leaves. Backing out slides the panel up, returns to the main menu and calls
 * cleanForge, which drops the images, so startForge must run again before the screen is shown
 * again.
 */
package com.solvevan.warrior_quest.static_elements;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Desing;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.MenuInterface;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.utils.SndManager;
import com.solvevan.warrior_quest.utils.TextManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Forge 
{
	/**
	 * States held in ms_bState: DOWN and UP are the panel sliding in and out, SHOW is row
	 * selection, and the MAN_ states follow the character arriving, showing its offer, refusing
	 * for lack of gold, playing the purchase animation and leaving.
	 */
	private static final int DOWN = 0, 
							 SHOW = 1, 
							 UP = 2, 
							 MAN_COMMING = 3, 
							 MAN_LOOKING = 4, 
							 MAN_NO_HITTING = 5,
							 MAN_HITTING = 7,
							 MAN_LEAVING = 8;
	/**
	 * SKILLS_NUMBER sizes ms_iPosY and so the rows drawn; MAX_DEV is both the level cap per skill
	 * and the number of level slots drawn in each row.
	 */
	public static final int SKILLS_NUMBER = 3,
						    MAX_DEV = 5;
	/**
	 * Gradient stops for the selected-row bar and the message bubble; passed with null positions,
	 * so Android spaces the five colours evenly, dark at both ends with Main.COLOR_GREEN in the
	 * middle.
	 */
	public static final int[] COLORS_GREEN_BAR = new int[] { 0xFF0C2500, 0xFF194D00, Main.COLOR_GREEN, 0xFF194D00, 0xFF0C2500 };
	/**
	 * Cap on ms_iOpacity; paint draws the backdrop with alpha 0xFF minus the opacity, so the full
	 * value leaves it at alpha 55.
	 */
	private static final int MAX_OPACITY = 200; 

	/*
	 * General
	 */
	private static Image ms_BackGround,
			 			 ms_ProgresLev,
			 			 ms_ForgeIcons,
			 			 ms_ForgeMan,
			 			 ms_Gold;
	
	/*
	 * Forge Man
	 */
	private static int ms_iPosX,
					   ms_iDistance,
					   ms_iAnimFrame,
					   ms_iAnimCount;

	/*
	 * temporal data
	 */
	private static byte  ms_bState;
	/**
	 * ms_iPosBachGroundY is the vertical centre of the sliding panel and ms_iMovePointsY its
	 * current per-frame speed; ms_iIndexSelect is the highlighted row and ms_iPrice the cost
	 * quoted in the current offer, charged if the player confirms.
	 */
	private static int   ms_iPosBachGroundY,
	 				     ms_iMovePointsY,
	 				     ms_iIndexSelect,
	 				     ms_iPrice,
	 				     ms_iOpacity,
	 				     ms_iCountLeters;
	/**
	 * Message shown in the bubble; ms_iCountLeters counts how many of its characters are revealed,
	 * and reaching its length marks the text as complete for the softkeys.
	 */
	private static String ms_sText;
	/**
	 * Top Y of each skill row, filled by startForge and used both for touch zones and for drawing.
	 */
	public  static int[]  ms_iPosY;
			  
	
	/**
	 * The panel is drawn centre-anchored, so starting its centre at minus half its height puts its
	 * bottom edge at y 0, fully out of view.
	 */
	public static void startForge()
	{
		// Each createImage assigns the path first, so the log line names the file that failed.
		String sPath = "";
		try
		{
			ms_BackGround = Image.createImage(sPath = "/background_perfil.png");
			ms_Gold = Image.createImage(sPath = "/gold.png");
			ms_ProgresLev = Image.createImage(sPath = "/red_green.png");			
			ms_ForgeIcons = Image.createImage(sPath = "/forge_icons.png");			
			ms_ForgeMan = Image.createImage(sPath = "/forgeman.png");			
		}
		catch(IOException e)
		{
			e.printStackTrace();
			Log.e("LOGCAT", "ERROR, no se ha cargado " + sPath);
		}
		
		ms_bState = DOWN;
		ms_iMovePointsY = 0;
		ms_iIndexSelect = 0;
		ms_iPosBachGroundY = -(ms_BackGround.getHeight() >> 1);
		
		// Rows are one icon height tall with a quarter of that height as the gap between them.
		int iBordSeparator = ms_ForgeIcons.getHeight() >> 2,
				iIniPosY = 0;
		
		// Both branches centre the three-row block on SIZEY2 minus the gap: with icon height 40
		// and gap 10, each gives rows starting at SIZEY2 - 80, - 30 and + 20, spanning SIZEY2 - 80
		// to SIZEY2 + 60.
		if(Main.module(3))
		{
			iIniPosY = Define.SIZEY2 - (iBordSeparator / 2) - ((ms_ForgeIcons.getHeight() + iBordSeparator) * 3 / 2);
		}
		else
		{
			iIniPosY = Define.SIZEY2 - (ms_ForgeIcons.getHeight() / 2) - iBordSeparator - ((ms_ForgeIcons.getHeight() + iBordSeparator) * 1);
		}
			
		ms_iPosY = new int[SKILLS_NUMBER];
		
		for(int i=0; i < ms_iPosY.length; i++)
		{
			ms_iPosY[i] = iIniPosY + ((ms_ForgeIcons.getHeight() + iBordSeparator) * i);
		}
		
		// The character image holds three frames side by side; ms_iDistance starts at one frame
		// width, so with ms_iPosX at SIZEX minus that width the frame begins just past the right
		// edge and sits flush with it when the distance reaches 0.
		ms_iDistance = ms_ForgeMan.getWidth() / 3;
		ms_iPosX = Define.SIZEX - ms_iDistance;
		ms_iAnimFrame = 0;
		ms_iAnimCount = 0;
	}
	
	/**
	 * Steps of 12 can overshoot: arriving, 192 becomes 204 and is clamped to 200 on the next call;
	 * leaving, 8 becomes -4 before being clamped to 0. Other states keep the value.
	 */
	private static void runOpacity()
	{
		if(ms_bState == MAN_COMMING)
		{
			if(ms_iOpacity < MAX_OPACITY)
			{
				ms_iOpacity += 12;
			}
			else
			{
				ms_iOpacity = MAX_OPACITY;
			}
		}
		else if(ms_bState == MAN_LEAVING)
		{
			if(ms_iOpacity > 0)
			{
				ms_iOpacity -= 12;
			}
			else
			{
				ms_iOpacity = 0;
			}
		}
	}
	
	private static void listenControls()
	{
		if(ms_bState == SHOW)
		{
			// A release on any row confirms, but the skill used is ms_iIndexSelect, set by a press
			// in an earlier frame, because the else-if chain checks presses only when no release
			// happened.
			boolean pressed = false;
			if(Controls.getActionZoneReleased(0, ms_iPosY[0], Define.SIZEX, ms_iPosY[0] + ms_ForgeIcons.getHeight()) ||
			   Controls.getActionZoneReleased(0, ms_iPosY[1], Define.SIZEX, ms_iPosY[1] + ms_ForgeIcons.getHeight()) ||
			   Controls.getActionZoneReleased(0, ms_iPosY[2], Define.SIZEX, ms_iPosY[2] + ms_ForgeIcons.getHeight()))
			{
				pressed = true;
			}
			else if(Controls.getActionZonePress(0, ms_iPosY[0], Define.SIZEX, ms_iPosY[0] + ms_ForgeIcons.getHeight()))
			{
				ms_iIndexSelect = 0;	
			}
			else if(Controls.getActionZonePress(0, ms_iPosY[1], Define.SIZEX, ms_iPosY[1] + ms_ForgeIcons.getHeight()))
			{
				ms_iIndexSelect = 1;
			}
			else if(Controls.getActionZonePress(0, ms_iPosY[2], Define.SIZEX, ms_iPosY[2] + ms_ForgeIcons.getHeight()))
			{
				ms_iIndexSelect = 2;			
			}
			
			// A skill already at MAX_DEV has no level left to buy.
			if(pressed && Hero.ms_iModASS[ms_iIndexSelect] < MAX_DEV)
			{
				// With Main.ms_isData set the offer quotes the next level's price, e.g. a skill at
				// level 2 with PRICE_DEV 100 costs 300; otherwise a fixed text is shown and no
				// purchase can follow, since the left softkey also requires ms_isData.
				if(Main.ms_isData)
				{
				ms_iPrice = (Hero.ms_iModASS[ms_iIndexSelect] + 1) * Define.PRICE_DEV;
				ms_sText = Resources.ms_sAllTexts[Resources.TXT_FORG1] + " " +
						   ms_iPrice + " " +
						   Resources.ms_sAllTexts[Resources.TXT_FORG2] + " " +
						   Resources.ms_sAllTexts[ms_iIndexSelect + Resources.TXT_FORG4] +
						   Resources.ms_sAllTexts[Resources.TXT_FORG3];
				}
				else
				{
					ms_sText = Resources.ms_sAllTexts[Resources.TXT_FORGE_START];
				}
				
				ms_bState = MAN_COMMING;
				ms_iAnimFrame = 0;
				ms_iOpacity = 0;
				ms_iCountLeters = 0;
			}
			
			// Checked after the row logic, so if a row confirm and the right softkey land in one
			// frame the state ends as UP.
			if(Controls.goToSoftkeyRight())
			{
				ms_bState = UP;
			}			
		}
		else if(ms_bState == MAN_LOOKING ||
				ms_bState == MAN_NO_HITTING)
		{
			// Either softkey first completes a half-typed message; only a second press acts, so a
			// message is never dismissed or accepted unread.
			if(Controls.goToSoftkeyRight())
			{
				if(ms_iCountLeters < ms_sText.length())
				{
					ms_iCountLeters = ms_sText.length();
				}
				else
				{
					ms_bState = MAN_LEAVING;
				}
			}
			else if(Controls.goToSoftkeyLeft() && ms_bState != MAN_NO_HITTING && Main.ms_isData)
			{
				if(ms_iCountLeters < ms_sText.length())
				{
					ms_iCountLeters = ms_sText.length();
				}
				else if(Hero.ms_iGold >= ms_iPrice)
				{
					// Gold is charged and the level raised at once, before the animation plays.
					Hero.ms_iGold -= ms_iPrice;
					Hero.ms_iModASS[ms_iIndexSelect]++;
					ms_bState = MAN_HITTING;
					ms_iAnimCount = 0;
				}
				else
				{
					ms_bState = MAN_NO_HITTING;
					ms_iAnimFrame = 0;
					ms_iCountLeters = 0;
					ms_sText = Resources.ms_sAllTexts[Resources.TXT_NOT_MONEY];
				}
			}
		}
	}
	
	/**
	 * Speed gains a quarter of itself plus 1 each frame, so from 0 it runs 1, 2, 3, 4, 6, 8, 11;
	 * arrival clamps the position so the panel rests exactly at its target.
	 */
	private static void moveBackGround()
	{
		switch(ms_bState)
		{
		case DOWN:
			if(ms_iPosBachGroundY < Define.SIZEY2)
			{
				ms_iMovePointsY += (ms_iMovePointsY >> 2) + 1;
			}
			ms_iPosBachGroundY += ms_iMovePointsY;
			if(ms_iPosBachGroundY >= Define.SIZEY2)
			{
				ms_iPosBachGroundY = Define.SIZEY2;
				ms_bState = SHOW;
				ms_iMovePointsY = 0;
			}
			break;
			
		case UP:
			if(ms_iPosBachGroundY > -Define.SIZEY2)
			{
				ms_iMovePointsY += (ms_iMovePointsY >> 2) + 1;
			}
			ms_iPosBachGroundY -= ms_iMovePointsY;
			if(ms_iPosBachGroundY <= -Define.SIZEY2)
			{
				// Finishing the slide-up saves only when Main.ms_isData is set, switches to the
				// main menu state and music, then releases the images through cleanForge.
				ms_iPosBachGroundY = -Define.SIZEY2;
				if(Main.ms_isData)Desing.saveWorldData();
				Main.stateMachine(Define.STATE_MAIN_MENU);
				SndManager.StopMusic();
				SndManager.PlayMusic(SndManager.MUSIC_MAINMENU, true);
				cleanForge();
			}
			break;

		}
	}
	
	private static void updateForgeman()
	{
		switch(ms_bState)
		{
		default:
			break;
			
		// Arrival shrinks ms_iDistance by a quarter plus 1 per frame, never below 0 for positive
		// values, e.g. 100, 74, 55, 41, 30, 22, 16, 11, 8, 5, 3, 2, 1, 0; the call that finds 0
		// switches to the looking frame 1 and plays the forge sound.
		case MAN_COMMING:
			if(ms_iDistance > 0)
			{
				ms_iDistance -= (ms_iDistance >> 2) + 1;
			}
			else
			{
				ms_iDistance = 0;
				ms_iAnimFrame = 1;
				ms_bState = MAN_LOOKING;
				SndManager.PlayFX(SndManager.FX_FORGE);
			}
			break;
		
		// Leaving grows the distance by half plus 1 until it reaches one frame width again, then
		// returns to SHOW with the fade cleared.
		case MAN_LEAVING:
			if(ms_iDistance < ms_ForgeMan.getWidth() / 3)
			{
				ms_iDistance += (ms_iDistance >> 1) + 1;
			}
			else
			{
				ms_iDistance = ms_ForgeMan.getWidth() / 3;
				ms_bState = SHOW;
				ms_iOpacity = 0;
			}
			break;
			
		// Entered from MAN_LOOKING with frame 1 and count 0. The count resets to 0 at each switch
		// and is incremented after the check, so frame 1 holds for 8 updates, frame 0 for 7 and
		// frame 2 for 7 before the character leaves; the sound plays on entering frame 2.
		case MAN_HITTING:
			switch(ms_iAnimFrame)
			{
			case 0:
				if(ms_iAnimCount % 8 == 7)
				{
					ms_iAnimFrame = 2;
					ms_iAnimCount = 0;
					SndManager.PlayFX(4);
				}
				break;
				
			case 1:
				if(ms_iAnimCount % 8 == 7)
				{
					ms_iAnimFrame = 0;
					ms_iAnimCount = 0;
				}
				break;
				
			case 2:
				if(ms_iAnimCount % 8 == 7)
				{
					ms_iAnimFrame = 0;
					ms_iAnimCount = 0;
					ms_bState = MAN_LEAVING;
				}
				break;
			}
			ms_iAnimCount++;
			break;
		}
	}
	
	public static void update()
	{
		// Input runs first so a state change takes effect in the same frame for the slide,
		// character and fade steps.
		listenControls();
		moveBackGround();
		updateForgeman();
		runOpacity();
		// One more character of the message is revealed per update while it is on screen.
		if(ms_bState == MAN_LOOKING || ms_bState == MAN_NO_HITTING)
		{
			if(ms_iCountLeters < ms_sText.length())
			{
				ms_iCountLeters++;
			}
		}
	}
	
	public static void cleanForge()
	{
		// The next use needs startForge again.
		ms_BackGround = null;
		ms_ProgresLev = null;
		ms_ForgeIcons = null;
		ms_Gold = null;
		ms_ForgeMan = null;
		System.gc();
	}
	
	public static void paint(Graphics g)
	{
		g.setColor(0xFF000000);
		g.fillRect(0,0,Define.SIZEX, Define.SIZEY);
		g.setAlpha( 0xFF - ms_iOpacity );
		g.drawImage(MenuInterface.ms_MenuBG_1,Define.SIZEX2, Define.SIZEY2, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(ms_BackGround, Define.SIZEX2, ms_iPosBachGroundY, Graphics.VCENTER|Graphics.HCENTER);
		
		if(ms_bState == SHOW ||
		   ms_bState == MAN_COMMING ||
		   ms_bState == MAN_LOOKING ||
		   ms_bState == MAN_HITTING ||
		   ms_bState == MAN_NO_HITTING ||
		   ms_bState == MAN_LEAVING)
		{
			// iLongBar spans a leading separator, one icon frame and MAX_DEV half-width level
			// slots each followed by a separator; iAdjusting centres the slot image vertically in
			// a row.
			int iSeparator = Define.SIZEX64,
				iLongBar = iSeparator + (ms_ForgeIcons.getWidth() / 3) + (MAX_DEV * ((ms_ProgresLev.getWidth() >> 1) + iSeparator)),
				iAdjusting = (ms_ForgeIcons.getHeight() - ms_ProgresLev.getHeight()) >> 1;
	
			g.setColor(Main.COLOR_GREEN);
			g.m_vPaint.setShader(new LinearGradient(Define.SIZEX2 - (iLongBar / 2) , ms_iPosY[ms_iIndexSelect], Define.SIZEX2 - (iLongBar / 2) + iLongBar - iSeparator, ms_iPosY[ms_iIndexSelect] + ms_ForgeIcons.getHeight(), COLORS_GREEN_BAR, null, Shader.TileMode.CLAMP));
			g.fillRect(Define.SIZEX2 - (iLongBar / 2),
					   ms_iPosY[ms_iIndexSelect],
					   iLongBar - iSeparator,
					   ms_ForgeIcons.getHeight());
			g.m_vPaint.setShader(null);
	
			for(int i=0; i < ms_iPosY.length; i++)
			{
				// Clipping to one icon frame and shifting the image left by i frames shows frame i
				// for row i.
				g.setClip(Define.SIZEX2 - (iLongBar / 2),
						  ms_iPosY[i],
						  ms_ForgeIcons.getWidth() / 3,
						  ms_ForgeIcons.getHeight());
				g.drawImage(ms_ForgeIcons, (Define.SIZEX2 - (iLongBar / 2)) -(ms_ForgeIcons.getWidth() / 3) * i, ms_iPosY[i]);
				
				for(int j = 0; j < MAX_DEV; j++)
				{
					// The level image is two halves side by side: reached levels show its second
					// half by drawing it half a width to the left, while other slots show the
					// first half with that level's price, e.g. slot j = 2 reads 3 * PRICE_DEV.
					g.setClip(Define.SIZEX2 - (iLongBar / 2) + (ms_ForgeIcons.getWidth() / 3) + iSeparator + (((ms_ProgresLev.getWidth() >> 1) + iSeparator) * j),
							  ms_iPosY[i] + iAdjusting,
							  ms_ProgresLev.getWidth() >> 1,
							  ms_ProgresLev.getHeight());
					
					if(Hero.ms_iModASS[i] > j)
					{
						g.drawImage(ms_ProgresLev, (Define.SIZEX2 - (iLongBar / 2)) + (ms_ForgeIcons.getWidth() / 3) + iSeparator + (((ms_ProgresLev.getWidth() >> 1) + iSeparator) * j) - (ms_ProgresLev.getWidth() >> 1), ms_iPosY[i] + iAdjusting, 0);
					}
					else
					{
						g.drawImage(ms_ProgresLev, (Define.SIZEX2 - (iLongBar / 2)) + (ms_ForgeIcons.getWidth() / 3) + iSeparator + (((ms_ProgresLev.getWidth() >> 1) + iSeparator) * j), ms_iPosY[i] + iAdjusting, 0);
						TextManager.drawText(g, Resources.ms_FontMedium, "" + ((j + 1) * Define.PRICE_DEV), (Define.SIZEX2 - (iLongBar / 2)) + (ms_ForgeIcons.getWidth() / 3) + iSeparator + (((ms_ProgresLev.getWidth() >> 1) + iSeparator) * j),
							   ms_iPosY[i] + iAdjusting + ((ms_ProgresLev.getHeight() - Resources.ms_FontMedium.getHeight()) >> 1));
					}
				}				
			}
	
			if(ms_bState == MAN_LOOKING ||
			   ms_bState == MAN_NO_HITTING)
	        {
	        	// The text area is SIZEX2 + SIZEX8 wide, centred vertically on SIZEY4, and as tall
	        	// as the wrapped line count times the font height; a white rounded rectangle one
	        	// separator larger on each side frames a green gradient one of that size.
	        	int iWidthLine = Define.SIZEX2 + Define.SIZEX8,
	        		iSeparator2 = Define.SIZEX64,
	        		iPosXCenter = iWidthLine / 2,
	        		iPosYCenter = Define.SIZEY4;	
	        	
	        	g.setClip(0,0,Define.SIZEX,Define.SIZEY);
	            g.setColor(0xFFFFFFFF);
				g.fillRoundRect(iPosXCenter - (iWidthLine / 2) , Define.SIZEY4 -( (TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight()) / 2 ) - iSeparator2,
						        iWidthLine + (iSeparator2 * 2),
						        (iSeparator2 * 2) + (TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight()),
						        10, 10);
				
				g.m_vPaint.setShader(new LinearGradient(iPosXCenter - (iWidthLine / 2) + iSeparator2, 
														Define.SIZEY4 -( (TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight()) / 2 ),
													    iPosXCenter - (iWidthLine / 2) + iSeparator2 + iWidthLine, 
													    Define.SIZEY4 -( (TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight()) / 2 ) + TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight(),
													    COLORS_GREEN_BAR, null, Shader.TileMode.CLAMP));
				g.setColor(Main.COLOR_GREEN);
				g.fillRoundRect(iPosXCenter - (iWidthLine / 2) + iSeparator2, 
								Define.SIZEY4 -( (TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight()) / 2 ),
								iWidthLine, 
								TextManager.getNumberLines(Resources.ms_FontMedium, ms_sText, iWidthLine) * Resources.ms_FontMedium.getHeight(),
								10, 10);
				g.m_vPaint.setShader(null);
				
				
				// Only the first ms_iCountLeters characters are drawn, which gives the typing
				// effect.
				TextManager.drawCenterexTextInPosXY(	g, 
						 								Resources.ms_FontMedium,
						 								ms_sText,
						 								iPosXCenter + iSeparator2,
						 								iPosYCenter,
						 								iWidthLine,
						 								Define.SIZEY,
						 								(byte) 0,
						 								ms_iCountLeters);
	        }
			// Full alpha again so the character, gold counter and softkeys are not dimmed.
			g.setAlpha(255);
			// Clip to one character frame and shift the strip left by ms_iAnimFrame frames to pick
			// the pose.
			g.setClip( ms_iPosX + ms_iDistance, Define.SIZEY - ms_ForgeMan.getHeight(),  ms_ForgeMan.getWidth() / 3,  ms_ForgeMan.getHeight());
			g.drawImage(ms_ForgeMan, ms_iPosX + ms_iDistance -( ms_iAnimFrame * (ms_ForgeMan.getWidth() / 3)), Define.SIZEY - ms_ForgeMan.getHeight(), 0);
			
			g.setClip(0,0,Define.SIZEX, Define.SIZEY);
			g.drawImage(ms_Gold, Define.SIZEX2 - (ms_Gold.getWidth() >> 1), Define.SIZEY - (ms_Gold.getHeight() >> 1), Graphics.VCENTER|Graphics.HCENTER);
			TextManager.drawText(g, Resources.ms_FontSmall, "" + Hero.ms_iGold, Define.SIZEX2 + (ms_Gold.getWidth() >> 1), Define.SIZEY - Resources.ms_FontSmall.getHeight() - (Resources.ms_FontSmall.getHeight() >> 1));
			Main.drawSoftkey(g, Main.SOFT_BACK, (ms_bState == MAN_LOOKING && ms_iCountLeters == ms_sText.length()));
			
			// The OK softkey appears only under the same condition the left softkey needs to
			// accept an offer.
			if(ms_bState == MAN_LOOKING && Main.ms_isData)
			{
				Main.drawSoftkey(g, Main.SOFT_OK, (ms_iCountLeters >= ms_sText.length()));
			}
		}
		}
}
