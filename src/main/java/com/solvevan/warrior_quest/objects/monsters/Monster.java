package com.solvevan.warrior_quest.objects.monsters;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;

import com.solvevan.warrior_quest.Define;
import com.solvevan.warrior_quest.GameInterface;
import com.solvevan.warrior_quest.Main;
import com.solvevan.warrior_quest.Resources;
import com.solvevan.warrior_quest.objects.Element;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SndManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Clase Abstracta Monster. Padre de todos los monstruos Skill.
 */
public abstract class Monster extends Element {

    /**
     * Estado OFF del monster.
     */
    public static final byte OFF = -1;
    /**
     * Estado MOVING del monsterv.
     */
    public static final byte MOVING = 0;
    /**
     * Estado DANCING del monster.
     */
    public static final byte DANCING = 1;
    /**
     * Estado FIGHTING del monster.
     */
    public static final byte FIGHTING = 2;
    /**
     * Estado COVERING del monster.
     */
    public static final byte COVERING = 3;
    /**
     * Estado SUFFERING del monster.
     */
    public static final byte SUFFERING = 4;
    /**
     * Estado DYING del monster.
     */
    public static final byte DYING = 5;
    /**
     * Código del tipo de monster: Skull_Red.
     */
    public static final byte SKULL_RED = 0;
    /**
     * Código del tipo de monster: Skull_Dark.
     */
    public static final byte SKULL_DARK = 1;
    /**
     * Código del tipo de monster: Fomorian_Red.
     */
    public static final byte FOMORIAN_RED = 2;
    /**
     * Código del tipo de monster: Fomorian_Dark.
     */
    public static final byte FOMORIAN_DARK = 3;

    /**
     * Type codes continue after FOMORIAN_DARK. Each subclass passes its own code to the
     * constructor.
     */
    public static final byte SORECER_RED = 4;
    public static final byte SORECER_DARK = 5;
    /**
     * Coordenada X donde cae el monsters.
     */
    public static final int X_POSITION = Define.SIZEX2;
    /**
     * Capas totales del monster. Son 30 capas.
     */
    public static final int TOTAL_LAYERS = 30;
    /**
     * Frames de movimiento por capa.
     */
    private static final int FRAMES_MOVE = 4;
    /**
     * Frames correspondientes a la posicion de batalla.
     */
    private static final int FRAMES_COMBAT = 4;
    /**
     * Frames correspondientes a la muerte del monster.
     */
    private static final int FRAMES_DEAD = 3;
    
    /**
     * Tipo de monster: SkullRed, SkullDark, FomorianRed, FomorianDark.
     */
    public int ms_bType;

    /**
     * Starting sprite side. setSize adds 9 per layer, so after the 29 layer steps it reaches 80 +
     * 29 * 9 = 341.
     */
    private final int MINIM_SIZE = 80;
    private final int MAX_SIZE = 370;

    /**
     * Estado del monsters: OFF, MOVING, DANCING, FIGHTING, COVERING, SUFFERING, DYING.
     */
    private byte ms_bState;

    /**
     * Imagen de los monstruos.
     */
    private static Image ms_Image;

    /**
     * Imagenes para los diferentes estados.
     */
    private static Image[] ms_Images;

    /**
     * Frame actual del personaje.
     */
    private byte ms_bFrame;

    /**
     * Ultimo frame del personaje.
     */
    private byte ms_bLastFrame;

    /**
     * Frame Combate del personaje.
     */
    private static long ms_lFrames;

    /**
     * Tiempo necesario para que el monster cause problemas.
     */
    private static int ms_iTimeAtack;

    /**
     * Valor de ataque actual.
     */
    public int ms_iCurrentAtack;


    /**
     * Valor de fuerza actual.
     */
    public int ms_iForce;

    /**
     * Valor de resistencia actual.
     */
    public int ms_iResistance;

    /**
     * Velocidad del monster.
     */
    public int ms_iSpeed;

    /**
     * Vida total del monster.
     */
    public int ms_iTotalLife;

    /**
     * Vida actual del monster.
     */
    public int ms_iCurrentLife;

    /**
     * Valor de daño actual.
     */
    private int ms_iDamage;

    /**
     * Experiencia del monster.
     */
    public int ms_iExperience;

    /**
     * Indica la capa donde se encuentra el monster.
     */
    private byte ms_bLayer;

    /**
     *indica si se a producido un critico.
     */
    private int ms_iCriticalCount;

    /**
     *indica si se va a comprobar si se ataca.
     */
    private boolean ms_bCheckProb;

    /**
     * indica si se a producido un critico.
     */
    public boolean ms_isCritical;


    /**
     * Probabilidad de accion del monster.
     */
    public int ms_iProbabilityCombat;

    /**
     * Side passed to setImageSize when the sprite is drawn.
     */
    private int ms_iSize;

    /**
     * Cleared when the dying animation steps past frame 10.
     */
    public boolean ms_isActive;

    protected int ms_iInitialPosY;
    protected int ms_iFinalPosY;
    protected int m_ModY;

    /**
     * Sound ids handed to SndManager.PlayFX on damage, attack and death.
     */
    protected int m_SoundDamage;
    protected int m_SoundAtack;
    protected int m_SoundDeath;

    /**
     * Constructor.
     *
     * @param type Codigo que indica el tipo de monster: Skull or Fomorian.
     * @param code_land Código del campo donde se encuentra el monster.
     * @param coordenate Coordenada del monster en su land.
     * @param time_atack Frames que espera hasta entrar en acción.
     * @param path Ruta de la imagen del monster.
     */
    public Monster(int type, int code_land, int coordenate, int time_atack, String path, int soundAtack, int soundDamage, int soundDeath) {
        super(type, code_land, coordenate);

        ms_bType = type;

        // Layers count from 1, so move() advances at most TOTAL_LAYERS - 1 = 29 times.
        ms_bLayer = 1;
        // changeState only returns its argument. With true it also zeroes ms_lFrames, which starts
        // the wait compared against ms_iTimeAtack.
        ms_bState = changeState(OFF, true);
        ms_iTimeAtack = time_atack;
        m_SoundAtack = soundAtack;
        m_SoundDamage = soundDamage;
        m_SoundDeath = soundDeath;

        // iniImages sets ms_Image back to null, so every constructor loads the sheet again from
        // path. A failed load is only logged, and ms_Image then stays null for iniImages.
        if (ms_Image == null) {
            try {
                ms_Image = Image.createImage(path);
            }catch(IOException e){
                Log.e("LOGCAT","ERROR CARGANDO EL MONSTER "+path);
                e.printStackTrace();
            }
        }

        iniImages(FRAMES_MOVE, FRAMES_COMBAT, FRAMES_DEAD);

        ms_bFrame = 0;
        // -1 records that there is no previous frame. The FIGHTING cycle in putSprite reads it.
        ms_bLastFrame = -1;

        ms_iCriticalCount = 0;
        ms_bCheckProb = false;
        ms_isCritical = false;
        ms_iSize = MINIM_SIZE;

        // Adds X_POSITION to the current ms_iPosX rather than replacing it.
        ms_iModPosX = X_POSITION;
        ms_iPosX += ms_iModPosX;

        ms_isActive = true;

    }//Monster

    /**
     * Inicializador de imagenes.
     *
     * @param numberFramesMov  numero de frames del movimiento.
     * @param nomberFramesCom  numero de frames de las aciones
     * @param numberFramesDead numero de frames de la muerte.
     */
    private void iniImages(int numberFramesMov, int nomberFramesCom, int numberFramesDead) {
        // The sheet is one row of 4 + 4 + 3 = 11 equal frames. A 1100 px wide sheet gives 110 px
        // frames, and putSprite uses indices 0 to 10.
        int f = ms_Image.getWidth() / (numberFramesMov + nomberFramesCom + numberFramesDead);

        ms_Images = new Image[f ];

        for(int i = 0; i < numberFramesMov + nomberFramesCom + numberFramesDead; i++){
            try {
                // A slice that fails is logged and its slot stays null.
                ms_Images[i] = Image.createImage(ms_Image, i * f, 0, f, ms_Image.getHeight(), 0);
            }catch(Exception e){
                Log.e("LOGCAT","ERROR iniImages index "+i);
            }
        }

        // Drops the full sheet once it is sliced; only the per-frame images are kept.
        ms_Image = null;
        System.gc();

    }//iniImages

    private void putPositionY() {

        // Integer step. A 300 px span gives 10 px per layer, and any remainder of span / 30 is
        // never added.
        ms_iPosY += (ms_iFinalPosY - ms_iInitialPosY) / Monster.TOTAL_LAYERS;

    }

    /**
     * Obtiene el frame de la imagen que se va a dibujar.
     */
    private void putSprite() {

        // The flag opens one combat roll, which changeStateCombat uses up on the same tick.
        ms_bCheckProb = false;

        switch (ms_bState) {

            case MOVING:
                ms_bLastFrame = -1;

                // MOVING cycles through frames 0, 1, 2, 3.
                switch (ms_bFrame) {
                    case 0:
                        ms_bFrame = 1;
                        break;
                    case 1:
                        ms_bFrame = 2;
                        break;
                    case 2:
                        ms_bFrame = 3;
                        break;
                    case 3:
                        ms_bFrame = 0;
                        break;
                }//switch(ms_bFrame)

                break;
            case DANCING:
                ms_bLastFrame = -1;
                // Alternates between frames 2 and 0. Each return to 0 opens a combat roll.
                if (ms_bFrame != 2) {
                    ms_bFrame = 2;
                } else {
                    ms_bFrame = 0;
                    ms_bCheckProb = true;
                }

                break;
            case FIGHTING:
                // Entering from frames 0 to 3 leaves frame 5 with 4 as the last frame. From there
                // the cycle runs 6, 7, 6, 5 and repeats, and each return to 5 from 7 opens a
                // combat roll.
                switch (ms_bFrame) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        ms_bFrame = 5;
                        ms_bLastFrame = 4;
                        break;
                    case 5:
                        if (ms_bLastFrame == 6) {
                            ms_bFrame = 4;
                        } else {
                            ms_bFrame = 6;
                        }
                        ms_bLastFrame = 5;
                        break;
                    case 6:
                        if (ms_bLastFrame == -1) {
                            ms_bFrame = 5;
                        } else if (ms_bLastFrame == 7) {
                            ms_bFrame = 5;
                            ms_bCheckProb = true;
                        } else {
                            ms_bFrame = 7;
                            ms_bLastFrame = 6;
                        }

                        break;
                    case 7:
                        ms_bFrame = 6;
                        ms_bLastFrame = 7;
                        break;
                    case 4:
                        ms_bFrame = 5;
                        ms_bLastFrame = 4;
                        break;

                }//switch(ms_bFrame)
                break;
            case COVERING:

                // Frame 3 is shown for one sprite step, then the monster returns to DANCING.
                if (ms_bFrame != 3) {
                    ms_bFrame = 3;
                } else {
                    ms_bState = changeState(DANCING, true);
                }

                break;
            case SUFFERING:

                // Frame 8 is shown for one sprite step, then the monster returns to DANCING.
                if (ms_bFrame != 8) {
                    ms_bFrame = 8;
                } else {
                    ms_bState = changeState(DANCING, true);
                }
                break;
            case DYING:
                // Frames 8, 9 and 10 each shift the sprite down, first by SIZEY8 and then by
                // SIZEY16 twice. The step after frame 10 clears ms_isActive and credits the hero.
                switch (ms_bFrame) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        ms_bFrame = 8;
                        ms_iPosY += Define.SIZEY8;
                        break;
                    case 8:
                        ms_bFrame = 9;
                        ms_iPosY += Define.SIZEY16;
                        break;
                    case 9:
                        ms_bFrame = 10;
                        ms_iPosY += Define.SIZEY16;
                        break;
                    case 10:
                        ms_isActive = false;
                        putHeroExperience();
                        break;
                }//switch(ms_mbFrame)

                break;
        }


    }//putSprite


    /**
     * Determina si se ha producido un critico por parte del monster.
     */
    private void putCritical() {

        // Only the first tick spent on frame 7 produces a critical. Later ticks on the same frame
        // clear the flag, and leaving frame 7 rearms it.
        if (ms_bFrame == 7) {
            if (ms_iCriticalCount == 0) {
                int r;

                ms_isCritical = true;

                // r runs from 1 to 100, so FomorianDark with force 60 attacks for 61 to 160.
                r = (int) Math.floor(Math.random() * 100) + 1;

                ms_iCurrentAtack = ms_iForce + r;

            } else {
                ms_isCritical = false;
            }
            ms_iCriticalCount++;
        } else {

            ms_iCriticalCount = 0;
        }


    }//putCritico

    //--------------------------- M O V E ---------------------------------//

    /**
     * Pone al monster en movimiento por las capas.
     */
    private void move() {


        // Layers advance only while MOVING. Once layer 30 is reached, or in any other state,
        // control passes to changeStateCombat.
        if (ms_bLayer < TOTAL_LAYERS && ms_bState == MOVING) {

            // (6 - ms_iSpeed) must stay positive, since a zero divisor throws ArithmeticException.
            // Speed 2 steps on every 4th tick.
            if (ms_lFrames % (6 - ms_iSpeed) == 0) {

                putPositionY();
                ms_bLayer++;

                setSize();
            }//if
        } else {

            changeStateCombat();

        }

    }//move


    private void setSize() {
        ms_iSize += 9;
    }


    /**
     * Damage lands only on a hero critical, on this monster's land coordinate, while DANCING or
     * FIGHTING. A covering, suffering or dying monster takes none.
     */
    private void putDamage() {


        //Damage monster
        if (Hero.ms_isCritical && // Critical of hero
                Land.ms_iCoordenate == ms_bCoordenate &&  //Mostro en mi land
                (ms_bState == DANCING || ms_bState == FIGHTING) // Estado en posicion de accion.
        ) {

            int r = (int) Math.floor(Math.random() * 100) + 1;
            // Hero attack minus resistance plus 1 to 100. An attack of 150 against resistance 60
            // with r 40 gives 50.
            ms_iDamage = Hero.ms_iCurrentAtack - (ms_iResistance + r);

            if (ms_iDamage > 0) {
                // Life drops by a quarter of the damage plus 1, so 50 damage costs 13 life. Life
                // can go below 0.
                ms_iCurrentLife -= (ms_iDamage >> 2) + 1;

                Main.insertNotification(Resources.ms_sAllTexts[ms_iType + Resources.TXT_MSJ_HORROR_ROJO] + " " + Resources.ms_sAllTexts[Resources.TXT_MSJ_PIERDE] + " " + ms_iDamage + " " + Resources.ms_sAllTexts[Resources.TXT_MSJ_PV], Main.COLOR_NOT_GREEN);
            } else {

                Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_FAIL], Main.COLOR_NOT_YELOW);

            }//if

        }//if


    }//putDamage

    /**
     * Funcion que cambia el estado del monster en combate.
     */
    private void changeStateCombat() {
        // MOVING reaches here only after the last layer.
        if (ms_bState == MOVING) {

            ms_bState = changeState(DANCING, true);

        } else if (ms_bState == DANCING || ms_bState == FIGHTING) {

            //me estoy moviendo.
            if (ms_bCheckProb) {

                ms_bCheckProb = false;
                int prob;

                if (ms_bState == FIGHTING) {

                    // Leaving FIGHTING uses the complement, so a combat probability of 80 leaves
                    // with prob 20.
                    prob = 100 - ms_iProbabilityCombat;

                } else {
                    prob = ms_iProbabilityCombat;

                }

                int r = (int) Math.floor(Math.random() * 100) + 1;

                // r runs from 1 to 100 and must be below prob. With prob 80 the state switches in
                // 79 of 100 rolls; with prob 0 or 1 it never switches.
                if (prob > r) {

                    // false keeps ms_lFrames counting through the switch.
                    ms_bState = ms_bState == FIGHTING ?
                            changeState(DANCING, false) : changeState(FIGHTING, false);

                }//if

            }//if

        }//Moviimento

    }//changeStateCombar

    /**
     * Cambia el estado del monster.
     *
     * @param new_state       ,nuevo estado.
     * @param resetAnimFrames resetea las animaciones.
     * @return Nuevo estado del monster.
     */
    private byte changeState(byte new_state, boolean resetAnimFrames) {

        if (resetAnimFrames) {

            ms_lFrames = 0;
        }

        return new_state;
    }//changeState

    private void putHeroExperience() {

        // The same amount is added to both experience and points.
        Hero.ms_iExperience += ms_iExperience;

        Hero.ms_iPoints += ms_iExperience;

        Hero.ms_iDeads++;

        int current_level = Hero.ms_iLevel;

        // Keeps the level of the last row whose threshold is strictly below the new experience.
        // With ascending thresholds, that is the highest level reached.
        for(int i = 0; i < Define.EXPERIENCE_LEVEL.length; i++){

            if(Define.EXPERIENCE_LEVEL[i][0] < Hero.ms_iExperience){
                current_level = Define.EXPERIENCE_LEVEL[i][1];
            }

        }//for

        // Gaining several levels in one kill still grants only 5 development points.
        if(current_level > Hero.ms_iLevel){

            Hero.ms_iDevelopmentPoints += Define.INCREMENT_FOR_LEVEL;
            Hero.ms_iLevel = current_level;
            Main.insertNotification(Resources.ms_sAllTexts[Resources.TXT_MSJ_NEW_LEVEL], Main.COLOR_NOT_YELOW);

        }//if
    }//putHeroExperience

    /**
     * Update general del monster.
     */
    @Override
    public void logic() {
         putRotate();
        //-------Iniciar posicion del monster depende del estado.

        if (ms_lFrames >= ms_iTimeAtack && ms_bState == OFF) {
            // The wait is measured in logic ticks since the last reset. The attack sound plays on
            // leaving OFF.
            ms_bState = changeState(MOVING, true);
            SndManager.PlayFX(m_SoundAtack);
        }

        //-------Actualizar imagen dependiendo del tipo de estado.
        switch (ms_bState) {
            case MOVING:
                // MOVING, FIGHTING, COVERING and SUFFERING step every (6 - speed) ticks, the same
                // divisor move() uses.
                if (ms_lFrames % (6 - ms_iSpeed) == 0) {
                    putSprite();

                }
                break;
            case DANCING:
                // DANCING and DYING step on ticks 7, 15, 23 and so on after a reset, which is
                // every 8 ticks.
                if (ms_lFrames % (FRAMES_COMBAT << 1) == (FRAMES_COMBAT << 1) - 1) {
                    putSprite();
                }
                break;

            case FIGHTING:
            case COVERING:
            case SUFFERING:
                if (ms_lFrames % (6 - ms_iSpeed) == 0) {
                    putSprite();
                }
                break;

            case DYING:
                if (ms_lFrames % (FRAMES_COMBAT << 1) == (FRAMES_COMBAT << 1) - 1) {
                    putSprite();
                }
                break;


        }//switch

        // Runs after the sprite step, so a combat roll sees the ms_bCheckProb that step set.
        move();

        //-------Determinar si se da una critica por parte del monster.
        putCritical();

        //---------Determina el damage posible.
        putDamage();

        //---------Actualizo el estado dependiendo del damage.
        if (ms_iDamage <= 0 && Hero.ms_isCritical && Land.ms_iCoordenate == ms_bCoordenate && ms_iCurrentLife > 0 && ms_bState == DANCING) { //--- armadura
            // A hero critical that does no harm shows COVERING only while DANCING. In FIGHTING it
            // causes no state change.
            ms_bState = changeState(COVERING, true);

        } else if (ms_iDamage > 0) { //--- Recibir damage

            // Life at 0 or below after the hit starts DYING instead of SUFFERING.
            if (ms_iCurrentLife > 0) {
                ms_bState = changeState(SUFFERING, true);
                SndManager.PlayFX(m_SoundDamage);
            } else {
                ms_bState = changeState(DYING, true);
                SndManager.PlayFX(m_SoundDeath);
                Main.insertNotification(Resources.ms_sAllTexts[ms_iType + Resources.TXT_MSJ_HORROR_ROJO] + " " + Resources.ms_sAllTexts[Resources.TXT_MSJ_MUERE], Main.COLOR_NOT_GREEN);
            }//if
        }//if

        // Cleared every tick, so the checks above react only to this tick's putDamage.
        ms_iDamage = 0;
        ms_lFrames++;

    }//logic


    /**
     * Pintar el monsters seleccionado en pantalla.
     *
     * @param g     Contexto de graficos.
     * @param mod_x Modificador de la coordenada X de pintado de Image.
     * @param mod_y Modificador de la coordenada Y de pintado de Image.
     */
    @Override
    public void paint(Graphics g, int mod_x, int mod_y) {

        if (ms_bState != OFF) {

            g.setClip(0, 0, Define.SIZEX, Define.SIZEY);

            // The sprite is scaled to ms_iSize, and the size is put back to 256 right after it is
            // drawn.
            g.setImageSize(ms_iSize, ms_iSize);

            g.drawImage(ms_Images[ms_bFrame], ms_iPosX, ms_iPosY, Graphics.HCENTER | Graphics.VCENTER);

            g.setImageSize(256, 256);

            int long_bar = Define.SIZEX4;

            g.setColor(255, 255, 0);

            // The bar's X shifts right by frame width / 64 per layer as the monster advances.
            g.fillRect(ms_iPosX + (ms_Images[ms_bFrame].getWidth() >> 6) * ms_bLayer,
                    Define.SIZEY2,
                    long_bar,
                    Define.SIZEY24);

            // The gradient spans the same inset rectangle as the fill below, so the colors stretch
            // over the filled part only. The inset is 900 / SIZEX on each side, and ms_iTotalLife
            // must not be zero.
            g.m_vPaint.setShader(
                    new LinearGradient(
                            ms_iPosX + (ms_Images[ms_bFrame].getWidth() >> 6) * ms_bLayer + 900 / Define.SIZEX,
                            Define.SIZEY2 + 900 / Define.SIZEX,
                            (ms_iCurrentLife * long_bar / ms_iTotalLife) - ((900 / Define.SIZEX) << 1) +
                                    (ms_iPosX + (ms_Images[ms_bFrame].getWidth() >> 6) * ms_bLayer + 900 / Define.SIZEX),
                            Define.SIZEY24 - ((900 / Define.SIZEX) << 1) + (Define.SIZEY2 + 900 / Define.SIZEX),
                            GameInterface.COLORS_BLOOD_BAR, //  Colores
                            null,
                            Shader.TileMode.CLAMP));

            // Width is the life share of SIZEX4 minus both insets. With a 200 px bar, life 40 of
            // 80 and an inset of 2, it is 100 - 4 = 96.
            g.fillRect(ms_iPosX + (ms_Images[ms_bFrame].getWidth() >> 6) * ms_bLayer + 900 / Define.SIZEX,
                    Define.SIZEY2 + 900 / Define.SIZEX,
                    (ms_iCurrentLife * long_bar / ms_iTotalLife) - ((900 / Define.SIZEX) << 1),
                    Define.SIZEY24 - ((900 / Define.SIZEX) << 1)
            );

            // Removes the gradient so later fills with this Paint use a plain color.
            g.m_vPaint.setShader(null);


        }//if


    }//paint


}//Monster
