/*
 * Categories a document can be classified into, with UNKNOWN for unrecognized ones.
 */
package lt.belvitor;

public enum DocumentType {

	SPAM,
	IMPORTANT,
	ORDINARY,
	UNKNOWN;

}
