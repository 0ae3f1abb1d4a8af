/*
 * Loads the shared bitmap fonts, the softkey image and the text table for the chosen language into
 * static fields that other classes read directly. inicializate loads the four images and then
 * calls loadLanguage with the language chosen in MenuInterface, so it must run before any code
 * draws text or indexes ms_sAllTexts. loadLanguage can also be called on its own to switch
 * language; each call replaces ms_sAllTexts and rebuilds the ms_ColorLAYERS table. Load failures
 * are logged and swallowed, so callers never get an exception.
 */
package com.solvevan.warrior_quest;

import android.util.Log;

import com.solvevan.warrior_quest.utils.StreamReader;

import javax.microedition.lcdui.Image;

public class Resources {
	
	/**
	 * Language ids matched by the switch in loadLanguage; each one selects one text file under
	 * /texts.
	 */
	public static final byte	ENGLISH					= 0x00;
	public static final byte	SPANISH					= 0x01;
	public static final byte	CATALA					= 0x02;
	
	/**
	 * Each TXT_ id is an index into ms_sAllTexts; the ids run from 1 to 88 without gaps, and no id
	 * uses index 0.
	 */
	public static final int		TXT_CHAR_1_1			= 1;
	public static final int		TXT_CHAR_1_2			= 2;
	public static final int		TXT_CHAR_1_3			= 3;
	public static final int		TXT_CHAR_1_4			= 4;
	public static final int 	TXT_TOCA_EMPEZAR		= 5;
	public static final int 	TXT_CHAR_F				= 6;
	public static final int 	TXT_CHAR_R				= 7;
	public static final int 	TXT_CHAR_V				= 8;
	public static final int 	TXT_CHAR_EXP			= 9;
	public static final int		TXT_CHAR_LEV			= 10;
	public static final int		TXT_ADD_POINTS			= 11;
	public static final int		TXT_PLAY				= 12;
	public static final int 	TXT_FORGE				= 13;
	public static final int 	TXT_OPTIONS				= 14;
	public static final int		TXT_MORE				= 15;
	public static final int		TXT_HELP				= 16;
	public static final int		TXT_ABOUT				= 17;
	public static final int 	TXT_EMPEZAR				= 18;
	public static final int		TXT_CONTINUE			= 19;
	public static final int 	TXT_IF_YOU_START		= 20;
	public static final int		TXT_SOUND_ON			= 21;
	public static final int		TXT_SOUND_OFF			= 22;
	public static final int 	TXT_ARE_YOU_SURE_EXIT_GAME	= 23;
	public static final int 	TXT_NOT					= 24;
	public static final int 	TXT_YES					= 25;
	public static final int		TXT_ABOUT_TEXT			= 26;
	public static final int		TXT_INTRO_1				= 27;
	public static final int		TXT_INTRO_2				= 28;
	public static final int		TXT_INTRO_3				= 29;
	public static final int		TXT_INTRO_4				= 30;
	public static final int 	TXT_INTRO_5				= 31;
	public static final int 	TXT_INTRO_6				= 32;
	public static final int 	TXT_LVF					= 33;
	public static final int		TXT_GAMEOVER			= 34;
	public static final int		TXT_VIBRATION_ON		= 35;
	public static final int		TXT_VIBRATION_OFF		= 36;
	public static final int		TXT_LEVEL_COMPLETED		= 37;
	public static final int		TXT_DEAD				= 38;
	public static final int		TXT_POINTS				= 39;
	public static final int		TXT_THANKS_FOR_PLAY		= 40;
	public static final int		TXT_PROJECT				= 41;
	public static final int		TXT_COMPLETED_VERSION	= 42;
	
	public static final int		TXT_OBJETIVO			= 43;
	public static final int		TXT_OBJ_1				= 44;
	public static final int		TXT_OBJ_2				= 45;
	
	public static final int		TXT_ATRIBUTOS			= 46;
	public static final int		TXT_ATR_1				= 47;
	
	public static final int		TXT_MOVIMIENTO			= 48;
	public static final int		TXT_MOV_1				= 49;
	public static final int		TXT_MOV_2				= 50;
	public static final int		TXT_MOV_3				= 51;
	
	public static final int		TXT_COMBATE				= 52; 
	public static final int		TXT_COM_1				= 53;
	public static final int		TXT_COM_2				= 54;
	
	public static final int		TXT_INTERFAZ			= 55;
	public static final int		TXT_INT_1				= 56;
	
	public static final int 	TXT_MSJ_PIERDE			= 57;
	public static final int 	TXT_MSJ_PIERDES			= 58;
	
	public static final int 	TXT_MSJ_MUERE			= 59;
	public static final int 	TXT_MSJ_HAS_MUERTO		= 60;
	
	public static final int 	TXT_MSJ_REC				= 61;
	public static final int 	TXT_MSJ_ENC				= 62;
	
	public static final int 	TXT_MSJ_PV				= 63;
	public static final int 	TXT_MSJ_MONEDAS			= 64;
	
	public static final int 	TXT_MSJ_LLAVE			= 65;
	public static final int 	TXT_MSJ_LLAVE_USADA		= 66;
	
	public static final int 	TXT_MSJ_NEW_LEVEL		= 67;
	public static final int 	TXT_MSJ_FAIL			= 68;
	public static final int 	TXT_MSJ_FULL_LIFE		= 69;
	
	public static final int 	TXT_FORG1				= 70;
	public static final int 	TXT_FORG2				= 71;
	public static final int 	TXT_FORG3				= 72;
	public static final int 	TXT_FORG4				= 73;
	public static final int 	TXT_FORG5				= 74;
	public static final int 	TXT_FORG6				= 75;
	public static final int 	TXT_NOT_MONEY			= 76;
	
	public static final int 	TXT_FORGE_START			= 77;
	public static final int 	TXT_DRUGGED				= 78;
	public static final int		TXT_MSJ_HORROR_ROJO		= 79;
	public static final int		TXT_MSJ_HORROR_NEGRO	= 80;
	public static final int		TXT_MSJ_FOMORIANO_ROJO	= 81;
	public static final int		TXT_MSJ_FOMORIANO_NEGRO	= 82;
	
	public static final int		TXT_TITLE_MISION_1		= 83;
	public static final int		TXT_TITLE_MISION_2		= 84;
	public static final int		TXT_TITLE_MISION_3		= 85;
	
	public static final int		TXT_DESC_MISION_1		= 86;
	public static final int		TXT_DESC_MISION_2		= 87;
	public static final int		TXT_DESC_MISION_3		= 88;
	
	/**
	 * Equals the highest TXT_ id, not the number of ids; loadLanguage passes TOTAL_LINES_TXT + 1,
	 * which is 89, to the reader.
	 */
	public static final int		TOTAL_LINES_TXT			= 88;
	
	/**
	 * Length of the ms_ColorLAYERS table that loadLanguage builds.
	 */
	private static final int 	LAYERS				   	= 40;

	public static	  Image		ms_FontMedium			= null;
	public static	  Image		ms_FontBig			   	= null;
	public static	  Image		ms_FontSmall	 	   	= null;
	public static	  Image		ms_Softkeys			   	= null;
	
	/**
	 * Filled by loadLanguage from the language file. It stays null if the first load fails, and it
	 * keeps the previous language's texts if a later load fails.
	 */
	public static  String[] 	ms_sAllTexts			= null;
	private static  int[]	 	ms_ColorLAYERS			= null;			//Cada elemento es el color transparente
	
	/**
	 * The images load in a fixed order inside one try, so the first failure skips the rest and
	 * those fields keep their old values. sPath is updated before each load so the log names the
	 * path that failed.
	 */
	public static void inicializate() {
		
		String sPath = "";
		
		try {	
			sPath = "/font_big.png";
			ms_FontBig = Image.createImage(sPath);
			sPath = "/font_medium.png";
			ms_FontMedium = Image.createImage(sPath);
			sPath = "/font_small.png";
			ms_FontSmall = Image.createImage(sPath);
			sPath = "/softkeys.png";
			ms_Softkeys = Image.createImage(sPath);
           
        } catch (Exception e) {
            e.printStackTrace();
			Log.e("ERROR","ERROR, No se ha cargado " + sPath);
        }
        
        // Runs even when an image failed to load, because it sits outside the try.
        loadLanguage(MenuInterface.ms_iLanguageSelect);
	}
	
	public static void loadLanguage(int _iLanguage) {
		
		String lan			= "";
		
		// A value other than the three language ids matches no case, so no language file path is
		// built.
		switch (_iLanguage) {
		
			case Resources.ENGLISH:
				lan			+= "/texts/" + "english.txt";
				break;
				
			case Resources.SPANISH:
				lan			+= "/texts/" + "spanish.txt";
				break;
				
			case Resources.CATALA:
				lan			+= "/texts/" + "catala.txt";
				break;
		}
		
		try {
			
			StreamReader 	reader = new StreamReader(lan,TOTAL_LINES_TXT+1);
			ms_sAllTexts = reader.read();	
		}
		catch (Exception e) {
			
			// Only prints a console message; the old ms_sAllTexts value stays in place.
			System.out.println("No se han podido cargar los textos");
		}
		
		//Cargar los transparentes
		
		ms_ColorLAYERS 				= new int[LAYERS];
		
		// Builds an arithmetic table in which entry i is 3 * i, so index 1 holds 3 and index 39
		// holds 117. This runs whether or not the text load succeeded.
		for (int i = 0; i < ms_ColorLAYERS.length; i ++) {
			if (i == 0) {
				ms_ColorLAYERS[i] 	= 0x000000;
			}
			else {
				ms_ColorLAYERS[i] 	= ms_ColorLAYERS[i-1] + 3;
			}
		}
	}
}
