/*
 * Validates XML documents against their DTD with a validating SAX parser, reporting each warning
 * and error to a writer or to standard error. The File and URI overloads build an InputSource, and
 * every overload ends in the InputSource version. That version resets the error count, parses with
 * an inner handler that adds to the same count, then throws InvalidXMLException if any error was
 * counted. Fatal errors are printed and rethrown, which ends the parse.
 */
package xml;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import util.FileUtils;

public class XmlValidator {

  protected SAXParser validatingParser;
  /**
   * Number of recoverable errors in the current parse; the handler increments it and each validate
   * call resets it.
   */
  protected int nErrors;

  /**
   * When null, all output goes to System.err instead.
   */
  protected PrintWriter printer;


  public XmlValidator() throws ParserConfigurationException, SAXException
  {
    setUpParser();
  }

  public XmlValidator( PrintWriter prntr ) throws ParserConfigurationException, SAXException
  {
    printer = prntr;
    setUpParser();
  }

  protected void setUpParser() throws ParserConfigurationException, SAXException
  {
    SAXParserFactory spf = SAXParserFactory.newInstance();
    // Validation checks the document against its DTD; the two features then stop the parser
    // loading external general and parameter entities.
    spf.setValidating( true );
    spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
    spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
    spf.setXIncludeAware( false );
    validatingParser = spf.newSAXParser();
  }

  public void validate( InputSource ins, CleanerEntityResolver er ) throws IOException, SAXException, InvalidXMLException
  {
    // Reset so errors from an earlier parse are not carried into this one.
    nErrors = 0;

    validatingParser.parse( ins, new EDefaultHandler( er ) );
    // One error gives "1 SAX parsing error." and three give "3 SAX parsing errors.".
    if ( nErrors != 0 ) throw new InvalidXMLException("" + nErrors + " SAX parsing error" + ( nErrors == 1 ? "." : "s.") );
  }

  public void validate( InputSource ins ) throws IOException, SAXException, InvalidXMLException
  { validate( ins, null ); }

  public void validate( File f, CleanerEntityResolver er ) throws IOException, SAXException, InvalidXMLException
  {
    InputSource ins  = FileUtils.fileInputSource( f );
    validate( ins, er );
  }

  public void validate( File f ) throws IOException, SAXException, InvalidXMLException
  { validate( f, null ); }

  public void validate( String uri, CleanerEntityResolver er ) throws IOException, SAXException, InvalidXMLException
  {
    InputSource ins = new InputSource( uri );
    validate( ins, er );
  }

  public void validate( String uri ) throws IOException, SAXException, InvalidXMLException
  { validate( uri, null ); }

  protected void doPrint( String s )
  {
    if ( printer == null ) {
      System.err.print( s );
    } else {
      printer.print( s );
      // Flushing after each print makes messages appear as soon as they are reported.
      printer.flush();
    }
  }

  protected void doPrintLn( String s )
  {
    if ( printer == null ) {
      System.err.println( s );
    } else {
      printer.println( s );
      printer.flush();
    }
  }

  public void printSAXParseException( SAXParseException e )
  { printSAXParseException( e, "" ); }

  public void printSAXParseException( SAXParseException e, String kind )
  {
    String systemId = e.getSystemId();
    int    lineNum  = e.getLineNumber();
    int    colNum   = e.getColumnNumber();
    
    if ( systemId != null ) doPrint( systemId );
    if ( lineNum >= 0 ) doPrint( ", at [" + lineNum + (colNum >= 0 ? "," + colNum : "") + "]" );
    // The kind and colon close the location line, so they are printed only when a system id or
    // line was printed.
    if ( systemId != null || lineNum >= 0 ) doPrintLn( (kind == null ? "" : ", " + kind) + ":" );
    doPrintLn( "  " + e.getMessage() );
  }


  protected class EDefaultHandler extends DefaultHandler
  {
    protected CleanerEntityResolver eResolver;
    
    public EDefaultHandler( CleanerEntityResolver er )
    { eResolver = er; }

    @Override
    public void warning(SAXParseException e) throws SAXException
    { printSAXParseException(e, "WARNING"); }
    
    /**
     * Recoverable errors are counted and printed but do not stop the parse, so all of them are
     * reported before validate throws.
     */
    @Override
    public void error(SAXParseException e) throws SAXException
    { nErrors++;
      printSAXParseException(e, "ERROR");
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException
    {
      printSAXParseException(e, "FATAL ERROR");
      // Rethrowing aborts the parse, so validate passes on the SAXException without reaching its
      // own error-count check.
      throw e;
    } 

    @Override
    public InputSource resolveEntity( String publicId, String systemId )
	throws SAXException {

	InputSource src = null;
    
	// With no resolver this returns null, which leaves the entity to the parser's default
	// resolution.
	if ( eResolver != null )
		src = eResolver.resolveEntity( publicId, systemId );
		
		return src;
	}
  }
}
