package com.veldelia.hkang.view.sortABCListView;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into its pinyin initials for A-Z sorting, e.g. "北京" gives "bj". The common
 * characters of GB2312 (level 1) are stored in pinyin order, so a character's code tells its
 * initial; the rarer level-2 characters seen in place names are listed by hand. Letters and digits
 * are kept as they are (lower case); other characters are passed through unchanged.
 */
public class CharacterParser {

    /**
     * One shared instance, which holds no changing state.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();

    /** First GB2312 code of each initial a..z (i, u and v have none), then the end of level 1. */
    private static final int[] CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * Level-2 characters of place names and their initials, position by position; first the
     * level-1 character 重, which GB2312 files under "zhong" but 重庆 reads "chong".
     */
    private static final String RARE = "重亳儋漯濮衢泸珲邳涿睢泗兖婺璧綦鄯崂醴浏耒汨邗邕岷阆郫邛盱眙沭濉歙缙嵊鄞瓯荥偃郏渑莘郓鄄莒岚隰汾磴洮讷勐黟涞蓟栾藁郯颍旌岑瓮涪";
    /**
     * Paired with RARE by position, so both strings must be edited together and keep the same
     * length.
     */
    private static final String RARE_INITIALS = "cbdlpqlhpzssywbqsllllmhymlpqxysssjsyoxyjmsyjjlxfdtnmyljlgtyjcwf";

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** Pinyin initials of the whole text; empty for null or empty text. */
    public String getSpelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(initial(chs.charAt(i)));
        }
        return sb.toString();
    }

    private char initial(char c) {
        // ASCII is only lowered, so letters, digits and punctuation pass through.
        if (c < 128) {
            return Character.toLowerCase(c);
        }
        // Checked before the GBK lookup so the hand-listed readings win over the code ranges.
        int rare = RARE.indexOf(c);
        if (rare >= 0) {
            return RARE_INITIALS.charAt(rare);
        }
        int code;
        try {
            byte[] bytes = String.valueOf(c).getBytes("GBK");
            if (bytes.length != 2) {
                return c;
            }
            // Masking with 0xff reads each byte as unsigned. Java bytes are signed, and an
            // unmasked high byte would make the code negative.
            code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // The last CODES entry marks the end of level 1. Codes outside level 1 return the
        // character itself.
        if (code < CODES[0] || code >= CODES[CODES.length - 1]) {
            return c;
        }
        // Searching downward, the first start not above the code names the initial.
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= CODES[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
