/*
 * Pulls documents from the producer until it returns null and asks the detector for each
 * document's type. It then passes the document to the consumer callback for that type. The
 * counters are fields, so totals keep growing across repeated organize calls.
 */
package lt.belvitor;

/**
 * Organizes documents by the type its detector gives each one, keeping running totals.
 */
public final class TypeDetectingDocumentOrganizer implements DocumentOrganizer {

    private final DocumentTypeDetector detector;
    private long totalCount;
    private long totalLinesCount;

    public TypeDetectingDocumentOrganizer(DocumentTypeDetector detector) {
        this.detector = detector;
    }

    @Override
    public void organize(DocumentProducer producer, DocumentConsumer consumer) {
        if (producer == null || consumer == null) {
            throw new IllegalArgumentException("producer and consumer must not be null");
        }
        Document document;
        while ((document = producer.get()) != null) {
            switch (detector.detect(document)) {
                case SPAM:
                    consumer.consumeSpam(document);
                    break;
                case IMPORTANT:
                    consumer.consumeImportant(document);
                    break;
                case ORDINARY:
                    consumer.consumeOrdinary(document);
                    break;
                default:
                    // A type outside the three handled cases ends the run, and documents already
                    // consumed stay counted.
                    throw new UnknownDocumentTypeException(document.getTitle());
            }
            // Counting happens only after the consumer returns, so a document whose callback
            // throws is not added to either total.
            totalCount++;
            totalLinesCount += document.getLines().size();
        }
    }

    @Override
    public long getTotalCount() {
        return totalCount;
    }

    @Override
    public long getTotalLinesCount() {
        return totalLinesCount;
    }

}
