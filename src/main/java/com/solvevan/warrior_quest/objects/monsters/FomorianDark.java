package com.solvevan.warrior_quest.objects.monsters;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.utils.SndManager;

/**
 * Clase FomorianDark,campo de alturas Oscuro.
 */
public class FomorianDark extends Monster {

    /**
     * Constructor.
     *  @param code_land Código del campo donde se encuentra el monster.
     * @param coordenate Coordenada del monster en su land.
     * @param time_atack Frames que espera hasta entrar en acción.
     * @param path Ruta de la imagen del monster.
     */
    public FomorianDark(int code_land, int coordenate, int time_atack, String path) {

        super(FOMORIAN_DARK, code_land, coordenate, time_atack, path, SndManager.FX_MONSTAR_A_ATACK, SndManager.FX_MONSTAR_A_DAMAGE, SndManager.FX_MONSTAR_A_DEATH);

        ms_iProbabilityCombat = 80;

        ms_iSpeed = 2;

        ms_iForce = 60;

        ms_iResistance = 60;

        ms_iTotalLife = 80;

        ms_iCurrentLife = ms_iTotalLife;

        // Must come after the four stats it averages: (80 + 60 + 60 + 80) / 4 = 70. Speed is not
        // part of it.
        ms_iExperience = (ms_iProbabilityCombat + ms_iForce + ms_iResistance + ms_iTotalLife) / 4;

        // Starts where SkullDark and SkullRed end, then descends toward SIZEY.
        ms_iInitialPosY = Define.SIZEY2 + (Define.SIZEY2 >> 2);
        ms_iFinalPosY = Define.SIZEY;
        ms_iPosY = ms_iInitialPosY;



    }//FomorianDark

}//FomorianDark
