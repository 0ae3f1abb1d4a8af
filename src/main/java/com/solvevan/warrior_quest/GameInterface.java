/*
 * Drives and draws the in-play HUD and the screens that follow play: pause, game over, level
 * completed and the final share screen. update() and paint() both branch on Main.ms_iState each
 * frame, and both read the focus flags, arrow animation values and menu selection kept in this
 * class's static fields. inizializate must run first, because it loads the images that paint draws
 * and resets that state. Sharing runs in three steps across both methods: update sets
 * ms_isCopyBuffer, the next paint renders the stats into ms_BitmapShared and switches to
 * STATE_GAME_END, and update then saves that image and sends it.
 */
package com.solvevan.warrior_quest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.static_elements.Map;
import com.solvevan.warrior_quest.static_elements.Profile;
import com.solvevan.warrior_quest.utils.MenuManager;
import com.solvevan.warrior_quest.utils.SndManager;
import com.solvevan.warrior_quest.utils.TextManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameInterface {

	/**
	 * Gradient stops for the life bar fill, from dark red through bright red to near white, passed
	 * to the LinearGradient in paint.
	 */
	public final static int[] COLORS_BLOOD_BAR = { 0xffA70101, 0xffFF0202, 0xffFCFAFA };
	/**
	 * Length of ms_Bottons, indexed in load order: 0 fight/defense, 1 map, 2 profile.
	 */
	private final static int SIZE_BOTTONS = 3;
	public static Image ms_Senefa;
	public static Image ms_Gold;
	public static Image[] ms_Bottons;
	public static Image ms_ButtonPause;
	public static Image ms_Arrow;
	/**
	 * Set only when world 0 is completed and the game reloads into world 1.
	 */
	public static boolean ms_isToContinueWorld = false;

	/**
	 * The five focus flags are refreshed every frame by listenControls; paint uses them to dim
	 * pressed buttons or outline the pause button.
	 */
	private static boolean ms_bMapFocus;
	private static boolean ms_bProfileFocus;
	private static boolean ms_bCombatFocus;
	private static boolean ms_bDefenseFocus;
	private static boolean ms_bPauseFocus;
	/**
	 * Phase of the four-step arrow animation, from 1 to 4, wrapping back to 1.
	 */
	private static byte ms_bArrow;
	private static int ms_iPosYArrow;
	private static int ms_iSizeArrowY;
	private static int ms_iArrowZoom;
	private static int ms_iArrowTransparence;

	public static Image ms_DeadBG;
	public static Image ms_IconKey;
	/**
	 * Selected entry in the two-option pause and game-over menus, kept in 0..1 by wrap-around.
	 */
	public static int ms_iOptionSelect;
	/**
	 * Set by update when a world other than 0 is completed; paint consumes it by building the
	 * share image once and clearing it.
	 */
	public static boolean ms_isCopyBuffer;
	/**
	 * Off-screen copy of the completion stats, written to storage by guardarEnSd.
	 */
	private static Image ms_BitmapShared;

	public static Image ms_BottonShare;
	/**
	 * Incremented once per update in STATE_GAME, including paused frames, since the increment sits
	 * outside the pause check.
	 */
	public static long ms_iGameFrame;

	/**
	 * sPath is assigned before each load so the log names the image that failed; after an
	 * IOException the later images in the list stay unloaded. The key icon is loaded only while
	 * the hero holds a key, its file picked by the key index, e.g. index 2 gives /doors/key_2.png.
	 */
	public static void inizializate(int iWorld) {
		Desing.inizializate(iWorld);

		String sPath = "";

		ms_Bottons = new Image[SIZE_BOTTONS];
		try {
			sPath = "/senefa.png";
			ms_Senefa = Image.createImage(sPath);
			sPath = "/gold.png";
			ms_Gold = Image.createImage(sPath);
			sPath = "/botton_fight.png";
			ms_Bottons[0] = Image.createImage(sPath);
			sPath = "/map.png";
			ms_Bottons[1] = Image.createImage(sPath);
			sPath = "/profile.png";
			ms_Bottons[2] = Image.createImage(sPath);
			sPath = "/arrow.png";
			ms_Arrow = Image.createImage(sPath);
			sPath = "/pause_icon.png";
			ms_ButtonPause = Image.createImage(sPath);
			sPath = "/dead_bg.png";
			ms_DeadBG = Image.createImage(sPath);
			sPath = "/share.png";
			ms_BottonShare = Image.createImage(sPath);

			if (Hero.ms_iKeyAction != -1) {
				sPath = "/doors/key_" + Hero.ms_iKeyAction + ".png";
				ms_IconKey = Image.createImage(sPath);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("LOGCAT", "ERROR CARGANDO LA IMAGEN " + sPath);
		}

		// The arrow restarts at phase 1, and its height sets the step sizes used by moveArrows.
		ms_bArrow = 1;
		ms_iSizeArrowY = ms_Arrow.getHeight();

		ms_bMapFocus = false;
		ms_bProfileFocus = false;
		ms_bCombatFocus = false;
		ms_bDefenseFocus = false;
		ms_bPauseFocus = false;
		ms_iOptionSelect = 0;
		ms_iGameFrame = 0;

		Main.ms_sBarText = "";
		
		Main.ms_iBarCurrentLine = Main.BAR_LINE_W;
		

		// serviceRepaints blocks until the requested repaint finishes, so the HUD appears as soon
		// as loading ends.
		Main.ms_Main.repaint();
		Main.ms_Main.serviceRepaints();
	}

	/**
	 * Releases the image references below and asks for garbage collection; inizializate must run
	 * again before paint draws the play states.
	 */
	public static void clean() {
		ms_Senefa = null;
		ms_Gold = null;
		ms_Bottons = null;
		ms_Arrow = null;
		ms_ButtonPause = null;
		ms_DeadBG = null;
		System.gc();
	}

	/**
	 * Copies this frame's touch and action state from Controls into the focus flags that paint
	 * reads.
	 */
	private static void listenControls() {
		ms_bMapFocus = Controls.getTouchMap();
		ms_bProfileFocus = Controls.getTouchProfile();
		ms_bCombatFocus = Controls.getGameActionFight();
		ms_bDefenseFocus = Controls.getGameActionDefense();
		ms_bPauseFocus = Controls.getTouchPause();
	}

	/**
	 * Steps only while the land is free and only on frames divisible by 8. Phase 1 places the
	 * arrow three heights above the bottom, and phases 2 to 4 raise it by a half, a quarter and an
	 * eighth of its height while zoom falls from 500 to 220 and alpha from 120 to 60. With height
	 * 64 and SIZEY 800, y goes 608, 576, 560, 552, then back to 608.
	 */
	private static void moveArrows() {
		if (Land.isFree()) {
			if (Main.ms_lFrames % 8 == 0) {
				switch (ms_bArrow) {
				case 1:
					ms_iPosYArrow = Define.SIZEY - ms_iSizeArrowY - (ms_iSizeArrowY << 1);
					ms_bArrow++;
					ms_iArrowZoom = 500;
					ms_iArrowTransparence = 120;
					break;
				case 2:
					ms_iPosYArrow -= ms_iSizeArrowY >> 1;
					ms_bArrow++;
					ms_iArrowZoom = 440;
					ms_iArrowTransparence = 100;
					break;
				case 3:
					ms_iPosYArrow -= ms_iSizeArrowY >> 2;
					ms_bArrow++;
					ms_iArrowZoom = 330;
					ms_iArrowTransparence = 80;
					break;
				case 4:
					ms_iPosYArrow -= ms_iSizeArrowY >> 3;
					ms_bArrow = 1;
					ms_iArrowZoom = 220;
					ms_iArrowTransparence = 60;
					break;
				}
			}
		}
	}

	/**
	 * Called once per frame; each case handles input for one screen.
	 */
	public static void update() {
		switch (Main.ms_iState) {
		case Define.STATE_GAME: // in game
			moveArrows();// es la flecha que esta en el mapa central
			listenControls();

			// Only Desing stops while paused; the arrow, focus flags and frame counter keep
			// updating.
			if (!Main.ms_isPause) {
				Desing.update();
			}

			// Map, profile and pause are ignored while the hero is dying. Each one pauses the game
			// before changing state, and the else chain lets at most one fire per frame.
			if (Controls.goToMap() && Hero.ms_iState != Hero.DYING) {
				Main.putPause(true);
				Main.stateMachine(Define.SUB_GAME_STATE_MAP);
				Map.startMap();
			} else if (Controls.goToProfile() && Hero.ms_iState != Hero.DYING) {
				Main.putPause(true);
				Main.stateMachine(Define.SUB_GAME_STATE_PROFILE);
				Profile.startProfile();
			} else if (Controls.goToPause() && Hero.ms_iState != Hero.DYING) {
				Main.putPause(true);
				Main.stateMachine(Define.STATE_GAME_PAUSE);
			}
			ms_iGameFrame++;
			break;
		case Define.STATE_GAME_PAUSE: // pause menu
			// Left and right wrap over two entries: left from 0 gives 1, right from 1 gives 0.
			// Clearing the key flag makes one press move the selection only once.
			if (Controls.mLEFT || Controls.getOptionMenuTouched_X(1, 0)) {
				if (ms_iOptionSelect <= 0) {
					ms_iOptionSelect = 1;
				} else {
					ms_iOptionSelect--;
				}
				Controls.mLEFT = false;
			} else if (Controls.mRIGHT || Controls.getOptionMenuTouched_X(1, 1)) {
				if (ms_iOptionSelect >= 1) {
					ms_iOptionSelect = 0;
				} else {
					ms_iOptionSelect++;
				}
				Controls.mRIGHT = false;
			} else if (Controls.mSOFT_LEFT || Controls.mFIRE || Controls.goToSoftkeyLeft()) {
				Main.putPause(false);
				if (ms_iOptionSelect == 0) {
					Main.stateMachine(Define.STATE_GAME);
				} else {
					SndManager.StopMusic();
					Main.stateMachine(Define.STATE_MAIN_LOADMENU);
				}
			}
			break;
		case Define.STATE_GAME_OVER: // hero dead
			// Once the transition reports TRANS_END it is set to TRANS_OFF so it does not run
			// again.
			GfxEffects.runTransition();
			if (GfxEffects.ms_bTransistionState == GfxEffects.TRANS_END) {
				GfxEffects.ms_bTransistionState = GfxEffects.TRANS_OFF;
			}
			if (Controls.mLEFT || Controls.getOptionMenuTouched_X(1, 0)) {
				if (ms_iOptionSelect <= 0) {
					ms_iOptionSelect = 1;
				} else {
					ms_iOptionSelect--;
				}
				Controls.mLEFT = false;
			} else if (Controls.mRIGHT || Controls.getOptionMenuTouched_X(1, 1)) {
				if (ms_iOptionSelect >= 1) {
					ms_iOptionSelect = 0;
				} else {
					ms_iOptionSelect++;
				}
				Controls.mRIGHT = false;
			} else if (Controls.mSOFT_LEFT || Controls.mFIRE || Controls.goToSoftkeyLeft()) {
				Main.putPause(false);
				SndManager.StopMusic();

				// Here entry 0 returns to the menu and entry 1 reloads the game, the reverse of
				// the pause menu's order.
				if (ms_iOptionSelect == 0) {
					Main.stateMachine(Define.STATE_MAIN_LOADMENU);
				} else {
					Main.stateMachine(Define.STATE_MAIN_LOADGAME);
				}
			}
			break;
		case Define.STATE_GAME_COMPLETED: // game finished
			GfxEffects.runTransition();
			if (GfxEffects.ms_bTransistionState == GfxEffects.TRANS_END) {
				GfxEffects.ms_bTransistionState = GfxEffects.TRANS_OFF;
			}
			if (Controls.mSOFT_LEFT || Controls.mFIRE || Controls.goToSoftkeyLeft()) {
				// In world 0, confirming resets deaths and points, moves to world 1 with its
				// starting land and orientation from Desing's tables, saves, and reloads the game.
				// In any other world it only sets ms_isCopyBuffer, leaving the state change to
				// paint.
				if(Land.ms_iWorld == 0){
					Hero.ms_iDeads = 0;
					Hero.ms_iPoints = 0;
					Land.ms_iWorld++;
					Land.ms_iCode = Desing.FIRST_LAND_INI[Land.ms_iWorld];
					Land.ms_iCoordenate = Desing.FIRST_ORIENTATION_INI[Land.ms_iWorld];			
					Desing.saveWorldData();
					Main.stateMachine(Define.STATE_MAIN_LOADGAME);
					ms_isToContinueWorld = true;
				}else{
					ms_isCopyBuffer = true;
				}
			}
			break;

		case Define.STATE_GAME_END: // share screen
			// Confirm returns to the menu. Share first writes ms_BitmapShared to storage, then
			// sends that file as image/png through an ACTION_SEND chooser, and returns to the menu
			// loader.
			if (Controls.mSOFT_LEFT || Controls.mFIRE || Controls.goToSoftkeyLeft()) {
				SndManager.StopMusic();
				Main.stateMachine(Define.STATE_MAIN_LOADMENU);
			}
			else if(Controls.goToShare()){
				guardarEnSd();

				File file = Environment.getExternalStorageDirectory();

				// This folder and file name must match the ones guardarEnSd writes.
				File ruta_sd = new File(file.getAbsolutePath() + "/Android/data/com.warriorquest.data/", "icon_shared.png");

				Uri uri = Uri.fromFile(ruta_sd);

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);		
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.setType("image/png");

				ActivityMain.ms_vMain.startActivity(Intent.createChooser(intent, "Shared with..."));

				Main.stateMachine(Define.STATE_MAIN_LOADMENU);
			}
			break;
		}
	}
	
	/**
	 * Creates the folder under external storage if needed, then writes ms_BitmapShared there as
	 * icon_shared.png in PNG format. Exceptions are printed and not rethrown, so the caller
	 * carries on with sharing.
	 */
	private static void guardarEnSd() {
		File file = Environment.getExternalStorageDirectory();
		File path = new File(file.getAbsolutePath() + "/Android/data/com.warriorquest.data");
		path.mkdirs();
		File ruta_sd = new File(path, "icon_shared.png");
		FileOutputStream fOut;
		try {
			fOut = new FileOutputStream(ruta_sd);

			// The Image wrapper exposes its Android Bitmap, which does the compression.
			Bitmap mBitmap = ms_BitmapShared.getBitmap();
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scales each axis on its own to reach newWidth by newHeigth, so the aspect ratio can change;
	 * e.g. 200x100 to 100x100 gives scales 0.5 and 1.0. Passing false turns off filtering during
	 * the scale.
	 */
	private static Bitmap redimensionarImagenMaximo(Bitmap mBitmap, float newWidth, float newHeigth) {
		// Redimensionamos
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeigth / height;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * Play and its map, profile and speak sub-states share one HUD, drawn over Desing's scene.
	 */
	public static void paint(Graphics g) {

		switch (Main.ms_iState) {
		case Define.STATE_GAME:
		case Define.SUB_GAME_STATE_MAP:
		case Define.SUB_GAME_STATE_PROFILE:
		case Define.SUB_GAME_STATE_SPEAK:
			Desing.paint(g);

			// Full alpha first, since Desing.paint may leave a different alpha on the shared
			// Graphics.
			g.setAlpha(255);
			g.drawImage(ms_Senefa, 0, 0, 0);
			// The key icon sits just above the gold counter, inset from the left edge by an eighth
			// of its width.
			if (Hero.ms_iKeyAction != -1) {
				g.drawImage(ms_IconKey,
						ms_IconKey.getWidth() >> 3,
						(Define.SIZEY - ms_IconKey.getHeight() - (ms_IconKey.getHeight() >> 3))
								- ms_Gold.getHeight(),
								0);
			}

			// Botones

			if (ms_bCombatFocus) {
				// One image serves two buttons. The left clip shows the image's right half by
				// drawing it half a width off-screen, and the right clip shows its left half at
				// the screen edge. A pressed button uses alpha 80 instead of 150.
				g.setAlpha(80);
			} else {
				g.setAlpha(150);
			}
			g.setClip(0, ms_Senefa.getHeight(), ms_Bottons[0].getWidth() >> 1, ms_Bottons[0].getHeight());
			g.drawImage(ms_Bottons[0], -(ms_Bottons[0].getWidth() >> 1), ms_Senefa.getHeight(), 0);

			if (ms_bDefenseFocus) {
				g.setAlpha(80);
			} else {
				g.setAlpha(150);
			}
			g.setClip(Define.SIZEX - (ms_Bottons[0].getWidth() >> 1), ms_Senefa.getHeight(),
					ms_Bottons[0].getWidth() >> 1, ms_Bottons[0].getHeight());
			g.drawImage(ms_Bottons[0],
					(Define.SIZEX - (ms_Bottons[0].getWidth() >> 1)), ms_Senefa.getHeight(), 0);

			g.setAlpha(255);
			// Later draws need the full-screen clip back after the half-button clips.
			g.setClip(0, 0, Define.SIZEX, Define.SIZEY);

			// Gold coin
			g.drawImage(ms_Gold, ms_Gold.getWidth() >> 1, Define.SIZEY - (ms_Gold.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
			TextManager.drawText(g, Resources.ms_FontSmall, ""+ Hero.ms_iGold,
					ms_Gold.getWidth(), Define.SIZEY - Resources.ms_FontSmall.getHeight() - (Resources.ms_FontSmall.getHeight() >> 1));

			// Maps Select
			if (ms_bMapFocus) {
				g.setAlpha(80);
			}
			g.drawImage(ms_Bottons[1],
					Define.SIZEX - ms_Bottons[1].getWidth(), 0, 0);
			g.setAlpha(255);

			// Profile
			if (ms_bProfileFocus) {
				g.setAlpha(80);
			}
			// While unspent development points remain during play, the profile button blinks by
			// drawing only on frames where Main.getIntervalTwo() is true.
			if (Hero.ms_iDevelopmentPoints > 0 && Main.ms_iState == Define.STATE_GAME) { // INT TAB BLINK PROFILE
				if (Main.getIntervalTwo()) {
					g.drawImage(ms_Bottons[2], 0, 0, 0);
				}
			} else {
				g.drawImage(ms_Bottons[2], 0, 0, 0);
			}

			g.setAlpha(255);// REINIT DRAWING ALPHA

			//ARROW IN MAP
			if (Land.isFree() && Land.ms_bState == Land.NONE && Land.ms_Monster == null
					&& Desing.ms_bWorldData[Land.ms_iCode][Land.ms_iCoordenate] != -1) {
				g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
				g.setImageSize(ms_iArrowZoom, ms_iArrowZoom);
				g.setAlpha(ms_iArrowTransparence);
				g.drawImage(ms_Arrow, Define.SIZEX2, ms_iPosYArrow, Graphics.HCENTER | Graphics.VCENTER);
				g.setImageSize(256, 256);
				g.setAlpha(255);
			}

			// Yellow back plate, then a gradient fill inset by 1200/SIZEX on each side. The fill
			// width is currentLife*iSizeBar/totalLife minus twice the inset, using integer
			// division: with iSizeBar 240, SIZEX 480 (inset 2) and 50 of 100 life, 120 - 4 = 116.
			int iSizeBar = Define.SIZEX2;
			
			g.setColor(255, 255, 0);
			g.fillRect(Define.SIZEX2 - (iSizeBar >> 1), (ms_Senefa.getHeight() >> 2),
					iSizeBar, ms_Senefa.getHeight() / 3);

			// The gradient starts at the fill's top-left corner and ends at a point computed from
			// the same fill width and height, so the three colors stretch across the bar as it
			// shrinks.
			g.m_vPaint.setShader(new LinearGradient(
					Define.SIZEX2 - (iSizeBar >> 1)+ (1200/Define.SIZEX),
					(ms_Senefa.getHeight() >> 2)+ (1200/Define.SIZEX),
					((Hero.ms_iCurrentLife * iSizeBar / Hero.ms_iTotalLife)
							- ((1200 / Define.SIZEX)<< 1)) + (Define.SIZEX / 3 + (1200/Define.SIZEX)),
							(ms_Senefa.getHeight() / 3)- ((1200 / Define.SIZEX)<< 1) + ((ms_Senefa.getHeight() >> 2) + (1200/Define.SIZEX)),
							COLORS_BLOOD_BAR, null, Shader.TileMode.CLAMP));

			g.fillRect(Define.SIZEX2 - (iSizeBar >> 1)+ (1200/Define.SIZEX),
					(ms_Senefa.getHeight() >> 2) + (1200/Define.SIZEX),
					((Hero.ms_iCurrentLife * iSizeBar / Hero.ms_iTotalLife) - ((1200 / Define.SIZEX)<< 1))
					, (ms_Senefa.getHeight() / 3) - ((1200 / Define.SIZEX) << 1));

			// Clearing the shader makes later fills on this paint use flat colors again.
			g.m_vPaint.setShader(null);

			// While the hero is dying or completing, the transition covers the HUD; once it is
			// off, the screen is filled black.
			if (Hero.ms_iState == Hero.DYING || Hero.ms_iState == Hero.COMPLETING) {
				if (GfxEffects.ms_bTransistionState != GfxEffects.TRANS_OFF) {
					GfxEffects.drawTransition(g);
				} else {
					g.setColor(0x000000);
					g.fillRect(0, 0, Define.SIZEX, Define.SIZEY);
				}
			}

			// The pause button is hidden during speech. When touched, a white box 1.5 times its
			// size is drawn behind it in the bottom-right corner.
			if (Main.ms_iState != Define.SUB_GAME_STATE_SPEAK) {
				if (ms_bPauseFocus) {
					g.setColor(255, 255, 255);
					g.fillRect(Define.SIZEX - ms_ButtonPause.getWidth() - (ms_ButtonPause.getWidth() >> 1), 
							Define.SIZEY - ms_ButtonPause.getHeight() - (ms_ButtonPause.getHeight() >> 1),
							ms_ButtonPause.getWidth() + (ms_ButtonPause.getWidth() >> 1),
							ms_ButtonPause.getHeight() + (ms_ButtonPause.getHeight() >> 1));
				}
				g.drawImage(ms_ButtonPause, Define.SIZEX - ms_ButtonPause.getWidth(),
						Define.SIZEY - ms_ButtonPause.getHeight(), 0);
			}
			break;
		case Define.STATE_GAME_PAUSE:
			g.drawImage(MenuInterface.ms_MenuBG_2, Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);

			// The question's top position comes from its wrapped line count: halved, plus one when
			// Main.module returns false, then multiplied by the font height.
			int iCountNumbersInLines = TextManager.getNumberLines(Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_ARE_YOU_SURE_EXIT_GAME], Define.SIZEX);
			
			if (Main.module(iCountNumbersInLines))
				iCountNumbersInLines >>= 1;
			else
				iCountNumbersInLines = (iCountNumbersInLines >> 1) + 1;

			TextManager.drawCenterexTextInPosXY(g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_ARE_YOU_SURE_EXIT_GAME], Define.SIZEX2,
					Resources.ms_FontMedium.getHeight() * iCountNumbersInLines + (Resources.ms_FontMedium.getHeight() >> 2), Define.SIZEX, Define.SIZEY,
					(byte) 0, -1);

			// Draws the two option buttons, highlighting ms_iOptionSelect, which update changes.
			MenuManager.drawButtonsAndTextX(g, 1, 2, Resources.TXT_NOT, Resources.ms_FontBig,
					ms_iOptionSelect,
					Resources.ms_Softkeys,
					MenuInterface.ms_MenuButton, 
					MenuInterface.ms_Arrows, 
					Resources.ms_sAllTexts);
			Main.drawSoftkey(g, Main.SOFT_OK, false);
			break;
		case Define.STATE_GAME_OVER:
			// Black fill first, so the transition and the death image draw over a cleared screen.
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, Define.SIZEX, Define.SIZEY);
			GfxEffects.drawTransition(g);

			g.drawImage(ms_DeadBG, Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);
			TextManager.drawCenterexTextInPosXY(g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_GAMEOVER],
					Define.SIZEX2, Resources.ms_FontMedium.getHeight() + (Resources.ms_FontMedium.getHeight() >> 2),
					Define.SIZEX, Define.SIZEY,
					(byte) 0, -1);

			MenuManager.drawButtonsAndTextX(g, 1, 2, Resources.TXT_NOT,
					Resources.ms_FontBig,
					ms_iOptionSelect,
					Resources.ms_Softkeys,
					MenuInterface.ms_MenuButton,
					MenuInterface.ms_Arrows,
					Resources.ms_sAllTexts);
			Main.drawSoftkey(g, Main.SOFT_OK, false);
			g.setAlpha(255);
			break;
		case Define.STATE_GAME_COMPLETED:

			// Normally shows the title, deaths and points. When ms_isCopyBuffer is set, this frame
			// instead builds the share image off-screen, so nothing new reaches the screen on that
			// frame.
			if (!ms_isCopyBuffer) {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, Define.SIZEX, Define.SIZEY);
				GfxEffects.drawTransition(g);
				g.drawImage(MenuInterface.ms_MenuBG_3, Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);
				TextManager.drawCenterexTextInPosXY(g, Resources.ms_FontBig, Resources.ms_sAllTexts[Resources.TXT_LEVEL_COMPLETED], Define.SIZEX2,
						Resources.ms_FontBig.getHeight() >> 1, Define.SIZEX, Define.SIZEY,
						(byte) 0, -1);

				//Stats

				TextManager.drawText(g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_DEAD], Define.SIZEX8,
						Define.SIZEY2 - Resources.ms_FontMedium.getHeight() - (Resources.ms_FontMedium.getHeight() >> 1));
				TextManager.drawText(g, Resources.ms_FontMedium,
						""+ Hero.ms_iDeads, Define.SIZEX2 + Define.SIZEX16, Define.SIZEY2
								- Resources.ms_FontMedium.getHeight() - (Resources.ms_FontMedium.getHeight() >> 1));

				TextManager.drawText(g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_POINTS], Define.SIZEX8,
						Define.SIZEY2 + (Resources.ms_FontMedium.getHeight() >> 1));
				TextManager.drawText(g, Resources.ms_FontMedium,
						""+ Hero.ms_iPoints, Define.SIZEX2 + Define.SIZEX16, Define.SIZEY2
								+ (Resources.ms_FontMedium.getHeight() >> 1));

				Main.drawSoftkey(g, Main.SOFT_OK, false);
				g.setAlpha(255);
			} else {
				// render the stats into an off-screen image for sharing
				ms_BitmapShared = Image.createImage(Define.SIZEX, Define.SIZEY);
				Graphics _g = ms_BitmapShared.getGraphics();
				_g.setAlpha(255);
				_g.drawImage(MenuInterface.ms_MenuBG_3, Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);

				TextManager.drawCenterexTextInPosXY(_g, Resources.ms_FontBig, "WARRIOR'S QUEST LITE", Define.SIZEX2,
						Resources.ms_FontBig.getHeight(), Define.SIZEX, Define.SIZEY,
						(byte) 0, -1);

				TextManager.drawText(_g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_DEAD], Define.SIZEX8,
						Define.SIZEY2 - Resources.ms_FontMedium.getHeight());
				TextManager.drawText(_g, Resources.ms_FontMedium,
						"" + Hero.ms_iDeads, Define.SIZEX2 + Define.SIZEX16, Define.SIZEY2
								- Resources.ms_FontMedium.getHeight());

				TextManager.drawText(_g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_POINTS], Define.SIZEX8,
						Define.SIZEY2 + Resources.ms_FontMedium.getHeight());
				TextManager.drawText(_g, Resources.ms_FontMedium,
						"" + Hero.ms_iPoints, Define.SIZEX2 + Define.SIZEX16, Define.SIZEY2
								+ Resources.ms_FontMedium.getHeight());

				_g.setColor(255, 255, 255);
				_g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL));
				_g.drawString("devteam.example", 0, Define.SIZEY - _g.getFont().getHeight(), 0);
				
				// The state changes inside paint; clearing the flag afterwards makes the image get
				// built only once.
				Main.stateMachine(Define.STATE_GAME_END);
				ms_isCopyBuffer = false;
			}

			break;
		case Define.STATE_GAME_END:
			// Thanks screen, shown until update sees confirm or share.
			g.drawImage(MenuInterface.ms_MenuBG_3, Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.VCENTER);
			TextManager.drawCenterexTextInPosXY(g, Resources.ms_FontBig, Resources.ms_sAllTexts[Resources.TXT_THANKS_FOR_PLAY], Define.SIZEX2,
					Resources.ms_FontBig.getHeight() + (Resources.ms_FontBig.getHeight() >> 1),
					Define.SIZEX, Define.SIZEY,
					(byte) 0, -1);

			TextManager.drawCenterexTextInPosXY(g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_PROJECT], Define.SIZEX2, Define.SIZEY2
					- g.getFont().getHeight(), Define.SIZEX, Define.SIZEY,
					(byte) 0, -1);
			
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
			g.drawString("devteam.example", Define.SIZEX2, Define.SIZEY2, Graphics.HCENTER | Graphics.TOP);
			
			TextManager.drawCenterexTextInPosXY(g, Resources.ms_FontMedium, Resources.ms_sAllTexts[Resources.TXT_COMPLETED_VERSION], Define.SIZEX2, Define.SIZEY2
					+ (g.getFont().getHeight()<<1), Define.SIZEX, Define.SIZEY,
					(byte) 0, -1);

			Main.drawSoftkey(g, Main.SOFT_OK, false);

			// The share button draws last, over the rest of the screen.
			GameInterface.paintShare(g);
			break;
		}
	}

	/**
	 * The clip keeps a half-button-wide strip at the bottom-right corner. Untouched, the image is
	 * centered on the screen edge so its left half shows; touched, it moves left by half its width
	 * so its right half shows instead.
	 */
	public static void paintShare(Graphics g) {
		g.setClip(Define.SIZEX - (ms_BottonShare.getWidth() >> 1), Define.SIZEY - ms_BottonShare.getHeight(), ms_BottonShare.getWidth() >> 1, ms_BottonShare
				.getHeight());
		if (Controls.getTouchShare()) {
			g.drawImage(ms_BottonShare, Define.SIZEX - (ms_BottonShare.getWidth() >> 1), Define.SIZEY
					- (ms_BottonShare.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
		} else {
			g.drawImage(ms_BottonShare, Define.SIZEX, Define.SIZEY - (ms_BottonShare.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
