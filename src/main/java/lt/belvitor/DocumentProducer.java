/*
 * Supplies documents one per get call; the tests expect null once none remain.
 */
package lt.belvitor;

public interface DocumentProducer {

	Document get();

}
