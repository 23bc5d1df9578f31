/*
 * A base input stream holding a wrapped stream; it forwards an end-marker check flag when the
 * wrapped stream is an indefinite-length input.
 */
package unnamed;

import java.io.InputStream;

abstract class FilterInput extends InputStream {
	protected final InputStream wrapped;

	FilterInput(InputStream in) {
		this.wrapped = in;
	}

	protected void setWrappedCheckEndMarker(boolean check) {
		if (this.wrapped instanceof IndefiniteLengthInput) {
			((IndefiniteLengthInput) this.wrapped).setCheckEndMarker(check);
		}
	}
}
