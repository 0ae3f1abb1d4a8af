/*
 * Central table of game-wide constants with no behaviour of its own: integer codes for the
 * main-loop and in-game states, the screen size read from Settings plus power-of-two fractions of
 * it, a fixed-point bit count, gold sack limits, a ten-row experience table pairing an experience
 * threshold with a level number, and the hero's starting values.
 */
package com.solvevan.warrior_quest;

import javax.microedition.Settings;

public class Define
{

    //Main loop States
    public static final int STATE_MAIN_LOADMENU = 0;
    /**
     * Main-loop codes run consecutively from 0 to 17, while the in-game codes below start at 51,
     * so the two groups never share a value.
     */
    public static final int STATE_MAIN_LANGUAGE = 1;
    public static final int STATE_MAIN_SOUND = 2;
    public static final int STATE_MAIN_INTRO = 3;
    public static final int STATE_MAIN_INIT = 4;
    public static final int STATE_MAIN_COVER = 5;
    public static final int STATE_MAIN_MENU = 6;
    public static final int STATE_MAIN_PLAYMENU = 7;
    public static final int STATE_MAIN_CONFIRM_GAME = 8;
    public static final int STATE_MAIN_FORGE = 9;
    public static final int STATE_MAIN_OPTIONS = 10;
    public static final int STATE_MAIN_MORE = 11;
    public static final int STATE_MAIN_HELP = 12;
    public static final int STATE_MAIN_ABOUT = 13;
    public static final int STATE_MAIN_EXIT = 14;
    public static final int STATE_MAIN_LOADGAME = 15;
    public static final int STATE_MAIN_STARTGAME = 16;
    public static final int STATE_MAIN_PROMO = 17;

    // Game States
    public static final int STATE_GAME = 51;
    public static final int SUB_GAME_STATE_MAP = 52;
    public static final int SUB_GAME_STATE_PROFILE = 53;
    public static final int SUB_GAME_STATE_SPEAK = 54;
    public static final int STATE_GAME_PAUSE = 55;
    public static final int STATE_GAME_OVER = 56;
    public static final int STATE_GAME_COMPLETED = 57;
    public static final int STATE_GAME_END = 58;

    // Screen measurements
    public static final int SIZEX = Settings.getWidth();
    public static final int SIZEY = Settings.getHeight();
    /**
     * Right shifts divide by powers of two and drop any remainder; a width of 240 gives 120 here
     * and 60 for SIZEX4.
     */
    public static final int SIZEX2 = SIZEX >> 1;
    public static final int SIZEY2 = SIZEY >> 1;
    public static final int SIZEX4 = SIZEX >> 2;
    public static final int SIZEY4 = SIZEY >> 2;
    public static final int SIZEY8 = SIZEY >> 3;
    public static final int SIZEX8 = SIZEX >> 3;
    public static final int SIZEY16 = SIZEY >> 4;
    public static final int SIZEX16 = SIZEX >> 4;
    /**
     * Shifts by 5, 6 and 7 divide by 32, 64 and 128: a height of 320 yields 10, 5 and 2.
     */
    public static final int SIZEY24 = SIZEY >> 5;
    public static final int SIZEX24 = SIZEX >> 5;
    public static final int SIZEY32 = SIZEY >> 6;
    public static final int SIZEX32 = SIZEX >> 6;
    public static final int SIZEY64 = SIZEY >> 7;
    public static final int SIZEX64 = SIZEX >> 7;

    /**
     * Shifting a value left by these 8 bits multiplies it by 256.
     */
    public static final int FP_BITS = 8;
    
    //Values types
    public static final int MAX_SACK_GOLD = 100;
    public static final int MINIM_SACK_GOLD = 10;

    // Experience table
    public static final int[][] EXPERIENCE_LEVEL =
    {
        // level1
        {    0,     1},
        // level2
        {   40,     2},
        // level3
        {   80,     3},
        // level4
        {  120,     4},
        // level5
        {  180,     5},
        // level6
        {  270,     6},
        // level7
        {  400,     7},
        // level8
        {  600,     8},
        // level9
        {  900,     9},
        // level10
        { 1300,    10},
    };

    // Obtaining Experience and lvl
    public static final int INITIAL_EXPERIENCE = 0;
    /**
     * Level 1 with 0 experience matches the first row of EXPERIENCE_LEVEL, whose next threshold is
     * 40 for level 2.
     */
    public static final int INITIAL_LEVEL = 1;
    public static final int INCREMENT_FOR_LEVEL = 5;

    // Hero Values
    public static final int INITIAL_TOTAL_LIFE = 50;
    public static final int INITIAL_FORCE = 25;
    public static final int INITIAL_RESISTANCE = 25;

    public static final int PLANT_LIVE = 5;

    //Shop Values
    public static final int PRICE_DEV = 100;
}
