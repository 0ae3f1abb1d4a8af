package com.solvevan.warrior_quest;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.static_elements.Map;
import com.solvevan.warrior_quest.static_elements.Profile;
import com.solvevan.warrior_quest.static_elements.Speak;
import com.solvevan.warrior_quest.utils.MenuManager;
import com.solvevan.warrior_quest.utils.SavedData;
import com.solvevan.warrior_quest.utils.SndManager;
import com.solvevan.warrior_quest.utils.TextManager;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Main extends Canvas implements Runnable{
	
	public static Main ms_Main;											// Instancia de la clase
	
	private static final short STATE_NOT_MOVING_X = 0;					// Fase de entrada: la notificación se desplaza en el eje x
	private static final short STATE_NOT_MOVING_Y = 1;					// Fase de subida: la notificación sube en el eje y
	private static final short STATE_NOT_DESACTIVATE = -1;				// Hueco libre: no hay notificación
	
	public static boolean ms_isGameHeart;								// Juego en ejecución
	public static boolean ms_isData;
	public static int ms_iState;										// Estado en que estoy
	public static int ms_iLastState;									// Ultimo estado visitado
	public static boolean ms_isPause = false;							// Pausa del hilo principal
	public static int ms_iLanguage;
	
	public static long ms_lInitTime;
	public static long ms_lPauseTime;
	private static long ms_lFinalTime;
	
	private static Thread ms_tClockThre;									// Hilo de la clock animation
	private static Image ms_Clock;
	private static int ms_iFrame;											// Current frame pintedo de la animation
	public static boolean ms_isClock = false;								// Reloj de carga activo
	
	public static int ms_lFrames;										// Numero de frames
	private static int ms_iFramesXSecond = 0;							// Numero de frames por segundo
	private static long ms_lAcumulativeTime = 0;							// Tiempo acumulativo en milisegundos
	
	public static boolean ms_bModeDebug = false;						// Modo de debug para ver datos por el logcat
	
	public static String ms_sBarText;									// Texto de carga en la barra
	public static int ms_iBarCurrentLine;								// Larogo de la barra al ir avanzando la carga
	
	public static String ms_sMessage1 = "";								// Mensaje 1 para mostrar en las pruebas de debug
	public static String ms_sMessage2 = "";								// Mensaje 2 para mostrar en las pruebas de debug
	public static String ms_sMessage3 = "";								// Mensaje 3 para mostrar en las pruebas de debug
	public static String ms_sMessage4 = "";								// Mensaje 4 para mostrar en las pruebas de debug
	public static String ms_sMessage5 = "";								// Mensaje 5 para mostrar en las pruebas de debug
	public static String ms_sMessage6 = "";								// Mensaje 6 para mostrar en las pruebas de debug
	public static String ms_sMessage7 = "";								// Mensaje 7 para mostrar en las pruebas de debug

	private static boolean ms_bControlFrames = true;						// Controlador para tratar de mantener un UPS constante
	public final static int MAX_FRAMES_X_SECOND = 30;					// Número máximo de fotogramas de vídeo por segundo
	public static final int FRAMES_X_SECOND = MAX_FRAMES_X_SECOND;		// Número máximo de fotogramas de vídeo por segundo
	/**
	 * With integer division this is 33 ms.
	 */
	private final static long MINIM_DURATION_FRAME = 1000 / MAX_FRAMES_X_SECOND;	// Tiempo mínimo que debe durar un fotograma
	
	public final static int COLOR_NOT_WRITE = 0xFFFFFFFF;				// Color blanco
	public final static int COLOR_NOT_GREEN = 0xFF326501;				// Color verde
	public final static int COLOR_GREEN = 0xFF2A7A02;					// Color verde
	public final static int COLOR_GREEN_DARK = 0xFF007213;				// Color verde Oscuro
	public final static int COLOR_NOT_YELOW = 0xFFD5CD00;				// Color amarillo
	public final static int COLOR_RED = 0xFF910000;						// Color rojo
	public final static int COLOR_RED_DARK = 0xFF330101;				// Color rojo fuerte
	
	public final static int SOFT_OK = 0;								// Soft izquierda
	public final static int SOFT_BACK = 1;								// Soft derecha
	
	public static int mORIGEN_X, mORIGEN_Y;
	public static int mDISTANCE_X, mDISTANCE_Y;
	public static int mTOUCH_X;											// Posicion X target
	public static int mTOUCH_Y;											// Posicion Y target
	public static boolean mRELEASED = false;							// Dedo suelto de la pantalla
	public static boolean mPRESSED;										// Indica si se pulso la pantalla
	public static boolean ms_bNewTouch = true;
	
	public static final int BAR_LINE_H = Define.SIZEY16 - (Define.SIZEY32 >> 1);	// Dimensiones de la barra de carga
	/**
	 * The horizontal margin is the same total gap as the vertical one, so the bar has an equal
	 * margin on all four sides.
	 */
	public static final int BAR_LINE_W = Define.SIZEX - (Define.SIZEY16 - BAR_LINE_H);
	
	static boolean ms_isVibration = true;								// Vibracion activa o no
	
	private static int[][] ms_sDataNot;									// Array de integer
	private static String[] ms_sNotifications;							// Array de Strings notificación
	private static final short MAX_NUMBER_NOTIFICATIONS = 8;			// Numero máximo de avisos que pueden aparecer por pantalla
	private static final int INI_POS_Y = Define.SIZEY2;					// Posición Y por defecto
	
	/**
	 * Constructor de Main
	 */
	public Main(){
		// ms_Main must be set before the clock thread runs, since updateClock repaints through it.
		ms_Main = this;
		ms_isGameHeart = true;
		ms_iLastState = -1;
		ms_isData = false;
		SndManager.InitSndManager(ActivityMain.ms_vMain);
		SavedData.LoadData(SavedData.LOAD_SYS);
		ms_sBarText = "";
		ms_iBarCurrentLine = 0;
		ms_iState = Define.STATE_MAIN_LOADMENU;													// Estado inicial
	}
	
	/**
	 * Método principal (Heart-Beta)
	 */
	public void run(){		
		while(ms_isGameHeart){
			try{
				ms_lInitTime = System.currentTimeMillis();
				switch(ms_iState){
				/** Menu Interface **/
				case Define.STATE_MAIN_LOADMENU:
				case Define.STATE_MAIN_LANGUAGE:
				case Define.STATE_MAIN_SOUND:
				case Define.STATE_MAIN_INTRO:
				case Define.STATE_MAIN_INIT:
				case Define.STATE_MAIN_COVER:
				case Define.STATE_MAIN_MENU:
				case Define.STATE_MAIN_PLAYMENU:
				case Define.STATE_MAIN_CONFIRM_GAME:
				case Define.STATE_MAIN_FORGE:
				case Define.STATE_MAIN_OPTIONS:
				case Define.STATE_MAIN_MORE:
				case Define.STATE_MAIN_HELP:
				case Define.STATE_MAIN_ABOUT:
				case Define.STATE_MAIN_EXIT:
				case Define.STATE_MAIN_LOADGAME:
				case Define.STATE_MAIN_STARTGAME:
				case Define.STATE_MAIN_PROMO:
					MenuInterface.update();
				break;
				/** Game Interface **/
				case Define.STATE_GAME:
				case Define.STATE_GAME_PAUSE:
				case Define.STATE_GAME_OVER:
				case Define.STATE_GAME_COMPLETED:
				case Define.STATE_GAME_END:
					GameInterface.update();
					updateNotifications();
				break;
				/** Mapa Interface **/
				case Define.SUB_GAME_STATE_MAP:
					Map.update();
				break;
				/** Profile Interface **/
				case Define.SUB_GAME_STATE_PROFILE:
					Profile.update();
				break;
				/** Speak Interface **/
				case Define.SUB_GAME_STATE_SPEAK:
					Speak.update();
				break;
				}
				repaint();
				if(ms_isPause){
					// While paused, only the time spent in update and repaint of each frame is
					// added, not the wait that follows. putPause(true) resets the total to 0.
					ms_lPauseTime = ms_lPauseTime + (System.currentTimeMillis() - ms_lInitTime);
				}
				ms_lFinalTime = System.currentTimeMillis(); 
				if(ms_bControlFrames){
					// This busy-waits with yield until the frame has lasted MINIM_DURATION_FRAME.
					// That is 1000 / 30 = 33 ms by integer division, which caps the loop at about
					// 30 frames per second.
					while((System.currentTimeMillis() - ms_lInitTime) < Main.MINIM_DURATION_FRAME){
						Thread.yield(); 
					}
					// This records how long the wait lasted, shown as TIME SLEEP in debug mode.
					ms_sMessage3 = (System.currentTimeMillis() - ms_lFinalTime) + ""; 
					ms_lFinalTime = System.currentTimeMillis();
				}
				// Frame durations are summed until they reach 1000 ms. The frame count reached by
				// then is published as frames per second and both counters restart. The frame that
				// crosses the limit is not counted.
				ms_lAcumulativeTime = ms_lAcumulativeTime + (ms_lFinalTime - ms_lInitTime); 
				if (ms_lAcumulativeTime < 1000){											// Si el tiempo acumulado es inferior a 1000 ms, aumentamos el contador de fotogramas por segundo (FPS) 
					ms_iFramesXSecond ++; 
				}
				else{
					ms_sMessage2 = ms_iFramesXSecond + "";
					ms_lAcumulativeTime = 0; 
					ms_iFramesXSecond = 0; 
				}
				ms_sMessage1 = ms_lFrames +"";
				ms_lFrames ++;				
			}
			catch (Exception e){
				if(Main.ms_bModeDebug){
					Log.e("ERROR", "ERROR EN EL RUN PRINCIPAL");
				}
				e.printStackTrace();
			}
		}
		// The loop only ends when ms_isGameHeart turns false, and then the MIDlet is destroyed.
		WarriorQuest.mMIDLET.destroyApp(true);
		WarriorQuest.mMIDLET.notifyDestroyed();
	}
	
	/**
	 * Barra de carga
	 * @param g Graphics
	 */
	public static void drawLoadBar(Graphics g){
		g.setColor(0xFF, 0xFF, 0xFF);
		g.fillRect(0, Define.SIZEY - Define.SIZEY16,  // Linea en blanco 
				   Define.SIZEX, Define.SIZEY16);
		g.setColor(COLOR_RED);
		// The red bar is centered in the bottom strip of height SIZEY16. Its width is
		// ms_iBarCurrentLine, which stateMachine resets to 0.
		g.fillRect((Define.SIZEX - BAR_LINE_W) >> 1,  // Linea de progreso en rojo
				   (Define.SIZEY - Define.SIZEY16) + ((Define.SIZEY16 - BAR_LINE_H) >> 1),
				   ms_iBarCurrentLine, BAR_LINE_H);
		g.setColor(0xFF, 0xFF, 0xFF);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		// The backdrop width assumes each character is half the font height wide, centered by
		// subtracting a quarter. For example, a height of 20 and 10 characters gives a width of
		// 100 starting at SIZEX2 - 50.
		g.fillRect(Define.SIZEX2 - (g.getFont().getHeight() * ms_sBarText.length() >> 2), Define.SIZEY2 + Define.SIZEY24, 
				   g.getFont().getHeight() * ms_sBarText.length() >> 1, g.getFont().getHeight());
		g.setColor(COLOR_RED);
		g.drawString(ms_sBarText, Define.SIZEX2, Define.SIZEY2 + Define.SIZEY24, Graphics.HCENTER | Graphics.TOP);
	}
	
	/**
	 * Método de renderizado de la apliación
	 * @param g Graphics
	 */
	protected void paint(Graphics g){
		try{
			switch(ms_iState){
			/** Menu Interface **/
			case Define.STATE_MAIN_LOADMENU:
			case Define.STATE_MAIN_LANGUAGE:
			case Define.STATE_MAIN_SOUND:
			case Define.STATE_MAIN_INTRO:
			case Define.STATE_MAIN_INIT:
			case Define.STATE_MAIN_COVER:
			case Define.STATE_MAIN_MENU:
			case Define.STATE_MAIN_PLAYMENU:
			case Define.STATE_MAIN_CONFIRM_GAME:
			case Define.STATE_MAIN_FORGE:
			case Define.STATE_MAIN_OPTIONS:
			case Define.STATE_MAIN_MORE:
			case Define.STATE_MAIN_HELP:
			case Define.STATE_MAIN_ABOUT:
			case Define.STATE_MAIN_EXIT:
			case Define.STATE_MAIN_LOADGAME:
			case Define.STATE_MAIN_STARTGAME:
			case Define.STATE_MAIN_PROMO:
				MenuInterface.paint(g);
			break;
			/** Game Interface **/
			case Define.STATE_GAME:
			case Define.SUB_GAME_STATE_MAP:
			case Define.SUB_GAME_STATE_PROFILE:
			case Define.SUB_GAME_STATE_SPEAK:
			case Define.STATE_GAME_PAUSE:
			case Define.STATE_GAME_OVER:
			case Define.STATE_GAME_COMPLETED:
			case Define.STATE_GAME_END:
				GameInterface.paint(g);
				drawNotifications(g);
				if(Main.ms_iState == Define.SUB_GAME_STATE_MAP){
					Map.paint(g);
				}
				else if(Main.ms_iState == Define.SUB_GAME_STATE_PROFILE){
					Profile.paint(g);
				}
				else if(Main.ms_iState == Define.SUB_GAME_STATE_SPEAK){
					Speak.paint(g);
				}
			break;
			}
			showClock(g);
		}
		catch (Exception e){
			if(Main.ms_bModeDebug){
				Log.e("ERROR", "ERROR EN EL PAINT PRINCIPAL");
			}
			e.printStackTrace();
		}
		if(Main.ms_bModeDebug){
			g.setColor(0x00, 0x00, 0x00);								// Barra superior
			g.setAlpha(200);
			g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
			g.fillRect(0, 0, Define.SIZEX, Define.SIZEY4);
			g.setAlpha(255);
			g.setColor(0xff, 0xff, 0xff);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString("Frames: " + ms_sMessage1, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.drawString("FxS: " + ms_sMessage2, Define.SIZEX2, 0, Graphics.LEFT | Graphics.TOP);
			g.drawString("TIME SLEEP: " + ms_sMessage3, 0, g.getFont().getHeight() , Graphics.LEFT | Graphics.TOP);
			g.drawString("COOR: " + Land.ms_iCoordenate, Define.SIZEX2, g.getFont().getHeight() , Graphics.LEFT | Graphics.TOP);
			g.drawString("ZOOM LAND: " + Land.ms_iZoom, 0, g.getFont().getHeight() * 2, Graphics.LEFT | Graphics.TOP);
			g.drawString("TRANS STATE: " + ms_sMessage6, Define.SIZEX2, g.getFont().getHeight() * 2, Graphics.LEFT | Graphics.TOP);
			g.drawString("TRANS LEVEL: " + ms_sMessage7, 0, g.getFont().getHeight() * 3, Graphics.LEFT | Graphics.TOP);
		}
	}
	
	/**
	 * Metodo único para definir un intervalo de tiempo y poder variar en base a ese dato
	 * @return True dentro del intervalo
	 */
	public static boolean getIntervalTwo(){
		// The cycle is 50 frames long. The result is false for frames 0 to 4 and 11 to 14 of each
		// cycle (9 frames) and true for the other 41, which gives the blink pattern.
		if( ms_lFrames%50 < 5 ){
			return false;
		}
		if( ms_lFrames%50 > 10 && ms_lFrames %50 < 15){
			return false;
		}
		return true;
	}
	
	/**
	 * Metodo que pinta en la profundidad de Graphics las softkeys
	 * @param g Graphics
	 * @param _iPosition Posicion en la que se quiere pintar la softkey
	 * @param _isBlink True si se quiere que parpadee la softkey
	 */
	public static void drawSoftkey(Graphics g, int _iPosition, boolean _isBlink){		
		boolean isVisible;
		if(_isBlink){
			isVisible = getIntervalTwo();
		}
		else{
			isVisible = true;
		}
		if(isVisible){
			switch(_iPosition){
			case SOFT_OK:
				// The softkey image is a 2 by 2 grid. The left key uses the bottom row and the
				// right key the top row. The left column is the normal look and the right column
				// is used while touched, chosen by shifting the image half its width under the
				// clip.
				g.setClip(0, Define.SIZEY - (Resources.ms_Softkeys.getHeight() >> 1),
						Resources.ms_Softkeys.getWidth() >> 1, Resources.ms_Softkeys.getHeight() >> 1);
				if(Controls.getTouchSoftkeyLeft()){
					g.drawImage(Resources.ms_Softkeys, -(Resources.ms_Softkeys.getWidth() >> 1), 
							Define.SIZEY - Resources.ms_Softkeys.getHeight(), 0);
				}
				else{
					g.drawImage(Resources.ms_Softkeys, 0, Define.SIZEY - Resources.ms_Softkeys.getHeight(), 0);			
				}				
			break;
			case SOFT_BACK:
				g.setClip(Define.SIZEX - (Resources.ms_Softkeys.getWidth() >> 1), Define.SIZEY - (Resources.ms_Softkeys.getHeight() >> 1),
						Resources.ms_Softkeys.getWidth() >> 1, Resources.ms_Softkeys.getHeight());
				if(Controls.getTouchSoftkeyRight()){
					g.drawImage(Resources.ms_Softkeys, Define.SIZEX - Resources.ms_Softkeys.getWidth(), 
							Define.SIZEY - (Resources.ms_Softkeys.getHeight() >> 1), 0);
				}
				else{
					g.drawImage(Resources.ms_Softkeys, Define.SIZEX - (Resources.ms_Softkeys.getWidth() >> 1), 
							Define.SIZEY - (Resources.ms_Softkeys.getHeight() >> 1), 0);
				}
			break;
			}						
		}
	}
	
	/**
	 * Evento al pulsar una tecla
	 * @param key_code Identificador de la tecla 
	 */
	public void keyPressed(int key_code){
		// -6 and -7 are the soft keys. Pressing one clears the other, as opposite directions do
		// below, while a release only clears its own flag.
		if (key_code == -6) {								// Soft izquierda
			Controls.mSOFT_LEFT = true;
			Controls.mSOFT_RIGHT = false;
		}
		else if (key_code == -7) {							// Soft derecha
			Controls.mSOFT_RIGHT = true;
			Controls.mSOFT_LEFT = false;
		}
		else{
			switch (key_code) {
			case 12:										// LD
			case 23:
			case 97:										// Botón central
				Controls.mFIRE = true;
			break;
			case 19:										// Arriba
			case 50:
				Controls.mDOWN = false;
				Controls.mUP = true;
			break;
			case 20:										// Abajo
			case 56:
				Controls.mDOWN = true;
				Controls.mUP = false;
			break;
			case 21:										// Izquierda
			case 52:
				Controls.mLEFT = true;
				Controls.mRIGHT = false;
			break;
			case 22:										// Derecha
			case 54:
				Controls.mRIGHT = true;
				Controls.mLEFT = false;
			break;
			case 96:										// LD
				Controls.mDEFENSE = true;
			break;
			default:
			break;
			}
		}
	}		
	
	/***
	 * Evento al levantar una tecla
	 * @param key_code Identificador de la tecla 
	 */
	public void keyReleased(int key_code){
		if (key_code == -6) {								// Soft izquierda
			Controls.mSOFT_LEFT = false;
		}
		else if (key_code == -7) {							// Soft derecha
			Controls.mSOFT_RIGHT = false;
		}
		else{
			switch (key_code) {
			case 12:										// LD
			case 23:
			case 97:										// Botón central
				Controls.mFIRE = false;
				break;
			case 19:										// Arriba
			case 50:
				Controls.mUP = false;
				break;
			case 20:										// Abajo
			case 56:
				Controls.mDOWN = false;
				break;
			case 21:										// Izquierda
			case 52:
				Controls.mLEFT = false;
				break;
			case 22:										// Derecha
			case 54:
				Controls.mRIGHT = false;
				break;
			case 96:										// LD
				Controls.mDEFENSE = false;
				break;
			default:
				break;
			}
		}
	}	
	
	/***
	 * Evento al presionar la pantalla
	 * @param _iX Posicion X del toque
	 * @param _iY Posicion Y del toque
	 */
	protected void pointerPressed(int _iX, int _iY){
		mTOUCH_X = _iX;
		mTOUCH_Y = _iY;
		mORIGEN_X = _iX;
		mORIGEN_Y = _iY;
		mPRESSED = true;
		mRELEASED = false;
	}
	
	/***
	 * Evento al levantar el dedo de la pantalla
	 * @param _iX Posicion X del toque 0
	 * @param _iY Posicion Y del toque 0
	 */
	protected void pointerReleased(int _iX, int _iY){
		// The touch coordinates are kept so release checks can still use the last position.
		mDISTANCE_X = 0;
		mDISTANCE_Y = 0;
		mORIGEN_X= 0;
		mORIGEN_Y= 0;
		mRELEASED = true;
		mPRESSED = false;
		ms_bNewTouch = true;
	}
	
	/**
	 * Evento de arrastre
	 * @param _iX Posicion X del toque
	 * @param _iY Posicion Y del toque
	 */
	protected void pointerDragged(int _iX, int _iY){
		mTOUCH_X = _iX;
		mTOUCH_Y = _iY;
		mPRESSED = true;
		mRELEASED = false;
	}
	
	/**
	 * Método que verifica si la pantalla fue tocado o esta siendo tocada, arrastrada en una zona especifica, 
	 * dichas zonas se delimitan con las zonas paralelas.
	 * @param _iX0 Coordenada x0
	 * @param _iY0 Coordenada y0
	 * @param _iXN Coordenada xN
	 * @param _iYN Coordenada yN
	 * @param getMove Si se mueve, cuando se mueve en un área determinada.
	 * @param reset Reset necesario para tener o no en cuenta una release en la pantalla de ser así, reseteamos el valor de RELEASE a 0 
	 * @return boolean Zona pulsada true, no pulsada false
	 */
	public static boolean gameScreenTouched(int _iX0, int _iY0, int _iXN, int _iYN, boolean getMove, boolean reset){
		boolean isTouch = false;
		if(getMove){
			// Zone bounds are exclusive. In move mode, the drag distance is measured from the
			// point where the finger first went down.
			if(mTOUCH_X > _iX0 && mTOUCH_X < _iXN && mTOUCH_Y > _iY0 && mTOUCH_Y < _iYN && mPRESSED){
				isTouch = true;
				mDISTANCE_X = mTOUCH_X - mORIGEN_X;
		        mDISTANCE_Y = mTOUCH_Y - mORIGEN_Y;
			}
		}
		else if(reset){
			// In reset mode, a release inside the zone is consumed by clearing mRELEASED, so it
			// reports true only once. The position tested is the last pressed or dragged point,
			// because pointerReleased does not update mTOUCH_X and mTOUCH_Y.
			if(mTOUCH_X > _iX0 && mTOUCH_X < _iXN && mTOUCH_Y > _iY0 & mTOUCH_Y < _iYN & mRELEASED){
				isTouch = true;
				mRELEASED = false;
			}
		}
		else{
			if(mTOUCH_X > _iX0 && mTOUCH_X < _iXN && mTOUCH_Y > _iY0 & mTOUCH_Y < _iYN & mPRESSED){
				isTouch = true;
			}
		}
		return isTouch;
	}
	
	/**
	 * Método que verifica si la pantalla está siendo pulsada
	 * @return boolean Pantalla pulsada true, no pulsada false
	 */
	public static boolean gameScreenTouched(){
		return mPRESSED;
	}

	/**
	 * Método para manejar los estados. 
	 * @param new_state Nuevo estado de juego
	 */
	public static void stateMachine(int new_state){		
		// Touch and key flags are cleared before switching, so the press that caused the change
		// does not act again in the new state. Touch coordinates become -1, outside any zone with
		// a non-negative lower bound.
		mTOUCH_X = -1;
		mTOUCH_Y = -1;
		mORIGEN_X = -1;
		mORIGEN_Y = -1;
		mDISTANCE_X = 0;
		mDISTANCE_Y = 0;
		mRELEASED = false;
		mPRESSED = false;
		Controls.mFIRE = false;
		Controls.mSOFT_LEFT = false;
		Controls.mSOFT_RIGHT = false;
		ms_iBarCurrentLine = 0;
		// Passing -1 only clears the input, without changing state or rebuilding the menu.
		if(new_state != -1){
			ms_iLastState = ms_iState;
			ms_iState = new_state;
			MenuManager.initMenu(MenuInterface.getNumberOptions(new_state));
		}
	}
	
	/**
	 * Método de orientación
	 */
	public static void infoAngle(){
		// Optional Values for Code Debugging //
		Log.i("LOGCAT", "mSENSOR_DATA_X es " + ActivityMain.mSENSOR_DATA_X);
		Log.i("LOGCAT", "mSENSOR_DATA_Y es " + ActivityMain.mSENSOR_DATA_Y);
		Log.i("LOGCAT", "mSENSOR_DATA_Z es " + ActivityMain.mSENSOR_DATA_Z);
	}
	
	/**
	 * Método para poner el estado de PAUSE
	 * @param pause Estado de PAUSE
	 */
	public static void putPause(boolean pause){
		if(pause){
			ms_isPause = true;
			ms_lPauseTime = 0L;
		}
		else{
			ms_isPause = false;
		}
	}
	
	/**
	 * Inicia la vibración del dispositivo
	 * @param _iDuration Duración de la vibración en milisegundos
	 */
	public static void VibrationStart(int _iDuration){
		if(ms_isVibration){
			try{
				if(ActivityMain.mVibration == null){
					// The vibrator service is fetched once and cached. Any failure is logged and
					// the vibration is skipped.
					ActivityMain.mVibration = (Vibrator)ActivityMain.ms_vMain.getSystemService(Context.VIBRATOR_SERVICE);
				}
				ActivityMain.mVibration.vibrate(_iDuration);
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e("ERROR:", "PROBLEMAS CON LA VIBRACION");
			}
		}
	}
	
	/**
	 * Indica si la notificación anterior sigue entrando en pantalla, para que la siguiente espere
	 * @param index Índice de la notificación
	 * @return True si la notificación anterior está en su fase de entrada
	 */
	private static boolean wait(int index){
		int i;
		if(index > 0){
			i = index - 1;
		}
		else{
			i = MAX_NUMBER_NOTIFICATIONS - 1;
		}
		// Slot 0 checks slot 7, so the check wraps around the ring. A notification only starts
		// sliding once the slot before it has left its entry phase (state 0), so several
		// notifications come in one after another, not all at once. One that has started
		// sliding waits no more, so a ring of eight entering ones still moves on.
		return ms_sDataNot[i][4] == STATE_NOT_MOVING_X && ms_sDataNot[index][0] == TextManager.calulateWidthWords(Resources.ms_FontSmall, ms_sNotifications[index]);
	}

	/**
	 * Inserta una nueva notificación en el primer hueco libre
	 * @param notification Mensaje de notificación
	 * @param color Color de la notificación
	 */
	public static void insertNotification(String notification, int color){
		for(int i = 0 ; i < MAX_NUMBER_NOTIFICATIONS ; i ++){
			// Only free slots are filled. When all 8 are busy, the new notification is dropped
			// without notice.
			if(ms_sDataNot[i][4] == STATE_NOT_DESACTIVATE){
				ms_sNotifications[i] = notification;	
				ms_sDataNot[i][0] = TextManager.calulateWidthWords(Resources.ms_FontSmall, notification);	// Posición por defecto X
				ms_sDataNot[i][1] = INI_POS_Y;															// Posición por defecto Y
				ms_sDataNot[i][2] = color;																// Color
				ms_sDataNot[i][3] = 255;																// Alpha
				ms_sDataNot[i][4] = STATE_NOT_MOVING_X;																	// Entrada
				break;
			}
		}
	}

	/**
	 * Método update de las notificaciones
	 */
	private static void updateNotifications(){
		// The arrays are created lazily here. insertNotification and drawNotifications read them
		// without a null check, so at least one update in a game state must run before either is
		// called.
		if(ms_sNotifications == null){
			ms_sNotifications = new String[MAX_NUMBER_NOTIFICATIONS];
			// This builds an 8 by 5 int array. The columns are 0 for the X offset, 1 for Y, 2 for
			// color, 3 for alpha and 4 for phase. The phase is -1 for a free slot, 0 while
			// entering and 1 while rising and fading.
			ms_sDataNot = new int[MAX_NUMBER_NOTIFICATIONS][5]; 
			for(int i = 0 ; i < MAX_NUMBER_NOTIFICATIONS ; i ++ ){
				ms_sDataNot[i][4] = STATE_NOT_DESACTIVATE;
			}
		}
		for(int i = 0 ; i < MAX_NUMBER_NOTIFICATIONS ; i ++ ){
			switch(ms_sDataNot[i][4]){
			case STATE_NOT_DESACTIVATE:
			break;
			case STATE_NOT_MOVING_X:
				if(!wait(i)){
					if(ms_sDataNot[i][0] > 0){		// Entra desplazándose en el eje x
						// The slide step is a quarter of the remaining offset plus 1, so the
						// offset always shrinks by at least 1 and ends at 0. For example, a width
						// of 40 goes 40, 29, 21, 15, 11, 8, 5, 3, 2, 1, 0. Since it is drawn at
						// minus the offset, the text starts fully left of the screen and eases in.
						ms_sDataNot[i][0] = ms_sDataNot[i][0] - ((ms_sDataNot[i][0] >> 2) + 1);
					}
					else{
						ms_sDataNot[i][4] = STATE_NOT_MOVING_Y;		// Desaparece
					}
				}
			break;
			case STATE_NOT_MOVING_Y:
				ms_sDataNot[i][1] = ms_sDataNot[i][1] - (Define.SIZEY32 >> 1);	// Sube
				// Alpha starts at 255 and drops 3 per frame, reaching exactly 0 after 85 frames.
				// The next frame makes it negative and frees the slot, so the rise-and-fade lasts
				// 86 frames, about 2.9 s at 30 fps.
				ms_sDataNot[i][3] = ms_sDataNot[i][3] - 3;
				if(ms_sDataNot[i][3] < 0){			// Desaparece
					ms_sDataNot[i][4] = STATE_NOT_DESACTIVATE;
				}
			break;
			}
		}
	}
	
	/**
	 * Dibuja las notificaciones en pantalla si las hubiera
	 * @param g Graphics
	 */
	private static void drawNotifications(Graphics g){
		for(int i = 0 ; i < MAX_NUMBER_NOTIFICATIONS ; i ++ ){
			if(ms_sDataNot[i][4] != STATE_NOT_DESACTIVATE){
				switch(ms_sDataNot[i][4]){
				case STATE_NOT_MOVING_X:
				case STATE_NOT_MOVING_Y:
					g.setColor(ms_sDataNot[i][2]);
					g.setAlpha(ms_sDataNot[i][3]);
					g.fillRect(- ms_sDataNot[i][0], ms_sDataNot[i][1], 
							TextManager.calulateWidthWords(Resources.ms_FontSmall, ms_sNotifications[i]), 
							Resources.ms_FontSmall.getHeight());
					TextManager.drawText(g, Resources.ms_FontSmall, ms_sNotifications[i],
							- ms_sDataNot[i][0], ms_sDataNot[i][1]);
					g.setAlpha(255);
				break;
				}
			}
		}
	}
	
	/**
	 * Método que devuelve el numero es par o inpar
	 * @param number Número para calcular
	 * @return isModule Es modulo
	 */
	public static boolean module(int number){
		boolean isModule = false;
		// True for even numbers and false for positive odd ones.
		if(number % 2 == 1){
			isModule = false;
		}
		else{
			isModule = true;
		}
		return isModule;
	}
	
	/**
	 * Activa la animación de reloj en pantalla
	 */
	public static void runClock(){
		ms_isClock = true;
		ms_iFrame = 0;
		// The clock runs in its own thread and repaints every 200 ms, apart from the main loop's
		// timing.
		ms_tClockThre = new Thread(){
			public void run(){
				while(ms_isClock){
					updateClock();
				}
			}
		};
		ms_tClockThre.start();
	}
	
	/**
	 * Para la animación de reloj en pantalla
	 */
	public static void stopClock(){
		// The thread only notices the flag after its current sleep, so it may run up to 200 ms
		// longer.
		ms_isClock = false;
		ms_tClockThre = null;
	}
	
	/**
	 * Actualizador del reloj (Opcional)
	 */
	private static void updateClock(){
		// ms_iFrame cycles through 0 to 3, one per clock frame.
		if(ms_iFrame < 3){
			ms_iFrame = ms_iFrame + 1;
		}
		else{
			ms_iFrame = 0;
		}
		ms_Main.repaint();
		ms_Main.serviceRepaints();
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo principal del reloj. Añade una capa más al dibujado.
	 * @param _g Graphics
	 */
	public static void showClock(Graphics _g){
		if(ms_isClock){
			// If loading fails, ms_Clock stays null, the calls below throw and paint's catch
			// absorbs it. The load is tried again on the next paint.
			if(ms_Clock == null){
				try {
					ms_Clock = Image.createImage("/clock.png");
					Log.i("INFO", "Clock cargado");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The clock image is a strip of 4 frames side by side. The clip is one frame wide and
			// centered, and the image shifts left by ms_iFrame frame widths.
			_g.setClip(Define.SIZEX2 - ((ms_Clock.getWidth() >> 2) >> 1), Define.SIZEY2 - (ms_Clock.getHeight() >> 1), (ms_Clock.getWidth() >> 2), ms_Clock.getHeight());
			_g.setColor(0xFF000000);
			_g.fillRect(Define.SIZEX2 - ((ms_Clock.getWidth() >> 2) >> 1), Define.SIZEY2 - (ms_Clock.getHeight() >> 1), (ms_Clock.getWidth() >> 1), ms_Clock.getHeight());
			_g.drawImage(ms_Clock, Define.SIZEX2 - ((ms_Clock.getWidth() >> 2) >> 1) - ((ms_Clock.getWidth() >> 2) * ms_iFrame),
					Define.SIZEY2 - (ms_Clock.getHeight() >> 1), 0);
		}
	}
}
