package xml;

/**
 * Thrown when a document has been parsed and found invalid.
 */
public class InvalidXMLException extends Exception {

    /**
     * Only the message is kept; no cause is attached.
     */
    public InvalidXMLException(String msg) {
        super(msg);
    }
}
