package com.solvevan.warrior_quest.utils;

import com.solvevan.warrior_quest.Define;

import java.util.HashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Texto con fuentes de imagen: cada fuente es una tira de Font.NUMBER_CHARS letras del mismo
 * ancho en el orden de Font.getLetterPos. Un carácter sin letra (el espacio) ocupa un ancho de
 * letra sin pintarse.
 */
public class TextManager {

	private static final HashMap<Image, Image[]> ms_Letters = new HashMap<Image, Image[]>();	// Letras recortadas de cada fuente

	/** Ancho de una letra de la fuente */
	private static int getLetterWidth(Image _Font){
		return _Font.getWidth() / Font.NUMBER_CHARS;
	}

	/** Letras de la fuente, recortadas la primera vez */
	private static Image[] getLetters(Image _Font){
		synchronized(ms_Letters){
			Image[] letters = ms_Letters.get(_Font);
			if(letters == null){
				letters = new Image[Font.NUMBER_CHARS];
				for(int i = 0 ; i < Font.NUMBER_CHARS ; i ++){
					letters[i] = Image.createImage(_Font, i * getLetterWidth(_Font), 0, getLetterWidth(_Font), _Font.getHeight(), 0);
				}
				ms_Letters.put(_Font, letters);
			}
			return letters;
		}
	}

	/**
	 * Pinta las letras de _sText entre _iStart y _iEnd desde la esquina superior izquierda (x, y)
	 */
	private static void drawLetters(Graphics g, Image _Font, String _sText, int _iStart, int _iEnd, int _iPosX, int _iPosY){
		Image[] letters = getLetters(_Font);
		for(int i = _iStart ; i < _iEnd ; i ++){
			int iLetter = Font.getLetterPos(_sText.charAt(i));
			if(iLetter != -1){
				g.drawImage(letters[iLetter], _iPosX, _iPosY, Graphics.TOP | Graphics.LEFT);
			}
			_iPosX += getLetterWidth(_Font);
		}
	}

	/**
	 * Pinta un texto desde la esquina superior izquierda (x, y)
	 */
	public static void drawText(Graphics g, Image _Font, String _sText, int _iPosX, int _iPosY){
		drawLetters(g, _Font, _sText, 0, _sText.length(), _iPosX, _iPosY);
	}

	/**
	 * Pinta el texto _iId de un array de textos desde (x, y)
	 */
	public static void drawText(Graphics g, Image _Font, String[] _sTexts, int _iId, int _iPosX, int _iPosY){
		drawText(g, _Font, _sTexts[_iId], _iPosX, _iPosY);
	}

	/** Ancho del texto en pantalla */
	public static int calulateWidthWords(Image _Font, String _sText){
		return _sText.length() * getLetterWidth(_Font);
	}

	/** Ancho que puede ocupar el texto en pantalla, con un margen a cada lado */
	public static int getScreenWidthMarc(){
		return Define.SIZEX - Define.SIZEX8;
	}

	/**
	 * Parte el texto en líneas que caben en _iWidth, cortando por los espacios (una palabra más
	 * larga que el ancho ocupa su propia línea)
	 * @return Posiciones de inicio y fin de cada línea en el texto
	 */
	private static int[][] getLines(Image _Font, String _sText, int _iWidth){
		int iMaxLetters = Math.max(1, _iWidth / getLetterWidth(_Font));
		int[][] lines = new int[_sText.length() + 1][];
		int iLines = 0;
		int iStart = 0;
		while(iStart < _sText.length()){
			int iEnd = Math.min(_sText.length(), iStart + iMaxLetters);
			if(iEnd < _sText.length()){
				int iSpace = _sText.lastIndexOf(' ', iEnd);
				if(iSpace > iStart){
					iEnd = iSpace;
				}
				else if(_sText.indexOf(' ', iEnd) != -1){
					iEnd = _sText.indexOf(' ', iEnd);
				}
				else{
					iEnd = _sText.length();
				}
			}
			lines[iLines ++] = new int[]{iStart, iEnd};
			iStart = iEnd + 1;
		}
		int[][] result = new int[iLines][];
		System.arraycopy(lines, 0, result, 0, iLines);
		return result;
	}

	/** Número de líneas del texto en el ancho dado */
	public static int getNumberLines(Image _Font, String _sText, int _iWidth){
		return getLines(_Font, _sText, _iWidth).length;
	}

	/**
	 * Pinta el texto partido en líneas de _iWidth, cada línea centrada en _iPosX y el bloque
	 * centrado en _iPosY
	 * @param _iHeight Alto disponible
	 * @param _bType Tipo de alineación (0 centrado)
	 * @param _iLetters Letras que se muestran (-1 todas), para escribir el texto letra a letra
	 */
	public static void drawCenterexTextInPosXY(Graphics g, Image _Font, String _sText, int _iPosX, int _iPosY, int _iWidth, int _iHeight, byte _bType, int _iLetters){
		int[][] lines = getLines(_Font, _sText, _iWidth);
		int iPosY = _iPosY - ((lines.length * _Font.getHeight()) >> 1);
		int iLetters = (_iLetters == -1 ? _sText.length() : _iLetters);
		for(int i = 0 ; i < lines.length && lines[i][0] < iLetters ; i ++){
			drawLetters(g, _Font, _sText, lines[i][0], Math.min(lines[i][1], iLetters),
					_iPosX - (calulateWidthWords(_Font, _sText.substring(lines[i][0], lines[i][1])) >> 1), iPosY);
			iPosY += _Font.getHeight();
		}
	}

	/**
	 * Pinta el texto centrado en una pantalla de _iWidth x _iHeight
	 */
	public static void drawCenterxText(Graphics g, Image _Font, String _sText, int _iWidth, int _iHeight, byte _bType, int _iLetters){
		drawCenterexTextInPosXY(g, _Font, _sText, _iWidth >> 1, _iHeight >> 1, _iWidth, _iHeight, _bType, _iLetters);
	}
}
