/*
 * Maps a character to its index in a bitmap font of 66 glyphs: uppercase letters give 0 to 25,
 * digits 26 to 35 with '0' last, then punctuation, symbols and accented uppercase letters up to
 * 65.
 */
package com.solvevan.warrior_quest.utils;

public class Font {
    /**
     * Matches the 66 indices, 0 to 65, that getLetterPos can return.
     */
    public static final int NUMBER_CHARS = 66;

    /**
     * Each comparison is tried in order and the first match wins; lowercase letters, spaces and
     * any other characters give -1, e.g. 'a' gives -1 while 'A' gives 0.
     */
    public static int getLetterPos(char _char) {
        return _char == 'A' ? 0 : _char == 'B' ? 1 : _char == 'C' ? 2 : _char == 'D' ? 3 :
            _char == 'E' ? 4 : _char == 'F' ? 5 : _char == 'G' ? 6 : _char == 'H' ? 7 :
            _char == 'I' ? 8 : _char == 'J' ? 9 : _char == 'K' ? 10 : _char == 'L' ? 11 :
            _char == 'M' ? 12 : _char == 'N' ? 13 : _char == 'O' ? 14 : _char == 'P' ? 15 :
            _char == 'Q' ? 16 : _char == 'R' ? 17 : _char == 'S' ? 18 : _char == 'T' ? 19 :
            _char == 'U' ? 20 : _char == 'V' ? 21 : _char == 'W' ? 22 : _char == 'X' ? 23 :
            _char == 'Y' ? 24 : _char == 'Z' ? 25 : _char == '1' ? 26 : _char == '2' ? 27 :
            _char == '3' ? 28 : _char == '4' ? 29 : _char == '5' ? 30 : _char == '6' ? 31 :
            _char == '7' ? 32 : _char == '8' ? 33 : _char == '9' ? 34 : _char == '0' ? 35 :
            _char == '.' ? 36 : _char == ',' ? 37 : _char == ';' ? 38 : _char == ':' ? 39 :
            _char == '¡' ? 40 : _char == '!' ? 41 : _char == '¿' ? 42 : _char == '?' ? 43 :
            _char == '/' ? 44 : _char == '*' ? 45 : _char == '+' ? 46 : _char == '-' ? 47 :
            _char == '$' ? 48 : _char == 'º' ? 49 : _char == 'Ç' ? 50 : _char == 'Ñ' ? 51 :
            _char == 'Ã' ? 52 : _char == 'Â' ? 53 : _char == 'À' ? 54 : _char == 'Á' ? 55 :
            _char == 'Õ' ? 56 : _char == 'Ô' ? 57 : _char == 'Ò' ? 58 : _char == 'Ó' ? 59 :
            _char == 'Ì' ? 60 : _char == 'Í' ? 61 : _char == 'È' ? 62 : _char == 'É' ? 63 :
            _char == 'Ù' ? 64 : _char == 'Ú' ? 65 : -1; //any other character
    }
}//Font
