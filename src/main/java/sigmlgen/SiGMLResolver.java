package sigmlgen;

import org.xml.sax.InputSource;

import util.ResourceUtils;
import xml.CleanerEntityResolver;

/**
 * Answers the SiGML DTD's system id with the DTD on the classpath.
 */
public class SiGMLResolver implements CleanerEntityResolver {

    public static final String SIGML_DTD = "sigml.dtd";

    protected static final String SIGML_DTD_RESOURCE = "sigmlgen/" + SIGML_DTD;

    public InputSource resolveEntity(String publicId, String systemId) {
        // Only system ids ending in the DTD name are answered; null leaves every other id to the
        // parser.
        if (systemId == null || ! systemId.endsWith(SIGML_DTD)) {
            return null;
        }
        // If the classpath lacks the resource, getURI returns the bare resource name unchanged.
        return new InputSource(ResourceUtils.getURI(SIGML_DTD_RESOURCE));
    }
}
