package xml;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves external entities for XmlValidator.
 */
public interface CleanerEntityResolver {

    /**
     * @return the source for the entity, or null to let the parser open the system id itself.
     */
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException;
}
