/*
 * Rewrites the manual part of a HamNoSys sign, held as a string of symbol characters, into a
 * different symbol ordering and vocabulary using regular-expression replacements. The char
 * constants name single symbols, and the bracketed String constants join them into regex character
 * classes that the swap, swapAt and change helpers splice into patterns. convert runs a fixed
 * sequence of these rewrites over the manual string and builds a new HNSSign from the result. The
 * static accessors, PS_END and IS_RPT give other code access to some of the bracket and repeat
 * symbols.
 */
package alsatia;

import hnscnvt.HNSSign;

public class HNS3To4 {

    protected static char HNS_SYMM_PAR = '0';
    protected static char HNS_SYMM_LR = '1';       // aka, mirror
    /**
     * Regex class matching either symmetry symbol; convert uses it as the leading context in
     * swapAt.
     */
    protected static String HNS_SYMM = "[" + HNS_SYMM_PAR + HNS_SYMM_LR + "]";
    
    protected static char HNS_FIST = '2';       // fist
    protected static char HNS_FLAT_HAND = '3';   // flat hand
    protected static char HNS_HAND_2 = '4';      // fingers 2
    protected static char HNS_HAND_23 = '5';     // fingers 2-3
    protected static char HNS_HAND_23_S = '6';   // fingers 2-3 separate
    protected static char HNS_HAND_2345 = '7';   // fingers 2-3-4-5
    protected static char HNS_PINCH_12 = ':';    // pinched-12
    protected static char HNS_PINCH_ALL = ';';   // pinched-all
    protected static char HNS_PINCH_12_OPEN = '<';  // pinched-12 open
    protected static char HNS_CEE_12 = '=';      // C-hand 12
    protected static char HNS_CEE_ALL = '>';     // C-hand all
    protected static char HNS_CEE_12_OPEN = '?'; // modified by <
    
    protected static char HNS_TH_OUT = '8';      // thumb outward
    protected static char HNS_TH_ACROSS = '9';   // thumb across
    protected static char HNS_TH_OPEN = '@';     // modified by <
    protected static String HNS_TH_MOD = "[" +
        HNS_TH_OUT + HNS_TH_ACROSS + HNS_TH_OPEN + "]";

    protected static char HNS_FI_STRGHT = 'A';   // finger straight
    protected static char HNS_FI_BEND = 'B';     // finger bent
    protected static char HNS_FI_HOOK = 'C';     // finger hooked
    protected static char HNS_DBL_BEND = 'E';    // double bent
    protected static char HNS_DBL_HOOK = 'F';    // double hooked
    protected static String HNS_BEND_MOD = "[" +
        HNS_FI_STRGHT + HNS_FI_BEND + HNS_FI_HOOK +
        HNS_DBL_BEND + HNS_DBL_HOOK + "]";

    protected static char HNS_EFD_U = 'H';       // extended finger dir. up
    protected static char HNS_EFD_UR = 'I';
    protected static char HNS_EFD_R = 'J';
    protected static char HNS_EFD_DR = 'K';
    protected static char HNS_EFD_D = 'L';
    protected static char HNS_EFD_DL = 'M';
    protected static char HNS_EFD_L = 'N';
    protected static char HNS_EFD_UL = 'O';
    protected static char HNS_EFD_OL = 'P';      // out-left
    protected static char HNS_EFD_O = 'Q';       // extended finger dir. out
    protected static char HNS_EFD_OR = 'R';
    protected static char HNS_EFD_IL = 'S';      // in-left
    protected static char HNS_EFD_I = 'T';
    protected static char HNS_EFD_IR = 'U';
    protected static char HNS_EFD_UI = 'V';
    protected static char HNS_EFD_DI = 'W';
    protected static char HNS_EFD_DO = 'X';
    protected static char HNS_EFD_UO = 'Y';
    /**
     * Class of the twelve two-component finger directions; the six single-axis ones (up, right,
     * down, left, out, in) are left out.
     */
    protected static String HNS_EFD_2DIR =
        "[" + HNS_EFD_UR + HNS_EFD_DR + HNS_EFD_DL + HNS_EFD_UL +
            HNS_EFD_OL + HNS_EFD_OR + HNS_EFD_IL + HNS_EFD_IR +
            HNS_EFD_UI + HNS_EFD_DI + HNS_EFD_DO + HNS_EFD_UO + "]";
        
    /**
     * Matches two two-component directions in a row, e.g. "IK".
     */
    protected static String HNS_EFD_2DIR_PAIR = HNS_EFD_2DIR + HNS_EFD_2DIR;
    
    protected static char HNS_BEHIND = 'j';
    protected static char HNS_ELBOW = '\u0084';  // elbow
    protected static char HNS_ELBOW_INSIDE = '\u0085';
    protected static char HNS_WRIST_BACK = '\u0087';
    protected static char HNS_WRIST_PULSE = '\u0088';  // wrist-pulse point
    protected static char HNS_PALM = '\u008A';   // palm
    protected static char HNS_HAND_BACK = '\u008B';
    protected static char HNS_THUMB = '\u008C';    // thumb
    protected static char HNS_FI_2 = '\u008D';      // finger 2
    protected static char HNS_FI_3 = '\u008E';
    protected static char HNS_FI_4 = '\u008F';
    protected static char HNS_FI_5 = '\u0090';
    protected static char HNS_FI_TIP = '\u0094';
    protected static char HNS_FI_NAIL = '\u0095';
    protected static char HNS_FI_PAD = '\u0096';
    protected static char HNS_FI_MID = '\u0097';
    protected static char HNS_FI_BASE = '\u0098';
    protected static char HNS_FI_SIDE = '\u0099';
    
    /**
     * The trailing '+' matches a whole run of thumb/finger symbols, so swap moves a run such as
     * finger 2 then finger 3 as one unit.
     */
    protected static String HNS_DIGITS = "[" +
        HNS_THUMB +
        HNS_FI_2 + HNS_FI_3 +
        HNS_FI_4 + HNS_FI_5 +
        "]+";
    
    protected static String HNS_FI_PARTS = "[" +
        HNS_FI_TIP + HNS_FI_NAIL + HNS_FI_PAD + HNS_FI_MID + HNS_FI_BASE + HNS_FI_SIDE +
        "]+";

    protected static char HNS_MOVE_CROSS = '\u00B3';// ->| :*: |<-
    protected static char HNS_MOVE_X = '\u00B4';  // ->| :X: |<-
    protected static char HNS_SMALL_MOD = '\u00B5';  // nonman: small
    protected static char HNS_LARGE_MOD = '\u00B6'; // nonman: large

    protected static char HNS_PAR_BEGIN = '\u00BE';
    protected static char HNS_PAR_END = '\u00BF';
    protected static char HNS_SEQ_BEGIN = '\u00D5';
    protected static char HNS_SEQ_END = '\u00D6';
    
    protected static char HNS_RPT_START_1 = '\u00D1';
    protected static char HNS_RPT_START_SEV = '\u00D2';
    protected static char HNS_RPT_CONT_1 = '\u00D3';
    protected static char HNS_RPT_CONT_SEV = '\u00D4';
    protected static char HNS_RPT_REVERSE = '\u00D8';
    
    /**
     * Steps run in this order and each applies to every match in the string. The parts/digits swap
     * runs before finger pad is expanded, so it sees the single pad symbol; afterwards pad becomes
     * nail plus palm, of which only nail is in HNS_FI_PARTS. Non-manual text and gloss are passed
     * through unchanged.
     */
    public HNSSign convert(HNSSign hns) {
        String man = hns.man();
        // A run of finger-part symbols directly followed by a run of digit symbols is reordered
        // digits first, e.g. tip then finger 2 becomes finger 2 then tip.
        man = swap(man, HNS_FI_PARTS, HNS_DIGITS);
        // A thumb modifier directly before a bend modifier is moved after it, e.g. "9A" becomes
        // "A9".
        man = swap(man, HNS_TH_MOD, HNS_BEND_MOD);
        // Only right after a symmetry symbol, straight-finger followed by the large modifier
        // becomes large modifier then straight-finger; the symmetry symbol stays first.
        man = swapAt(man, HNS_SYMM, "" + HNS_FI_STRGHT, "" + HNS_LARGE_MOD);
        
        man = change(man, "" + HNS_WRIST_PULSE, "" + HNS_WRIST_BACK + HNS_PALM);

        man = change(man, "" + HNS_FI_PAD, "" + HNS_FI_NAIL + HNS_PALM);

        man = change(man, "" + HNS_ELBOW, "" + HNS_ELBOW_INSIDE + HNS_BEHIND);

        // Finger 2 is dropped only where it directly follows the pinched-all handshape; elsewhere
        // it is kept.
        man = change(man, "" + HNS_PINCH_ALL + HNS_FI_2, "" + HNS_PINCH_ALL);

        man = fixEFDPairs(man);

        return new HNSSign(man, hns.nonMan(), hns.gloss(), null);
    }

    public static final char MOVE_CROSS() { return HNS_MOVE_CROSS; }
    public static final char MOVE_X() { return HNS_MOVE_X; }
    public static final char PAR_BEGIN() { return HNS_PAR_BEGIN; }
    public static final char SEQ_BEGIN() { return HNS_SEQ_BEGIN; }
    public static final char PAR_END() { return HNS_PAR_END; }
    public static final char SEQ_END() { return HNS_SEQ_END; }

    /**
     * Maps par-begin to par-end and seq-begin to seq-end; any other character comes back
     * unchanged, so a result equal to the argument means it was not one of these two begin
     * symbols.
     */
    public static final char PS_END(char ps) {
        return
            (ps == HNS_PAR_BEGIN)?
                HNS_PAR_END :
                (ps == HNS_SEQ_BEGIN)?
                    HNS_SEQ_END :
                    ps;
    }

    /**
     * True for any of the five repeat symbols; the non-short-circuit | gives the same result as ||
     * here because the comparisons have no side effects.
     */
    public static final boolean IS_RPT(char ch) {
        return
            (ch == HNS_RPT_START_1 |
            ch == HNS_RPT_START_SEV |
            ch == HNS_RPT_CONT_1 |
            ch == HNS_RPT_CONT_SEV |
            ch == HNS_RPT_REVERSE);
    }

    protected static String HNS_EFD_REV =
        "[" + HNS_EFD_OL + HNS_EFD_OR + HNS_EFD_IL + HNS_EFD_IR + "]";
    
    // Where two-direction finger directions occur in pairs, put the
    // up/down component before the out/in-left/right one.
    protected static String fixEFDPairs(String s) {

        String sf = s;
        // The limit -1 keeps trailing empty strings, so a pair at the end counts too. For
        // example, "xIK" gives "x","" (n = 2).
        int n = s.split(HNS_EFD_2DIR_PAIR, -1).length;
        // n exceeds 1 exactly when at least one adjacent pair of two-component directions occurs.
        if (1 < n) {
            // Each call moves an up/down component ahead of a directly preceding out/in-left/right
            // one, e.g. "PY" (out-left, up-out) becomes "YP"; the eight calls cover the four
            // left/right components with both their up and down partners.
            sf = swap(sf, "" + HNS_EFD_OL, "" + HNS_EFD_UO);
            sf = swap(sf, "" + HNS_EFD_OL, "" + HNS_EFD_DO);
            sf = swap(sf, "" + HNS_EFD_IL, "" + HNS_EFD_UI);
            sf = swap(sf, "" + HNS_EFD_IL, "" + HNS_EFD_DI);
            sf = swap(sf, "" + HNS_EFD_OR, "" + HNS_EFD_UO);
            sf = swap(sf, "" + HNS_EFD_OR, "" + HNS_EFD_DO);
            sf = swap(sf, "" + HNS_EFD_IR, "" + HNS_EFD_UI);
            sf = swap(sf, "" + HNS_EFD_IR, "" + HNS_EFD_DI);
        }
        
        return sf;
    }
    
    /**
     * f1 and f2 are regex fragments wrapped in capture groups, and "$2$1" writes the second match
     * before the first; matches are found left to right without overlapping.
     */
    protected static String swap(String s, String f1, String f2) {
        return s.replaceAll("(" + f1 + ")(" + f2 + ")", "$2$1");
    }
    
    /**
     * pre must appear immediately before f1 and is written back in place; only the f1 and f2
     * matches are exchanged.
     */
    protected static String swapAt(String s, String pre, String f1, String f2) {
        return s.replaceAll("(" + pre + ")(" + f1 + ")(" + f2 + ")", "$1$3$2");
    }
    
    /**
     * find is used as a regex and replace as a replacement string, so metacharacters in find or
     * '$' and '\' in replace would be interpreted rather than copied; the symbols convert passes
     * contain none of these.
     */
    protected static String change(String s, String find, String replace) {
        return s.replaceAll(find, replace);
    }
}
