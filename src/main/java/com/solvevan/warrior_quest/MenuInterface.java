package com.solvevan.warrior_quest;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solvevan.warrior_quest.static_elements.Forge;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.MenuManager;
import com.solvevan.warrior_quest.utils.SavedData;
import com.solvevan.warrior_quest.utils.SndManager;
import com.solvevan.warrior_quest.utils.TextManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 * Clase para representar el interfaz de usuario del menu principal.
 */
public class MenuInterface
{
    //ESTADOS:
    //0	Carga de menu.
    //1	Seleccion de idioma.
    //2	Seleccion de opciones (sonido, vibracion...).
    //3	Animacion del presuponente de la historia.
    //4	Logo.
    //5	Transicion al menu.
    //6	Seleccion de opciones.
    //7	Seleccion de jugar partida (nueva o continuar).
    //8	Confirmacion de nueva partida con datos guardados.
    //9	Forja.
    //10	Menu de opciones.
    //11 Ayuda.
    //12 Texto de ayuda. (informacion del juego: controles...)
    //13 Texto de la version.
    //14 Salir.
    //15 Carga del juego.
    //16 Estadisticas antes de jugar.
    //51 Carga Land.

    /** Array que contiene las rutas de las imagenes del presuponente. */
    private static final String[] INTRO_PATH =
    {
        "/intro_1.png",
        "/intro_2.png",
        "/intro_3.png",
        "/intro_4.png"
    };

    /** Numero de opciones a elegir antes de jugar. */
    public static int ms_iNumberOptionsMenuPlay;

    /** Numero de opciones al elegir salir del juego. */
    public static final int NUMBER_OPTIONS_EXIT = 2;

    /** Numero de opciones para saber la informacion del juego. */
    public static final int NUMBER_OPTIONS_MORE = 2;

    /** Numero de opciones para elegir idioma. */
    public static final int NUMBER_OPTIONS_LANGUAGE = 3;

    /** Numero de opciones de sonido y de vibracion. */
    public static final int NUMBER_OPTIONS_SV = 2;

    /** Numero de opciones al elegir el menu principal. */
    public static final int NUMBER_OPTIONS_MAIN_MENU = 4;

    /** Idiomas disponibles. */
     public static final String[] LANGUAGES =
    {
        "ENGLISH",	// opcion de idioma 0
        "ESPAÑOL",	// opcion de idioma 1
        "CATALÀ"	// opcion de idioma 2
    };

    /** Indica si el logo esta desapareciendo. */
    private static boolean ms_isDisappear;

    /** Titulos de los juegos de la promocion. */
    public static String[] ms_sTitles=new String[]{"EYA","CASTLES"};

    /** Direcciones de los juegos de la promocion. */
    public static String[] ms_sPromoUrls;
    
    /** Array donde se guarda el codigo de los textos de la presentacion. */
    private static short[] INTRO_TEXT;

    /** Array donde se guarda el coodigo de los textos de ayuda. */
    private static short[] HELP_TEXT;

    /** Array donde se guarda el coodigo de los titulos de ayuda. */
    private static short[] HELP_TITLE;

    /** Flecha izquierda y derecha. */
    public static Image ms_Arrows;

    /** Imagen de cubierta. */
    private static Image ms_Cover;

    /** Imagen de fondo principal del juego. */
    public static Image ms_MenuBG_1;

    /** Imagen de fondo de la carga del juego. */
    public static Image ms_MenuBG_2;

    /** Tercera imagen de fondo de menu. */
    public static Image ms_MenuBG_3;

    /** Imagen del recuadro de menu. */
    public static Image ms_MenuButton;

    /** Imagen de mas juegos. */
    public static Image ms_MoreGames;

    /** Fondo de la promocion. */
    public static Image ms_PromoBG;

    /** Iconos de las diferentes promociones. */
    public static Image[] ms_ImageIcons;

    /** Variable para controlar la imagen de presuponente. */
    private static int ms_iIntroClip;

    /** Indice de la imagen del presuponente cargada. */
    private static int ms_iImageIndex;
    
    /** Imagen del presuponente de la historia. */
    private static Image ms_ImageIntro;

    /** Imagen del logo. */
    private static Image ms_Logo;
    
    /** Indice de estas opciones del menu principal. */
    public static int ms_iOptionSelect;

    /** Indice de seleccion de promocion a elegir. */
    private static int ms_iOptionSelectPromo;

    /** Opcion de idioma selecionadas. */
    public static int ms_iLanguageSelect;

    /** Opcion de sonido selecionadas. */
    public static int ms_iSoundSelect;

    /** Opcion de vibracion seleccionadas. */
    public static int ms_iVibrationSelect;

    /** Indice que controla el texto a mostrar en la presentacion del juego. */
    private static int ms_iIndexPage;

    /** Indice que controla el carcater del texto a mostrar. */
    private static int ms_iIndexLetters;

    /** Controla los frames que pasan para animar las letras del texto. */
    private static long ms_lFramesLetters;

    /**
     * Devuelve el numero de opciones que se pueden seleccionar en la pantalla.
     * @param a_iType Tipo de pantalla.
     * @return Numero de opciones.
     */
    public static int getNumberOptions(int a_iType)
    {
        // -1 is returned for any screen other than 6, 7 and 11, so it is not a valid count for
        // other states.
        int iNumber=-1;

        switch (a_iType)
        {
            case Define.STATE_MAIN_MENU://Estado del menu principal
            {
                iNumber=NUMBER_OPTIONS_MAIN_MENU;
                break;
            }

            case Define.STATE_MAIN_PLAYMENU://Estado del menu de cargar o nueva partida
            {
                iNumber=ms_iNumberOptionsMenuPlay;
                break;
            }

            case Define.STATE_MAIN_MORE:
            {
                iNumber=NUMBER_OPTIONS_MORE;
                break;
            }
        }

        return(iNumber);
    }
    
    /** Inicializa las texturas que compone el menu. */
    public static void inizializate()
    {
        String sPathTemp="";
        
        // All images load inside one try block. If one fails, every resource after it in this list
        // stays unset, including the promo addresses. The counters below are reset either way.
        try
        {
            sPathTemp="/cover.png";
            ms_Cover=Image.createImage(sPathTemp);

            //Load main menu bg:
            sPathTemp="/menu_bg_1.png";
            ms_MenuBG_1=Image.createImage(sPathTemp);

            //Load loading bg:
            sPathTemp="/menu_bg_2.png";
            ms_MenuBG_2=Image.createImage(sPathTemp);

            //Load third menu bg:
            sPathTemp="/menu_bg_3.png";
            ms_MenuBG_3=Image.createImage(sPathTemp);

            //Load button:
            sPathTemp="/menu_button.png";
            ms_MenuButton=Image.createImage(sPathTemp);
            
            //Load arrows:
            sPathTemp="/arrows.png";
            ms_Arrows=Image.createImage(sPathTemp);

            //Load logo:
            sPathTemp="/logo.png";
            ms_Logo=Image.createImage(sPathTemp);

            //Load story first frame:
            ms_iImageIndex=0;
            sPathTemp=INTRO_PATH[ms_iImageIndex];
            ms_ImageIntro=Image.createImage(sPathTemp);

            //Load more games:
            sPathTemp="/promo/more_games.png";
            ms_MoreGames=Image.createImage(sPathTemp);
            
            //Load promo bg:
            sPathTemp="/promo/promo_background.png";
            ms_PromoBG=Image.createImage(sPathTemp);
            
            ms_ImageIcons=new Image[2];
            sPathTemp="/promo/eya.png";
            ms_ImageIcons[0]=Image.createImage(sPathTemp);
            sPathTemp="/promo/castles.png";
            ms_ImageIcons[1]=Image.createImage(sPathTemp);
            
            // These entries must stay in the same order as ms_ImageIcons above.
            ms_sPromoUrls=new String[2];
            ms_sPromoUrls[0]="https://play.google.com/store/apps/details?id=com.example.eya";
            ms_sPromoUrls[1]="https://play.google.com/store/apps/details?id=com.example.castles_lite";
        }

        catch (IOException e)
        {
            e.printStackTrace();
            Log.e("LOGCAT","ERROR CARGANDO LA IMAGEN "+sPathTemp);
        }

        ms_iIndexPage=0;
        ms_iIndexLetters=0;
        ms_lFramesLetters=0;
        ms_isDisappear=false;
        ms_iSoundSelect=0;
        ms_iVibrationSelect=0;
        ms_iOptionSelect=0;

        //Generamos el texto de presentacion de la historia poniendo la clave de los textos en orden:
        INTRO_TEXT=new short[6];

        INTRO_TEXT[0]=Resources.TXT_INTRO_1;
        INTRO_TEXT[1]=Resources.TXT_INTRO_2;
        INTRO_TEXT[2]=Resources.TXT_INTRO_3;
        INTRO_TEXT[3]=Resources.TXT_INTRO_4;
        INTRO_TEXT[4]=Resources.TXT_INTRO_5;
        INTRO_TEXT[5]=Resources.TXT_INTRO_6;

        //Generamos los dos textos, uno para los puntos principales y otro para su descripcion, poniendo la clave de los textos en orden:
        HELP_TEXT=new short[9];

        HELP_TEXT[0]=Resources.TXT_OBJ_1;
        HELP_TEXT[1]=Resources.TXT_OBJ_2;
        HELP_TEXT[2]=Resources.TXT_ATR_1;
        HELP_TEXT[3]=Resources.TXT_MOV_1;
        HELP_TEXT[4]=Resources.TXT_MOV_2;
        HELP_TEXT[5]=Resources.TXT_MOV_3;
        HELP_TEXT[6]=Resources.TXT_COM_1;
        HELP_TEXT[7]=Resources.TXT_COM_2;
        HELP_TEXT[8]=Resources.TXT_INT_1;

        HELP_TITLE=new short[5];

        HELP_TITLE[0]=Resources.TXT_OBJETIVO;
        HELP_TITLE[1]=Resources.TXT_ATRIBUTOS;
        HELP_TITLE[2]=Resources.TXT_MOVIMIENTO;
        HELP_TITLE[3]=Resources.TXT_COMBATE;
        HELP_TITLE[4]=Resources.TXT_INTERFAZ;
    }

    /** Libera memoria. */
    private static void clean()
    {
        // This drops the larger menu images and asks for a collection. ms_MenuBG_2, ms_MenuBG_3,
        // ms_MenuButton and ms_Arrows stay loaded. Menu states that draw the nulled images must
        // not be entered again until inizializate runs, as state 0 does when coming back from the
        // game.
        ms_Cover=null;
        ms_MenuBG_1=null;
        ms_ImageIntro=null;
        ms_Logo=null;
        ms_MoreGames=null;
        ms_PromoBG=null;
        ms_ImageIcons=null;

        System.gc();
    }

    /** Actualiza el texto de la presentacion del juego. */
    private static void updateIntroText()
    {
        // The reveal advances only on even frames, one character every two frames plus any space
        // that follows it.
        if(Main.ms_lFrames%2==0)
        {
            if (ms_iIndexLetters<Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]].length())
            {
                ms_iIndexLetters++;
            }

            // A space right after the newly revealed character is skipped too, so blanks do not
            // take a tick of their own. The length test comes first so charAt never runs past the
            // end once the whole text is shown.
            if (ms_iIndexLetters<Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]].length()&&Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]].charAt(ms_iIndexLetters)==' ')
            {
                ms_iIndexLetters++;
            }
        }
    }
    
    /** Actualiza el texto de ayuda del juego. */
    private static void updateHelpText()
    {
        if(Main.ms_lFrames%2==0)
        {
            if (ms_iIndexLetters<Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length())
            {
                ms_iIndexLetters++;
            }

            if (ms_iIndexLetters<Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length()&&Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].charAt(ms_iIndexLetters)==' ')
            {
                ms_iIndexLetters++;
            }
        }
    }
    
    /** Actualiza la imagen de presentacion del juego. */
    private static void updateImageIntro()
    {
        boolean isToUpdate=false;

        // Only pages 2, 3 and 5 swap the picture, while pages 1 and 4 keep the image already
        // shown. That is why four INTRO_PATH entries serve six text pages.
        if(ms_iIndexPage==2)
        {
            ms_iImageIndex=1;
                
            // Restarting at the full hidden width makes each new intro image reveal again from a
            // zero-width strip.
            ms_iIntroClip=Define.SIZEX<<Define.FP_BITS;

            isToUpdate=true;
        }

        else if(ms_iIndexPage==3)
        {
            ms_iImageIndex=2;

            ms_iIntroClip=Define.SIZEX<<Define.FP_BITS;

            isToUpdate=true;
        }

        else if(ms_iIndexPage==5)
        {
            ms_iImageIndex=3;

            ms_iIntroClip=Define.SIZEX<<Define.FP_BITS;

            isToUpdate=true;
        }

        if(isToUpdate)
        {
            Log.i("LOGCAT","CARGADA LA IMAGEN DE INTRO: "+INTRO_PATH[ms_iImageIndex]);
            
            try
            {
                ms_ImageIntro=Image.createImage(INTRO_PATH[ms_iImageIndex]);
            }
            
            catch (IOException e)
            {
                e.printStackTrace();
                Log.e("LOGCAT","ERROR CARGANDO LA IMAGEN: "+INTRO_PATH[ms_iImageIndex]);
            }
        }
    }
    
    /**
     * Devuelve el id del titulo de ayuda.
     * @return Retorna el identificador de los textos que tnedran encuenta el titulo de ayuda.
     */
    private static short getTitleHelp()
    {
        short iId;

        // This maps the help page to a HELP_TITLE index: pages 0 and 1 give 0, page 2 gives 1,
        // pages 3 to 5 give 2, pages 6 and 7 give 3, and page 8 or above gives 4. Adding help
        // pages means extending this map.
        switch(ms_iIndexPage)
        {
            case 0:
            case 1:
            {
                iId=0;
                break;
            }
                
            case 2:
            {
                iId=1;
                break;
            }
            
            case 3:
            case 4:
            case 5:
            {
                iId=2;
                break;
            }
            
            case 6:
            case 7:
            {
                iId=3;
                break;
            }
            
            default:
            {
                iId=4;
                break;
            }
        }
        
        return(iId);
    }
    
    /** Actualiza el menu principal. */
    public static void update()
    {
        switch (Main.ms_iState)
        {
            case Define.STATE_MAIN_LOADMENU://ESTADO 0
            {
                // Returning from game states 55, 56 or 58 takes a shorter path. Resources are
                // already loaded, so the bar starts at half. Game resources are released before
                // the menu images are reloaded, so both sets are not held at once. The flow then
                // jumps straight to the cover transition in state 5, skipping language, options,
                // intro and logo.
                if(Main.ms_iLastState==Define.STATE_GAME_PAUSE||Main.ms_iLastState==Define.STATE_GAME_OVER||Main.ms_iLastState==Define.STATE_GAME_END)
                {
                    //Volvemos al menu principal desde los estados de juego:
                    Main.ms_sBarText="LOADING RESOURCES...";
                    Main.ms_iBarCurrentLine=(Main.BAR_LINE_W>>1);
                    // serviceRepaints makes the queued repaint finish now. Without it, the bar
                    // would not show until the blocking loads below return.
                    Main.ms_Main.repaint();
                    Main.ms_Main.serviceRepaints();

                    GameInterface.clean();

                    inizializate();

                    //Reproducimos la musica del menu:
                    SndManager.PlayMusic(SndManager.MUSIC_MAINMENU,true);

                    //Barra de carga recargada:
                    Main.ms_sBarText="";
                    Main.ms_iBarCurrentLine=(Main.BAR_LINE_W);
                    Main.ms_Main.repaint();
                    Main.ms_Main.serviceRepaints();

                    Main.stateMachine(Define.STATE_MAIN_COVER);

                    GfxEffects.startTransition(1500,GfxEffects.TRANS_COLOR,-1);
                }
                
                else
                {
                    //En el estado 0, el menu se inicializa y carga todo su contenido.
                    Main.ms_sBarText="LOADING RESOURCES...";
                    Main.ms_iBarCurrentLine=0;
                    // Each bar step is pushed to the screen before the next blocking load, so
                    // progress goes from empty, to half, to three quarters, to full.
                    Main.ms_Main.repaint();
                    Main.ms_Main.serviceRepaints();

                    //********************MENUS:
                    //Definicion de menus:
                    Resources.inicializate();

                    Main.ms_sBarText="LOADING INTERFACE...";
                    Main.ms_iBarCurrentLine=(Main.BAR_LINE_W>>1);
                    Main.ms_Main.repaint();
                    Main.ms_Main.serviceRepaints();

                    inizializate();

                    Main.ms_sBarText="";
                    Main.ms_iBarCurrentLine=((Main.BAR_LINE_W>>1)+(Main.BAR_LINE_W>>2));
                    Main.ms_Main.repaint();
                    Main.ms_Main.serviceRepaints();

                    //Inicializamos el menu con su boton, array de idiomas...
                    MenuManager.inicialize(66,ms_MenuButton,Resources.ms_Softkeys);

                    //Barra de carga full:
                    Main.ms_sBarText="";
                    Main.ms_iBarCurrentLine=(Main.BAR_LINE_W);
                    Main.ms_Main.repaint();
                    Main.ms_Main.serviceRepaints();
                    
                    //Introducir estado inicial del juego:
                    if (ms_iLanguageSelect==-1)
                    {
                        //Si es primera vez, se cambia de estado para elegir idioma
                        ms_iLanguageSelect=Resources.ENGLISH;
                        Main.ms_iState=Define.STATE_MAIN_LANGUAGE;
                    }
 
                    //Si no es primera vez, se pasa a la seleccion de opciones:
                    else
                    {
                        Main.ms_iState=Define.STATE_MAIN_SOUND;
                    }
                }
                
                break;
            }
            
            case Define.STATE_MAIN_LANGUAGE://ESTADO 1: SELECCION DE IDIOMA.
            {
                //Teclas del menu:
                if(Controls.mLEFT||Controls.getOptionMenuTouched_X(1,0))
                {
                    //El programa entra cuando el cursor se encuentra por debajo del limite.
                    if (ms_iLanguageSelect<= 0)
                    {
                        ms_iLanguageSelect = NUMBER_OPTIONS_LANGUAGE-1;
                    } 
                    
                    else
                    {
                        ms_iLanguageSelect--;
                    }

                    Controls.mLEFT=false;
                }
                
                else if(Controls.mRIGHT||Controls.getOptionMenuTouched_X(1,1))
                {
                    //El programa entra cuando el cursor se encuentra por encima del limite.
                    if (ms_iLanguageSelect>=NUMBER_OPTIONS_LANGUAGE-1)
                    {
                        //El programa cambia la posicion del cursor a 0.
                        ms_iLanguageSelect = 0;
                    } 
                    
                    else
                    {
                        //El programa aumenta la posicion del cursor en una unidad.
                        ms_iLanguageSelect++;
                    }

                    Controls.mRIGHT=false;
                }
                
                //Teclas de seleccion:
                else if(Controls.mSOFT_LEFT||Controls.mFIRE||Controls.goToSoftkeyLeft())
                {
                    // The chosen language is stored and its texts are loaded before the options
                    // screen, which draws from Resources.ms_sAllTexts.
                    SavedData.SaveData(SavedData.SAVE_SYS);
                    Resources.loadLanguage(ms_iLanguageSelect);
                    
                    //Pasamos al estado 2:
                    Main.stateMachine(Define.STATE_MAIN_SOUND);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_SOUND://ESTADO 2: SELECCION DE OPCIONES (sonido y vibracion)
            {
                //Sonido:
                //Teclas del menu:
                if(Controls.mLEFT||Controls.getOptionMenuTouched_X(1,0))
                {
                    //El programa entra cuando el cursor se encuentra por debajo del limite.
                    if (ms_iSoundSelect<= 0)
                    {
                        ms_iSoundSelect = 1;
                    } 
                    
                    else
                    {
                        ms_iSoundSelect--;
                    }

                    Controls.mLEFT=false;
                }
                
                else if(Controls.mRIGHT||Controls.getOptionMenuTouched_X(1,1))
                {
                    //El programa entra cuando el cursor se encuentra por encima del limite.
                    if (ms_iSoundSelect>=1)
                    {
                        //El programa cambia la posicion del cursor a 0.
                        ms_iSoundSelect = 0;
                    } 
                    
                    else
                    {
                        //El programa aumenta la posicion del cursor en una unidad.
                        ms_iSoundSelect++;
                    }

                    // The key flags are cleared here, so arrow keys only change sound. The
                    // vibration row below changes only when row 2 is touched.
                    Controls.mRIGHT=false;
                }

                //Vibration:
                //Teclas del menu:
                if(Controls.mLEFT||Controls.getOptionMenuTouched_X(2,0))
                {
                    //El programa entra cuando el cursor se encuentra por debajo del limite.
                    if (ms_iVibrationSelect<= 0)
                    {
                        ms_iVibrationSelect = 1;
                    } 
                    
                    else
                    {
                        ms_iVibrationSelect--;
                    }

                    Controls.mLEFT=false;
                }
            
                else if(Controls.mRIGHT||Controls.getOptionMenuTouched_X(2,1))
                {
                    //El programa entra cuando el cursor se encuentra por encima del limite.
                    if (ms_iVibrationSelect>=1)
                    {
                        //El programa cambia la posicion del cursor a 0.
                        ms_iVibrationSelect = 0;
                    } 
                    
                    else
                    {
                        //El programa aumenta la posicion del cursor en una unidad.
                        ms_iVibrationSelect++;
                    }

                    Controls.mRIGHT=false;
                }
                
                //Teclas de seleccion:
                if(Controls.mSOFT_LEFT||Controls.mFIRE||Controls.goToSoftkeyLeft())
                {
                    // The reveal of the first intro image is primed before entering state 3.
                    ms_iIntroClip=Define.SIZEX<<Define.FP_BITS;
                    
                    //Pasamos al estado 3:
                    Main.stateMachine(Define.STATE_MAIN_INTRO);

                    // Index 0 means on and 1 means off, for both sound and vibration. Option 2 of
                    // the main menu maps the flags back the same way when it opens state 10.
                    SndManager.ms_bSound=(ms_iSoundSelect==0);
                    Main.ms_isVibration=(ms_iVibrationSelect==0);

                    //Reproducimos la musica de la presentacion:
                    SndManager.PlayMusic(SndManager.MUSIC_INTRO,true);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_INTRO://ESTADO 3: ANIMCION DEL PRESUPONENTE DE LA HISTORIA.
            {
                updateIntroText();

 	            //Teclas de seleccion:
                //El usuario ha pulsado (I) para continuar con la illustracion o
                //mostrar el texto completo.
                if(Controls.mSOFT_LEFT||Controls.mFIRE||Controls.goToSoftkeyLeft())
                {
                    //El texto que estamos leyendo no se ha mostrado at completo:
                    if (ms_iIndexLetters<Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]].length())
                    {
                        // The first press shows the whole page at once. The next press then acts
                        // on a fully shown page.
                        ms_iIndexLetters=Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]].length();
                    }
                    
                    //El usuario esta leyendo el texto:
                    else if (ms_iIndexPage<INTRO_TEXT.length-1&&!Controls.mFIRE)
                    {
                        //Pasamos a la siguiente pagina y, si toca, cambiamos de imagen:
                        ms_iIndexPage ++;
                        ms_iIndexLetters=0;
                        ms_lFramesLetters=0;

                        updateImageIntro();
                    }

                    else if(!Controls.mFIRE)
                    {
                        // Past the last page (index 5) the intro ends. The menu music replaces the
                        // intro track and the logo fade starts.
                        SndManager.StopMusic();
                        SndManager.PlayMusic(SndManager.MUSIC_MAINMENU,true);

                        Main.stateMachine(Define.STATE_MAIN_INIT);

                        GfxEffects.startTransition(4000,GfxEffects.TRANS_COLOR,-1);
                    }
                }

                ms_lFramesLetters++;
                
                break;
            }
            
            case Define.STATE_MAIN_INIT://ESTADO 4: TRANSICION DEL LOGO.
            {
                 //El programa efectua la transicion de la pantalla.
                 GfxEffects.runTransition();
 
                 if (GfxEffects.ms_bTransistionState==GfxEffects.TRANS_END&&!ms_isDisappear)
                 {
                     // This blocks the update thread for 1.5 s with the logo fully shown, so no
                     // input or painting happens in that time. The fade-out below is given 4000
                     // plus this pause as its duration.
                     long lDespertar = 1500;
                     
                     try{
                     
                       System.out.println ("Juego detenenido...");

                       Thread.sleep(lDespertar);

                       System.out.println ("Juego reanudado.");

                     }catch(InterruptedException er){
                     
		       System.out.println (er.toString());
                       
                     }
                     
                     GfxEffects.ms_bTransistionState=GfxEffects.TRANS_OFF;
                     
                     //Hacemos desaparcer la imagen.
                     GfxEffects.startTransition(4000+lDespertar,GfxEffects.TRANS_COLOR,0xFF000000);
                     
                     ms_isDisappear=true;
                 }
 
                 else if (GfxEffects.ms_bTransistionState==GfxEffects.TRANS_END&&ms_isDisappear)
                 {
                     //Indicamos que la transicion en marcha se ha completado:
                     GfxEffects.ms_bTransistionState=GfxEffects.TRANS_OFF;
 
                     Main.stateMachine(Define.STATE_MAIN_COVER);
 
                     //Hacemos desaparcer la imagen para dejar ver el menu:
                     GfxEffects.startTransition(2000,GfxEffects.TRANS_COLOR,-1);
                 }

                break;
            }
            
            case Define.STATE_MAIN_COVER://ESTADO 5: TRANSISION DE PANTALLA.
            {
                GfxEffects.runTransition();

                if (GfxEffects.ms_bTransistionState==GfxEffects.TRANS_END)
                {
                    //Indicamos que la transicion en marcha se ha completado:
                    GfxEffects.ms_bTransistionState=GfxEffects.TRANS_OFF;

                    Main.stateMachine(Define.STATE_MAIN_MENU);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_MENU://ESTADO 6: SELECCION DE OPCIONES PRINCIPALES (jugar, forja, opciones, mas)
            {
                //Teclas del menu:
                if(Controls.mUP)
                {
                    //El programa entra cuando el cursor se encuentra por debajo del limite.
                    if (ms_iOptionSelect<= 0)
                    {
                        ms_iOptionSelect = NUMBER_OPTIONS_MAIN_MENU-1;
                    } 
                    
                    else
                    {
                        ms_iOptionSelect--;
                    }

                    Controls.mUP=false;
                }
                
                else if(Controls.mDOWN)
                {
                    //El programa entra cuando el cursor se encuentra por encima del limite.
                    if (ms_iOptionSelect>=NUMBER_OPTIONS_MAIN_MENU-1)
                    {
                        //El programa cambia la posicion del cursor a 0.
                        ms_iOptionSelect = 0;
                    } 
                    
                    else
                    {
                        //El programa aumenta la posicion del cursor en una unidad.
                        ms_iOptionSelect++;
                    }

                    Controls.mDOWN=false;
                }
                
                else
                {
                    ms_iOptionSelect=Controls.getOptionMenuTouched_Y(NUMBER_OPTIONS_MAIN_MENU,ms_iOptionSelect);
                }

                //Teclas de seleccion:
                if(Controls.mFIRE||Controls.getOkTouched_Y(ms_iOptionSelect))
                {
                    switch(ms_iOptionSelect)
                    {
                        case 0://Jugar
                        {
                            Main.runClock();

                            //Comprobamos algun dato grabado:
                            SavedData.LoadData(SavedData.LOAD_REC);

                            Main.stopClock();

                            // With saved data there are two entries, new game and continue, and
                            // the cursor starts on continue. Without data, only new game is
                            // offered. State 8 reuses this count and is only reached when data
                            // exists, so it always sees 2.
                            ms_iNumberOptionsMenuPlay=(Main.ms_isData?2:1);
                            ms_iOptionSelect=(Main.ms_isData?1:0);

                            //Ponemos en el estado 7 para seleecionar nueva partida o continuar.
                            Main.stateMachine(Define.STATE_MAIN_PLAYMENU);
                            break;
                        }

                        case 1://Forja.
                        {
                            Main.runClock();

                            //Comprobamos algun dato grabado:
                            SavedData.LoadData(SavedData.LOAD_REC);

                            int iWorld;
                            
                            if (GameInterface.ms_isToContinueWorld)
                            {
                                iWorld=Land.ms_iWorld;
                            } 
                            
                            else
                            {
                                iWorld=(Main.ms_isData?Desing.ms_iDataSaveWorld[1]:0);
                            }
                            
                            Desing.inizializate(iWorld);
                            
                            Main.stopClock();
                            
                            //Inicializamos la forja:
                            Forge.startForge();            
                            
                            Main.stateMachine(Define.STATE_MAIN_FORGE);

                            SndManager.StopMusic();
                            SndManager.PlayMusic(SndManager.MUSIC_FORGE,true);
                            break;
                        }

                        case 2://Opciones
                        {

                            ms_iSoundSelect=(SndManager.ms_bSound?0:1);
                            ms_iVibrationSelect=(Main.ms_isVibration?0:1);

                            //El programa pasa al estado de opciones.
                            Main.stateMachine(Define.STATE_MAIN_OPTIONS);
                            break;
                        }

                        case 3://More
                        {
                            ms_iOptionSelect=0;

                            //Esatdo de ayuda.
                            Main.stateMachine(Define.STATE_MAIN_MORE);
                            
                            break;
                        }
                    }
                }

                // The right soft key opens the exit prompt with its cursor on the first entry,
                // which returns here.
                if(Controls.goToSoftkeyRight())
                {
                    Main.stateMachine(Define.STATE_MAIN_EXIT);
                    ms_iOptionSelect=0;
                }
                
                if(Controls.getGotoPromo())
                {
                    Main.stateMachine(Define.STATE_MAIN_PROMO);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_PLAYMENU://ESTADO 7: SELECION NUEVO JUEGO O CONTINUAR PARTIDA I.C.
            {
                //Teclas del menu:
                if(Controls.mUP)
                {
                    if(ms_iOptionSelect<=0)
                    {
                        ms_iOptionSelect=ms_iNumberOptionsMenuPlay-1;
                    }

                    else
                    {
                        ms_iOptionSelect--;
                    }

                    Controls.mUP=false;
                }

                else if(Controls.mDOWN)
                {
                    if(ms_iOptionSelect>=ms_iNumberOptionsMenuPlay-1)
                    {
                        ms_iOptionSelect=0;
                    }

                    else
                    {
                        ms_iOptionSelect++;
                    }

                    Controls.mDOWN=false;
                }

                else
                {
                    ms_iOptionSelect=Controls.getOptionMenuTouched_Y(ms_iNumberOptionsMenuPlay,ms_iOptionSelect);
                }
                
                //Teclas de seleccion:
                if(Controls.mFIRE||Controls.getOkTouched_Y(ms_iOptionSelect))
                {
                    switch (ms_iOptionSelect)
                    {
                        case 0://Jugar.
                        {
                            if(Main.ms_isData)
                            {
                                //Con datos, el programa pasa a confirmar la nueva partida.
                                Main.stateMachine(Define.STATE_MAIN_CONFIRM_GAME);
                            }
                            
                            else
                            {
                                //Si no hay datos, el programa pasa empezar un nuevo juego.
                                Main.stateMachine(Define.STATE_MAIN_LOADGAME);

                                SndManager.StopMusic();
                                
                                //Liberamos las imagenes de le menu.
                                clean();
                            }
                            
                            // Resetting to 0 puts the cursor of state 8 on its first entry, which
                            // returns to the main menu.
                            ms_iOptionSelect=0;
                            break;
                        }
                        
                        case 1://Continuar.
                        {
                            SndManager.StopMusic();

                            Main.stateMachine(Define.STATE_MAIN_LOADGAME);

                            //Liberamos las imagenes de le menu.
                            clean();

                            break;
                        }
                    }
                }
                
                if(Controls.goToSoftkeyRight())
                {
                    Main.stateMachine(Define.STATE_MAIN_MENU);
                }
                break;
            }
            
            case Define.STATE_MAIN_CONFIRM_GAME://ESTADO 8: NUEVO JUEGO O CONTINUAR PARTIDA.
            {
                //Teclas del menu:
                if(Controls.mUP)
                {
                    if(ms_iOptionSelect<=0)
                    {
                        ms_iOptionSelect=ms_iNumberOptionsMenuPlay-1;
                    }

                    else
                    {
                        ms_iOptionSelect--;
                    }

                    Controls.mUP=false;
                }

                else if(Controls.mDOWN)
                {
                    if(ms_iOptionSelect>=ms_iNumberOptionsMenuPlay-1)
                    {
                        ms_iOptionSelect=0;
                    }

                    else
                    {
                        ms_iOptionSelect++;
                    }

                    Controls.mDOWN=false;
                }

                else
                {
                    ms_iOptionSelect=Controls.getOptionMenuTouched_Y(ms_iNumberOptionsMenuPlay,ms_iOptionSelect);
                }
                
                //Teclas de seleccion:
                if(Controls.mFIRE||Controls.getOkTouched_Y(ms_iOptionSelect))
                {
                    switch (ms_iOptionSelect)
                    {
                        case 0://Regresar.
                        {
                            //El programa regresa al menu principal.
                            Main.stateMachine(Define.STATE_MAIN_MENU);

                            break;
                        }

                        case 1://Jugar.
                        {
                            //El programa pasar empezar un nuevo juego.
                            Main.ms_isData=false;

                            SndManager.StopMusic();

                            Main.stateMachine(Define.STATE_MAIN_LOADGAME);

                            //Liberamos las imagenes de le menu.
                            clean();

                            break;
                        }
                    }
                }
                
                if(Controls.goToSoftkeyRight())
                {
                    //El programa regresa al menu principal.
                    Main.stateMachine(Define.STATE_MAIN_MENU);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_FORGE://ESTADO 9: FORJA.
            {
                //La forja.
                Forge.update();
                break;
            }
            
            case Define.STATE_MAIN_OPTIONS://ESTADO 10: SELCCION DE OPCIONES.
            {
                //Teclas de seleccion:
                if(Controls.mLEFT||Controls.getOptionMenuTouched_X(0,0))
                {
                    if (ms_iLanguageSelect<= 0)
                    {
                        ms_iLanguageSelect = NUMBER_OPTIONS_LANGUAGE-1;
                    } 
                    
                    else
                    {
                        ms_iLanguageSelect--;
                    }
                    
                    //Salvamos los datos:
                    SavedData.SaveData(SavedData.SAVE_SYS);
                    // Every step saves the choice and reloads the texts at once, so the next frame
                    // draws in the new language.
                    Resources.loadLanguage(ms_iLanguageSelect);

                    Controls.mLEFT=false;
                }

                else if(Controls.mRIGHT||Controls.getOptionMenuTouched_X(0,1))
                {
                    //El programa entra cuando el cursor se encuentra por encima del limite.
                    if (ms_iLanguageSelect>=NUMBER_OPTIONS_LANGUAGE-1)
                    {
                        //El programa cambia la posicion del cursor a 0.
                        ms_iLanguageSelect = 0;
                    }

                    else
                    {
                        //El programa aumenta la posicion del cursor en una unidad.
                        ms_iLanguageSelect++;
                    }
                    
                    //Salvamos los datos:
                    SavedData.SaveData(SavedData.SAVE_SYS);
                    Resources.loadLanguage(ms_iLanguageSelect);

                    // The language row clears mLEFT and mRIGHT, so arrow keys only change the
                    // language. The sound and vibration rows below respond to touch alone.
                    Controls.mRIGHT=false;
                }

                // Either direction toggles, since there are only two values. Turning sound on
                // restarts the menu music, and turning it off stops the music before the flag is
                // cleared.
                if(Controls.mLEFT||Controls.getOptionMenuTouched_X(1,0)||Controls.mRIGHT||Controls.getOptionMenuTouched_X(1,1))
                {
                    if (ms_iSoundSelect>0)
                    {
                        ms_iSoundSelect = 0;
                        SndManager.ms_bSound=true;

                        SndManager.PlayMusic(SndManager.MUSIC_MAINMENU,true);
                    }
                    
                    else
                    {
                        ms_iSoundSelect = 1;
                        SndManager.StopMusic();
                        SndManager.ms_bSound=false;
                    }
                    
                    Controls.mLEFT=false;
                    Controls.mRIGHT=false;
                }

                if(Controls.mLEFT||Controls.getOptionMenuTouched_X(2,0)||Controls.mRIGHT||Controls.getOptionMenuTouched_X(2,1))
                {
                    // Turning vibration on gives a 500 ms vibration as feedback.
                    if (ms_iVibrationSelect>0)
                    {
                        ms_iVibrationSelect = 0;
                        Main.ms_isVibration=true;
                        Main.VibrationStart(500);
                    }
                    
                    else
                    {
                        ms_iVibrationSelect = 1;
                        Main.ms_isVibration=false;
                    }
                    
                    Controls.mLEFT=false;
                    Controls.mRIGHT=false;
                }
                
                if(Controls.mSOFT_LEFT||Controls.mFIRE||Controls.goToSoftkeyLeft())
                {
                    //El programa regresa al menu.
                    Main.stateMachine(Define.STATE_MAIN_MENU);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_MORE://ESTADO 11: AYUDA.
            {
                //Teclas de seleccion:
                if(Controls.mUP)
                {
                    if (ms_iOptionSelect<=0)
                    {
                        ms_iOptionSelect=NUMBER_OPTIONS_MORE-1;
                    }

                    else
                    {
                        ms_iOptionSelect--;
                    }

                    Controls.mUP=false;
                }

                else if(Controls.mDOWN)
                {
                    if (ms_iOptionSelect>=NUMBER_OPTIONS_MORE-1)
                    {
                        ms_iOptionSelect=0;
                    }

                    else
                    {
                        ms_iOptionSelect++;
                    }

                    Controls.mDOWN=false;
                }

                else
                {
                    ms_iOptionSelect=Controls.getOptionMenuTouched_Y(NUMBER_OPTIONS_MORE,ms_iOptionSelect);
                }

                if(Controls.mFIRE||Controls.getOkTouched_Y(ms_iOptionSelect))
                {
                    switch (ms_iOptionSelect)
                    {
                        case 0://Texto de ayuda.
                        {
                            // The reveal counters are shared with the intro, so they are reset to
                            // start the help on its first page with empty text.
                            ms_iIndexLetters=0;
                            ms_lFramesLetters=0;
                            ms_iIndexPage=0;
                            
                            Main.stateMachine(Define.STATE_MAIN_HELP);
                            break;
                        }
                        
                        case 1://Version del juego.
                        {
                            //Texto de la version:
                            Main.stateMachine(Define.STATE_MAIN_ABOUT);
                            break;
                        }
                    }
                }
                
                if(Controls.goToSoftkeyRight())
                {
                    Main.stateMachine(Define.STATE_MAIN_MENU);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_HELP://ESTADO 12: INFORMACION SOBRE EL JUEGO (controles...)
            {
                //Textos de ayuda:
                updateHelpText();

 	            //Teclas de seleccion:
                //El usuario ha pulsado (I) para continuar o
                //mostrar el texto completo.
                if(Controls.mSOFT_LEFT||Controls.mFIRE||Controls.goToSoftkeyLeft())
                {
                    //El texto que estamos leyendo no se ha mostrado at completo:
                    if (ms_iIndexLetters<Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length())
                    {
                        // As in the intro, the first press completes the page and later presses
                        // turn it. FIRE alone never turns a page. The last page stays until the
                        // right soft key returns to state 11.
                        ms_iIndexLetters=Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length();
                    }
                    
                    //El usuario esta leyendo el texto:
                    else if (ms_iIndexPage<HELP_TEXT.length-1&&!Controls.mFIRE)
                    {
                        //Pasamos a la siguiente pagina:
                        ms_iIndexPage++;
                        ms_iIndexLetters=0;
                        ms_lFramesLetters=0;
                    }
                }
                
                else if(Controls.mSOFT_RIGHT||Controls.goToSoftkeyRight())
                {
                    Main.stateMachine(Define.STATE_MAIN_MORE);
                }
                
                ms_lFramesLetters++;
                
                break;
            }
            
            case Define.STATE_MAIN_ABOUT://ESTADO 13: TEXTO DE LA VERSION.
            {
                if(Controls.goToSoftkeyRight())
                {
                    Main.stateMachine(Define.STATE_MAIN_MORE);
                    ms_iOptionSelect=0;
                }
                
                break;
            }
            
            case Define.STATE_MAIN_EXIT://ESTADO 14: SALIR.
            {
                if(Controls.mUP)
                {
                    if (ms_iOptionSelect<=0)
                    {
                        ms_iOptionSelect=NUMBER_OPTIONS_EXIT-1;
                    }

                    else
                    {
                        ms_iOptionSelect--;
                    }

                    Controls.mUP=false;
                }

                else if(Controls.mDOWN)
                {
                    if (ms_iOptionSelect>=NUMBER_OPTIONS_EXIT-1)
                    {
                        ms_iOptionSelect=0;
                    }

                    else
                    {
                        ms_iOptionSelect++;
                    }

                    Controls.mDOWN=false;
                }

                else
                {
                    ms_iOptionSelect=Controls.getOptionMenuTouched_Y(NUMBER_OPTIONS_EXIT,ms_iOptionSelect);
                }

                // Without a confirm press the state ends here. The switch below runs only on FIRE
                // or a touch on the selected entry.
                if(!Controls.mFIRE&&!Controls.getOkTouched_Y(ms_iOptionSelect))
                {
                    break;
                }

                switch (ms_iOptionSelect)
                {
                    case 0://Inicio.
                    {
                        //El programa regresa al menu principal y espera una opcion.
                        Main.stateMachine(Define.STATE_MAIN_MENU);
                        ms_iOptionSelect=0;
                        break;
                    }

                    case 1://Salir.
                    {
                        //El programa sale del juego.
                        SndManager.StopMusic();
                        
                        Main.ms_isGameHeart = false;
                        break;
                    }
                }

                break;
            }
            
            case Define.STATE_MAIN_LOADGAME://ESTADO 15: CARGA DE JUEGO.
            {
                int iWorld;
                
                // Choosing the world to load: a world being continued always wins. Otherwise the
                // saved world is used when data exists, and world 0 when it does not. The forge
                // entry in state 6 picks its world by the same rule.
                if (GameInterface.ms_isToContinueWorld)
                {
                    //Continuando un mapa, obligando a ir a dicho mundo:
                    iWorld=Land.ms_iWorld;
                } 
                
                else
                {
                    iWorld=(Main.ms_isData?Desing.ms_iDataSaveWorld[1]:0);
                }
                
                GameInterface.inizializate(iWorld);
                
                //El programa pasa al estado de estadisticas.
                Main.stateMachine(Define.STATE_MAIN_STARTGAME);

                break;
            }
            
            case Define.STATE_MAIN_STARTGAME://ESTADO <16>: ESTADISTICAS ANTES DE JUGAR
            {
                if(Controls.goToSoftkeyLeft())
                {
                    Main.stateMachine(Define.STATE_GAME);
                    SndManager.PlayMusic((Land.ms_iType!=Land.FIELD?SndManager.MUSIC_DUNGEON:SndManager.MUSIC_FIELD),true);
                }
                
                break;
            }
            
            case Define.STATE_MAIN_PROMO://ESTADO <17>: PROMOCIONES.
            {
                // Two promos are offered. The selection is not reset when this state is entered,
                // so it carries over between visits.
                ms_iOptionSelectPromo=Controls.selectPromoOption(2,ms_iOptionSelectPromo);
                
                // The selected promo address is opened with an Android VIEW intent. The index must
                // stay within ms_sPromoUrls, whose order matches ms_ImageIcons: the same selection
                // indexes both.
                if(Controls.getGotoUrl(2,ms_iOptionSelectPromo))
                {
                    Intent browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(ms_sPromoUrls[ms_iOptionSelectPromo]));
                    
                    ActivityMain.ms_vMain.startActivity(browserIntent);
                }
                
                if(Controls.goToSoftkeyRight())
                {
                    Main.stateMachine(Define.STATE_MAIN_MENU);
                }
                
                break;
            }
        }
    }
    
    /**
     * Pinta la interface del menu.
     * @param g Graficos de J2ME.
     */
    public static void paint(Graphics g)
    {
        switch (Main.ms_iState)
        {
            case Define.STATE_MAIN_LOADMENU://ESTADO 0: CARGA DE RECURSOS, MENUS, ESCENARIOS...
            {
                //Dibujamos el fondo:
                g.setColor(0,0,0);
                g.fillRect(0,0,Define.SIZEX,Define.SIZEY);

                //Dibujamos la barra de carga:
                Main.drawLoadBar(g);
                break;
            }
            
            case Define.STATE_MAIN_LANGUAGE://ESTADO 1: SELECCION DE IDIOMA.
            {
                //Dibujamos el fondo:
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Dibujamos el menu:
                MenuManager.drawButtonsAndTextX(g,1,LANGUAGES,Resources.ms_FontBig,ms_iLanguageSelect,Resources.ms_Softkeys,ms_MenuButton,ms_Arrows);

                //Dibujamos las teclas:
                Main.drawSoftkey(g,Main.SOFT_OK,false);
                break;
            }
            
            case Define.STATE_MAIN_SOUND:
            {
                //Dibujamos el fondo:
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Dibujamos el menu sonido:
                MenuManager.drawButtonsAndTextX(g,1,NUMBER_OPTIONS_SV,Resources.TXT_SOUND_ON,Resources.ms_FontBig,ms_iSoundSelect,Resources.ms_Softkeys,ms_MenuButton,ms_Arrows,Resources.ms_sAllTexts);

                //Dibujamos el menu vibration:
                MenuManager.drawButtonsAndTextX(g,2,NUMBER_OPTIONS_SV,Resources.TXT_VIBRATION_ON,Resources.ms_FontBig,ms_iVibrationSelect,Resources.ms_Softkeys,ms_MenuButton,ms_Arrows,Resources.ms_sAllTexts);

                //Dibujamos las teclas:
                Main.drawSoftkey(g,Main.SOFT_OK,false);
                break;
            }
            
            case Define.STATE_MAIN_INTRO://ESTADO 3: ANIMCION DEL PRESUPONENTE DE LA HISTORIA.
            {
                g.setClip(0,0,Define.SIZEX,Define.SIZEY);
                g.setColor(0,0,0);
                g.fillRect(0,0,Define.SIZEX,Define.SIZEY);
                
                if(ms_iIntroClip>0)
                {
                    // ms_iIntroClip holds the hidden width shifted left by 8 bits. Each painted
                    // frame removes a sixteenth of it, so the visible strip grows quickly and then
                    // eases out. With SIZEX at 240 the value starts at 61440, and one frame later
                    // it is 57600, which hides 225 pixels and shows 15. Once the value is below
                    // 256 the shift yields 0, so nothing is hidden. Below 16 the subtraction is 0
                    // and the value stops changing.
                    ms_iIntroClip-=(ms_iIntroClip>>4);
                }
                
                if(ms_iIntroClip<0)
                {
                    ms_iIntroClip=0;
                }

                // The shift binds looser than the minus, so this is (SIZEX - hidden) >> 1. The
                // clip window is the visible width centred on SIZEX2, and it widens evenly on both
                // sides as the hidden width shrinks.
                g.setClip(Define.SIZEX2-(Define.SIZEX-(ms_iIntroClip>>Define.FP_BITS)>>1),0,Define.SIZEX-(ms_iIntroClip>>Define.FP_BITS),Define.SIZEY);
                g.drawImage(ms_ImageIntro,Define.SIZEX2,Define.SIZEY2,Graphics.BOTTOM|Graphics.HCENTER);
                g.setClip(0,0,Define.SIZEX,Define.SIZEY);

                //Dibujamos el texto del presuponente:
                int iMarc=Define.SIZEY16;
                // The intro image is anchored by its bottom edge at SIZEY2. The text is placed up
                // from the screen bottom by half the image height plus a SIZEY16 margin.
                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontMedium,Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]],Define.SIZEX2,Define.SIZEY-(ms_ImageIntro.getHeight()>>1)-iMarc,Define.SIZEX,Define.SIZEY,(byte)0,ms_iIndexLetters);

                //Dibujamos las teclas:
                Main.drawSoftkey(g,Main.SOFT_OK,(ms_iIndexLetters==Resources.ms_sAllTexts[INTRO_TEXT[ms_iIndexPage]].length()));

                break;
            }
            
            case Define.STATE_MAIN_INIT://ESTADO 4: LOGO.
            {
                //Dibujamos el fondo en negro.
                g.setColor(0,0,0);
                g.fillRect(0,0,Define.SIZEX,Define.SIZEY);

                //Transicion:
                if(!ms_isDisappear)
                GfxEffects.drawTransition(g);
                
                //Dibujamos el logo:
                g.drawImage(ms_Logo,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                if(ms_isDisappear)
                GfxEffects.drawTransition(g);
                
                break;
            }
            
            case Define.STATE_MAIN_COVER://ESTADO 5: TRANSICION DE PANTALLA.
            {
                //Dibujamos el fondo en negro.
                g.setColor(0,0,0);
                g.fillRect(0,0,Define.SIZEX,Define.SIZEY);

                //Transicion:
                GfxEffects.drawTransition(g);
                
                //Dibujamos la cubierta:
                g.drawImage(ms_Cover,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                // Full alpha is restored after the cover is drawn, so drawing in later frames and
                // states starts opaque.
                g.setAlpha(255);

                break;
            }
            
            case Define.STATE_MAIN_MENU://ESTADO 6: SELECCION DE OPCIONES PRINCIPALES (jugar, forja, opciones, mas)
            {
                //Dibujamos el fondo.
                g.drawImage(ms_Cover,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Dibujamos la imagen del mas juegos y el numero de opciones del menu principal de juego.
                g.drawImage(ms_MoreGames,0,0,Graphics.TOP|Graphics.LEFT);

                MenuManager.drawButtonsAndTextY(g,NUMBER_OPTIONS_MAIN_MENU,Resources.TXT_PLAY,Resources.ms_sAllTexts,Resources.ms_FontBig,ms_iOptionSelect,null,ms_MenuButton);

                //Dibujar softkeys:
                Main.drawSoftkey(g,Main.SOFT_BACK,false);
                break;
            }
            
            case Define.STATE_MAIN_PLAYMENU://ESTADO 7: SELECCION ENTRE NUEVA PARTIDA Y CONTINUAR.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_Cover,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                MenuManager.drawButtonsAndTextY(g,ms_iNumberOptionsMenuPlay,Resources.TXT_EMPEZAR,Resources.ms_sAllTexts,Resources.ms_FontBig,ms_iOptionSelect,null,ms_MenuButton);

                //Dibujar softkeys:
                Main.drawSoftkey(g,Main.SOFT_BACK,false);
                break;
            }
            
            case Define.STATE_MAIN_CONFIRM_GAME://ESTADO 8: PREGUNTAR SI SE DECEA CONTINUAR O REGRESAR AL MENU (ELIMINANDO DATOS DE PARTIDA).
            {
                //Dibujamos el fondo.
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Posicion del texto segun su numero de lineas:
                int iPosY=TextManager.getNumberLines(Resources.ms_FontMedium,Resources.ms_sAllTexts[Resources.TXT_IF_YOU_START],Define.SIZEX);

                // The vertical position comes from the message's line count: half of it if
                // Main.module holds, otherwise half plus one (so 5 lines give 2 or 3). That value
                // is multiplied by the font height, and a quarter of the font height is added.
                if(Main.module(iPosY))
                {
                    iPosY>>=1;
                }
                
                else
                {
                    iPosY=(iPosY>>1)+1;
                }

                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontMedium,Resources.ms_sAllTexts[Resources.TXT_IF_YOU_START],Define.SIZEX2,Resources.ms_FontMedium.getHeight()*iPosY+(Resources.ms_FontMedium.getHeight()>>2),Define.SIZEX,Define.SIZEY,(byte)0,-1);

                MenuManager.drawButtonsAndTextY(g,ms_iNumberOptionsMenuPlay,Resources.TXT_NOT,Resources.ms_sAllTexts,Resources.ms_FontBig,ms_iOptionSelect,null,ms_MenuButton);

                //Dibujar softkeys:
                Main.drawSoftkey(g,Main.SOFT_BACK,false);
                break;
            }
            
            case Define.STATE_MAIN_FORGE://ESTADO 9: FORJA.
            {
                Forge.paint(g);
                break;
            }
            
            case Define.STATE_MAIN_OPTIONS://ESTADO 10: SELCCION DE OPCIONES.
            {
                //Dibujamos el fondo:
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Dibujamos el menu idiomas:
                MenuManager.drawButtonsAndTextX(g,0,LANGUAGES,Resources.ms_FontBig,ms_iLanguageSelect,Resources.ms_Softkeys,ms_MenuButton,ms_Arrows);

                //Dibujamos el menu sonido:
                MenuManager.drawButtonsAndTextX(g,1,NUMBER_OPTIONS_SV,Resources.TXT_SOUND_ON,Resources.ms_FontBig,ms_iSoundSelect,Resources.ms_Softkeys,ms_MenuButton,ms_Arrows,Resources.ms_sAllTexts);

                //Dibujamos el menu vibration:
                MenuManager.drawButtonsAndTextX(g,2,NUMBER_OPTIONS_SV,Resources.TXT_VIBRATION_ON,Resources.ms_FontBig,ms_iVibrationSelect,Resources.ms_Softkeys,ms_MenuButton,ms_Arrows,Resources.ms_sAllTexts);
                
                //Dibujamos las teclas:
                Main.drawSoftkey(g,Main.SOFT_OK,false);
                break;
            }
            
            case Define.STATE_MAIN_MORE://ESTADO 11: AYUDA.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_Cover,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                MenuManager.drawButtonsAndTextY(g,NUMBER_OPTIONS_MORE,Resources.TXT_HELP,Resources.ms_sAllTexts,Resources.ms_FontBig,ms_iOptionSelect,null,ms_MenuButton);

                //Dibujar softkeys:
                Main.drawSoftkey(g,Main.SOFT_BACK,false);
                break;
            }
            
            case Define.STATE_MAIN_HELP://ESTADO 12: INFORMACION SOBRE EL JUEGO.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);
                
                //Dibujamos el titulo donde explicamos la informacion del menu activo:
                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontBig,Resources.ms_sAllTexts[HELP_TITLE[getTitleHelp()]],Define.SIZEX2,Resources.ms_FontBig.getHeight()+(Resources.ms_FontBig.getHeight()>>1),Define.SIZEX,Define.SIZEY,(byte)0,-1);
                
                //Texto:
                int iMarc=0;
                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontMedium,Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]],Define.SIZEX2,Define.SIZEY2+iMarc,Define.SIZEX,Define.SIZEY,(byte)0,ms_iIndexLetters);

                //Dibujamos indice actual:
                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontSmall,(ms_iIndexPage+1)+"/"+HELP_TEXT.length,Define.SIZEX2,Define.SIZEY-Resources.ms_FontSmall.getHeight(),Define.SIZEX,Define.SIZEY,(byte)0,-1);

                //Dibujar softkeys:
                if(ms_iIndexPage<HELP_TEXT.length-1||ms_iIndexLetters<Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length())
                {
                    // The continue soft key is drawn only while there is more to show. It is
                    // highlighted once the current page is fully revealed.
                    Main.drawSoftkey(g,Main.SOFT_OK,(ms_iIndexLetters==Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length()));
                }

                // The back soft key is highlighted only on the last page, once its text is
                // complete.
                Main.drawSoftkey(g,Main.SOFT_BACK,(ms_iIndexPage==HELP_TEXT.length-1&&ms_iIndexLetters==Resources.ms_sAllTexts[HELP_TEXT[ms_iIndexPage]].length()));

                break;
            }
            
            case Define.STATE_MAIN_ABOUT://ESTADO 13: TEXTO DE LA VERSION.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Dibujamos el texto con la version del juego:
                TextManager.drawCenterxText(g,Resources.ms_FontMedium,Resources.ms_sAllTexts[Resources.TXT_ABOUT_TEXT],Define.SIZEX,Define.SIZEY,(byte)0,-1);

                //Dibujar softkeys:
                Main.drawSoftkey(g,Main.SOFT_BACK,false);
                break;
            }
            
            case Define.STATE_MAIN_EXIT://ESTADO 14: SALIR.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_MenuBG_1,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                //Posicion del texto segun su numero de lineas:
                int iPosY=TextManager.getNumberLines(Resources.ms_FontMedium,Resources.ms_sAllTexts[Resources.TXT_ARE_YOU_SURE_EXIT_GAME],Define.SIZEX);

                if(Main.module(iPosY))
                {
                    iPosY>>=1;
                }
                
                else
                {
                    iPosY=(iPosY>>1)+1;
                }

                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontMedium,Resources.ms_sAllTexts[Resources.TXT_ARE_YOU_SURE_EXIT_GAME],Define.SIZEX2,Resources.ms_FontMedium.getHeight()*iPosY+(Resources.ms_FontMedium.getHeight()>>2),Define.SIZEX,Define.SIZEY,(byte)0,-1);

                MenuManager.drawButtonsAndTextY(g,NUMBER_OPTIONS_EXIT,Resources.TXT_NOT,Resources.ms_sAllTexts,Resources.ms_FontBig,ms_iOptionSelect,null,ms_MenuButton);
                break;
            }
            
            case Define.STATE_MAIN_LOADGAME: //ESTADO 15: CARGANDO DATOS DEL JUEGO.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_MenuBG_2,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);
                
                //Dibujamos la barra de carga:
                Main.drawLoadBar(g);
                break;
            }
            
            case Define.STATE_MAIN_STARTGAME://ESTADO 16: ESTADISTICAS ANTEDS DE EMPEZAR EL JUEGO.
            {
                //Dibujamos el fondo.
                g.drawImage(ms_MenuBG_2,Define.SIZEX2,Define.SIZEY2,Graphics.VCENTER|Graphics.HCENTER);

                // The title and description are looked up by world offset from 83 and 86, so these
                // texts must sit in consecutive slots, one per world.
                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontBig,Resources.ms_sAllTexts[Land.ms_iWorld+Resources.TXT_TITLE_MISION_1],Define.SIZEX2,Resources.ms_FontBig.getHeight()+(Resources.ms_FontBig.getHeight()>>2),Define.SIZEX,Define.SIZEY,(byte)0,-1);
                TextManager.drawCenterexTextInPosXY(g,Resources.ms_FontMedium,Resources.ms_sAllTexts[Land.ms_iWorld+Resources.TXT_DESC_MISION_1],Define.SIZEX2,Define.SIZEY2,TextManager.getScreenWidthMarc(),Define.SIZEY,(byte)0,-1);

                //Dibujamos las teclas:
                Main.drawSoftkey(g,Main.SOFT_OK,true);
                break;
            }
            
            case Define.STATE_MAIN_PROMO:
            {
                paintPromo(g,Define.SIZEX,Define.SIZEY,ms_ImageIcons,ms_sTitles,ms_iOptionSelectPromo);
                Main.drawSoftkey(g,Main.SOFT_BACK,false);
                break;
            }
        }
    }
    
    /**
     * Pinta el menu promo.
     * @param g Graficos de J2ME.
     * @param iScreenWidth Ancho de pantalla.
     * @param iScreenHeight Alto de pantalla.
     * @param imgLogos Imagenes con los logos de los juegos.
     * @param sNames Nombres de los juegos.
     * @param iOptionSelect Opcion seleccionada.
     */
    public static void paintPromo(Graphics g,int iScreenWidth,int iScreenHeight,Image[] imgLogos,String[] sNames,int iOptionSelect)
    {
        g.drawImage(ms_PromoBG,0,0,Graphics.TOP|Graphics.LEFT);
        
        int iPosX,iPosY;
        int iSize_select;

        // The selection frame is a square 10% wider than the first logo, for example 88 pixels for
        // an 80-pixel logo. Both logos use this same frame size.
        iSize_select=imgLogos[0].getWidth()+(imgLogos[0].getWidth()/10);

        // Only a two-logo layout exists. Any other count draws just the background.
        switch(imgLogos.length)
        {
            case 2:
            {   
                // The first logo sits at a quarter of the width, and the second at three quarters
                // after the multiplication by 3 below. Both sit at a third of the height. With a
                // width of 240 that gives x positions of 60 and 180.
                iPosX=iScreenWidth/4;
                iPosY=iScreenHeight/3;
                
                for (int j=0;j<imgLogos.length;j++)
                {
                    if(iOptionSelect==j)
                    {	
                        // The frame blinks, showing for 8 frames out of every 16.
                        if((Main.ms_lFrames%16)<8)
                        {	
                            g.setColor(255,0,0);//Marco de seleccion parpadeante
                            g.fillRect(iPosX-iSize_select/2,iPosY-iSize_select/2,iSize_select,iSize_select);
                        }
                        
                        g.drawImage(imgLogos[j],iPosX,iPosY,Graphics.VCENTER|Graphics.HCENTER);
                    }
                    
                    else
                    {
                        g.drawImage(imgLogos[j],iPosX,iPosY,Graphics.VCENTER|Graphics.HCENTER);
                    }

                    g.setColor(255,255,255);
                    // The name sits just under the logo, half the logo's height below its centre.
                    g.drawString(sNames[j],iPosX,imgLogos[j].getHeight()/2+iPosY,Graphics.TOP|Graphics.HCENTER);

                    iPosX*=3;
                }

                break;
            }
        }
    }
}
