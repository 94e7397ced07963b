/*
 * Strategy deciding which DocumentType a given document belongs to.
 */
package lt.belvitor;

@FunctionalInterface
public interface DocumentTypeDetector {

	DocumentType detect(Document document);

}
