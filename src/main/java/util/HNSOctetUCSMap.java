package util;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs the one-character HamNoSys octet codes with the code points of the HamNoSys Unicode font
 * (Private Use Area). A character with no pair passes through unchanged both ways.
 */
public class HNSOctetUCSMap {

    /**
     * One shared instance; its maps are filled in the constructor and the public methods only read
     * them.
     */
    private static final HNSOctetUCSMap OCTET_UCS_MAP = new HNSOctetUCSMap();

    protected Map<Character, Character> octetToUCS = new HashMap<Character, Character>();
    protected Map<Character, Character> ucsToOctet = new HashMap<Character, Character>();

    public static HNSOctetUCSMap getHNSMapOctetUCS() {
        return OCTET_UCS_MAP;
    }

    protected HNSOctetUCSMap() {
        // Each string's octets take consecutive code points, e.g. '2' gets U+E000, '3' U+E001 and
        // '9' U+E00D.
        pair("234567:;<=>?89@", '\uE000');          // handshapes, thumb
        pair("ABCEF", '\uE010');                    // finger bending
        pair("HIJKLMNOPQRSTUVWXY", '\uE020');       // extended finger directions
        pair("\u0084\u0085", '\uE061');             // elbow, elbow inside
        pair("\u0087\u0088", '\uE064');             // wrist back, wrist pulse
        pair("\u008A\u008B", '\uE067');             // palm, hand back
        pair("\u008C\u008D\u008E\u008F\u0090", '\uE070');        // thumb, fingers 2 to 5
        pair("\u0094\u0095\u0096\u0097\u0098\u0099", '\uE075');  // finger parts
    }

    /** Pairs each octet code in turn with the code points from firstUCS on. */
    protected void pair(String octets, char firstUCS) {
        // A character paired twice would keep only its last pairing; none of the strings above
        // repeats one.
        for (int i = 0; i != octets.length(); i++) {
            // The char cast would wrap past U+FFFF, but the highest code point paired here is
            // U+E07A.
            char ucs = (char) (firstUCS + i);
            octetToUCS.put(octets.charAt(i), ucs);
            ucsToOctet.put(ucs, octets.charAt(i));
        }
    }

    /** The string with each octet code turned into its UCS code point. */
    public String ucs(String octet) {
        return mapped(octet, octetToUCS);
    }

    /** The string with each UCS code point turned into its octet code. */
    public String octet(String ucs) {
        return mapped(ucs, ucsToOctet);
    }

    protected static String mapped(String s, Map<Character, Character> map) {
        // A null string maps to null, not to an empty string.
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i != s.length(); i++) {
            Character c = map.get(s.charAt(i));
            // Unpaired characters are copied unchanged, which is how '!' survives the round trip
            // in the table test.
            sb.append(c == null ? s.charAt(i) : c.charValue());
        }
        return sb.toString();
    }
}
