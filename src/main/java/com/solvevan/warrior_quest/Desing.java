/*
 * Loads a level's world tables from text resources and drives spawning, per-frame logic and
 * painting for the land the hero is in. inizializate calls loadWorld to fill the static WORLD_*
 * tables, builds ms_bWorldData indexed by land code, and then calls modifiqueData to create the
 * Land and Hero, either fresh or from ms_iDataSaveWorld. update places the monster, elements,
 * interactive elements and characters for Land.ms_iCode once per land, using four check flags that
 * clean resets when Land.ms_isNextLand is set. saveWorldData flattens hero, land and per-row state
 * into ms_iDataSaveWorld in the same order that modifiqueData reads it back. All state is static
 * and shared with Land, Hero and Main.
 */
package com.solvevan.warrior_quest;

import com.solvevan.warrior_quest.objects.Element;
import com.solvevan.warrior_quest.objects.Plant;
import com.solvevan.warrior_quest.objects.Sack;
import com.solvevan.warrior_quest.objects.interactive.Door;
import com.solvevan.warrior_quest.objects.interactive.Key;
import com.solvevan.warrior_quest.objects.monsters.FomorianDark;
import com.solvevan.warrior_quest.objects.monsters.FomorianRed;
import com.solvevan.warrior_quest.objects.monsters.Monster;
import com.solvevan.warrior_quest.objects.monsters.SkullDark;
import com.solvevan.warrior_quest.objects.monsters.SkullRed;
import com.solvevan.warrior_quest.objects.monsters.SorecerDark;
import com.solvevan.warrior_quest.objects.monsters.SorecerRed;
import com.solvevan.warrior_quest.static_elements.Hero;
import com.solvevan.warrior_quest.static_elements.Land;
import com.solvevan.warrior_quest.utils.SavedData;
import com.solvevan.warrior_quest.utils.StreamReader;

import javax.microedition.lcdui.Graphics;

public class Desing {
    /**
     * Row count of ms_bWorldData and of the trailing world slots in the save array; a land code of
     * 150 or more never matches a row index, so it gets no row in ms_bWorldData.
     */
    private static final int MAX_PLACES_WORLD = 150;
    public static final int NUMBER_FILES = 15;
    public static final int NUMBER_COLUMS = 10;
    // Numero de datos de cada elemento
    public static final byte CODE = 0;
    public static final byte TYPE = 1;
    public static final byte CONTROL_PASS = 2;
    /**
     * NORTH through WEST serve both as column indices into a land row and as the orientation codes
     * returned by parseToByteOrientation and stored in FIRST_ORIENTATION_INI.
     */
    public static final byte NORTH = 3;
    public static final byte EAST = 4;
    public static final byte SOUTH = 5;
    public static final byte WEST = 6;

    //Recupera y almacena los datos para salvar el juego
    public static int[] ms_iDataSaveWorld;

    /**
     * One row per data line of lands.txt, with seven columns indexed by CODE through WEST; the
     * TYPE column holds Land.DUNGEON, Land.FIELD or -1 for an unknown name.
     */
    public static int[][] WORLD_LANDS;
    /**
     * Rows of land code, spawn chance out of 100, element type code and an orientation-parsed
     * value that createElement receives as the coordinate.
     */
    public static int[][] WORLD_ELEMENTS;
    /**
     * Rows of land code, a state column that update skips when it is -1 and that the save array
     * stores, type, orientation, x and y scaled from percent to screen pixels, action code and
     * access value.
     */
    public static int[][] WORLD_INTERACTIVE_ELEMENTS;
    /**
     * Rows of land code, spawn chance out of 100 (set to -1 once a 100 percent monster has
     * spawned), monster type, orientation-parsed coordinate and wait time.
     */
    public static int[][] WORLD_MONSTERS;
    /**
     * Rows of land code, a skip flag (-1), orientation, x and y scaled to screen pixels, sprite
     * position, face, text position and total pages.
     */
    public static int[][] WORLD_CHARACTERS;
    /**
     * Five integers per land, copied from graphics.txt without conversion.
     */
    public static int[][] WORLD_GRAPHICS_LANDS;

    /**
     * Row index equals land code: a row is a copy of that land's WORLD_LANDS row, or all -1 when
     * no land has that code; only the CONTROL_PASS column is saved and restored.
     */
    public static int[][] ms_bWorldData; // Matriz para los datos de cada nivel
    public static final int TOTAL_LEVELS = 8;

    /**
     * Indexed by level, so only levels 0 and 1 have a starting land code and orientation.
     */
    public static final int[] FIRST_LAND_INI = {96, 142};
    /**
     * Paired by level with FIRST_LAND_INI, so level 1 starts on land 142 facing WEST.
     */
    public static final int[] FIRST_ORIENTATION_INI = {NORTH, WEST};
    public static Hero ms_Hero;
    public static Land ms_Land;
    //Variables para el control de datos
    private static boolean ms_isCheckMonster;
    private static boolean ms_isCheckElement;
    private static boolean ms_isCheckInteractiveElement;
    private static boolean ms_isCheckChar;
    /**
     * Metodo estático que se encarga de obtener todos los niveles y mapa de mundos del nivel actual
     */
    private static void loadWorld(int level) {
        //Variables temporales de carga
        String path_lands = "";
        int number_lands = 0;
        String path_monsters = "";
        int number_monsters = 0;
        String path_elements = "";
        int number_elements = 0;
        String path_int_elements = "";
        int number_int_elements = 0;
        String path_int_chars = "";
        int number_int_chars = 0;
        String path_graph_lands = "";
        int number_graph_lands = 0;
        // Only levels 0 and 1 set paths and row counts. Each table is sized from its count before
        // its file is read, so a count must match the number of data rows in the file.
        switch (level) {
            case 0:
                path_lands = "/levels/level_" + level + "/lands.txt";
                number_lands = 6;
                path_monsters = "/levels/level_" + level + "/monsters.txt";
                number_monsters = 0;
                path_elements = "/levels/level_" + level + "/elements.txt";
                number_elements = 0;
                path_int_elements = "/levels/level_" + level + "/interactive_elements.txt";
                number_int_elements = 0;
                path_int_chars = "/levels/level_" + level + "/characters.txt";
                number_int_chars = 1;
                path_graph_lands = "/levels/level_" + level + "/graphics.txt";
                number_graph_lands = number_lands;
                break;
            case 1:
                path_lands = "/levels/level_" + level + "/lands.txt";
                number_lands = 19;
                path_monsters = "/levels/level_" + level + "/monsters.txt";
                number_monsters = 4;
                path_elements = "/levels/level_" + level + "/elements.txt";
                number_elements = 12;
                path_int_elements = "/levels/level_" + level + "/interactive_elements.txt";
                number_int_elements = 4;
                path_int_chars = "/levels/level_" + level + "/characters.txt";
                number_int_chars = 0;
                path_graph_lands = "/levels/level_" + level + "/graphics.txt";
                number_graph_lands = number_lands;
                break;
        }
        String[] ls_LoadWorld;
        int iCountColumns;
        WORLD_LANDS = new int[number_lands][7];
        //Se obtiene los datos del array de tierras
        ls_LoadWorld = new StreamReader(path_lands, number_lands + 1).read();
        for (int i = 0; i < ls_LoadWorld.length; i++) {
            if (i > 0) {
                String[] ls_SplitLand = split(ls_LoadWorld[i], ",", 7);
                iCountColumns = 0;
                while (iCountColumns < ls_SplitLand.length) {
                    // The TYPE column holds a land name such as DUNGEON, converted to its byte
                    // code; every other column must be a plain integer or parseInt throws.
                    if (iCountColumns == TYPE) {
                        byte iCode = parseToByteLands(ls_SplitLand[iCountColumns]);
                        WORLD_LANDS[i - 1][iCountColumns] = iCode;
                    } else {
                        int iCode = Integer.parseInt(ls_SplitLand[iCountColumns]);
                        WORLD_LANDS[i - 1][iCountColumns] = iCode;
                    }
                    iCountColumns++;
                }
            }
        }
        //Se obtiene los datos del array de monstruos
        WORLD_MONSTERS = new int[number_monsters][5];
        ls_LoadWorld = new StreamReader(path_monsters, number_monsters + 1).read();
        for (int i = 0; i < ls_LoadWorld.length; i++) {
            if (i > 0) {
                String[] ls_SplitMonster = split(ls_LoadWorld[i], ",", 5);
                iCountColumns = 0;
                while (iCountColumns < ls_SplitMonster.length) {
                    // Column 2 is a monster name and column 3 an orientation name; columns 0, 1
                    // and 4 are integers.
                    if (iCountColumns == 2) {
                        byte iCode = parseToByteMonsters(ls_SplitMonster[iCountColumns]);
                        WORLD_MONSTERS[i - 1][iCountColumns] = iCode;
                    } else if (iCountColumns == 3) {
                        byte iCode = parseToByteOrientation(ls_SplitMonster[iCountColumns]);
                        WORLD_MONSTERS[i - 1][iCountColumns] = iCode;
                    } else {
                        int iCode = Integer.parseInt(ls_SplitMonster[iCountColumns]);
                        WORLD_MONSTERS[i - 1][iCountColumns] = iCode;
                    }
                    iCountColumns++;
                }
            }
        }
        //Se obtiene lo datos para los elementos dentro de las tierras
        WORLD_ELEMENTS = new int[number_elements][4];
        ls_LoadWorld = new StreamReader(path_elements, number_elements + 1).read();
        for (int i = 0; i < ls_LoadWorld.length; i++) {
            if (i > 0) {
                String[] ls_SplitElement = split(ls_LoadWorld[i], ",", 4);
                iCountColumns = 0;
                while (iCountColumns < ls_SplitElement.length) {
                    // Column 2 is an element name, so an unknown name stores -1 and later matches
                    // no case in createElement.
                    if (iCountColumns == 2) {
                        byte iCode = parseToByteElements(ls_SplitElement[iCountColumns]);
                        WORLD_ELEMENTS[i - 1][iCountColumns] = iCode;
                    } else if (iCountColumns == 3) {
                        byte iCode = parseToByteOrientation(ls_SplitElement[iCountColumns]);
                        WORLD_ELEMENTS[i - 1][iCountColumns] = iCode;
                    } else {
                        int iCode = Integer.parseInt(ls_SplitElement[iCountColumns]);
                        WORLD_ELEMENTS[i - 1][iCountColumns] = iCode;
                    }
                    iCountColumns++;
                }
            }
        }
        //Se optiene los datos interactivos para el mundo
        WORLD_INTERACTIVE_ELEMENTS = new int[number_int_elements][8];
        ls_LoadWorld = new StreamReader(path_int_elements, number_int_elements + 1).read();
        for (int i = 0; i < ls_LoadWorld.length; i++) {
            if (i > 0) {
                String[] ls_SplitInteractiveElement = split(ls_LoadWorld[i], ",", 8);
                iCountColumns = 0;
                while (iCountColumns < ls_SplitInteractiveElement.length) {
                    if (iCountColumns == 2) {
                        byte iCode = parseToByteElements(ls_SplitInteractiveElement[iCountColumns]);
                        WORLD_INTERACTIVE_ELEMENTS[i - 1][iCountColumns] = iCode;
                    } else if (iCountColumns == 3) {
                        byte iCode = parseToByteOrientation(ls_SplitInteractiveElement[iCountColumns]);
                        WORLD_INTERACTIVE_ELEMENTS[i - 1][iCountColumns] = iCode;
                    } else if (iCountColumns == 4) {
                        int iCode = Integer.parseInt(ls_SplitInteractiveElement[iCountColumns]);
                        // Positions are given as a percent of the screen: 50 on a screen 240
                        // pixels wide gives 50 * 240 / 100 = 120. Multiplying before dividing
                        // keeps integer precision.
                        WORLD_INTERACTIVE_ELEMENTS[i - 1][iCountColumns] = (iCode * (Define.SIZEX)) / 100;
                    } else if (iCountColumns == 5) {
                        int iCode = Integer.parseInt(ls_SplitInteractiveElement[iCountColumns]);
                        WORLD_INTERACTIVE_ELEMENTS[i - 1][iCountColumns] = (iCode * (Define.SIZEY)) / 100;
                    } else {
                        int iCode = Integer.parseInt(ls_SplitInteractiveElement[iCountColumns]);
                        WORLD_INTERACTIVE_ELEMENTS[i - 1][iCountColumns] = iCode;
                    }
                    iCountColumns++;
                }
            }
        }
        //Se cargan los datos de los personajes dentro de las tierras
        WORLD_CHARACTERS = new int[number_int_chars][9];
        ls_LoadWorld = new StreamReader(path_int_chars, number_int_chars + 1).read();
        for (int i = 0; i < ls_LoadWorld.length; i++) {
            if (i > 0) {
                String[] ls_SplitCharacter = split(ls_LoadWorld[i], ",", 9);
                iCountColumns = 0;
                while (iCountColumns < ls_SplitCharacter.length) {
                    if (iCountColumns == 2) {
                        byte iCode = parseToByteOrientation(ls_SplitCharacter[iCountColumns]);
                        WORLD_CHARACTERS[i - 1][iCountColumns] = iCode;
                    } else if (iCountColumns == 3) {
                        // Characters keep their x and y percentages in columns 3 and 4 and their
                        // orientation in column 2, one column earlier than interactive elements.
                        int iCode = Integer.parseInt(ls_SplitCharacter[iCountColumns]);
                        WORLD_CHARACTERS[i - 1][iCountColumns] = (iCode * (Define.SIZEX)) / 100;
                    } else if (iCountColumns == 4) {
                        int iCode = Integer.parseInt(ls_SplitCharacter[iCountColumns]);
                        WORLD_CHARACTERS[i - 1][iCountColumns] = (iCode * (Define.SIZEY)) / 100;
                    } else {
                        int iCode = Integer.parseInt(ls_SplitCharacter[iCountColumns]);
                        WORLD_CHARACTERS[i - 1][iCountColumns] = iCode;
                    }
                    iCountColumns++;
                }
            }
        }
        //Cargamos los datos de los graficos a usar por tierras
        WORLD_GRAPHICS_LANDS = new int[number_graph_lands][5];
        // Uses the same row count as lands, so graphics.txt needs one row per land.
        ls_LoadWorld = new StreamReader(path_graph_lands, number_graph_lands + 1).read();
        for (int i = 0; i < ls_LoadWorld.length; i++) {
            if (i > 0) {
                String[] ls_SplitGraphics = split(ls_LoadWorld[i], ",", 5);
                for (int j = 0; j < ls_SplitGraphics.length; j++) {
                    int iCode = Integer.parseInt(ls_SplitGraphics[j]);
                    WORLD_GRAPHICS_LANDS[i - 1][j] = iCode;
                }
            }
        }
    }

    /**
     * Cuts the text at each separator and trims every piece. "3, FIELD,0" with three elements
     * gives "3", "FIELD", "0". The text after the last separator fills the final slot, and a line
     * with fewer fields leaves the unused trailing slots null.
     */
    private static String[] split(String cadenaText, String separador, int numberElements) {
        String[] array = new String[numberElements];
        int pos = cadenaText.indexOf(separador);
        int posArray = 0;
        while (pos >= 0 && posArray < numberElements) {
            array[posArray] = cadenaText.substring(0, pos).trim();
            cadenaText = cadenaText.substring(pos + separador.length());
            pos = cadenaText.indexOf(separador);
            posArray++;
        }
        array[posArray] = cadenaText.trim();
        return array;
    }

    /**
     * Returns -1 for any name other than DUNGEON or FIELD; the match is exact and case-sensitive.
     */
    private static byte parseToByteLands(String cadenaText) {
        if (cadenaText.equals("DUNGEON")) {
            return Land.DUNGEON;
        } else if (cadenaText.equals("FIELD")) {
            return Land.FIELD;
        }
        return -1;
    }

    /**
     * Maps the six monster names to Monster constants, and anything else to -1, which no case of
     * createMonster matches, so no monster appears.
     */
    private static byte parseToByteMonsters(String cadenaText) {
        if (cadenaText.equals("SKULL_RED")) {
            return Monster.SKULL_RED;
        } else if (cadenaText.equals("SKULL_DARK")) {
            return Monster.SKULL_DARK;
        } else if (cadenaText.equals("FOMORIAN_RED")) {
            return Monster.FOMORIAN_RED;
        } else if (cadenaText.equals("FOMORIAN_DARK")) {
            return Monster.FOMORIAN_DARK;
        } else if (cadenaText.equals("SORECER_RED")) {
            return Monster.SORECER_RED;
        } else if (cadenaText.equals("SORECER_DARK")) {
            return Monster.SORECER_DARK;
        }
        return -1;
    }

    private static byte parseToByteElements(String cadenaText) {
        byte iCode;
        if (cadenaText.equals("PLANT")) {
            iCode = Element.PLANT;
        } else if (cadenaText.equals("DOOR")) {
            iCode = Element.DOOR;
        } else if (cadenaText.equals("KEY")) {
            iCode = Element.KEY;
        } else if (cadenaText.equals("SACK") || cadenaText.equals("CHAR")) {
            iCode = Element.SACK;
        } else {
            iCode = -1;
        }
        return iCode;
    }

    /**
     * Returns the same byte values used as the NORTH through WEST column indices, or -1 for any
     * other text.
     */
    private static byte parseToByteOrientation(String cadenaText) {
        if (cadenaText.equals("NORTH")) {
            return NORTH;
        } else if (cadenaText.equals("EAST")) {
            return EAST;
        } else if (cadenaText.equals("SOUTH")) {
            return SOUTH;
        } else if (cadenaText.equals("WEST")) {
            return WEST;
        }
        return -1;
    }

    /**
     * Inicializa un nivel
     *
     * @param level Nivel a inicializar
     */
    public static void inizializate(int level) {
        //Obtenemos todos los datos del nivel actual
        Main.ms_sBarText = "LOADING...";
        Main.ms_Main.repaint();
        Main.ms_Main.serviceRepaints();
        loadWorld(level);
        //Creamos la matriz para el control del mundo
        ms_bWorldData = new int[MAX_PLACES_WORLD][7];
        int iCount = 0;
        // Walks place indices 0 to 149 with a cursor into WORLD_LANDS, so land rows must be sorted
        // by ascending code. With codes 96 and 97, rows 0 to 95 become -1, row 96 copies the first
        // land, row 97 copies the second, and every later row becomes -1.
        for (int i = 0; i < ms_bWorldData.length; i++) {
            if (i == WORLD_LANDS[iCount][CODE]) {
                for (int j = 0; j < WORLD_LANDS[iCount].length; j++) {
                    ms_bWorldData[i][j] = WORLD_LANDS[iCount][j];
                }
                // The cursor stops at the last land instead of running past the table; because i
                // keeps rising, that land cannot match again.
                if (iCount < WORLD_LANDS.length - 1) {
                    iCount++;
                }
            } else {
                for (int j = 0; j < WORLD_LANDS[iCount].length; j++) {
                    ms_bWorldData[i][j] = -1;
                }
            }
        }
        Main.ms_sBarText = "LOAD WORLD DATA...";
        // Bar widths go from a quarter (>> 2) to a half (>> 1) and then to three quarters of
        // BAR_LINE_W as loading moves forward.
        Main.ms_iBarCurrentLine = Main.BAR_LINE_W >> 2;
        Main.ms_Main.repaint();
        Main.ms_Main.serviceRepaints();
        // Must run after ms_bWorldData is built, because a restore writes saved CONTROL_PASS
        // values into it.
        modifiqueData(level);
        Main.ms_sBarText = "LOAD LAND AND HERO";
        Main.ms_iBarCurrentLine = Main.BAR_LINE_W >> 1;
        Main.ms_Main.repaint();
        Main.ms_Main.serviceRepaints();
        // Clearing the flags makes the first update run every spawn pass for the starting land.
        ms_isCheckMonster = false;
        ms_isCheckElement = false;
        ms_isCheckInteractiveElement = false;
        ms_isCheckChar = false;
        Main.ms_sBarText = "INICIALIZATE GAME";
        Main.ms_iBarCurrentLine = (Main.BAR_LINE_W >> 1) + (Main.BAR_LINE_W >> 2);
        Main.ms_Main.repaint();
        Main.ms_Main.serviceRepaints();
    }

    public static void saveWorldData() {
        int iCountPosition = 18;
        // The layout is 18 header slots, then one slot per monster, one per interactive element
        // and one per world place. Level 1 gives 4 + 4 + 18 + 150 = 176
        // slots, which the three loops below fill exactly.
        int number_data = WORLD_MONSTERS.length + iCountPosition + WORLD_INTERACTIVE_ELEMENTS.length + MAX_PLACES_WORLD;
        ms_iDataSaveWorld = new int[number_data];
        // Slot 0 holds the total length, so whoever reads the stored array can learn its size from
        // its first value.
        ms_iDataSaveWorld[0] = number_data;
        ms_iDataSaveWorld[1] = Land.ms_iWorld;
        ms_iDataSaveWorld[2] = Land.ms_iCode;
        ms_iDataSaveWorld[3] = Land.ms_iCoordenate;
        ms_iDataSaveWorld[4] = Hero.ms_iLevel;
        ms_iDataSaveWorld[5] = Hero.ms_iExperience;
        ms_iDataSaveWorld[6] = Hero.ms_iForce;
        ms_iDataSaveWorld[7] = Hero.ms_iResistance;
        ms_iDataSaveWorld[8] = Hero.ms_iTotalLife;
        ms_iDataSaveWorld[9] = Hero.ms_iCurrentLife;
        ms_iDataSaveWorld[10] = Hero.ms_iKeyAction;
        ms_iDataSaveWorld[11] = Hero.ms_iDevelopmentPoints;
        ms_iDataSaveWorld[12] = Hero.ms_iGold;
        ms_iDataSaveWorld[13] = Hero.ms_iDeads;
        ms_iDataSaveWorld[14] = Hero.ms_iPoints;
        ms_iDataSaveWorld[15] = Hero.ms_iModASS[0];
        ms_iDataSaveWorld[16] = Hero.ms_iModASS[1];
        ms_iDataSaveWorld[17] = Hero.ms_iModASS[2];
        System.out.println("Obteniendo datos de los monstruos");
        // Stores only column 1 of each monster row (the spawn chance), so a 100 percent monster
        // that was already spawned stays at -1 after a reload.
        for (int i = 0; i < WORLD_MONSTERS.length; i++) {
            ms_iDataSaveWorld[iCountPosition] = WORLD_MONSTERS[i][1];
            iCountPosition++;
        }
        System.out.println("Obteniendo datos de los elementos");
        for (int i = 0; i < WORLD_INTERACTIVE_ELEMENTS.length; i++) {
            ms_iDataSaveWorld[iCountPosition] = WORLD_INTERACTIVE_ELEMENTS[i][1];
            iCountPosition++;
        }
        System.out.println("Obteniendo datos del mundo");
        // Stores the CONTROL_PASS column of all 150 places, including the rows filled with -1.
        for (int i = 0; i < ms_bWorldData.length; i++) {
            ms_iDataSaveWorld[iCountPosition] = ms_bWorldData[i][CONTROL_PASS];
            iCountPosition++;
        }
        System.out.println("Array de datos construído");
        // ms_isData is set only after SaveData returns, so the next inizializate restores from
        // ms_iDataSaveWorld instead of starting fresh. saveWorldData must run after inizializate
        // because it reads the tables that inizializate fills.
        SavedData.SaveData(SavedData.SAVE_REC);
        System.out.println("Array de datos guadado con " + ms_iDataSaveWorld.length + " elementos");
        Main.ms_isData = true;
    }

    private static void modifiqueData(int currentWorld) {
        // A fresh Land is made when there is no saved data or when moving on to a new world. World
        // index 0 is used for a new game, and the current Land.ms_iWorld when continuing. The Hero
        // is kept when continuing, so its stats carry into the next level.
        if (!Main.ms_isData || GameInterface.ms_isToContinueWorld) {
            ms_Land = new Land(GameInterface.ms_isToContinueWorld ? Land.ms_iWorld : 0, FIRST_LAND_INI[currentWorld], FIRST_ORIENTATION_INI[currentWorld]);
            if (!GameInterface.ms_isToContinueWorld) {
                ms_Hero = new Hero();
            }
        } else {
            // Reads back the layout written by saveWorldData: 18 header slots, then monster
            // chances, interactive element states and world control values, in that order. The
            // table sizes must match those at save time for the offsets to line up.
            int iCountPosition = 18;
            ms_Land = new Land(ms_iDataSaveWorld[1], ms_iDataSaveWorld[2], ms_iDataSaveWorld[3]);
            ms_Hero = new Hero(ms_iDataSaveWorld[4], ms_iDataSaveWorld[5], ms_iDataSaveWorld[6], ms_iDataSaveWorld[7], ms_iDataSaveWorld[8], ms_iDataSaveWorld[9], ms_iDataSaveWorld[10], ms_iDataSaveWorld[11], ms_iDataSaveWorld[12], ms_iDataSaveWorld[13], ms_iDataSaveWorld[14], ms_iDataSaveWorld[15], ms_iDataSaveWorld[16], ms_iDataSaveWorld[17]);
            System.out.println("Obteniendo datos de los monstruos");
            for (int i = 0; i < WORLD_MONSTERS.length; i++) {
                WORLD_MONSTERS[i][1] = ms_iDataSaveWorld[iCountPosition];
                iCountPosition++;
            }
            System.out.println("Obteniendo datos de los elementos");
            for (int i = 0; i < WORLD_INTERACTIVE_ELEMENTS.length; i++) {
                WORLD_INTERACTIVE_ELEMENTS[i][1] = ms_iDataSaveWorld[iCountPosition];
                iCountPosition++;
            }
            System.out.println("Obteniendo datos del mundo");
            for (int i = 0; i < ms_bWorldData.length; i++) {
                // The byte cast keeps only values from -128 to 127; larger saved values wrap
                // around.
                ms_bWorldData[i][CONTROL_PASS] = (byte) ms_iDataSaveWorld[iCountPosition];
                iCountPosition++;
            }
        }
        // Runs on every path, so the hero always starts in the NORMAL state and the continue flag
        // never carries over into a later initialisation.
        Hero.ms_iState = Hero.NORMAL;
        GameInterface.ms_isToContinueWorld = false;
    }

    private static void createMonster(int monster, int iCoordenate, int iTimeAtack) {
        // A wait of -1 in monsters.txt falls back to 50, so the monster stays OFF for 50 logic
        // ticks before it starts moving.
        if (iTimeAtack == -1) {
            iTimeAtack = 50;
        }
        // Land holds a single monster slot, so creating one replaces any monster reference already
        // there; a type that matches no case leaves the slot as it was.
        switch (monster) {
            case Monster.SKULL_RED:
                Land.ms_Monster = new SkullRed(Land.ms_iCode, iCoordenate, iTimeAtack, "/monsters/skull_red.png");
                break;
            case Monster.SKULL_DARK:
                Land.ms_Monster = new SkullDark(Land.ms_iCode, iCoordenate, iTimeAtack, "/monsters/skull_dark.png");
                break;
            case Monster.FOMORIAN_RED:
                Land.ms_Monster = new FomorianRed(Land.ms_iCode, iCoordenate, iTimeAtack, "/monsters/monster_red.png");
                break;
            case Monster.FOMORIAN_DARK:
                Land.ms_Monster = new FomorianDark(Land.ms_iCode, iCoordenate, iTimeAtack, "/monsters/monster_dark.png");
                break;
            case Monster.SORECER_RED:
                Land.ms_Monster = new SorecerRed(Land.ms_iCode, iCoordenate, iTimeAtack, "/monsters/sorecer_red.png");
                break;
            case Monster.SORECER_DARK:
                Land.ms_Monster = new SorecerDark(Land.ms_iCode, iCoordenate, iTimeAtack, "/monsters/sorecer_dark.png");
                break;
        }
    }

    private static void createElement(int element, int iCoordenate) {
        switch (element) {
            case Element.PLANT:
                // The element goes into the first null slot of Land.ms_Elements; when no slot is
                // free, the element is not created and no error is raised.
                for (int i = 0; i < Land.ms_Elements.length; i++) {
                    if (Land.ms_Elements[i] == null) {
                        Land.ms_Elements[i] = new Plant(Land.ms_iCode, iCoordenate, new String[]{"/plant.png", "/seta.png"});
                        break;
                    }
                }
                break;
            case Element.SACK:
                for (int i = 0; i < Land.ms_Elements.length; i++) {
                    if (Land.ms_Elements[i] == null) {
                        Land.ms_Elements[i] = new Sack(Land.ms_iCode, iCoordenate, "/sack.png");
                        break;
                    }
                }
                break;
        }
    }

    private static void createCharacter(int code_land, int iCoordenate, int iPositionX, int iPositionY, int iPositionSprite, int iFace, int iPositionText, int iTotalPages) {
        // code_land is not used; Land.ms_iCode is passed instead, which is equal here because
        // update only calls this for rows whose land code matches Land.ms_iCode.
        for (int i = 0; i < Land.ms_Elements.length; i++) {
            if (Land.ms_Elements[i] == null) {
                Land.ms_Elements[i] = new com.solvevan.warrior_quest.objects.Character(Land.ms_iCode, iCoordenate, iPositionX, iPositionY, iPositionSprite, iFace, iPositionText, iTotalPages);
                break;
            }
        }
    }

    private static void createInteractiveElement(int code_land, int type, int iCoordenate, int iPositionX, int iPositionY, int code_action, int acces) {
        // Only KEY and DOOR types create anything, each in the first free element slot; a door
        // also receives the access value.
        switch (type) {
            case Element.KEY:
                for (int i = 0; i < Land.ms_Elements.length; i++) {
                    if (Land.ms_Elements[i] == null) {
                        Land.ms_Elements[i] = new Key(code_land, iCoordenate, iPositionX, iPositionY, code_action);
                        break;
                    }
                }
                break;
            case Element.DOOR:
                for (int i = 0; i < Land.ms_Elements.length; i++) {
                    if (Land.ms_Elements[i] == null) {
                        Land.ms_Elements[i] = new Door(code_land, iCoordenate, iPositionX, iPositionY, code_action, acces);
                        break;
                    }
                }
                break;
        }
    }

    public static void update() {
        // The monster pass runs only when no monster is present, and it marks itself done either
        // way, so a monster that dies is not replaced until the hero moves to another land.
        if (!ms_isCheckMonster && Land.ms_Monster == null) {
            for (int i = 0; i < WORLD_MONSTERS.length; i++) {
                if (WORLD_MONSTERS[i][0] == Land.ms_iCode) {
                    // Math.random gives [0, 1), so iRandom is 1 to 100. A chance of 30 spawns on
                    // rolls 1 to 30, and a chance of 100 always spawns and then becomes -1, which
                    // no roll can meet.
                    int iRandom = (int) Math.floor(Math.random() * 100) + 1;
                    if (iRandom <= WORLD_MONSTERS[i][1]) {
                        createMonster(WORLD_MONSTERS[i][2], WORLD_MONSTERS[i][3], WORLD_MONSTERS[i][4]);
                        if (WORLD_MONSTERS[i][1] == 100) {
                            WORLD_MONSTERS[i][1] = -1;
                        }
                    }
                    // Only the first monster row for the current land is tried, whether or not it
                    // spawns.
                    break;
                }
            }
            ms_isCheckMonster = true;
        }
        if (!ms_isCheckElement) {
            // Unlike monsters, every element row for the current land gets its own roll, so
            // several can appear at once.
            for (int i = 0; i < WORLD_ELEMENTS.length; i++) {
                if (WORLD_ELEMENTS[i][0] == Land.ms_iCode) {
                    int iRandom = (int) Math.floor(Math.random() * 100) + 1;
                    if (iRandom <= WORLD_ELEMENTS[i][1]) {
                        createElement(WORLD_ELEMENTS[i][2], WORLD_ELEMENTS[i][3]);
                        if (WORLD_ELEMENTS[i][1] == 100) {
                            WORLD_ELEMENTS[i][1] = -1;
                        }
                    }
                }
            }
            ms_isCheckElement = true;
        }
        if (!ms_isCheckInteractiveElement) {
            for (int i = 0; i < WORLD_INTERACTIVE_ELEMENTS.length; i++) {
                // Interactive elements and characters ignore chance: each row for this land is
                // created unless its column 1 is -1.
                if (WORLD_INTERACTIVE_ELEMENTS[i][0] == Land.ms_iCode && WORLD_INTERACTIVE_ELEMENTS[i][1] != -1) {
                    createInteractiveElement(WORLD_INTERACTIVE_ELEMENTS[i][0], WORLD_INTERACTIVE_ELEMENTS[i][2], WORLD_INTERACTIVE_ELEMENTS[i][3], WORLD_INTERACTIVE_ELEMENTS[i][4], WORLD_INTERACTIVE_ELEMENTS[i][5], WORLD_INTERACTIVE_ELEMENTS[i][6], WORLD_INTERACTIVE_ELEMENTS[i][7]);
                }
            }
            ms_isCheckInteractiveElement = true;
        }
        if (!ms_isCheckChar) {
            for (int i = 0; i < WORLD_CHARACTERS.length; i++) {
                if (WORLD_CHARACTERS[i][0] == Land.ms_iCode && WORLD_CHARACTERS[i][1] != -1) {
                    createCharacter(WORLD_CHARACTERS[i][0], WORLD_CHARACTERS[i][2], WORLD_CHARACTERS[i][3], WORLD_CHARACTERS[i][4], WORLD_CHARACTERS[i][5], WORLD_CHARACTERS[i][6], WORLD_CHARACTERS[i][7], WORLD_CHARACTERS[i][8]);
                }
            }
            ms_isCheckChar = true;
        }
        // Land, element, hero and monster logic run in this order, and the hero is given the
        // current monster, which may be null.
        ms_Land.logic();
        for (int i = 0; i < Land.ms_Elements.length; i++) {
            if (Land.ms_Elements[i] != null) {
                Land.ms_Elements[i].logic();
            }
        }
        ms_Hero.logic(Land.ms_Monster);
        if (Land.ms_Monster != null) {
            Land.ms_Monster.logic();
        }
        // Runs last, so inactive objects are removed only after this tick's logic has run.
        clean();
    }

    public static void paint(Graphics g) {
        // The land is painted first so the hero is drawn on top of it.
        ms_Land.paint(g);
        ms_Hero.paint(g);
    }

    private static void clean() {
        for (int i = 0; i < Land.ms_Elements.length; i++) {
            // Los elementos de tipo 6 se conservan aunque esten inactivos
            if (Land.ms_Elements[i] != null && Land.ms_Elements[i].ms_isActive == false && Land.ms_Elements[i].getType() != Element.RAVEN) {
                Land.ms_Elements[i] = null;
            }
        }
        // A dead monster is dropped, but ms_isCheckMonster stays true, so no new monster spawns
        // until the land changes.
        if (Land.ms_Monster != null && Land.ms_Monster.ms_isActive == false) {
            Land.ms_Monster = null;
        }
        // When the hero enters another land, all four spawn passes are re-armed for the next
        // update, and the land's flag is cleared so this happens once per change.
        if (Land.ms_isNextLand) {
            ms_isCheckMonster = false;
            ms_isCheckElement = false;
            ms_isCheckInteractiveElement = false;
            ms_isCheckChar = false;
            Land.ms_isNextLand = false;
        }
    }
}
