/*
 * Shows an ambient raven. While the land type is FIELD, a raven may start a flight at random,
 * cross the screen on a diagonal and flap through four frames. The big and small sprites are
 * loaded once and shared by every raven, while each raven keeps its own size, direction, tilt,
 * speed and frame. logic() runs activation before move(), so a new flight takes its first step in
 * the same tick. move() ends the flight once the bird leaves the area, after which paint() draws
 * nothing.
 */
package com.solvevan.warrior_quest.objects.ambient;

import android.util.Log;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.GameInterface;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.objects.Element;
import com.solvevan.warrior_quest.static_elements.Land;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Raven extends Element
{
    //Static atributes
    private static final int  NUMBER_FRAMES      = 4;

    public static final int   BIG                = 1;
    public static final int   SMALL              = 0;

    public static final int   DIRECTION_LEFT     = 0;
    public static final int   DIRECTION_RIGHT    = 1;

    public static final int   ELEVATION_UP       = 0;
    public static final int   ELEVATION_DOWN     = 1;

    private static Sprite     ms_SpriteBig       = null;
    private static Sprite     ms_SpriteSmall     = null;

    //Instances atributes
    private byte              ms_bFrame, ms_bLastFrame;
    /**
     * Size is drawn at random here, then drawn again each time a flight starts.
     */
    private int               ms_iWidth, ms_iHeight, ms_iDirection, ms_iSize = (int) Math.floor(Math.random() * 2) == 0? SMALL:BIG, ms_iSpeed, ms_iElevation;

    public Raven()
    {
        super(RAVEN);

        loadSprites();

        ms_bFrame = 0;
        // A last frame of -1 makes putFrame() treat a step from frame 1 as going forward to 2.
        ms_bLastFrame = -1;
        ms_bCodeLand = -1;
    }

    private void loadSprites()
    {
        String NameImg;

        // Each sprite is loaded only while it is null, so later calls do nothing. Each strip is
        // split into NUMBER_FRAMES frames of equal width.
        if (ms_SpriteBig == null)
        {
            NameImg = "/raven_big.png";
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
            ms_SpriteBig = new Sprite(imgTemp, imgTemp.getWidth() / NUMBER_FRAMES, imgTemp.getHeight());
        }

        if (ms_SpriteSmall == null)
        {
            NameImg = "/raven_small.png";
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
            ms_SpriteSmall = new Sprite(imgTemp, imgTemp.getWidth() / NUMBER_FRAMES, imgTemp.getHeight());
        }
    }

    private void putActivation()
    {
        if (ms_isActive == false && Land.ms_iType == Land.FIELD)
        {
            // A flight starts with a chance of 1 in 1000 per call while the raven is idle on a
            // FIELD land.
            final int NumAleatori = (int) Math.floor(Math.random() * 1000);

            if (NumAleatori < 1)
            {
                ms_isActive = true;

                ms_iDirection = (int) Math.floor(Math.random() * 2) == 0? DIRECTION_RIGHT:DIRECTION_LEFT;
                ms_iElevation = (int) Math.floor(Math.random() * 2) == 0? ELEVATION_UP:ELEVATION_DOWN;
                ms_iSize = (int) Math.floor(Math.random() * 2) == 0? SMALL:BIG;

                // Repeats the lazy load, which does nothing once both sprites exist.
                loadSprites();

                // Sprite width and height are those of one frame.
                ms_iWidth = (ms_iSize == BIG? ms_SpriteBig.getWidth():ms_SpriteSmall.getWidth());
                ms_iHeight = (ms_iSize == BIG? ms_SpriteBig.getHeight():ms_SpriteSmall.getHeight());
                // The raven starts half a frame beyond the edge it flies away from: at SIZEX+w/2
                // when going left, and at (-w)>>1 when going right, which is -13 for w=25.
                ms_iPosX = (ms_iDirection == DIRECTION_LEFT? Define.SIZEX + (ms_iWidth >> 1):-ms_iWidth >> 1);
                // Y falls in S-h/2+1..SIZEY2, where S is ms_Senefa's height, so it starts below the
                // deactivation limit in move(). With S=60 and h=20 that is 51..SIZEY2.
                ms_iPosY = (int) Math.floor(Math.random() * (Define.SIZEY2 - (GameInterface.ms_Senefa.getHeight() - (ms_iHeight >> 1))) + 1 + (GameInterface.ms_Senefa
                        .getHeight() - (ms_iHeight >> 1)));
                // Speed is uniform over w/4..w/2 pixels per step; w=40 gives 10..20.
                ms_iSpeed = (int) Math.floor(Math.random() * ((ms_iWidth >> 1) - (ms_iWidth >> 2) + 1) + (ms_iWidth >> 2));

                // A random start frame keeps ravens from flapping in step with each other.
                ms_bFrame = (byte) Math.floor(Math.random() * NUMBER_FRAMES);
            }
        }
    }

    private void move()
    {
        boolean bMove = false;

        // Small ravens step only on odd frame counts, so they move at half the rate of big ones.
        if (ms_iSize == SMALL)
        {
            if ((Main.ms_lFrames % 2) == 1)
            {
                bMove = true;
            }
        }
        else
        {
            bMove = true;
        }
        if (bMove == true)
        {
            //Movimiento horizontal
            if (ms_iDirection == DIRECTION_LEFT)
            {
                ms_iPosX -= ms_iSpeed;
            }
            else
            {
                ms_iPosX += ms_iSpeed;
            }

            //Movimiento vertical
            if (ms_iElevation == ELEVATION_UP)
            {
                // Vertical drift is speed/2 for big ravens and speed/4 for small ones; with speed
                // 16 that is 8 or 4 pixels per step.
                if (ms_iSize == BIG)
                {
                    ms_iPosY -= ms_iSpeed >> 1;
                }
                else
                {
                    ms_iPosY -= ms_iSpeed >> 2;
                }
            }
            else
            {
                if (ms_iSize == BIG)
                {
                    ms_iPosY += ms_iSpeed >> 1;
                }
                else
                {
                    ms_iPosY += ms_iSpeed >> 2;
                }
            }

            //Desactivador de pajaro
            if (ms_iPosX < (-ms_iWidth) >> 1 || ms_iPosX > Define.SIZEX + (ms_iWidth >> 1) || ms_iPosY < GameInterface.ms_Senefa.getHeight() - (ms_iHeight >> 1)
                    || ms_iPosY > Define.SIZEY + (ms_iHeight >> 1))
            {
                ms_isActive = false;
            }
        }
    }

    private void putFrame()
    {
        // The frame advances once every NUMBER_FRAMES frame counts. From 0 the cycle runs
        // 0,1,2,3,1,0,1,... and ms_bLastFrame tells frame 1 which way the cycle is heading.
        if ((Main.ms_lFrames % NUMBER_FRAMES) == 1)
        {
            switch (ms_bFrame)
            {
                case 0:
                {
                    ms_bLastFrame = ms_bFrame;
                    ms_bFrame = 1;
                }
                break;
                case 1:
                {
                    if (ms_bLastFrame == 3)
                    {
                        ms_bLastFrame = ms_bFrame;
                        ms_bFrame = 0;
                    }
                    else
                    {
                        ms_bLastFrame = ms_bFrame;
                        ms_bFrame = 2;
                    }
                }
                break;
                case 2:
                {
                    ms_bLastFrame = ms_bFrame;
                    ms_bFrame = 3;
                }
                break;
                case 3:
                {
                    ms_bLastFrame = 3;
                    ms_bFrame = 1;
                }
                break;
            }
        }
    }

    private static boolean module( final int number )
    {
        return ((number % 2) != 1);
    }

    @Override
    public void logic()
    {
        putActivation();
        putRotate();
        move();
        putFrame();
    }

    @Override
    public void paint( final Graphics g, final int modX, final int modY )
    {
        // Only a raven in flight is drawn.
        if (ms_isActive == false)
        {
            return;
        }
        if (ms_iSize == BIG)
        {
            // The mirror transform is applied to leftward flights. setPosition places the frame's
            // top-left corner at the given point.
            ms_SpriteBig.setTransform((ms_iDirection != DIRECTION_LEFT? Sprite.TRANS_NONE:Sprite.TRANS_MIRROR));
            ms_SpriteBig.setFrame(ms_bFrame);
            ms_SpriteBig.setPosition(ms_iPosX + modX, ms_iPosY + modY);
            ms_SpriteBig.paint(g);
        }
        else
        {
            ms_SpriteSmall.setTransform((ms_iDirection != DIRECTION_LEFT? Sprite.TRANS_NONE:Sprite.TRANS_MIRROR));
            ms_SpriteSmall.setFrame(ms_bFrame);
            ms_SpriteSmall.setPosition(ms_iPosX + modX, ms_iPosY + modY);
            ms_SpriteSmall.paint(g);
        }
    }
}
