/*
 * Handles a door placed on a land, drawn with an image chosen by its action code, which opens only
 * with the matching key. The door reacts to a tap on itself or on the HUD key icon while the hero
 * holds the key with the same action code. That tap uses the key up, clears one entry in
 * Desing.WORLD_INTERACTIVE_ELEMENTS and starts a fade. putTransparence() then fades the door out
 * step by step and, once it is invisible, clears every table entry for its action code and
 * deactivates it. getAccesTo() returns the code passed in as accesTo.
 */
package com.solvevan.warrior_quest.objects.interactive;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Desing;
import com.solvevan.warrior_quest.GameInterface;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.objects.Element;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Door extends Element
{
    //Status constants
    private static final int NORMAL        = 0;
    private static final int DISSAPEARING  = 1;

    //Other atributes
    private int              ms_iAccesTo, ms_iCodeAction, ms_iState, ms_iTransparence;
    private Image            ms_Image;

    public Door( final int code_land, final int coordenate, final int mod_x, final int mod_y, final int action, final int accesTo )
    {
        super(DOOR, code_land, coordenate);

        ms_iModPosX = mod_x;
        ms_iPosX += ms_iModPosX;
        // Y is measured from half of ms_Senefa's height, plus mod_y.
        ms_iPosY = (GameInterface.ms_Senefa.getHeight() >> 1) + mod_y;
        ms_isActive = true;
        ms_iCodeAction = action;
        ms_iAccesTo = accesTo;
        ms_iState = NORMAL;
        // The door starts at full opacity, and the fade counts down from here.
        ms_iTransparence = 255;

        // This call must come after ms_iCodeAction is set, because the file name is built from it.
        loadImage();
    }

    private void loadImage()
    {
        String NameImg;
        // ms_Image is an instance field and is still null here, so each door loads its own image.
        if (ms_Image == null)
        {
            NameImg = "/doors/door_" + ms_iCodeAction + ".png";
            Image imgTemp = null;
            try
            {
                imgTemp = Image.createImage(NameImg);
            }
            catch (final IOException e)
            {
                Log.e("ERROR", "NO SE HA CARGADO LA IMAGEN " + NameImg);
                e.printStackTrace();
            }
            ms_Image = imgTemp;
        }
    }

    private void listenControls()
    {
        if (Land.ms_bState == Land.NONE)
        {
            // A tap on the door or on the key icon counts only while the door's side is shown. The
            // icon zone is where GameInterface draws the icon; with no key icon, it collapses to
            // the point (-1,-1).
            if ((Controls.getActionZonePress(ms_iPosX - (ms_Image.getWidth() >> 1), ms_iPosY - (ms_Image.getHeight() >> 1), ms_iPosX + (ms_Image.getWidth() >> 1),
                    ms_iPosY + (ms_Image.getHeight() >> 1)) == true
                    || Controls.getActionZonePress((GameInterface.ms_IconKey != null? (GameInterface.ms_IconKey.getWidth() >> 3):-1),
                            (GameInterface.ms_IconKey != null? Define.SIZEY - GameInterface.ms_IconKey.getHeight() - (GameInterface.ms_IconKey.getHeight() >> 3) - GameInterface.ms_Gold
                                    .getHeight():-1), (GameInterface.ms_IconKey != null? (GameInterface.ms_IconKey.getWidth() >> 3)
                                    + GameInterface.ms_IconKey.getWidth():-1), (GameInterface.ms_IconKey != null? Define.SIZEY - (GameInterface.ms_IconKey.getHeight() >> 3) - GameInterface.ms_Gold.getHeight():-1)) == true)
                    && Land.ms_iCoordenate == ms_bCoordenate)
            {
                // Only the key whose action code matches this door opens it. Setting the hero's
                // key to -1 then stops that key from opening another door.
                if (ms_iCodeAction == Hero.ms_iKeyAction)
                {
                    ms_iState = DISSAPEARING;
                    Hero.ms_iKeyAction = -1; //Consumimos la llave
                    // Clears column 1 of the first row for the current land whose column 7 is not
                    // -1. These are the opposite of the rows that Key.listenControls picks up.
                    for (int i = 0; i < Desing.WORLD_INTERACTIVE_ELEMENTS.length; i++)
                        if (Land.ms_iCode == Desing.WORLD_INTERACTIVE_ELEMENTS[i][0])
                        {
                            if (Desing.WORLD_INTERACTIVE_ELEMENTS[i][7] != -1)
                            {
                                Desing.WORLD_INTERACTIVE_ELEMENTS[i][1] = -1;
                                break;
                            }
                        }
                    Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_LLAVE_USADA], Main.COLOR_NOT_YELOW);
                    SndManager.PlayFX(SndManager.FX_DOOR);
                }
            }
        }
    }

    private void putTransparence()
    {
        // Removal is checked before the decrement. At 5 per step from 255, the door reaches 0
        // after 51 calls and is removed on the 52nd.
        if (ms_iTransparence <= 0)
        {
            // Every row whose column 6 equals this door's action code is cleared, not just the
            // first one.
            for (int i = 0; i < Desing.WORLD_INTERACTIVE_ELEMENTS.length; i++)
                if (ms_iCodeAction == Desing.WORLD_INTERACTIVE_ELEMENTS[i][6])
                {
                    Desing.WORLD_INTERACTIVE_ELEMENTS[i][1] = -1; //Destruimos el item
                    ms_isActive = false;
                }
            ms_isActive = false; //Eliminamos la puerta
            ms_iTransparence = 0;
        }
        else
        {
            if (ms_iState == DISSAPEARING)
            {
                ms_iTransparence -= 5;
            }
        }
    }

    @Override
    public void logic()
    {
        if (ms_isActive == true)
        {
            putRotate();
            listenControls();
            putTransparence();
        }
    }

    public int getAccesTo()
    {
        return ms_iAccesTo;
    }

    @Override
    public void paint( final Graphics g, final int modX, final int modY )
    {
        if (ms_isActive == true)
        {
            // Alpha is put back to 255 after drawing so the fade does not carry over to later
            // drawing.
            g.setAlpha(ms_iTransparence);
            g.drawImage(ms_Image, ms_iPosX + modX, ms_iPosY + modY, Graphics.VCENTER | Graphics.HCENTER);
            g.setAlpha(255);
        }
    }
}
