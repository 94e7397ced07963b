/*
 * Storage target with a separate put method for each known document type.
 */
package lt.belvitor;

public interface FileRepository {

	void putSpam(Document document);

	void putImportant(Document document);

	void putOrdinary(Document document);

}
