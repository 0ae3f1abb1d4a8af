package com.solvevan.warrior_quest.objects.monsters;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.utils.SndManager;

/**
 * Clase FomorianRed,campo de alturas Bosque.
 */
public class FomorianRed extends Monster {
    /**
     * Constructor.
     *
     * @param code_land Código del campo donde se encuentra el monster.
     * @param coordenate        Coordenada del monster en su land.
     * @param time_atack        Frames que espera hasta entrar en acción.
     * @param path Ruta de la imagen del monster.
     */
    public FomorianRed(int code_land, int coordenate, int time_atack, String path) {

        super(FOMORIAN_RED, code_land, coordenate, time_atack, path, SndManager.FX_MONSTAR_A_ATACK, SndManager.FX_MONSTAR_A_DAMAGE, SndManager.FX_MONSTAR_A_DEATH);

        ms_iProbabilityCombat = 60;

        // Speed 1 advances one layer every 5 ticks, because move() steps when ms_lFrames % (6 -
        // speed) is 0.
        ms_iSpeed = 1;

        ms_iForce = 30;

        ms_iResistance = 30;

        ms_iTotalLife = 50;

        // Must follow the ms_iTotalLife assignment, or life would start at the value left by the
        // constructor.
        ms_iCurrentLife = ms_iTotalLife;

        // Integer division drops the half: (60 + 30 + 30 + 50) / 4 = 170 / 4 = 42.
        ms_iExperience = (ms_iProbabilityCombat + ms_iForce + ms_iResistance + ms_iTotalLife) / 4;

        ms_iInitialPosY = Define.SIZEY2 + (Define.SIZEY2 >> 2);
        ms_iFinalPosY = Define.SIZEY;
        ms_iPosY = ms_iInitialPosY;

    }//FomorianRed

}//FomorianRed
