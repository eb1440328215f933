package sigmlgen;

import util.StringUtils;

/**
 * The frame of a SiGML document.
 */
public class HSDocParameters {

    protected static final String EOL = StringUtils.EOL;

    /**
     * The given sign text wrapped as a SiGML document: XML declaration, DOCTYPE and the sigml
     * element around the sign.
     */
    public static String wrapSiGMLDocEl(String sign) {
        // The DOCTYPE gives only the DTD's file name; SiGMLResolver matches that suffix and
        // supplies the classpath copy.
        return
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + EOL +
            "<!DOCTYPE sigml SYSTEM \"" + SiGMLResolver.SIGML_DTD + "\">" + EOL +
            "<sigml>" + EOL +
            sign + EOL +
            "</sigml>" + EOL;
    }
}
