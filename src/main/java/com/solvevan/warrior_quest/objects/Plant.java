/*
 * A collectible plant placed at a random spot in the bottom band of its land face. A press on it
 * heals the hero by Define.PLANT_LIVE, capped at total life; if it is a drugging plant and the
 * hero is not already drugged, it calls Hero.iniDrugued instead. In both cases it deactivates
 * itself, posts a yellow notification and plays a sound. Inactive plants neither react nor draw.
 */
package com.solvevan.warrior_quest.objects;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Plant extends Element {
	
	/**
	 * Shared by all plants and loaded once from the first constructor's paths. Index 0 is drawn on
	 * FIELD lands and index 1 everywhere else, and the size of index 0 is used for placement and
	 * for the touch box.
	 */
	private static Image[] ms_Image			= null;
	private static int 		ms_iLastHeroLive = 0;
	
	/**
	 * Hides Element's ms_iType, so getType still returns PLANT. Here 0 means healing and 1 means
	 * drugging.
	 */
	private        int      ms_iType  	   	= 0;

	public Plant(int code_land, int _iCoordenadePosition, String sPaths[]) {
		
		super(PLANT,code_land,_iCoordenadePosition);

		// The array has room for at most two paths.
		if (ms_Image == null) {
		
			ms_Image 		  		 = new Image[2];
			
			for (int i = 0; i < sPaths.length; i ++) {
				
				try {
					ms_Image[i] = Image.createImage(sPaths[i]);
				} 
				catch (IOException e) {
					Log.e("LOGCAT", "ERROR CARGANDO " + sPaths[i]);
					e.printStackTrace();
				}
			}
		}
		
		// The X offset is uniform between half the image width and SIZEX minus half the width; for
		// example, a 40-pixel image on a 240-wide screen gives 20 to 220.
		ms_iModPosX  = (int) (Math.random() * (Define.SIZEX - (ms_Image[0].getWidth() >> 1) - (ms_Image[0].getWidth() >> 1) + 1) + 
									  		   (ms_Image[0].getWidth()   >> 1));
		
		ms_iPosX    += ms_iModPosX;
		
		// Y runs from SIZEY - h to SIZEY - h/2. For h = 40 and SIZEY = 320 that is 280 to 300,
		// which keeps the centred image inside the bottom edge.
		ms_iPosY	 = (int) (Math.random() * (Define.SIZEY 			- (ms_Image[0].getHeight() >> 1) - (Define.SIZEY - ms_Image[0].getHeight()) + 1) + 
									  		   (Define.SIZEY 			- (ms_Image[0].getHeight())));

		if (Land.ms_iType == Land.FIELD) {
			ms_iType					= 0;
		}
		else {
			// Outside FIELD lands, one plant in four drugs the hero (nextInt(1000) below 250).
			if (new Random().nextInt(1000) < 250)
				ms_iType				= 1;
			else
				ms_iType				= 0;
		}
	}
	
	private void listenControls() {	
		
		if (Controls.getActionZonePress(ms_iPosX - (ms_Image[0].getWidth() >> 1),ms_iPosY - (ms_Image[0].getHeight() >> 1),ms_iPosX + (ms_Image[0].getWidth() >> 1),ms_iPosY + (ms_Image[0].getHeight() >> 1))) {
			
			String msn = "";
			
			// A hero who is already drugged is healed by either type.
			if (ms_iType == 0 || Hero.ms_isDrugged) {
				// Life before healing is saved so the message reports the gain after the cap: at
				// 90 of 100 life, a heal of 30 reports 10.
				ms_iLastHeroLive = Hero.ms_iCurrentLife;
				Hero.ms_iCurrentLife += Define.PLANT_LIVE;
				
				if (Hero.ms_iCurrentLife > Hero.ms_iTotalLife) {
					Hero.ms_iCurrentLife = Hero.ms_iTotalLife;
				}
				
				msn = Resources.ms_sAllTexts[Resources.TXT_MSJ_REC] + " " + (Hero.ms_iCurrentLife - ms_iLastHeroLive) + " " + Resources.ms_sAllTexts[Resources.TXT_MSJ_PV];
			}
			else {
				Hero.iniDrugued();
				msn = Resources.ms_sAllTexts[Resources.TXT_DRUGGED];
			}
			
			ms_isActive		= false;																			//Se desactiva
			
			Main.insertNotification(msn,Main.COLOR_NOT_YELOW);
			
			SndManager.PlayFX(SndManager.FX_PLANT);
		}
	}
	
	private void putTransparence() {
	}
	
	public void logic() {
		
		if (ms_isActive) {
			
			putRotate();
			listenControls();
			putTransparence();
		}
	}
	
	public void paint(Graphics g, int mod_x, int mod_y) {
		
		if (ms_isActive) {
			
			int 	index_image			= (Land.ms_iType == Land.FIELD) ? 0 : 1;
			
			g.drawImage(ms_Image[index_image],ms_iPosX + mod_x,
							  	   			  ms_iPosY + mod_y,Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
