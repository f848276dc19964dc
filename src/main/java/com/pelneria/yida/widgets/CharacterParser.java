package com.pelneria.yida.widgets;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into the first letters of the pinyin of its characters ("优衣库" gives
 * "yyk"), by the GB2312 order of the common characters; other characters are kept as they are.
 * The lists use it to sort names under the letters A to Z.
 */
public class CharacterParser {

    /**
     * SECTION_STARTS has one more entry than FIRST_LETTERS: entry j and j+1 bound letter j's
     * range, and the last entry only closes the final range.
     */
    private static final int[] SECTION_STARTS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
    private static final char[] FIRST_LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

    private static CharacterParser instance;

    /**
     * Synchronized so two threads asking at once still share one instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return sb.toString();
        }
        Charset gb2312 = Charset.forName("GB2312");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII passes through unchanged, case included, so "A" stays "A" rather than becoming
            // "a".
            if (c < 0x80) {
                sb.append(c);
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            // Fewer than two bytes means the character has no double-byte GB2312 code, so it is
            // kept as it is.
            if (bytes.length < 2) {
                sb.append(c);
                continue;
            }
            // Two-byte code as row*100+column, e.g. bytes 0xB0 0xA1 give (176-160)*100 + (161-160)
            // = 1601.
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            char letter = c;
            for (int j = 0; j < FIRST_LETTERS.length; j++) {
                // Codes below the first start or at or past the last one match no range and keep
                // the character itself.
                if (code >= SECTION_STARTS[j] && code < SECTION_STARTS[j + 1]) {
                    letter = FIRST_LETTERS[j];
                    break;
                }
            }
            sb.append(letter);
        }
        return sb.toString();
    }
}
