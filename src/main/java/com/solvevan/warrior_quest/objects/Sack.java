/*
 * Handles a gold sack placed at a random spot near the bottom of the screen, worth a random amount
 * of gold. Every sack shares one image that holds two frames side by side. logic() picks the frame
 * and checks for a tap, and paint() clips the drawing to the chosen half. A tap adds the gold to
 * the hero's gold and points and deactivates the sack, which stops both logic() and paint() for
 * it.
 */
package com.solvevan.warrior_quest.objects;

import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sack extends Element
{
    //Other atributes
    public int ms_iGold;

    //Static atributes
    private static Image ms_Image          = null;

    //Instances atributes
    private int          ms_iFrame;

    public Sack( final int code_land, final int coordenate, final String image )
    {
        super(SACK, code_land, coordenate);

        if (ms_Image == null)
        {
            try
            {
                ms_Image = Image.createImage(image);
            }
            catch (final IOException e)
            {
                Log.e("LOGCAT", "ERROR CARGANDO " + image);
                e.printStackTrace();
            }
        }
        // The X offset is uniform over w/2..SIZEX-w/2, so the whole image stays on screen; with
        // SIZEX=480 and w=40 it is 20..460.
        ms_iModPosX = (int) (Math.random() * (Define.SIZEX - (ms_Image.getWidth() >> 1) - (ms_Image.getWidth() >> 1) + 1) + (ms_Image.getWidth() >> 1));
        ms_iPosX += ms_iModPosX;
        // Y is uniform over SIZEY-h..SIZEY-h/2; with SIZEY=320 and h=40 that is 280..300.
        ms_iPosY = (int) (Math.random() * (Define.SIZEY - (ms_Image.getHeight() >> 1) - (Define.SIZEY - ms_Image.getHeight()) + 1) + (Define.SIZEY - ms_Image.getHeight()));

        // Gold lies in MINIM_SACK_GOLD..MAX_SACK_GOLD, with both ends included.
        ms_iGold = (int) (Math.random() * (Define.MAX_SACK_GOLD - Define.MINIM_SACK_GOLD + 1) + Define.MINIM_SACK_GOLD);
    }

    private void putFrame()
    {
        // Frame 0 shows only when the frame counter is a multiple of 20, so one frame in 20; frame
        // 1 shows the rest of the time.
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
        // The hit zone is centred on the sack and spans the full image width, both frames.
        if (Controls.getActionZonePress(ms_iPosX - (ms_Image.getWidth() >> 1), ms_iPosY - (ms_Image.getHeight() >> 1), ms_iPosX + (ms_Image.getWidth() >> 1),
                ms_iPosY + (ms_Image.getHeight() >> 1)) == true)
        {
            // The sack is deactivated in the same step, so its gold can be collected only once.
            Hero.ms_iGold += ms_iGold;
            Hero.ms_iPoints += ms_iGold;
            ms_isActive = false;
            Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_ENC] + " " + ms_iGold + " " + Resources.ms_sAllTexts[Resources.TXT_MSJ_MONEDAS], Main.COLOR_NOT_YELOW);
            SndManager.PlayFX(SndManager.FX_GOLD);
        }
    }

    private void putTransparence()
    {

    }

    @Override
    public void logic()
    {
        if (ms_isActive == true)
        {
            putFrame();
            putRotate();
            listenControls();
            putTransparence();
        }
    }

    @Override
    public void paint( final Graphics g, final int modX, final int modY )
    {
        if (ms_isActive == true)
        {
            // Clips to a box half the image wide, centred on the sack. Drawing the image w/4 right
            // of centre shows its left half (frame 0); drawing it w/4 left of centre shows its
            // right half (frame 1).
            g.setClip(ms_iPosX + modX - (ms_Image.getWidth() >> 2), ms_iPosY + modY - (ms_Image.getHeight() >> 1), ms_Image.getWidth() >> 1, ms_Image.getHeight());
            if (ms_iFrame == 0)
            {
                g.drawImage(ms_Image, ms_iPosX + modX + (ms_Image.getWidth() >> 2), ms_iPosY + modY, Graphics.VCENTER | Graphics.HCENTER);
            }
            else
            {
                g.drawImage(ms_Image, ms_iPosX + modX - (ms_Image.getWidth() >> 2), ms_iPosY + modY, Graphics.VCENTER | Graphics.HCENTER);
            }
            // Resets the clip to the full screen so that later drawing is not cut.
            g.setClip(0, 0, Define.SIZEX, Define.SIZEY);
        }
    }
}
