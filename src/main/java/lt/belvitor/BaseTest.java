/*
 * Abstract JUnit suite for a document-sorting pipeline: a subclass supplies the organizer,
 * producer and consumer through three factory methods, and each final test runs generated
 * documents through them, then checks counts and routing with Mockito mocks. Types come from one
 * of two detectors defined here, one answering a fixed type and one reading the type name from the
 * title. Most counts are random, so the assertions must hold for any count in their ranges.
 */
package lt.belvitor;

import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.fail;
import static org.mockito.Matchers.any;
import static org.mockito.Matchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.hamcrest.Description;
import org.junit.Test;
import org.mockito.ArgumentMatcher;

public abstract class BaseTest {

    /**
     * Must return a fresh organizer whose counters start at zero, because the count tests read
     * getTotalCount and getTotalLinesCount right after one organize call.
     */
    protected abstract DocumentOrganizer createDocumentOrganizer(DocumentTypeDetector detector);

    protected abstract DocumentProducer createDocumentProducer(Iterator<Document> iterator);

    /**
     * Tested against a mocked repository, so the consumer must forward each document to the
     * repository method matching the consume call.
     */
    protected abstract DocumentConsumer createDocumentConsumer(FileRepository fileRepository);

    @Test
    public final void retrievesAllDocumentsFromTheProducer() {

        DocumentOrganizer organizer = createFixedSpamDetectingDocumentOrganizer();
        List<Document> documentList = new LinkedList<>();

        // Yields a count from 10 to 99, since Math.random() is in [0, 1) and the cast truncates;
        // for example 0.5 gives 10 + 45 = 55.
        int documentCount = 10 + (int) (Math.random() * 90);

        for (int i = 0; i < documentCount; i++) {
            documentList.add(new ArrayListDocument("", ""));
        }

        Iterator<Document> iterator = documentList.iterator();
        // The list is read only through this iterator, so hasNext being false afterwards shows
        // every document was pulled.
        organizer.organize(new IteratorDocumentProducer(iterator), mock(DocumentConsumer.class));

        assertThat(iterator.hasNext(), is(false));
    }

    @Test
    public final void documentOrganizerCountsTotalOrganizedDocumentsCorrectly() {

        DocumentOrganizer organizer = createFixedSpamDetectingDocumentOrganizer();
        List<Document> documentList = new LinkedList<>();

        int documentCount = 10 + (int) (Math.random() * 90);

        for (int i = 0; i < documentCount; i++) {
            documentList.add(new ArrayListDocument("", ""));
        }

        DocumentProducer producer = createDocumentProducer(documentList.iterator());

        organizer.organize(producer, mock(DocumentConsumer.class));

        assertThat(organizer.getTotalCount(), is((long) documentCount));
    }

    @Test(expected = IllegalArgumentException.class)
    public final void documentOrganizerThrowsIllegalArgumentExceptionIfNullDocumentProducerIsPassed() {
        // Passing null for either argument must be rejected with IllegalArgumentException rather
        // than a later NullPointerException.
        createFixedSpamDetectingDocumentOrganizer().organize(null, mock(DocumentConsumer.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public final void documentOrganizerThrowsIllegalArgumentExceptionIfNullDocumentConsumerIsPassed() {
        createFixedSpamDetectingDocumentOrganizer().organize(mock(DocumentProducer.class), null);
    }

    @Test(expected = UnknownDocumentTypeException.class)
    public final void documentOrganizerThrowsUnknownDocumentTypeExceptionIfUnknownDocumentTypeIsDetected() {
        // A detector that answers UNKNOWN for every document forces the organizer to throw
        // UnknownDocumentTypeException on the first one.
        DocumentOrganizer organizer = createDocumentOrganizer(new FixedDocumentTypeDetector(DocumentType.UNKNOWN));

        List<Document> documents = new ArrayList<Document>();
        documents.add(new ArrayListDocument("", ""));

        DocumentProducer producer = createDocumentProducer(documents.iterator());

        organizer.organize(producer, mock(DocumentConsumer.class));
    }

    @Test
    public final void correctDocumentConsumerMethodsAreInvokedBasedOnDocumentDetectorResults() {
        DocumentOrganizer organizer = createDocumentOrganizer(new TitleTextAnalyzingDocumentTypeDetector());
        List<Document> documents = new LinkedList<>();

        int spamCount = 10 + (int) (Math.random() * 30);
        documents.addAll(createDocumentsOfType(spamCount, DocumentType.SPAM));

        int importantCount = 10 + (int) (Math.random() * 30);
        documents.addAll(createDocumentsOfType(importantCount, DocumentType.IMPORTANT));

        int ordinaryCount = 10 + (int) (Math.random() * 30);
        documents.addAll(createDocumentsOfType(ordinaryCount, DocumentType.ORDINARY));

        // Shuffling interleaves the three types so routing cannot depend on documents arriving in
        // groups.
        Collections.shuffle(documents);

        DocumentConsumer consumer = mock(DocumentConsumer.class);
        organizer.organize(createDocumentProducer(documents.iterator()), consumer);

        // Each consume method must be called exactly its type's count, and every call must carry a
        // document whose title names that type.
        verify(consumer, times(spamCount)).consumeSpam(argThat(containsTitle(DocumentType.SPAM)));
        verify(consumer, times(importantCount)).consumeImportant(argThat(containsTitle(DocumentType.IMPORTANT)));
        verify(consumer, times(ordinaryCount)).consumeOrdinary(argThat(containsTitle(DocumentType.ORDINARY)));
    }

    @Test
    public final void documentProducerProducesAllDocumentsContainedWithinAnIterator() {
        List<Document> documents = new LinkedList<>();
        int documentCount = 10 + (int) (Math.random() * 90);
        for (int i = 0; i < documentCount; i++) {
            documents.add(new ArrayListDocument("", ""));
        }

        // An unmodifiable list's iterator rejects remove, so a producer that tries to remove
        // documents fails this test.
        DocumentProducer producer = createDocumentProducer(Collections.unmodifiableList(documents).iterator());
        if(producer == null) {
            fail("Not implemented");
        }
        List<Document> produced = new LinkedList<>();

        Document someDocument = null;
        // A null result marks the end of production, so the producer must return null once the
        // iterator is exhausted and not before.
        while((someDocument = producer.get()) != null) {
            produced.add(someDocument);
        }

        // List equality compares elements in order, and ArrayListDocument does not override
        // equals, so the producer must return the very same instances in their original order.
        assertThat(produced, is(documents));
    }

    @Test
    public final void documentConsumerPutsAllDocumentsUsingCorrespondingFileRepositoryMethods() {
        FileRepository repository = mock(FileRepository.class);
        DocumentConsumer consumer = createDocumentConsumer(repository);
        if (consumer == null) {
            fail("Consumer is not implemented.");
        }

        int totalSpam = 10 + (int) (Math.random() * 30);
        int totalImportant = 10 + (int) (Math.random() * 30);
        int totalOrdinary = 10 + (int) (Math.random() * 30);

        for (int i = 0; i < totalSpam; i++) {
            consumer.consumeSpam(new ArrayListDocument("", ""));
        }
        for (int i = 0; i < totalImportant; i++) {
            consumer.consumeImportant(new ArrayListDocument("", ""));
        }
        for (int i = 0; i < totalOrdinary; i++) {
            consumer.consumeOrdinary(new ArrayListDocument("", ""));
        }

        // Only call counts per repository method are checked; any document, including identical
        // empty ones, matches.
        verify(repository, times(totalSpam)).putSpam(any(Document.class));
        verify(repository, times(totalImportant)).putImportant(any(Document.class));
        verify(repository, times(totalOrdinary)).putOrdinary(any(Document.class));
    }

    @Test
    public final void documentOrganizerCountsTotalDocumentLinesCorrectly() {
        DocumentOrganizer organizer = createDocumentOrganizer(new FixedDocumentTypeDetector(DocumentType.SPAM));

        List<Document> documents = new ArrayList<>();
        // Arguments after the title are lines, so each document has three empty lines and two
        // documents give 3 + 3 = 6 total lines; empty strings still count.
        documents.add(new ArrayListDocument("", "", "", ""));
        documents.add(new ArrayListDocument("", "", "", ""));

        DocumentProducer producer = createDocumentProducer(documents.iterator());

        organizer.organize(producer, mock(DocumentConsumer.class));

        assertThat(organizer.getTotalLinesCount(), is(6L));
    }

    private DocumentTitleEquals containsTitle(DocumentType type) {
        return new DocumentTitleEquals(type);
    }

    /**
     * Mockito matcher accepting only non-null Documents whose title equals the enum constant name
     * given to the constructor.
     */
    private static final class DocumentTitleEquals extends ArgumentMatcher<Document> {

        private final String title;

        public DocumentTitleEquals(DocumentType type) {
            this.title = type.name();
        }

        @Override
        public boolean matches(Object argument) {
            if (argument == null) {
                return false;
            } else if (!(argument instanceof Document)) {
                return false;
            }

            Document document = (Document) argument;
            if (document.getTitle() == null) {
                return false;
            }

            return document.getTitle().equals(title);
        }

        @Override
        public void describeTo(Description description) {
            description.appendText("Document that is " + title.toLowerCase());
        }

    }

    /**
     * Builds count documents titled with the type name, for example SPAM, each with one empty
     * line, so the title detector maps them back to that type.
     */
    private List<Document> createDocumentsOfType(int count, DocumentType type) {
        List<Document> documents = new LinkedList<>();
        for (int i = 0; i < count; i++) {
            documents.add(new ArrayListDocument(type.name(), ""));
        }
        return documents;
    }

    /**
     * Used where routing does not matter: every document is classified SPAM, which avoids the
     * UNKNOWN exception.
     */
    private DocumentOrganizer createFixedSpamDetectingDocumentOrganizer() {
        return createDocumentOrganizer(new FixedDocumentTypeDetector(DocumentType.SPAM));
    }

    /**
     * Maps a title that is exactly an enum constant name to that type, and any other title to
     * UNKNOWN.
     */
    private static final class TitleTextAnalyzingDocumentTypeDetector implements DocumentTypeDetector {

        @Override
        public DocumentType detect(Document document) {

            try {
                return DocumentType.valueOf(document.getTitle());
            } catch (IllegalArgumentException e) {
                return DocumentType.UNKNOWN;
            }
        }

    }

    /**
     * Classifies every document as the one type given at construction, ignoring the document's
     * content.
     */
    private static final class FixedDocumentTypeDetector implements DocumentTypeDetector {

        private final DocumentType documentType;

        public FixedDocumentTypeDetector(DocumentType documentType) {
            this.documentType = documentType;
        }

        @Override
        public DocumentType detect(Document document) {
            return documentType;
        }

    }

}
