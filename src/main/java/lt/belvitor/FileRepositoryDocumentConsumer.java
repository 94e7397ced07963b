/*
 * Adapts a FileRepository to the DocumentConsumer interface. Each consume callback passes its
 * document unchanged to the matching put method, so the category chosen by the caller decides
 * where the document is stored.
 */
package lt.belvitor;

/**
 * Stores each consumed document through the repository's put method for its type.
 */
public final class FileRepositoryDocumentConsumer implements DocumentConsumer {

    private final FileRepository fileRepository;

    /**
     * A null repository is accepted here and only shows up as a NullPointerException on the first
     * consume call.
     */
    public FileRepositoryDocumentConsumer(FileRepository fileRepository) {
        this.fileRepository = fileRepository;
    }

    @Override
    public void consumeSpam(Document document) {
        fileRepository.putSpam(document);
    }

    @Override
    public void consumeImportant(Document document) {
        fileRepository.putImportant(document);
    }

    @Override
    public void consumeOrdinary(Document document) {
        fileRepository.putOrdinary(document);
    }

}
