/*
 * Callback with one method per type a document is handed to.
 */
package lt.belvitor;

public interface DocumentConsumer {

	void consumeSpam(Document document);

	void consumeImportant(Document document);

	void consumeOrdinary(Document document);

}
