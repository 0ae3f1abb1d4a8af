/*
 * Handles a key lying on a land, which the hero picks up with a tap. Every key shares one image
 * that holds two frames side by side; putFrame() picks a frame and paint() clips to it, as in
 * Sack. Picking the key up sets Hero.ms_iKeyAction to the key's action code and clears the key's
 * row in Desing.WORLD_INTERACTIVE_ELEMENTS. It also loads the HUD icon into
 * GameInterface.ms_IconKey, which Door uses as a tap zone; Door then compares the hero's key with
 * its own action code.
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
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Key extends Element
{
    //Static atributes
    private static Image ms_Image = null;

    //Instances atributes
    private int          ms_iCodeAction, ms_iFrame;

    public Key( final int code_land, final int coordenate, final int mod_x, final int mod_y, final int action )
    {
        super(KEY, code_land, coordenate);

        ms_iModPosX = mod_x;
        ms_iPosX += ms_iModPosX;
        // Y is measured from half of ms_Senefa's height, plus mod_y.
        ms_iPosY = (GameInterface.ms_Senefa.getHeight() >> 1) + mod_y;
        ms_isActive = true;
        ms_iCodeAction = action;

        loadImage();
    }

    private void loadImage()
    {
        String NameImg;
        // The image is static, so it is loaded once for all keys.
        if (ms_Image == null)
        {
            NameImg = "/key.png";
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

    private void putFrame()
    {
        // Frame 0 shows only when the frame counter is a multiple of 20; frame 1 shows the rest of
        // the time.
        if ((Main.ms_lFrames % 20) < 1)
        {
            ms_iFrame = 0;
        }
        else
        {
            ms_iFrame = 1;
        }
    }

    private void listenControls()
    {
        if (Controls.getActionZonePress(ms_iPosX - (ms_Image.getWidth() >> 1), ms_iPosY - (ms_Image.getHeight() >> 1), ms_iPosX + (ms_Image.getWidth() >> 1),
                ms_iPosY + (ms_Image.getHeight() >> 1)) == true)
        {
            // Takes the first row whose column 6 matches this key's action code and whose column 7
            // is -1. If no row matches, the tap does nothing and the key stays where it is.
            for (int i = 0; i < Desing.WORLD_INTERACTIVE_ELEMENTS.length; i++)
                if (ms_iCodeAction == Desing.WORLD_INTERACTIVE_ELEMENTS[i][6])
                {
                    if (Desing.WORLD_INTERACTIVE_ELEMENTS[i][7] == -1)
                    {
                        Hero.ms_iKeyAction = Desing.WORLD_INTERACTIVE_ELEMENTS[i][6];
                        Desing.WORLD_INTERACTIVE_ELEMENTS[i][1] = -1; //Destruimos el item

                        //Cargamos la imagen de la llave
                        String NameImg = "/doors/key_" + Hero.ms_iKeyAction + ".png";
                        try
                        {
                            GameInterface.ms_IconKey = Image.createImage(NameImg);
                        }
                        catch (final IOException e)
                        {
                            e.printStackTrace();
                            Log.e("LOGCAT", "ERROR CARGANDO LA IMAGEN " + NameImg);
                        }

                        // Deactivating the key stops both logic() and paint() for it, so it can be
                        // picked up only once.
                        ms_isActive = false;
                        Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_LLAVE], Main.COLOR_NOT_YELOW);
                        SndManager.PlayFX(SndManager.FX_KEY);
                        break;
                    }
                }
        }
    }

    @Override
    public void logic()
    {
        if (ms_isActive == true)
        {
            putFrame();
            putRotate();
            listenControls();
        }
    }

    @Override
    public void paint( final Graphics g, final int modX, final int modY )
    {
        if (ms_isActive == true)
        {
            // Clips to a box half the image wide, centred on the key. The image is drawn w/4 to
            // the right of centre for frame 0 (its left half) or w/4 to the left for frame 1 (its
            // right half).
            g.setClip(ms_iPosX + modX - (ms_Image.getWidth() >> 2), ms_iPosY + modY - (ms_Image.getHeight() >> 1), ms_Image.getWidth() >> 1, ms_Image.getHeight());
            if (ms_iFrame == 0)
            {
                g.drawImage(ms_Image, ms_iPosX + modX + (ms_Image.getWidth() >> 2), ms_iPosY + modY, Graphics.VCENTER | Graphics.HCENTER);
            }
            else
            {
                g.drawImage(ms_Image, ms_iPosX + modX - (ms_Image.getWidth() >> 2), ms_iPosY + modY, Graphics.VCENTER | Graphics.HCENTER);
            }
            g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
        }
    }

    public int getCodeAction()
    {
        return ms_iCodeAction;
    }
}
