/*
 * Builds the SORECER_DARK monster: the Monster constructor loads frames and sounds, then these
 * lines overwrite its stats and vertical walk range, which Monster.logic reads every frame.
 */
package com.solvevan.warrior_quest.objects.monsters;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.utils.SndManager;

/**
 * Uses the same sounds as the Fomorians.
 */
public class SorecerDark extends Monster {
    public SorecerDark(int code_land, int coordenate, int time_atack, String path) {
        super(SORECER_DARK, code_land, coordenate, time_atack, path, SndManager.FX_MONSTAR_A_ATACK, SndManager.FX_MONSTAR_A_DAMAGE, SndManager.FX_MONSTAR_A_DEATH);

        ms_iProbabilityCombat = 70;

        // With speed 1, Monster steps one layer every 6 - 1 = 5 frames.
        ms_iSpeed = 1;

        ms_iForce = 70;

        ms_iResistance = 70;

        ms_iTotalLife = 90;

        ms_iCurrentLife = ms_iTotalLife;

        // Integer mean: (70 + 70 + 70 + 90) / 4 = 75 experience for the hero.
        ms_iExperience = (ms_iProbabilityCombat + ms_iForce + ms_iResistance + ms_iTotalLife) / 4;

        ms_iInitialPosY = Define.SIZEY2 + (Define.SIZEY2 >> 2);
        ms_iFinalPosY = Define.SIZEY;
        ms_iPosY = ms_iInitialPosY;

    }//SorecerDark
}
