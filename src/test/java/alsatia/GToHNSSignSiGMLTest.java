/*
 * Tests GToHNSSignSiGML, which turns gestural SiGML signs into HamNoSys SiGML. The tests check the
 * sample output printed by main, the symbol order of one converted DOM sign, the constructor's
 * failure on a stylesheet that cannot be found, and DTD validation of converted signs. The signs
 * are small hamgestural_sign elements, parsed from literal strings by a helper.
 */
package alsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import alsatia.GToHNSSignSiGML.GToHNSException;

public class GToHNSSignSiGMLTest {

    /**
     * Every sign built here has the gloss HOUSE, a downward palm, a chest location and an upward
     * directed motion; only the handshape varies.
     */
    private static Element gesturalSign(String handshape) throws Exception {
        String gs = "<hamgestural_sign gloss=\"HOUSE\"><sign_manual>"
                + "<handconfig handshape=\"" + handshape + "\" thumbenclosed=\"true\" palmor=\"d\"/>"
                + "<location_bodyarm location=\"chest\"/>"
                + "<directedmotion direction=\"u\"/>"
                + "</sign_manual></hamgestural_sign>";
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(gs))).getDocumentElement();
    }

    @Test
    public void mainPrintsTheHNSSignsOfTheSampleFile() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The PrintStream flushes automatically, so all of main's output reaches the buffer. The
        // finally block puts back the real System.out even when main throws, so later tests don't
        // write into the buffer.
        System.setOut(new PrintStream(buf, true));
        try {
            GToHNSSignSiGML.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        // All whitespace is removed so the check doesn't depend on indentation or line endings;
        // this is also why the expected text reads hns_signgloss.
        String out = buf.toString().replaceAll("\\s+", "");
        assertTrue(out, out.startsWith("<sigml><hns_signgloss=\"FIRST\"><hamnosys_manual>"
                + "<hamflathand/><hamthumbacrossmod/><hamextfingeru/><hampalmd/>"
                + "</hamnosys_manual></hns_sign><hns_signgloss=\"SECOND\">"));
    }

    @Test
    public void domSignBecomesAnHNSSignWithItsGlossAndSymbolsInOrder() throws Exception {
        Element hns = new GToHNSSignSiGML().hnsSignForGSiGML(gesturalSign("fist"));
        assertEquals("hns_sign", hns.getTagName());
        assertEquals("HOUSE", hns.getAttribute("gloss"));
        StringBuilder names = new StringBuilder();
        // This walks the children of the hns_sign's first child, the manual part, in document
        // order.
        for (Node n = hns.getFirstChild().getFirstChild(); n != null; n = n.getNextSibling()) {
            names.append(n.getNodeName()).append(' ');
        }
        // Each name is followed by a space, hence the trailing one; the order expected is
        // handshape, palm, location, motion.
        assertEquals("hamfist hampalmd hamchest hammoveu ", names.toString());
    }

    @Test
    public void missingStylesheetFailsInTheConstructor() {
        try {
            // The failure is expected when the object is built, with the "Bad g-to-h xform uri"
            // message, not later on the first conversion.
            new GToHNSSignSiGML("no/such/stylesheet.xsl");
            fail("missing stylesheet accepted");
        } catch (GToHNSException gx) {
            assertTrue(gx.getMessage(), gx.getMessage().startsWith("Bad g-to-h xform uri"));
        }
    }

    @Test
    public void convertedSignValidatesAndAnUnknownHandshapeDoesNot() throws Exception {
        GToHNSSignSiGML gtoh = new GToHNSSignSiGML();
        // The pinchall sign has to validate without an exception. The claw sign has to be rejected
        // with a message starting "SiGML invalid".
        gtoh.validateSiGML(gtoh.sigmlSignAsDoc(gtoh.hnsSignTextForGSiGML(gesturalSign("pinchall"))));
        try {
            gtoh.validateSiGML(gtoh.sigmlSignAsDoc(gtoh.hnsSignTextForGSiGML(gesturalSign("claw"))));
            fail("hamclaw accepted");
        } catch (GToHNSException gx) {
            assertTrue(gx.getMessage(), gx.getMessage().startsWith("SiGML invalid"));
        }
    }
}
