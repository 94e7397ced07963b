/*
 * Sorts documents from a producer into a consumer and reports document and line totals.
 */
package lt.belvitor;

public interface DocumentOrganizer {

	void organize(DocumentProducer producer, DocumentConsumer consumer);

	long getTotalCount();

    long getTotalLinesCount();

}
