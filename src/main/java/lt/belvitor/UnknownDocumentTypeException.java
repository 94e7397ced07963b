/*
 * Unchecked exception for a document whose type could not be determined.
 */
package lt.belvitor;

public final class UnknownDocumentTypeException extends RuntimeException {

    public UnknownDocumentTypeException(String message) {
        super(message);
    }

}
