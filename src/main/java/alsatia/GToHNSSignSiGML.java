package alsatia;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import sigmlgen.HSDocParameters;
import sigmlgen.SiGMLResolver;

import util.ResourceUtils;
import util.StringUtils;

import xml.InvalidXMLException;
import xml.XmlElementTextGen;
import xml.XmlValidator;

/**
 * Converts G-SiGML to HamNoSys signs, represented in XML, using an
 * XSLT transform.
 *
 * @see alsatia.gToHNSSignSiGML.xsl
 */
public class GToHNSSignSiGML {
    
    /**
     * Line separator appended after every line read in main, so input line endings are normalised
     * to this value.
     */
    protected static final String EOL = StringUtils.EOL;
    
    /**
     * Relative path, so main resolves it against the working directory, not the classpath.
     */
    private static String GSIGMLFILE = "alsatia/test_g.sigml";
    
    private static String GSIGML =
            "<sigml>" + EOL +
            "<hamgestural_sign gloss=\"FIRST\">" + EOL +
            "<sign_manual>" + EOL +
            "  <handconfig handshape=\"flat\"" + EOL +
            "      thumbenclosed=\"true\" thumbpos=\"across\"/>" + EOL +
            "  <handconfig extfidir=\"u\"/>" + EOL +
            "  <handconfig palmor=\"d\"/>" + EOL +
            "</sign_manual>" + EOL +
            "</hamgestural_sign>" + EOL + 
            "<hamgestural_sign gloss=\"SECOND\">" + EOL + 
            "</sigml>" + EOL;
  
    /**
     * Kept as a String because setOutputProperty only accepts String values.
     */
    protected static final String STD_INDENT = "2";
    /**
     * Namespace-qualified key, so a processor that does not recognise it does not make
     * setOutputProperty throw.
     */
    protected static final String INDENT_AMOUNT_TAG =
            "{http://xml.apache.org/xslt}indent-amount";
    
    /** URI of standard G&sigml; to HamNoSys trans. */
    protected static final String G_TO_H_URI_STANDARD =
            "alsatia/gToHNSSignSiGML.xsl";
    
    /**
     * One Transformer is built per instance and reused by every conversion. A JAXP Transformer is
     * not thread-safe, so an instance must not be shared between threads.
     */
    protected Transformer g2hXformer;
    
    protected XmlElementTextGen textGenerator;
    
    /**
     * Command-line entry point.
     * @param args
     * @throws GToHNSException
     * @throws IOException
     */
    public static void main(String args[])
                throws GToHNSException, IOException {
        // FileReader uses the platform default charset. The last line also gets EOL appended.
        FileReader gsfr = new FileReader(GSIGMLFILE);
        BufferedReader gsrdr = new BufferedReader(gsfr);
        StringBuffer gsbuf = new StringBuffer();
        try {
            String ln = gsrdr.readLine();
            while (ln != null) {
                gsbuf.append(ln).append(EOL);
                ln = gsrdr.readLine();
            }
        } finally {
            gsrdr.close();
        }
        String gsigml = gsbuf.toString();
        
        GToHNSSignSiGML gtoh = new GToHNSSignSiGML();
        String hns = gtoh.hnsSignTextForGSiGML(gsigml);
        System.out.println(hns);
    }
    
    /**
     * Default constructor. Uses the standard XSLT. Default indent is 
     * <code>STD_INDENT</code>.
     *
     * @throws GToHNSException: various exceptions.
     */
    public GToHNSSignSiGML() throws GToHNSException {
        this(G_TO_H_URI_STANDARD);
    }
    
    /**
     * Instantiate with the given XSLT URI.
     * @param g2huri: URI of G&sigml; to HNS transformer.
     * @throws GToHNSException: various exceptions.
     */
    public GToHNSSignSiGML(String g2huri) throws GToHNSException {
        // The stylesheet is compiled once here. A bad URI surfaces as GToHNSException from the
        // constructor, not later during a conversion.
        String fullg2huri = ResourceUtils.getURI(g2huri);
        TransformerFactory tfactory =
                TransformerFactory.newInstance();
        Source g2hsrc = new StreamSource(fullg2huri);
        try {
            Templates templates = tfactory.newTemplates(g2hsrc);
            g2hXformer = templates.newTransformer();
            if (STD_INDENT != null) {
                g2hXformer.setOutputProperty(INDENT_AMOUNT_TAG, STD_INDENT);
            }
        } catch (TransformerConfigurationException tcx) {
            // fail always throws, so a constructor that returns normally has set both g2hXformer
            // and textGenerator.
            fail("Bad g-to-h xform uri (" + fullg2huri + ")", tcx);
        }

        try {
            textGenerator = new XmlElementTextGen(true);
        } catch (TransformerConfigurationException tcx) {
            fail("XmlElementTextGen creation fails", tcx);
        }
        
    }
    
    /**
     * Wrap the SiGML for a sign in a SiGML document element.
     * @param sigmlsign
     */
    public String sigmlSignAsDoc(String sigmlsign) {
        // Wraps one sign's SiGML text in the document element expected by validateSiGML.
        return HSDocParameters.wrapSiGMLDocEl(sigmlsign);
    }
    
    /**
     * Get the textual XML representation of the given element,
     * which is the top of a SiGML element tree
     * with handshape, handconfig, direction elements, etc.
     * 
     * @param sigmlsel
     * @return Textual SiGML HamoNoSys representation.
     * @throws GToHNSException: text generation fails.
     */
    public String hnsSignElementText(Element sigmlsel)
                throws GToHNSException {
        String sigmltxt = null;
        try {
            // Any TransformerException becomes GToHNSException. The method never returns the
            // initial null through the failure path.
            sigmltxt = textGenerator.getText(sigmlsel);
        } catch (TransformerException tx) {
            fail("SiGML text generation failure", tx);
        }
        return sigmltxt;
    }
    
    /**
     * Get the textual XML representation of the HNS sign
     * for the G-SiGML string.
     * @param gsstr: G-SiGML representation.
     * @return HNS representation as a text string.
     * @throws GToHNSException: conversion fails.
     */
    public String hnsSignTextForGSiGML(String gsstr)
                throws GToHNSException {
        Reader gsrdr = new StringReader(gsstr);
        StreamSource gssrc = new StreamSource(gsrdr);
        // No node is supplied, so the transformer creates a new Document and getNode returns it.
        // That is why the cast to Document holds.
        DOMResult hnssrslt = new DOMResult();
        generateHNSSign(gssrc, hnssrslt);
        Document hnssdoc = (Document) hnssrslt.getNode();
        // Null if the stylesheet emits no root element. That null is then passed to
        // hnsSignElementText.
        Element hnssel = hnssdoc.getDocumentElement();
        return hnsSignElementText(hnssel);
    }
    
    /**
     * Convenience method for getting text after a conversion.
     * @param gsel: G-SiGML element to convert.
     * @return Text of resulting HamNoSys sign.
     */
    public String hnsSignTextForGSiGML(Element gsel)
                throws GToHNSException {
        Element hnssel = hnsSignForGSiGML(gsel);
        return hnsSignElementText(hnssel);
    }
    
    /**
     * Get the Element tree for the sign generated
     * from the G-SiGML element.
     * @param gsel: G&sigml; element.
     * @return DOM tree for HNS representation.
     * @throws GToHNSException: conversion fails.
     */
    public Element hnsSignForGSiGML(Element gsel)
                throws GToHNSException {
        // The same DOMResult handling as the String overload, but the input is read directly from
        // the DOM without reparsing.
        DOMResult hnssrslt = new DOMResult();
        generateHNSSign(gsel, hnssrslt);
        Document hnssdoc = (Document) hnssrslt.getNode();
        return hnssdoc.getDocumentElement();
    }
    
    /**
     * Validate the given SiGML document text, using
     * the standard SiGMLResolver.
     * @param sdoctxt
     * @throws GToHNSException
     */
    public void validateSiGML(String sdoctxt)
                throws GToHNSException {
        try {
            // A new validator per call. Each checked exception type is mapped to GToHNSException
            // with its own message prefix.
            XmlValidator xv = new XmlValidator();
            Reader srdr = new StringReader(sdoctxt);
            InputSource ins = new InputSource(srdr);
            xv.validate(ins, new SiGMLResolver());
        } catch (ParserConfigurationException pcx) {
            fail("parser config. error", pcx);
        } catch (InvalidXMLException ixx) {
            fail("SiGML invalid", ixx);
        } catch (SAXException sx) {
            fail("SAX error", sx);
        } catch (IOException iox) {
            fail("IO Error", iox);
        }
    }
    
    // Get the HNS sign for the G-SiGML (DOM tree)
    protected void generateHNSSign(Element gsel, Result hnssrslt)
                throws GToHNSException {
        // The element, not its owner document, is the transform source.
        Source gssrc = new DOMSource(gsel);
        generateHNSSign(gssrc, hnssrslt);
    }
    
    // Get the HNS sign for the G-SiGML source
    protected void generateHNSSign(Source gssrc, Result hnssrslt)
                throws GToHNSException {
        try {
            g2hXformer.transform(gssrc, hnssrslt);
        } catch (TransformerException tx) {
            fail("G-SiGML-to-HNS-Sign transform error", tx);
        }
    }
    
    /**
     * Always throws. Only x's message is kept, so "msg: null" results when x has no message, and x
     * is not attached as the cause.
     */
    protected void fail(String msg, Exception x) throws GToHNSException {
        String fullmsg = msg + ": " + x.getMessage();
        throw new GToHNSException(fullmsg);
    }
    
    public static class GToHNSException extends Exception {
        
        public GToHNSException(String msg) {
            super(msg);
        }
    }
}
