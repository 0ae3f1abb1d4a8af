/*
 * Builds the SORECER_RED monster like SorecerDark but with weaker stats, which are set after super
 * because Monster's constructor leaves them unset.
 */
package com.solvevan.warrior_quest.objects.monsters;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.utils.SndManager;

/**
 * Uses the same sounds as the Fomorians.
 */
public class SorecerRed extends Monster {
    public SorecerRed(int code_land, int coordenate, int time_atack, String path) {

        super(SORECER_RED, code_land, coordenate, time_atack, path, SndManager.FX_MONSTAR_A_ATACK, SndManager.FX_MONSTAR_A_DAMAGE, SndManager.FX_MONSTAR_A_DEATH);

        ms_iProbabilityCombat = 60;

        ms_iSpeed = 1;

        ms_iForce = 50;

        ms_iResistance = 50;

        ms_iTotalLife = 70;

        ms_iCurrentLife = ms_iTotalLife;

        // Integer division drops the fraction: (60 + 50 + 50 + 70) / 4 = 57.
        ms_iExperience = (ms_iProbabilityCombat + ms_iForce + ms_iResistance + ms_iTotalLife) / 4;

        // Each layer step moves Y by (SIZEY - this start) / 30.
        ms_iInitialPosY = Define.SIZEY2 + (Define.SIZEY2 >> 2);
        ms_iFinalPosY = Define.SIZEY;
        ms_iPosY = ms_iInitialPosY;

    }//SorecerRed

}
