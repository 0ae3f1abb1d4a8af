package com.solvevan.warrior_quest;

import com.solvevan.warrior_quest.utils.MenuManager;

import javax.microedition.lcdui.Image;

/**
 * Estado de las teclas y zonas táctiles del juego. Las teclas las activa Main.keyPressed y las
 * desactiva Main.keyReleased; cada zona táctil es el rectángulo donde se pinta su elemento.
 * Los métodos getTouch... y ...Press valen mientras el dedo está en la zona; los que llevan a
 * otra pantalla (goTo..., getOkTouched_Y, getOptionMenuTouched_X, getGotoPromo, getGotoUrl,
 * getActionZoneReleased) se cumplen una sola vez al levantar el dedo dentro de la zona.
 */
public class Controls {

	public static boolean mUP;											// Tecla arriba
	public static boolean mDOWN;										// Tecla abajo
	public static boolean mLEFT;										// Tecla izquierda
	public static boolean mRIGHT;										// Tecla derecha
	public static boolean mFIRE;										// Tecla central (ataque, aceptar)
	public static boolean mDEFENSE;										// Tecla de defensa
	public static boolean mSOFT_LEFT;									// Soft izquierda
	public static boolean mSOFT_RIGHT;									// Soft derecha

	/** Distancia mínima de arrastre para que cuente como deslizamiento */
	private static final int SWIPE_DISTANCE = Define.SIZEX8;

	/**
	 * Zona pulsada mientras el dedo está dentro del rectángulo
	 */
	public static boolean getActionZonePress(int _iX0, int _iY0, int _iXN, int _iYN){
		return Main.gameScreenTouched(_iX0, _iY0, _iXN, _iYN, false, false);
	}

	/**
	 * Zona soltada: una sola vez al levantar el dedo dentro del rectángulo
	 */
	public static boolean getActionZoneReleased(int _iX0, int _iY0, int _iXN, int _iYN){
		return Main.gameScreenTouched(_iX0, _iY0, _iXN, _iYN, false, true);
	}

	/** Zona de una imagen pintada con su esquina superior izquierda en (x, y) */
	private static boolean touchImage(Image _Image, int _iX, int _iY, boolean _isReleased){
		return Main.gameScreenTouched(_iX, _iY, _iX + _Image.getWidth(), _iY + _Image.getHeight(), false, _isReleased);
	}

	/////////////////////////////// MENUS ///////////////////////////////

	/**
	 * Flecha de la fila de opciones izquierda/derecha
	 * @param _iRow Fila del menú
	 * @param _iSide 0 flecha izquierda, 1 flecha derecha
	 */
	public static boolean getOptionMenuTouched_X(int _iRow, int _iSide){
		Image arrows = MenuInterface.ms_Arrows;
		return touchImage(arrows, MenuManager.getArrowPosX(_iSide) - (arrows.getWidth() >> 1),
				MenuManager.getRowPosY(_iRow) - (arrows.getHeight() >> 1), true);
	}

	/**
	 * Opción de la lista vertical que se está pulsando
	 * @param _iOptions Número de opciones
	 * @param _iSelect Opción seleccionada
	 * @return La opción pulsada o la seleccionada si no se pulsa ninguna
	 */
	public static int getOptionMenuTouched_Y(int _iOptions, int _iSelect){
		for(int i = 0 ; i < _iOptions ; i ++){
			if(touchButton(i, false)){
				return i;
			}
		}
		return _iSelect;
	}

	/**
	 * Se suelta el dedo sobre el botón de la opción seleccionada
	 */
	public static boolean getOkTouched_Y(int _iSelect){
		return touchButton(_iSelect, true);
	}

	private static boolean touchButton(int _iOption, boolean _isReleased){
		Image button = MenuManager.ms_Button;
		return touchImage(button, Define.SIZEX2 - (button.getWidth() >> 1),
				MenuManager.getOptionPosY(_iOption) - (button.getHeight() >> 1), _isReleased);
	}

	/////////////////////////////// SOFTKEYS ///////////////////////////////

	private static boolean touchSoftkey(boolean _isLeft, boolean _isReleased){
		int iWidth = Resources.ms_Softkeys.getWidth() >> 1;
		int iHeight = Resources.ms_Softkeys.getHeight() >> 1;
		int iX = (_isLeft ? 0 : Define.SIZEX - iWidth);
		return Main.gameScreenTouched(iX - 1, Define.SIZEY - iHeight, iX + iWidth, Define.SIZEY + 1, false, _isReleased);
	}

	public static boolean getTouchSoftkeyLeft(){
		return touchSoftkey(true, false);
	}

	public static boolean getTouchSoftkeyRight(){
		return touchSoftkey(false, false);
	}

	public static boolean goToSoftkeyLeft(){
		return touchSoftkey(true, true);
	}

	public static boolean goToSoftkeyRight(){
		return touchSoftkey(false, true);
	}

	/////////////////////////////// PROMO ///////////////////////////////

	/**
	 * Imagen de más juegos, arriba a la izquierda del menú principal
	 */
	public static boolean getGotoPromo(){
		return touchImage(MenuInterface.ms_MoreGames, -1, -1, true);
	}

	/** Zona del logo j tal como lo pinta MenuInterface.paintPromo */
	private static boolean touchLogo(int _iLogo, boolean _isReleased){
		Image logo = MenuInterface.ms_ImageIcons[_iLogo];
		return touchImage(logo, (Define.SIZEX / 4) * (_iLogo == 0 ? 1 : 3) - (logo.getWidth() >> 1),
				Define.SIZEY / 3 - (logo.getHeight() >> 1), _isReleased);
	}

	/**
	 * Selección de la promoción con las teclas o pulsando su logo
	 */
	public static int selectPromoOption(int _iOptions, int _iSelect){
		if(mLEFT || mRIGHT){
			_iSelect = (_iSelect + (mRIGHT ? 1 : _iOptions - 1)) % _iOptions;
			mLEFT = false;
			mRIGHT = false;
		}
		for(int i = 0 ; i < _iOptions ; i ++){
			if(touchLogo(i, false)){
				return i;
			}
		}
		return _iSelect;
	}

	/**
	 * Abrir la promoción seleccionada: tecla central o soltar sobre su logo
	 */
	public static boolean getGotoUrl(int _iOptions, int _iSelect){
		if(mFIRE){
			mFIRE = false;
			return true;
		}
		return _iSelect < _iOptions && touchLogo(_iSelect, true);
	}

	/////////////////////////////// JUEGO ///////////////////////////////

	/** Mitad del botón de lucha (izquierda) o de defensa (derecha) */
	private static boolean touchFightButton(boolean _isLeft){
		int iWidth = GameInterface.ms_Bottons[0].getWidth() >> 1;
		int iX = (_isLeft ? 0 : Define.SIZEX - iWidth);
		return Main.gameScreenTouched(iX - 1, GameInterface.ms_Senefa.getHeight(), iX + iWidth,
				GameInterface.ms_Senefa.getHeight() + GameInterface.ms_Bottons[0].getHeight(), false, false);
	}

	public static boolean getGameActionFight(){
		return touchFightButton(true);
	}

	public static boolean getGameActionDefense(){
		return touchFightButton(false);
	}

	public static boolean getTouchMap(){
		return touchImage(GameInterface.ms_Bottons[1], Define.SIZEX - GameInterface.ms_Bottons[1].getWidth(), -1, false);
	}

	public static boolean goToMap(){
		return touchImage(GameInterface.ms_Bottons[1], Define.SIZEX - GameInterface.ms_Bottons[1].getWidth(), -1, true);
	}

	public static boolean getTouchProfile(){
		return touchImage(GameInterface.ms_Bottons[2], -1, -1, false);
	}

	public static boolean goToProfile(){
		return touchImage(GameInterface.ms_Bottons[2], -1, -1, true);
	}

	private static boolean touchPause(boolean _isReleased){
		Image pause = GameInterface.ms_ButtonPause;
		return touchImage(pause, Define.SIZEX - pause.getWidth(), Define.SIZEY - pause.getHeight(), _isReleased);
	}

	public static boolean getTouchPause(){
		return touchPause(false);
	}

	public static boolean goToPause(){
		return touchPause(true);
	}

	private static boolean touchShare(boolean _isReleased){
		Image share = GameInterface.ms_BottonShare;
		return Main.gameScreenTouched(Define.SIZEX - (share.getWidth() >> 1), Define.SIZEY - share.getHeight(),
				Define.SIZEX + 1, Define.SIZEY + 1, false, _isReleased);
	}

	public static boolean getTouchShare(){
		return touchShare(false);
	}

	public static boolean goToShare(){
		return touchShare(true);
	}

	/**
	 * Deslizamiento sobre la tierra, entre los botones de lucha y defensa. Cada deslizamiento
	 * cuenta una vez: el origen pasa al punto actual.
	 * @param _iDirection 0 derecha, 1 izquierda, 2 arriba
	 */
	private static boolean getSwipe(int _iDirection){
		int iSide = GameInterface.ms_Bottons[0].getWidth() >> 1;
		if(!Main.gameScreenTouched(iSide, GameInterface.ms_Senefa.getHeight(), Define.SIZEX - iSide, Define.SIZEY, true, false)){
			return false;
		}
		boolean isSwipe;
		switch(_iDirection){
		case 0:
			isSwipe = Main.mDISTANCE_X > SWIPE_DISTANCE && Main.mDISTANCE_X > Math.abs(Main.mDISTANCE_Y);
			break;
		case 1:
			isSwipe = -Main.mDISTANCE_X > SWIPE_DISTANCE && -Main.mDISTANCE_X > Math.abs(Main.mDISTANCE_Y);
			break;
		default:
			isSwipe = -Main.mDISTANCE_Y > SWIPE_DISTANCE && -Main.mDISTANCE_Y > Math.abs(Main.mDISTANCE_X);
			break;
		}
		if(isSwipe){
			Main.mORIGEN_X = Main.mTOUCH_X;
			Main.mORIGEN_Y = Main.mTOUCH_Y;
		}
		return isSwipe;
	}

	public static boolean getGameActionRight(){
		return getSwipe(0);
	}

	public static boolean getGameActionLeft(){
		return getSwipe(1);
	}

	public static boolean getGameActionUp(){
		return getSwipe(2);
	}
}
