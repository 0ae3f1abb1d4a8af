package com.solvevan.warrior_quest.objects.monsters;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.utils.SndManager;

/**
 * Clase SkullRed,campo de alturas devastado
 * con vida1.
 */
    public class SkullRed extends Monster {

    /**
     * Constructor.
     * @param code_land Código del campo donde se encuentra el monster.
     * @param coordenate Coordenada del monster en su land.
     * @param time_atack Frames que espera hasta entrar en acción.
     * @param path Ruta de la imagen del monster.
     */
    public SkullRed(int code_land, int coordenate, int time_atack, String path) {

        // The same sounds as SkullDark.
        super(SKULL_RED, code_land, coordenate, time_atack, path, SndManager.FX_MONSTAR_B_ATACK, SndManager.FX_MONSTAR_B_DAMAGE, SndManager.FX_MONSTAR_B_DEATH);


        //-------- Probabilidad de atacar en combate.

        ms_iProbabilityCombat = 30;

        //-------- Fuerza

        ms_iForce = 10;

        //-------- Resistencia

        ms_iResistance = 10;

        //------ Vida
        ms_iTotalLife = 30;

        // Must follow the ms_iTotalLife assignment so life starts full.
        ms_iCurrentLife = ms_iTotalLife;

        //------ Velocidad

        ms_iSpeed = 3;

        // (30 + 10 + 10 + 30) / 4 = 20. Speed 3 makes this monster step every 3 ticks.
        ms_iExperience = (ms_iProbabilityCombat + ms_iForce + ms_iResistance + ms_iTotalLife) / 4;

        // Same vertical span as SkullDark.
        ms_iInitialPosY = Define.SIZEY2 - (Define.SIZEY2 / 6);
        ms_iFinalPosY = Define.SIZEY2 + (Define.SIZEY2 >> 2);
        ms_iPosY = ms_iInitialPosY;

    }//SkullRed

}//SkullRed
