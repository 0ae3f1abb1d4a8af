/*
 * Runs a timed full-screen alpha fade as a state machine kept in static fields. startTransition
 * precomputes 85 time marks spread over the requested duration from Main.ms_lInitTime, with alphas
 * that fall from 255 for the simple type or rise to 255 for the colour type. runTransition, called
 * repeatedly, picks the current step from the clock minus Main.ms_lPauseTime and moves the state
 * through START, UPDATE, END and OFF. drawTransition applies the current step's alpha to the
 * Graphics and, for the colour type, fills the screen. Progress strings go to Main.ms_sMessage6
 * and ms_sMessage7.
 */
package com.solvevan.warrior_quest;

import javax.microedition.lcdui.Graphics;

public class GfxEffects
{
    public static final int TRANS_SIMPLE = 0;
    public static final int TRANS_COLOR = 1;

    public static final byte TRANS_OFF = -1;
    public static final byte TRANS_START = 0;
    public static final byte TRANS_UPDATE = 1;
    public static final byte TRANS_END = 2;
    public static byte ms_bTransistionState = TRANS_OFF;

    private static int ms_iType;
    public static long ms_TimeTransition;
    private static long[] ms_iPortionsTime;
    private static int[] ms_iPortionsAlpha;
    private static int ms_iCurrentModification;
    private static int ms_iColor;
    private static int ms_iIncrementAlpha;
    private static int INTERVALS_NUMBER = 85;

    public static void startTransition(long lInTime, int iType, int iColor)
    {
        // A call while a transition is active changes nothing except the debug message below.
        if (ms_bTransistionState == TRANS_OFF)
        {
            ms_iType = iType;
            ms_iColor = iColor;
            ms_bTransistionState = TRANS_START;
            ms_iPortionsTime = new long[INTERVALS_NUMBER];
            ms_iPortionsAlpha = new int[INTERVALS_NUMBER];
            // Integer division: 1000 ms gives 11 ms per step, so marks sit at 0, 11, … 924 ms
            // after Main.ms_lInitTime and the last one falls short of the full duration.
            long lDivisionTime = lInTime/INTERVALS_NUMBER;
            // 255/85 is exactly 3.
            ms_iIncrementAlpha = (255/INTERVALS_NUMBER);
            ms_iCurrentModification = 0;
            for (int i = 0; i < ms_iPortionsTime.length; i++)
            {
                ms_iPortionsTime[i] = Main.ms_lInitTime + (i*lDivisionTime);
            }
            for (int i = 0; i < ms_iPortionsAlpha.length; i++)
            {
                if (ms_iType == TRANS_SIMPLE )
                {
                    // Fades down 255, 252, … to 3 at the last step.
                    ms_iPortionsAlpha[i] = 255-(ms_iIncrementAlpha*i);
                }
                else
                {
                    // Rises 3, 6, … to 255 at the last step.
                    ms_iPortionsAlpha[i] = (ms_iIncrementAlpha*(i+1));
                }
            }
            // Resetear la variable del tiepo en pausea al comiendo de la transicion
            Main.ms_lPauseTime = 0;
        }
        Main.ms_sMessage6 = "TRANS_START";
    }

    public static void runTransition()
    {
        long lCurrentTime;

        switch (ms_bTransistionState)
        {
            case TRANS_START:
            case TRANS_UPDATE:
            	// A START state becomes UPDATE on its first run, then shares the same timing
            	// logic.
            	ms_bTransistionState = TRANS_UPDATE;
            	lCurrentTime = System.currentTimeMillis() - Main.ms_lPauseTime;
                // The first mark still in the future gives the current step; once every mark has
                // passed, the previous step is kept.
                for (int i = 0; i < ms_iPortionsTime.length; i++)
                {
                    if (lCurrentTime < ms_iPortionsTime[i])
                    {
                    	ms_iCurrentModification = i;
                        Main.ms_sMessage6 = "TRANS_UPDATE";
                        break;
                    }
                }
                if (ms_iPortionsAlpha != null)
                {
                    // Ends when the step reaches the last index or the clock passes the last mark.
                    if ((ms_iCurrentModification+1 >= ms_iPortionsAlpha.length)
                    		|| (lCurrentTime > ms_iPortionsTime[ms_iPortionsTime.length-1]))
                    {
                    	ms_bTransistionState = TRANS_END;
                    	Main.ms_sMessage6 = "TRANS_END";
                        Main.ms_lPauseTime = 0;
                    }
                }
                break;
            case TRANS_END:
            	// END lasts for one call, so drawTransition can apply alpha 0 once before the
            	// effect switches off.
            	ms_bTransistionState = TRANS_OFF;
            	Main.ms_sMessage6 = "TRANS_OFF";
                break;
            default:
            	break;
         }
    }

    public static void drawTransition(Graphics g)
    {
    	switch (ms_bTransistionState)
        {
            case TRANS_OFF:
                g.setAlpha(255);
                break;
            case TRANS_START:
            case TRANS_UPDATE:
                // Only the colour type with a colour other than -1 paints anything; the simple
                // type only sets the alpha on g.
                if ((ms_iType == GfxEffects.TRANS_COLOR) && (ms_iColor != -1))
                {
                    g.setColor(ms_iColor);
                }
                g.setAlpha(ms_iPortionsAlpha[ms_iCurrentModification]);
                Main.ms_sMessage7 = "" + ms_iPortionsAlpha[ms_iCurrentModification];
                if ((ms_iType == GfxEffects.TRANS_COLOR) && (ms_iColor != -1))
                {
                    g.fillRect(0, 0, Define.SIZEX, Define.SIZEY);
                }
                break;
            case TRANS_END:
                g.setAlpha(0);
                break;
            default:
            	break;
        }
    }
}
