/*
 * Wraps a horizontal strip of equal-width frames and draws one frame at a time. The constructor
 * divides the strip width by the frame count and precomputes, for each frame, an X offset that
 * puts that frame's centre on the draw point when the whole strip is drawn with a horizontal
 * centre anchor. paint adds the offset for the frame chosen through setFrame and may clip to a
 * frame-sized box.
 */
package com.solvevan.warrior_quest;

import android.util.Log;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteImage {
	
	private Image			ms_Sprite		= null;
	private int[]			ms_iExtraX		= null;
	
	private int				ms_iFrame		= 0;
	private int  			iWidth			= 0;
	private int 			iHeight			= 0;
	private int 			iTotalWidth;
	private int 			iTotalHeight;
	
	public SpriteImage(int _iImagesNumber, String sPath) throws IOException {
		
		ms_Sprite = Image.createImage(sPath);
		
		float 				fWidth = ((float) ms_Sprite.getWidth() / _iImagesNumber);
		int   				iWidth = (int) fWidth; 
		
		// When the width is not an exact multiple of the frame count, only an error is logged; the
		// width, height and offset table stay unset. The local iWidth here shadows the field.
		if (fWidth - iWidth > 0) {
			Log.e("LOGCAT","ERROR, LA ANCHURA DE " + sPath + " NO ES DIBISIBLE POR EL NUMERO DE SUS PARTES");
		}
		else {
			this.iWidth  = (int) fWidth;
			this.iHeight = ms_Sprite.getHeight();
			
			ms_iExtraX   = new int[_iImagesNumber];
			
			putExtraX  ();
		}
	}
	
	/**
	 * True for even counts when the input is not negative; putExtraX uses it to pick the offset of
	 * the middle frame.
	 */
	private static boolean module(int _iNumber) {
		return !(_iNumber % 2 == 1);
	}
	
	/**
	 * Example with 4 frames of width 32: the strip is 128 wide, so its left edge is at x - 64 when
	 * centre-anchored. Middle index 2 gets -16, then index 3 gets -48, index 1 gets 16 and index 0
	 * gets 48. Frame 0 then starts at x - 64 + 48 = x - 16, which centres it on x. With 3 frames,
	 * index 1 gets 0 and its neighbours get -32 and +32.
	 */
	private void putExtraX() {
		
		int iFrame = 0;
		
		if (module(ms_iExtraX.length)) {
			
			iFrame 						 = (ms_iExtraX.length >> 1); 
			ms_iExtraX[iFrame]  	 	 = -iWidth >> 1;
		}
		else {	
			iFrame 	  				     = (ms_iExtraX.length >> 1); 
			ms_iExtraX[iFrame]  	 	 =  0;
		}
		
		for (int i = iFrame+1; i < ms_iExtraX.length; i ++) {
			ms_iExtraX[i] 				 = ms_iExtraX[i-1] - iWidth;
		}
		
		for (int i = iFrame-1; i >= 0;  	  i --) {
			ms_iExtraX[i] 				 = ms_iExtraX[i+1] + iWidth;
		}
	}
	
	public void paint(Graphics g, int x, int y, int _iAnchor) {
        
        // The clip is set only for this exact centre anchor, and it is centred on Define.SIZEX2,
        // Define.SIZEY2 rather than on x, y. Any other anchor keeps the caller's clip.
        if (_iAnchor == (Graphics.VCENTER | Graphics.HCENTER)) {
        	g.setClip(Define.SIZEX2 - (iWidth >> 1),
			          Define.SIZEY2 - (iHeight >> 1),iWidth,iHeight);
        }
        
		g.drawImage(ms_Sprite,x + ms_iExtraX[ms_iFrame],y,_iAnchor);
	}
	
	/**
	 * Works like the other paint, but the clip shrinks by border on every side and the image
	 * shifts by border on both axes; for example, width 32 with border 2 gives a clip 28 wide.
	 */
	public void paint(Graphics g, int x, int y, int border, int _iAnchor) {
        
        if (_iAnchor == (Graphics.VCENTER | Graphics.HCENTER)) {
        	g.setClip(Define.SIZEX2 - (iWidth >> 1) + border,
			          Define.SIZEY2 - (iHeight >> 1) + border,iWidth - (border << 1),iHeight - (border << 1));
        }
        
		g.drawImage(ms_Sprite,x + ms_iExtraX[ms_iFrame] + border,y + border,_iAnchor);
	}
	
	/**
	 * Has no range check. The value must be a valid frame index, because paint uses it to index
	 * the offset table.
	 */
	public void setFrame(int _iFrame) {
		ms_iFrame = _iFrame;
	}
	
	public int getFrame() {
		return ms_iFrame;
	}
	
	public int getWidth() {
		return iWidth;
	}
	
	public int getHeight() {
		return iHeight;
	}

	public int getiTotalWidth() {
		return iTotalWidth;
	}

	public void setiTotalWidth(int _iTotalWidth) {
		this.iTotalWidth = _iTotalWidth;
	}

	public int getiTotalHeight() {
		return iTotalHeight;
	}

	public void setiTotalHeight(int _iTotalHeight) {
		this.iTotalHeight = _iTotalHeight;
	}
}
