/*
 * Shows a character dialog: a face image slides in from the right edge, the text of one or more
 * pages is typed out one letter per update, and the left softkey advances it; the face then slides
 * back out and the game resumes. All state is static and shared, so startSpeak must run before
 * update and paint, and each call to update moves the state machine COMMING, SPEAKING, SHOWING,
 * CLOSING by at most one step.
 */
package com.solvevan.warrior_quest.static_elements;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;

import com.solvevan.warrior_quest.Controls;
import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.utils.TextManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Speak {
    public static final byte COMMING = 0; //< initial state
    public static final byte SPEAKING = 1; //< state of writing text
    public static final byte SHOWING = 2; //< state of showing all text
    public static final byte CLOSING = 3; //< state of closing the dialog
    private static int ms_iState;

    private static int ms_iCharPosX;
    private static int ms_iCharPosY;
    private static int ms_iCountLeters;
    private static int ms_iPage;
    private static int ms_iDistance;
    private static Image ms_ImageFace;
    private static String[] ms_sText;

    /**
     * Loads the face image for _index and copies _iTotalPages texts starting at _indexText + 1,
     * then puts the face just off screen to the right. The slide distance is twice the face width,
     * e.g. 40 pixels wide gives 80.
     */
    public static void startSpeak(int _index, int _indexText, int _iTotalPages) {
        final String l_sPATH = "/characters/face" + _index + ".png";
        try {
            ms_ImageFace = Image.createImage(l_sPATH);
        } catch (IOException l_IOExe) {
            Log.e("LOGCAT", "No se ha cargado el gráfico " + l_sPATH);
            l_IOExe.printStackTrace();
        }
        ms_sText = new String[_iTotalPages];
        for (int i = 0; i < ms_sText.length; i++) ms_sText[i] = Resources.ms_sAllTexts[_indexText + 1 + i];
        ms_iState = COMMING;
        ms_iCharPosX = Define.SIZEX + ms_ImageFace.getWidth();
        ms_iCharPosY = 0;
        ms_iCountLeters = 0;
        ms_iPage = 0;
        ms_iDistance = ms_ImageFace.getWidth() << 1;
    }

    public static void cleanSpeak() {
        ms_ImageFace = null;
    }

    /**
     * Called once per frame; in the slide states each step is a quarter of the remaining distance
     * plus one, so the face slows down. With a distance of 80 the steps are 21, 15, 12 and so on.
     */
    public static void update() {
        switch (ms_iState) {
            case Speak.COMMING:
                if (ms_iCharPosX > Define.SIZEX - ms_ImageFace.getWidth()) {
                    int l_iDistanceCalculated = (ms_iDistance >> 2) + 1; //dividimos entre 4, mas 1 para evitar ser 0
                    ms_iDistance -= l_iDistanceCalculated;
                    ms_iCharPosX -= l_iDistanceCalculated;
                } else {
                    ms_iDistance = ms_ImageFace.getWidth() << 1;
                    // Snaps to the exact resting spot, since the eased steps can overshoot it.
                    ms_iCharPosX = Define.SIZEX - ms_ImageFace.getWidth();
                    ms_iState = SPEAKING;
                }
                break;
            case Speak.SPEAKING:
                if (ms_iCountLeters < ms_sText[ms_iPage].length()) ms_iCountLeters++;
                listenControls();
                break;
            case Speak.SHOWING:
                listenControls();
                break;
            case Speak.CLOSING:
                if (ms_iCharPosX < Define.SIZEX + ms_ImageFace.getWidth()) {
                    int l_iDistanceCalculated = (ms_iDistance >> 2) + 1; //dividimos entre 4, mas 1 para evitar ser 0
                    ms_iDistance -= l_iDistanceCalculated;
                    ms_iCharPosX += l_iDistanceCalculated;
                } else {
                    ms_iDistance = ms_ImageFace.getWidth() << 1;
                    ms_iCharPosX = Define.SIZEX + ms_ImageFace.getWidth();
                    // Leaving the dialog returns the game to its play state and unpauses it before
                    // the face is dropped.
                    Main.stateMachine(Define.STATE_GAME);
                    Main.putPause(false);
                    clean();
                }
                break;
        }
    }

    private static void clean() {
        ms_ImageFace = null;
    }

    /**
     * One press of the left softkey does one thing: it finishes a page still being typed, or opens
     * the next page, or after the last page switches to SHOWING. A press in SHOWING starts the
     * closing slide, so closing takes one extra press after the last page.
     */
    private static void listenControls() {
        if (Controls.goToSoftkeyLeft()) {
            if (ms_iState == SPEAKING) {//si estabamos escribiendo...
                if (ms_iCountLeters < ms_sText[ms_iPage].length())//siguiente
                    ms_iCountLeters = ms_sText[ms_iPage].length();
                else if (ms_iPage < ms_sText.length - 1) {
                    ms_iPage++;
                    ms_iCountLeters = 0;
                } else ms_iState = SHOWING;
            } else if (ms_iState == SHOWING) {
                ms_iState = CLOSING;
            }
        }
    }

    /**
     * The face is drawn in every state; the text box only while SPEAKING or SHOWING.
     */
    public static void paint(Graphics _Graphics) {
        _Graphics.drawImage(ms_ImageFace, ms_iCharPosX, ms_iCharPosY, 0);
        switch (ms_iState) {
            case Speak.SPEAKING:
            case Speak.SHOWING:
                final int l_iWidth = Define.SIZEX2 + Define.SIZEX16;
                final int l_iHeight = Define.SIZEY2 + Define.SIZEY8;
                final int l_iPosXCenter = l_iWidth >> 1;
                final int l_iPosYCenter = l_iHeight >> 1;
                _Graphics.setClip(0, 0, Define.SIZEX, Define.SIZEY);
                _Graphics.setColor(0xFFFFFFFF);
                _Graphics.fillRoundRect(0, 0, l_iWidth, l_iHeight, 10, 10);
                // A horizontal shader across the inner box uses the green bar colours; it is
                // cleared below so that later drawing is painted flat again.
                _Graphics.m_vPaint.setShader(new LinearGradient(Define.SIZEX64 >> 1, l_iHeight >> 1, (Define.SIZEX64 >> 1) + l_iWidth, l_iHeight >> 1, COLORS_GREEN_BAR, null, Shader.TileMode.CLAMP));
                _Graphics.setColor(Main.COLOR_GREEN);
                _Graphics.fillRoundRect(Define.SIZEX64, Define.SIZEX64, l_iWidth - Define.SIZEX32, l_iHeight - Define.SIZEX32, 10, 10);
                _Graphics.m_vPaint.setShader(null);
                // Passing ms_iCountLeters shows only the letters typed so far.
                TextManager.drawCenterexTextInPosXY(_Graphics, Resources.ms_FontMedium, ms_sText[ms_iPage], l_iPosXCenter + Define.SIZEX64, l_iPosYCenter, l_iWidth - Define.SIZEX32, Define.SIZEY, (byte) 0, ms_iCountLeters);
                break;
        }
        // The OK softkey is flagged only once the current page is fully shown.
        Main.drawSoftkey(_Graphics, Main.SOFT_OK, ms_iCountLeters == ms_sText[ms_iPage].length());
    }

    /**
     * Five gradient stops, dark to bright green and back to dark, spread evenly because no
     * positions are given.
     */
    public static final int[] COLORS_GREEN_BAR = {0xFF0C2500, 0xFF194D00, Main.COLOR_GREEN, 0xFF194D00, 0xFF0C2500};
}
