/*
 * Holds a title and text lines, copying the lines at construction and returning them only as a
 * read-only view.
 */
package lt.belvitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ArrayListDocument implements Document {

    private final String title;
    private final List<String> lines;

    public ArrayListDocument(String title, String... lines) {
        this(title, Arrays.asList(lines));
    }

    public ArrayListDocument(String title, List<String> lines) {
        this.title = title;
        // Copying means later edits to the caller's list or array cannot change this document.
        this.lines = new ArrayList<>(lines);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<String> getLines() {
        return Collections.unmodifiableList(lines);
    }

}
