/*
 * Tests HNS3To4, which rewrites HamNoSys 3 octet manual strings into HamNoSys 4 symbol order. The
 * helper converted checks that the non-manual and gloss come through unchanged and returns only
 * the new manual string. The tests also check the static helpers for parallel and sequence markers
 * and for repetition.
 */
package alsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hnscnvt.HNSSign;

import org.junit.Test;

public class HNS3To4Test {

    private static String converted(String man) {
        HNSSign hns4 = new HNS3To4().convert(new HNSSign(man, "nm", "GLOSS", null));
        assertEquals("nm", hns4.nonMan());
        assertEquals("GLOSS", hns4.gloss());
        return hns4.man();
    }

    @Test
    public void twoDirectionPairPutsUpDownFirstAtTheEndAndInTheMiddle() {
        // The pair P then Y is swapped to Y then P, both when it ends the string and when another
        // symbol follows it.
        assertEquals("3YP", converted("3PY"));
        assertEquals("3YP5", converted("3PY5"));
    }

    @Test
    public void eachRuleRewritesItsSymbols() {
        String[][] cases = {
            {"3\u0094\u008D", "3\u008D\u0094"},     // finger parts before digits
            {"39B", "3B9"},                         // thumb before bend
            {"0A\u00B6", "0\u00B6A"},               // straight and large after a symmetry marker
            {"A\u00B6", "A\u00B6"},                 // ... and only there
            {"\u0088", "\u0087\u008A"},             // wrist pulse
            {"\u0096", "\u0095\u008A"},             // finger pad
            {"\u0084", "\u0085j"},                  // elbow
            {";\u008D", ";"},                       // pinch-all with finger 2
        };
        for (String[] c : cases) {
            // The input is passed as the assertion message, so a failure names the case that
            // broke.
            assertEquals(c[0], c[1], converted(c[0]));
        }
    }

    @Test
    public void parallelOrSequenceEndAndRepetition() {
        // PS_END maps each begin marker to its matching end and returns any other character
        // unchanged.
        assertEquals(HNS3To4.PAR_END(), HNS3To4.PS_END(HNS3To4.PAR_BEGIN()));
        assertEquals(HNS3To4.SEQ_END(), HNS3To4.PS_END(HNS3To4.SEQ_BEGIN()));
        assertEquals('3', HNS3To4.PS_END('3'));
        assertTrue(HNS3To4.IS_RPT('\u00D8'));
        assertFalse(HNS3To4.IS_RPT(HNS3To4.MOVE_CROSS()));
    }
}
