/*
 * Builds a DerSet from all elements remaining in the given parser.
 */
package unnamed;

import java.io.IOException;

public class DerSetParser implements ElementFactory {

	private DerParser source;

	DerSetParser(DerParser source) {
		this.source = source;
	}

	public Element create() {
		try {
			return new DerSet(source.readAll(), false);
		} catch (IOException e) {
			// Read errors become unchecked, keeping only the message.
			throw new IllegalStateException(e.getMessage());
		}
	}

}
