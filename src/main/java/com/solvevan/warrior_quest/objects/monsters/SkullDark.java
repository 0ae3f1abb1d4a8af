package com.solvevan.warrior_quest.objects.monsters;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.utils.SndManager;

/**
 * Clase SkullDark,campo de alturas devastado
 * con vida1.
 */
public class SkullDark extends Monster {

    /**
     * Constructor.
     * @param code_land Código del campo donde se encuentra el monster.
     * @param coordenate Coordenada del monster en su land.
     * @param time_atack Frames que espera hasta entrar en acción.
     * @param path Ruta de la imagen del monster.
     */
    public SkullDark(int code_land, int coordenate, int time_atack, String path) {

        super(SKULL_DARK, code_land, coordenate, time_atack, path, SndManager.FX_MONSTAR_B_ATACK, SndManager.FX_MONSTAR_B_DAMAGE, SndManager.FX_MONSTAR_B_DEATH);


        //-------- Probabilidad de atacar en combate.

        ms_iProbabilityCombat = 50;

        //-------- Fuerza

        ms_iForce = 20;

        //-------- Resistencia

        ms_iResistance = 20;

        //------ Vida
        ms_iTotalLife = 30;

        // Must follow the ms_iTotalLife assignment, or life would start at the value left by the
        // constructor.
        ms_iCurrentLife = ms_iTotalLife;

        //------ Velocidad

        ms_iSpeed = 2;

        // (50 + 20 + 20 + 30) / 4 = 30. Speed is not part of the average.
        ms_iExperience = (ms_iProbabilityCombat + ms_iForce + ms_iResistance + ms_iTotalLife) / 4;



        // Starts a sixth of SIZEY2 above SIZEY2 and ends where the Fomorians and Sorecers start.
        ms_iInitialPosY = Define.SIZEY2 - (Define.SIZEY2 / 6);
        ms_iFinalPosY = Define.SIZEY2 + (Define.SIZEY2 >> 2);
        ms_iPosY = ms_iInitialPosY;

    }//SkullDark

}//SkullDark
