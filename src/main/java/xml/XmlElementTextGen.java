/*
 * Turns a DOM element into XML text by running it through a JAXP identity Transformer. The
 * declaration is left out, so the text can go straight into another document, for example as the
 * sign passed to HSDocParameters.wrapSiGMLDocEl. The constructor sets the output properties once,
 * and getText reuses that one transformer on every call.
 */
package xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

/**
 * Generates the XML text of a DOM element, with no XML declaration, so that the text fits inside
 * another document.
 */
public class XmlElementTextGen {

    /**
     * A Transformer is not thread-safe, so one instance of this class should not be used by
     * several threads at once.
     */
    protected Transformer textXformer;

    public XmlElementTextGen(boolean indent) throws TransformerConfigurationException {
        textXformer = TransformerFactory.newInstance().newTransformer();
        textXformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        if (indent) {
            textXformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // This namespaced key is the Apache extension for indent width, set here to two
            // spaces; a processor that doesn't know the key keeps its own width.
            textXformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        }
    }

    /**
     * The element is serialised with its whole subtree into an in-memory writer, and that text is
     * returned.
     */
    public String getText(Element el) throws TransformerException {
        StringWriter sw = new StringWriter();
        textXformer.transform(new DOMSource(el), new StreamResult(sw));
        return sw.toString();
    }
}
