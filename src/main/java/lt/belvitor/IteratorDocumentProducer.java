package lt.belvitor;

import java.util.Iterator;

/**
 * Produces the documents of an iterator, in its order.
 */
public final class IteratorDocumentProducer implements DocumentProducer {

    private final Iterator<Document> iterator;

    public IteratorDocumentProducer(Iterator<Document> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Document get() {
        // Returns null once the iterator is empty, following the producer's end-of-stream
        // convention.
        return iterator.hasNext() ? iterator.next() : null;
    }

}
