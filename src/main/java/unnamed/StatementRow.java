/*
 * Plain holder for one statement row; the setters do no checks, so status may hold values other
 * than 0 or 1 and the strings may stay null.
 */
package unnamed;

/**
 * One statement row: status (0 deposit, 1 withdrawal), amount, date and note.
 */
public class StatementRow {
	private int status;
	private String amount;
	private String date;
	private String note;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
