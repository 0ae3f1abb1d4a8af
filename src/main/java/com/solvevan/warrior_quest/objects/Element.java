/*
 * Base for objects that sit on one of four faces of a land and scroll sideways as the land turns.
 * X is placed from the difference between the face being shown and the element's own face, counted
 * in whole screen widths, plus the element's own offset ms_iModPosX. During a turn, putRotate
 * shifts X by how far the turn has progressed. Subclasses supply logic and paint and call
 * putRotate themselves.
 */
package com.solvevan.warrior_quest.objects;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.static_elements.Land;

import javax.microedition.lcdui.Graphics;

public abstract class Element {
	
	/**
	 * Type codes passed to the constructors and returned by getType.
	 */
	public static final int PLANT	  = 0;
	public static final int MONSTER	  = 1;
	public static final int KEY		  = 2;
	public static final int DOOR 	  = 3;
	public static final int SACK 	  = 4;
	public static final int CHARACTER = 5;
	public static final int RAVEN	  = 6;
	
	protected int ms_iType;
	protected int ms_iPosX;
	protected int ms_iPosY;
	
	public int ms_bCodeLand;
	protected int ms_bCoordenate;
	protected int ms_iModPosX;
	protected int ms_iModPosY;
	
	public boolean ms_isActive		= true;
	public boolean ms_isIniPosX;
	
	/**
	 * The face is never set here, so it keeps the int default of 0 when putPosX runs.
	 */
	public Element(int type) {
		ms_iType =      type;
		ms_isActive	  = true;
		ms_isIniPosX  = true;
		putPosX(Land.ms_iCoordenate);
	}
	
	public Element(int type, int code_land, int _iCoordenate) {
		ms_iType =      type;
		ms_bCodeLand =  code_land;
		ms_bCoordenate= _iCoordenate;
		ms_isActive	  = true;
		ms_isIniPosX  = true;
		putPosX(Land.ms_iCoordenate);
	}

	// Horizontal offset of the element relative to the land coordinate being shown
	private void putPosX(int _iLandCoordenate) {
		
		// Does its work only while ms_isIniPosX is true and then clears the flag. After the
		// constructor it therefore does nothing unless some code sets the public flag back to
		// true.
		if (ms_isIniPosX) {
		
			// The offset is the distance between faces in screen widths. With SOUTH shown, an EAST
			// element goes to -SIZEX, one screen to the left, and a WEST element goes to +SIZEX.
			// The wrap between NORTH and WEST depends on the turn direction: with NORTH shown, a
			// WEST element goes to -SIZEX while the land turns LEFT and to 3 * SIZEX otherwise.
			switch (_iLandCoordenate) {			
				
		 		case Land.NORTH:
		 			switch (ms_bCoordenate) {
		 			
		 				case Land.NORTH:
		 					ms_iPosX = 0;
		 					break;
		 					
		 				case Land.EAST:
		 					ms_iPosX = Define.SIZEX;
		 					break;
		 					
		 				case Land.SOUTH:
		 					ms_iPosX = Define.SIZEX * 2;
		 					break;
		 					
		 				case Land.WEST:
		 					if (Land.ms_bState == Land.LEFT)
		 						ms_iPosX = -Define.SIZEX;
		 					else
		 						ms_iPosX = Define.SIZEX * 3;
		 						
		 					break;
		 			}	
		 			break;
		 			
		 		case Land.EAST:
		 			
		 			switch (ms_bCoordenate) {
	 			
		 				case Land.NORTH:
		 					ms_iPosX    = -Define.SIZEX;
		 					break;
		 					
		 				case Land.EAST:
		 					ms_iPosX 	= 0;
		 					break;
		 					
		 				case Land.SOUTH:
		 					ms_iPosX 	= Define.SIZEX;
		 					break;
		 					
		 				case Land.WEST:
		 					ms_iPosX 	= Define.SIZEX * 2;
		 					break;
		 			}	
		 			
		 			break;
		 			
		 		case Land.SOUTH:
		 			
		 			switch (ms_bCoordenate) {
	 			
		 				case Land.NORTH:
		 					ms_iPosX    = -Define.SIZEX * 2;
		 					break;
		 					
		 				case Land.EAST:
		 					ms_iPosX 	= -Define.SIZEX;
		 					break;
		 					
		 				case Land.SOUTH:
		 					ms_iPosX 	= 0;
		 					break;
		 					
		 				case Land.WEST:
		 					ms_iPosX 	= Define.SIZEX;
		 					break;
		 			}	
		 			
		 			break;	 		
		 			
		 		case Land.WEST:
		 			
		 			switch (ms_bCoordenate) {
	 			
		 				case Land.NORTH:
		 					if (Land.ms_bState == Land.RIGHT)
		 						ms_iPosX    = Define.SIZEX;
		 					else
		 						ms_iPosX    = -Define.SIZEX * 3;
		 						
		 					break;
		 					
		 				case Land.EAST:
		 					ms_iPosX 	= -Define.SIZEX * 2;
		 					break;
		 					
		 				case Land.SOUTH:
		 					ms_iPosX 	= -Define.SIZEX;
		 					break;
		 					
		 				case Land.WEST:
		 					ms_iPosX 	= 0;
		 					break;
		 			}	
		 			
		 			break;
		 	}
			
			// When called from the constructors, ms_iModPosX is still 0 here, because subclass
			// code that sets it runs after super returns.
			ms_iPosX += ms_iModPosX;
		}
		
 		ms_isIniPosX = false;
	}
	
	/**
	 * LEFT adds ms_iInitPoint - ms_iMovePoints to X and RIGHT subtracts it; for example, values of
	 * 240 and 200 move X by 40. Any other state leaves X alone. Because putPosX normally does
	 * nothing after construction, the shift is applied to the current X on every call.
	 */
	protected void putRotate() {
		
		switch (Land.ms_bState) {
		 	
		 	case Land.LEFT:
		 		putPosX(Land.ms_iLastCoordenate);
		 		ms_iPosX 		+= (Land.ms_iInitPoint - Land.ms_iMovePoints);
		 		break;
		 		
		 	case Land.RIGHT:
		 		putPosX(Land.ms_iLastCoordenate);
		 		ms_iPosX 		-= (Land.ms_iInitPoint - Land.ms_iMovePoints);
		 		break;
		 }
	}
	
	public abstract void logic();
	public abstract void paint(Graphics g, int _iPosX, int _iPosY);
	
	public int getCodeLand() {
		return ms_bCodeLand;
	}
	
	public int getType() {
		return ms_iType;
	}
}
