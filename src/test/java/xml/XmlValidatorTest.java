/*
 * Tests XmlValidator on resources under /xml/ on the classpath. A valid file prints nothing. An
 * invalid document has its errors printed to the writer and then throws InvalidXMLException. An
 * ill-formed one prints a fatal error and throws the SAXParseException.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.xml.sax.SAXParseException;

public class XmlValidatorTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty writer.
     */
    private final StringWriter out = new StringWriter();

    /**
     * The resource is turned into a URI so the tests can call validate with either a File or a
     * String.
     */
    private java.net.URI resource(String name) throws Exception {
        return getClass().getResource("/xml/" + name).toURI();
    }

    @Test
    public void validFileAgainstItsDTDPasses() throws Exception {
        new XmlValidator(new PrintWriter(out)).validate(new File(resource("valid.xml")));
        assertEquals("", out.toString());
    }

    @Test
    public void invalidDocumentPrintsErrorsThenThrows() throws Exception {
        try {
            new XmlValidator(new PrintWriter(out)).validate(resource("invalid.xml").toString());
            fail("invalid document accepted");
        } catch (InvalidXMLException ixx) {
            assertTrue(ixx.getMessage(), ixx.getMessage().endsWith("SAX parsing errors."));
        }
        assertTrue(out.toString(), out.toString().contains("invalid.xml, at [3,"));
        assertTrue(out.toString(), out.toString().contains(", ERROR:"));
    }

    @Test
    public void illFormedDocumentThrowsTheParseException() throws Exception {
        try {
            new XmlValidator(new PrintWriter(out)).validate(resource("illformed.xml").toString());
            fail("ill-formed document accepted");
        } catch (SAXParseException spx) {
            assertTrue(out.toString(), out.toString().contains(", FATAL ERROR:"));
        }
    }
}
