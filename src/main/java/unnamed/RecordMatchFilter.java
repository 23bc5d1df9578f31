package unnamed;

import javax.microedition.rms.RecordFilter;

/**
 * A filter that selects records whose field between the twelfth and
 * thirteenth commas matches a specific value.
 */
public class RecordMatchFilter implements RecordFilter {
	private String expectedValue;

	public RecordMatchFilter(final String key) {
		this.expectedValue = key;
	}

	public boolean matches(byte[] candidate) {
		try {
			String text = new String(candidate);
			// Any failure, such as too few commas, counts as no match instead of propagating.
			int start = CodeUtils.indexOfNthComma(text, 12) + 1;
			int end = CodeUtils.indexOfNthComma(text, 13);
	
			return text.substring(start, end).equals(this.expectedValue);
		}catch (Exception e) {
			return false;
		}
	}

}
