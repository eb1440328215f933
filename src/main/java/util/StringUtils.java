package util;

/**
 * String constants shared by the toolkit.
 */
public class StringUtils {

    /** The platform's line separator. */
    public static final String EOL = System.lineSeparator();
}
