/*
 * Runs the world map screen as a five-step animation driven by ms_State. The corner image rises
 * from the bottom, then splits into two halves that slide outward to reveal the background. Next
 * it shows a grid of the visited areas with the hero's marker, and finally plays the same motion
 * in reverse. startMap must run first, because it loads the images and resets every static field.
 * After that, update advances the state once per frame and paint draws whatever that state needs.
 * The right softkey closes the screen, and the last step hands control back to the game through
 * Main.
 */
package com.solvevan.warrior_quest.static_elements;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Desing;
import com.solvevan.warrior_quest.Main;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Map 
{
	/**
	 * Two cell tiles sit side by side in this image; buildMap clips to half its width and shifts
	 * it to show the left tile for Land.FIELD areas and the right tile for the rest.
	 */
	private static Image 		ms_SectionsMap = null;
	private static Image		ms_Path = null;
	/**
	 * Index 0 is the corner image drawn as the frame, index 1 the background revealed between the
	 * corners.
	 */
	private static Image		[]ms_Map = null;
	private static Image		ms_PosHero = null;
	public static final byte UPLOADING	= 0;
	public static final byte OPENING	= 1;
	public static final byte SHOWING	= 2;
	public static final byte CLOSING	= 3;
	public static final byte DOWNLOADING= 4;
	/**
	 * Holds one of the five constants above; update only ever moves forward through them in
	 * declaration order.
	 */
	private static byte			ms_State = 0;
	/**
	 * Top edge of the corner image: starts at SIZEY, just below the screen, and is driven to 0 and
	 * back.
	 */
	private static int			ms_iPosCornersY = 0;
	/**
	 * Distance of each corner half from the screen centre; 0 means both halves meet in the middle.
	 */
	private static int			ms_iPosCornersX = 0;
	/**
	 * Drawing position of the next grid cell, moved by buildMap while it walks the areas.
	 */
	private static int			ms_iPosY = 0;
	private static int			ms_iPosX = 0;
	/**
	 * One-based column counter for the grid, which wraps after 15 columns.
	 */
	private static int			ms_iAreaX = 0;
	
	public static void startMap()
	{
		String sAuxStr = "";
		
		try 
		{
			// sAuxStr is set before each load so the log names the file that failed; a failure
			// skips every image after it.
			sAuxStr = "/map_sections.png";
			ms_SectionsMap = Image.createImage( sAuxStr );
			sAuxStr = "/path.png";
			ms_Path = Image.createImage( sAuxStr );
			
			ms_Map = new Image[2];
			sAuxStr = "/map_corner.png";
			ms_Map[0] = Image.createImage( sAuxStr );
			sAuxStr = "/map_front.png";
			ms_Map[1] = Image.createImage( sAuxStr );
			
			sAuxStr = "/pos_hero.png";
			ms_PosHero = Image.createImage( sAuxStr );
		} 
		catch (IOException e) 
		{ 
			Log.e("LOGCAT", "No se ha cargado el gr\u00E1fico " + sAuxStr );
			e.printStackTrace();
		}
		// Resetting here makes a reopened map replay the whole animation from below the screen.
		ms_State 		= UPLOADING;
		ms_iPosCornersY = Define.SIZEY;
		ms_iPosCornersX = 0;
		ms_iPosX 		= Define.SIZEX / 9;
		ms_iPosY		= Define.SIZEY / 9;
		ms_iAreaX		= 1;
	}
	
	public static void cleanMap()
	{
		
	}
	
	public static void update()
	{
		switch( ms_State )
		{
			case UPLOADING:
				if( ms_iPosCornersY > 0 )
				{
					// Each step removes half the remaining distance plus one, which never goes
					// below zero since y/2+1 ≤ y for y > 0; e.g. 320→159→79→39→19→9→4→1→0, and the
					// next call switches state.
					ms_iPosCornersY -= (ms_iPosCornersY >> 1) + 1;
				}
				else
				{
					ms_State = OPENING;
				}
			break;
			
			case OPENING:
				// Moves SIZEX/32 per frame until within SIZEX/128 of the target. It then snaps so
				// the left half's left edge sits at x 0 and the right half's right edge at SIZEX.
				if( ms_iPosCornersX < Define.SIZEX2-(ms_Map[0].getWidth() >> 1) - (Define.SIZEX >> 7) )
				{
					ms_iPosCornersX += Define.SIZEX >> 5;
				}
				else
				{
					ms_iPosCornersX = Define.SIZEX2-(ms_Map[0].getWidth() >> 1);
					ms_State = SHOWING;
					// Called once, on the frame the map becomes fully open.
					Main.stateMachine( -1 );
				}
				
			break;
			
			case SHOWING: 
				listenControls();
			break;
			
			case CLOSING: 
				// Closes at the same speed as opening, snapping to 0 because the last step can
				// overshoot.
				if( ms_iPosCornersX > 0 )
				{
					ms_iPosCornersX -= Define.SIZEX >> 5;
				}
				else
				{
					ms_iPosCornersX = 0;
					ms_State = DOWNLOADING;
				}
			break;
			
			case DOWNLOADING:
				if( ms_iPosCornersY < Define.SIZEY )
				{
					// Speeds up from 0 as 1, 2, 4, 7, 11, 17, 26… until the image is below the
					// screen.
					ms_iPosCornersY += (ms_iPosCornersY >> 1) + 1;
				}
				else
				{
					Main.stateMachine( Define.STATE_GAME );
					Main.putPause( false );
					cleanMap();
				}
			break;
		}
	}
	
	private static void buildMap( Graphics g_Graphics )
	{
		// The grid has one slot per world area in row order; the position advances for every area,
		// hidden or not, so each area keeps its own slot.
		for( int i=0; i < Desing.ms_bWorldData.length; i++ )
		{
			// An area is drawn only when its code is not -1 and its CONTROL_PASS count is
			// positive.
			if( Desing.ms_bWorldData[i][Desing.CODE] != -1 && Desing.ms_bWorldData[i][Desing.CONTROL_PASS] > 0 )
			{
				g_Graphics.setClip( ms_iPosX, ms_iPosY, ms_SectionsMap.getWidth() >> 1, ms_SectionsMap.getHeight() );
				if( Desing.ms_bWorldData[i][Desing.TYPE] == Land.FIELD )
				{
					g_Graphics.drawImage( ms_SectionsMap, ms_iPosX, ms_iPosY, 0 );
				}
				else
				{
					g_Graphics.drawImage( ms_SectionsMap, ms_iPosX-(ms_SectionsMap.getWidth() >> 1), ms_iPosY, 0 );
				}
				
				// The full clip is restored before the paths because they lie outside the cell's
				// clip.
				g_Graphics.setClip( 0, 0, Define.SIZEX, Define.SIZEY );
				
				// A path is drawn on each side whose neighbour entry is not -1. North and south
				// paths are centred on the cell, at a quarter of the sheet width since a cell is
				// half of it; east and west are centred vertically.
				if(Desing.ms_bWorldData[i][Desing.NORTH] != -1 )
				{
					g_Graphics.drawImage( ms_Path, ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - (ms_Path.getWidth() >> 1), ms_iPosY - ms_Path.getHeight(), 0 );
				}
				if(Desing.ms_bWorldData[i][Desing.EAST] != -1 )
				{
					g_Graphics.drawImage( ms_Path, ms_iPosX + (ms_SectionsMap.getWidth() >> 1), ms_iPosY + (ms_SectionsMap.getHeight() >> 1) - (ms_Path.getHeight() >> 1), 0 );
				}
				if(Desing.ms_bWorldData[i][Desing.SOUTH] != -1 )
				{
					g_Graphics.drawImage( ms_Path, ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - (ms_Path.getWidth() >> 1), ms_iPosY + ms_SectionsMap.getHeight(), 0 );
				}
				if(Desing.ms_bWorldData[i][Desing.WEST] != -1 )
				{
					g_Graphics.drawImage( ms_Path, ms_iPosX - ms_Path.getWidth(), ms_iPosY + (ms_SectionsMap.getHeight() >> 1) - (ms_Path.getHeight() >> 1), 0 );
				}
				
				if( Desing.ms_bWorldData[i][Desing.CODE] == Land.ms_iCode )
				{
					// The hero image is a strip of four frames. The clip shows one quarter at the
					// cell centre, and Land.ms_iCoordenate 3 to 6 shifts the strip to show frames
					// 1 to 4. Other values draw no marker.
					g_Graphics.setClip( ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - ( ms_PosHero.getWidth() >> 3 ), ms_iPosY + (ms_SectionsMap.getHeight()>> 1) - (ms_PosHero.getHeight() >> 1), ms_PosHero.getWidth() >> 2, ms_PosHero.getHeight() );

					switch( Land.ms_iCoordenate )
					{
						case Land.NORTH:
							g_Graphics.drawImage( ms_PosHero, ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - ( ms_PosHero.getWidth() >> 3 ), ms_iPosY + (ms_SectionsMap.getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER );
						break;
						
						case Land.EAST:
							g_Graphics.drawImage( ms_PosHero, ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - ( ms_PosHero.getWidth() >> 3 ) - (ms_PosHero.getWidth() >> 2) , ms_iPosY + (ms_SectionsMap.getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER );
						break;
						
						case Land.SOUTH:
							g_Graphics.drawImage( ms_PosHero, ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - ( ms_PosHero.getWidth() >> 3 ) - (ms_PosHero.getWidth() >> 1), ms_iPosY + (ms_SectionsMap.getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER );
						break;
						
						case Land.WEST:
							g_Graphics.drawImage( ms_PosHero, ms_iPosX + (ms_SectionsMap.getWidth() >> 2) - ( ms_PosHero.getWidth() >> 3 ) - ((ms_PosHero.getWidth() >> 1)+(ms_PosHero.getWidth() >> 2)), ms_iPosY + (ms_SectionsMap.getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER );
						break;
					}
				}
			}
			
			// After the 15th column, x returns to the left margin and y drops one cell plus one
			// path height.
			if( ms_iAreaX == 15 )
			{
				ms_iPosX = Define.SIZEX / 9;
				ms_iPosY += ms_SectionsMap.getHeight() + ms_Path.getHeight();
				ms_iAreaX = 1;
			}
			else
			{
				ms_iPosX += ( ms_SectionsMap.getWidth() >> 1 ) + ms_Path.getWidth();
				ms_iAreaX++;
			}
		}
		
		// The positions are static and buildMap runs on every SHOWING paint, so the origin is put
		// back for the next frame.
		ms_iPosX = Define.SIZEX / 9;
		ms_iPosY = Define.SIZEY / 9;
	}
	
	private static void listenControls()
	{
		if( Controls.goToSoftkeyRight() )
		{
			ms_State = CLOSING;
		}
	}
	
	public static void paint( Graphics g_Graphics )
	{
		switch( ms_State )
		{
			// The background is clipped from the left edge of the left corner to where the right
			// corner starts. The left clip keeps the left half of the corner image and the right
			// clip keeps its right half, so one image serves both corners.
			case OPENING:
			case CLOSING:
				/////////// FONDO
				g_Graphics.setClip( Define.SIZEX2-ms_iPosCornersX-(ms_Map[0].getWidth() >> 1), 0, (ms_iPosCornersX << 1) + (ms_Map[0].getWidth() >> 1), Define.SIZEY );
				g_Graphics.drawImage(ms_Map[1], Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);
				
				/////////// ESQUINAS
				g_Graphics.setClip( Define.SIZEX2-ms_iPosCornersX-(ms_Map[0].getWidth() >> 1), 0, ms_Map[0].getWidth()>>1, Define.SIZEY );
				g_Graphics.drawImage(ms_Map[0], Define.SIZEX2-ms_iPosCornersX, ms_iPosCornersY, Graphics.HCENTER | Graphics.TOP );
				
				g_Graphics.setClip( Define.SIZEX2+ms_iPosCornersX, 0, ms_Map[0].getWidth()>>1, Define.SIZEY );
				g_Graphics.drawImage(ms_Map[0], Define.SIZEX2+ms_iPosCornersX, ms_iPosCornersY, Graphics.HCENTER | Graphics.TOP );
			break;
			
			// Draws the fully open frame the same way as above, then the area grid and the back
			// softkey on top.
			case SHOWING:
				/////////// FONDO
				g_Graphics.setClip( Define.SIZEX2-ms_iPosCornersX-(ms_Map[0].getWidth() >> 1), 0, (ms_iPosCornersX << 1) + (ms_Map[0].getWidth() >> 1), Define.SIZEY );
				g_Graphics.drawImage(ms_Map[1], Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);
				
				/////////// ESQUINAS
				g_Graphics.setClip( Define.SIZEX2-ms_iPosCornersX-(ms_Map[0].getWidth() >> 1), 0, ms_Map[0].getWidth()>>1, Define.SIZEY );
				g_Graphics.drawImage(ms_Map[0], Define.SIZEX2-ms_iPosCornersX, ms_iPosCornersY, Graphics.HCENTER | Graphics.TOP );
				
				g_Graphics.setClip( Define.SIZEX2+ms_iPosCornersX, 0, ms_Map[0].getWidth()>>1, Define.SIZEY );
				g_Graphics.drawImage(ms_Map[0], Define.SIZEX2+ms_iPosCornersX, ms_iPosCornersY, Graphics.HCENTER | Graphics.TOP );
				
				buildMap(g_Graphics);
				
				Main.drawSoftkey( g_Graphics, Main.SOFT_BACK, true );
			break;
			
			// While rising or falling, the corner image is drawn whole and centred horizontally.
			case UPLOADING:
			case DOWNLOADING:
				/////////// ESQUINAS
				g_Graphics.drawImage(ms_Map[0], Define.SIZEX2, ms_iPosCornersY, Graphics.HCENTER | Graphics.TOP );
			break;
		}
	}
}
