package com.solvevan.warrior_quest.utils;

import com.solvevan.warrior_quest.Define;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Pinta los menús: filas de opciones izquierda/derecha con flechas y listas verticales de
 * botones. Controls comprueba los toques con las mismas posiciones.
 */
public class MenuManager {

	public static Image ms_Button;										// Botón de las opciones
	private static int ms_iMenuPosY;									// Centro vertical de los menús
	private static int ms_iNumberOptions;								// Opciones de la lista vertical actual

	/**
	 * Inicializa el menú
	 * @param _iPercentY Centro vertical de los menús en porcentaje del alto de pantalla
	 * @param _Button Imagen del botón
	 * @param _Softkeys Imagen de las softkeys
	 */
	public static void inicialize(int _iPercentY, Image _Button, Image _Softkeys){
		ms_iMenuPosY = Define.SIZEY * _iPercentY / 100;
		ms_Button = _Button;
	}

	/**
	 * Prepara el menú de un nuevo estado
	 * @param _iOptions Opciones de su lista vertical; -1 si la lista toma su número al pintarse
	 */
	public static void initMenu(int _iOptions){
		ms_iNumberOptions = _iOptions;
	}

	/** Separación entre filas de botones */
	private static int getSpace(){
		return ms_Button.getHeight() + (ms_Button.getHeight() >> 1);
	}

	/** Centro Y de la fila de opciones izquierda/derecha (la fila 1 en el centro del menú) */
	public static int getRowPosY(int _iRow){
		return ms_iMenuPosY + (_iRow - 1) * getSpace();
	}

	/** Centro Y del botón de una opción de la lista vertical */
	public static int getOptionPosY(int _iOption){
		return ms_iMenuPosY + _iOption * getSpace() - (((ms_iNumberOptions - 1) * getSpace()) >> 1);
	}

	/** Centro X de la flecha izquierda (0) o derecha (1) de una fila */
	public static int getArrowPosX(int _iSide){
		int iDistance = (ms_Button.getWidth() >> 1) + Define.SIZEX16;
		return (_iSide == 0 ? Define.SIZEX2 - iDistance : Define.SIZEX2 + iDistance);
	}

	/**
	 * Fila de opciones con los nombres dados; la seleccionada sobre el botón y flechas a los lados
	 */
	public static void drawButtonsAndTextX(Graphics g, int _iRow, String[] _sNames, Image _Font, int _iSelect, Image _Softkeys, Image _Button, Image _Arrows){
		int iPosY = getRowPosY(_iRow);
		g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
		g.drawImage(_Button, Define.SIZEX2, iPosY, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(_Arrows, getArrowPosX(0), iPosY, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(_Arrows, getArrowPosX(1), iPosY, Graphics.HCENTER | Graphics.VCENTER);
		TextManager.drawCenterexTextInPosXY(g, _Font, _sNames[_iSelect], Define.SIZEX2, iPosY, _Button.getWidth(), Define.SIZEY, (byte)0, -1);
	}

	/**
	 * Fila de opciones con los textos desde _iFirstText
	 */
	public static void drawButtonsAndTextX(Graphics g, int _iRow, int _iOptions, int _iFirstText, Image _Font, int _iSelect, Image _Softkeys, Image _Button, Image _Arrows, String[] _sTexts){
		String[] sNames = new String[_iOptions];
		System.arraycopy(_sTexts, _iFirstText, sNames, 0, _iOptions);
		drawButtonsAndTextX(g, _iRow, sNames, _Font, _iSelect, _Softkeys, _Button, _Arrows);
	}

	/**
	 * Lista vertical de botones con los textos desde _iFirstText; la opción seleccionada se pinta
	 * opaca y las demás transparentes
	 */
	public static void drawButtonsAndTextY(Graphics g, int _iOptions, int _iFirstText, String[] _sTexts, Image _Font, int _iSelect, Image _Arrows, Image _Button){
		ms_iNumberOptions = _iOptions;
		g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
		for(int i = 0 ; i < _iOptions ; i ++){
			g.setAlpha(i == _iSelect ? 255 : 110);
			g.drawImage(_Button, Define.SIZEX2, getOptionPosY(i), Graphics.HCENTER | Graphics.VCENTER);
			g.setAlpha(255);
			TextManager.drawCenterexTextInPosXY(g, _Font, _sTexts[_iFirstText + i], Define.SIZEX2, getOptionPosY(i), _Button.getWidth(), Define.SIZEY, (byte)0, -1);
		}
	}
}
