package util;

import java.net.URL;

/**
 * Finds resources on the classpath.
 */
public class ResourceUtils {

    /**
     * The URL, as a String, of the classpath resource with the given name. A name that the
     * classpath lacks comes back unchanged, so a file path or a full URI may be given too.
     */
    public static String getURI(String name) {
        // getResource takes a path from the classpath root, with no leading slash.
        URL url = ResourceUtils.class.getClassLoader().getResource(name);
        return url == null ? name : url.toString();
    }
}
