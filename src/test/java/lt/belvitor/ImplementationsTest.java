/*
 * Supplies BaseTest's factory methods with the concrete classes. The organizer wraps the given
 * detector, the producer wraps the iterator and the consumer wraps the repository, so BaseTest's
 * checks run against these three working together.
 */
package lt.belvitor;

import java.util.Iterator;

/**
 * Runs BaseTest's contract tests against the library's own implementations.
 */
public final class ImplementationsTest extends BaseTest {

    @Override
    protected DocumentOrganizer createDocumentOrganizer(DocumentTypeDetector detector) {
        return new TypeDetectingDocumentOrganizer(detector);
    }

    @Override
    protected DocumentProducer createDocumentProducer(Iterator<Document> iterator) {
        return new IteratorDocumentProducer(iterator);
    }

    @Override
    protected DocumentConsumer createDocumentConsumer(FileRepository fileRepository) {
        return new FileRepositoryDocumentConsumer(fileRepository);
    }

}
