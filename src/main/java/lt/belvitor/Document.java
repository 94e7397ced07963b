/*
 * Exposes a document's title and its lines of text.
 */
package lt.belvitor;

import java.util.List;

public interface Document {

	String getTitle();

	List<String> getLines();

}
