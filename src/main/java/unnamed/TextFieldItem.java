/*
 * Editable text field item painted on a canvas. Keypad presses become multi-tap or directly typed
 * characters, and a blinking caret is drawn over wrapped lines; caret-less fields and the native
 * mode hand editing to a system TextBox instead. handleKey sends digits to handleDigitKey, which
 * puts a pending char into the text through insertChar. commitPendingChar fixes that char in place
 * after another key, navigation, focus loss or the one-second pause seen by animate; key handling
 * and animate are serialized on lock. layoutContent and setCaretPosition map caretOffset onto
 * wrappedLines to give lineIndex, lineOffset, caretX and caretY for paintContent. In password mode
 * secretText holds the characters and text holds asterisks.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * As a CommandListener it receives the Ok and Cancel commands of its own TextBox in commandAction.
 * As a CommandHandler it receives keyboardModeCommand in handleCommand.
 */
public  class TextFieldItem extends TextLabel implements CommandListener, CommandHandler {
   
	/**
	 * Command labels are looked up in StringTable by index, so their text follows whatever table
	 * is loaded when the class initializes.
	 */
	public static Command deleteCommand = new Command(StringTable.getString(366), Command.CANCEL, 8);
	/**
	 * handleCommand flips the shared symbolSeen flag when this command arrives, switching every
	 * field between direct typing and multi-tap.
	 */
	private static Command keyboardModeCommand = new Command(StringTable.getString(376), Command.ITEM, 1);
	
	/** The maximum length of the contents of this TextField item. */
	private int maxSize;
	/** Constraints for this TextFieldItem */
	private int constraints;
	
	/**
	 * Sentinel meaning "no pending char". Every pending check compares pendingChar with this value
	 * instead of using a separate flag.
	 */
	private char emptyChar = '|';
	/**
	 * An accumulated character.
	 */
	protected char pendingChar = emptyChar;
	/**
	 * animate toggles this flag every 500 ms while blinking is enabled, and paintContent draws the
	 * caret or pending block only when it is true.
	 */
	protected boolean caretVisible;
	
	/**
	 * Time of the last cursor blink.
	 */
	private long lastBlinkTime;
	
	/**
	 * Falls back to "Input" when the constructor gets a null label.
	 */
	protected String label;
	/**
	 * In password mode this holds the shaped text the user entered, while text holds the same
	 * number of '*' characters. Edits read from this field so masking never reaches the stored
	 * value.
	 */
	private String secretText;
	private boolean passwordMode;

	/**
	 * Set only from style attribute 29 in applyAttributes. While false, printable and command keys
	 * open the system TextBox, and getCaretPosition asks that box for the caret.
	 */
	private boolean caretEnabled;

	/** The mode of the keypad: lower case, initial capital, upper case, numeric, Arabic or native editor. */
	protected int inputMode;

	/**
	 * Key held flag.
	 */
	private boolean keyPressed;
	/**
	 * Makes the next character upper case. It turns on after a space in initial-capital mode or
	 * with shift already on, after '.' outside email and URL fields, or when the field becomes
	 * empty in mode 1.
	 */
	private boolean shiftOn;

	/**
	 * Used for wrapped text.
	 */
	private String[] wrappedLines;
	/**
	 * The line being edited, the caret offset in the text and the caret offset within the line.
	 */
	private String currentLine;
	/**
	 * Index of the caret in the text. For right-aligned fields it counts from the end of the text:
	 * insertChar splits the text at text.length() - offset.
	 */
	private int caretOffset;
	/**
	 * Caret position within currentLine, counted the same way as caretOffset for the field's
	 * alignment.
	 */
	private int lineOffset;
	/**
	 * Index of the line being edited.
	 */
	private int lineIndex;
	/**
	 * Pixel width used to place the caret for centred and right-aligned text. layoutCurrentLine
	 * sets it to the measured line, tail or caretX.
	 */
	private int lineWidth;
	/**
	 * X position of the caret within the currentLine.
	 */
	private int caretX;
	/**
	 * Y position of the caret within the currentLine.
	 */
	private int caretY;
	/**
	 * Advance of the last multi-tap or long-press char, taken from textLayout or the font.
	 * commitPendingChar adds it to caretX when the char is fixed.
	 */
	private int charWidth;
	/**
	 * The digit key pressed most recently.
	 */
	private int lastDigitKey;
	/**
	 * Time of last input event.
	 */
	long lastInputTime;
	/**
	 * Number of keypresses for the current key.
	 */
	private int cycleIndex;
	
	/** Characters of the pound key in multi-tap mode. */
	protected static final String noChars = null;

	/** The standard Latin layout. */

	public static final String[] latinMultiTapChars = {
		" /0", "/.!()+-1", "abc2", "def3",
		"ghi4", "jkl5", "mno6",
		"pqrs7", "tuv8", "wxyz9"
	};
	
	/**
	 * Row n gives the chars that key n cycles through in input mode 4. The last entry of each row
	 * is the code point that isArabicDigit accepts for that key.
	 */
	public static final String[] arabicMultiTapChars = {
			" \u06f0", "/.!)(+-\u06f1", "\ufe8f\ufb56\ufe95\ufe99\u06f2",
			"\ufe8d\ufe81\u06f3", "\ufeb1\ufeb5\ufeb9\ufebd\u06f4", "\ufea9\ufeab\ufead\ufeaf\ufb8a\u06f5",
			"\ufe9d\ufb7a\ufea1\ufea5\u06f6", "\ufee5\ufeed\ufee9\ufeef\u06f7",
			"\ufed1\ufed5\ufb8e\ufb92\ufedd\ufee1\u06f8", "\ufec3\ufec7\ufec9\ufecd\u06f9"
		};

	/**
	 * Used for email fields. Keys 0 and 1 cycle through the same symbol set that isAllowedChar
	 * accepts before the '@', followed by the digit.
	 */
	private static final String[] symbolMultiTapChars = {
		".-_@!#$%&'*+/=?^`{|}~0", 
		".-_@!#$%&'*+/=?^`{|}~1", 
		"abc2",
		"def3",
		"ghi4",
		"jkl5", 
		"mno6",
		"pqrs7",
		"tuv8",
		"wxyz9"
	};
	
	/** The multitap table used (either latinMultiTapChars or symbolMultiTapChars) */

	private String[] multiTapTable;
	/** Arabic multi-tap table  */
	private String[] arabicMultiTapTable;
	
	/** Numeric values only */
	private boolean numericMode;
	/**
	 * Set only for DECIMAL fields. In that mode '#' or the monetary separator key inserts
	 * StringTable.monetarySeparator.
	 */
	private boolean signedMode;
	/** Email mode */
	private boolean emailMode;
	/** Url-mode. **/
	private boolean urlMode;

	/**
	 * Vertical step between lines in pixels. caretY, offsetY and pointer row lookup all multiply
	 * or divide by it.
	 */
	private int lineHeight;
	/**
	 * TextLabel indicating the current input mode.
	 */
	protected TextLabel modeLabel;
	/**
	 * Lock object for pending text commits.
	 */
	protected final Object lock;
	/**
	 * Counts '*' repeat events while the key is held; handleKeyEvent resets it on release. Every
	 * third tick animate deletes back to the previous space, and from the ninth tick it clears the
	 * field.
	 */
	private long tickCount;
	/** The '*' tick whose deletion is done, so each tick deletes once. */
	private long deletedTick;
	protected char separatorChar = ';';
	/**
	 * Created lazily by showEditor and reused afterwards. It holds the string edited in the system
	 * editor until commandAction copies it back.
	 */
	private javax.microedition.lcdui.TextBox textBox;
	
	/**
	 * Capacity given to the TextBox when it is created. It starts equal to maxSize, and setMaxSize
	 * does not change it.
	 */
	public int displayMaxSize;
	public static Command okCommand = new Command("Ok", Command.OK, 2);
	public static Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
	long pendingTime = -1L;
	/**
	 * When false, animate never toggles caretVisible, applyAttributes forces the caret on, and
	 * commitPendingChar relays the field itself.
	 */
	protected boolean blinkEnabled = true;
	protected boolean readOnly;
	/**
	 * Gates both updateInputMode and the mode label drawn in paintContent.
	 */
	private boolean modeIndicatorOn = true;
	private boolean pendingFlag = false;
	/**
	 * Shared by all fields and toggled by keyboardModeCommand.
	 */
	private static boolean symbolSeen = false;
	/**
	 * Result of the last handleKey call. handleKeyEvent on release reports the key as consumed
	 * when the press was handled.
	 */
	private boolean handledKey;
	/**
	 * Set by navigation moves. insertChar applies pendingCaretFix only while it is false, so a
	 * caret the user has moved is left where it is.
	 */
	private boolean cursorMoved;
	/**
	 * Left edge of right-aligned text, stored by paintContent as rightBorder - caretX.
	 * handlePointerPressed measures taps from it.
	 */
	private int startX;
	/**
	 * handleModeKey records the mode before a change so it can detect a switch into or out of the
	 * right-to-left mode 4.
	 */
	private int prevInputMode = 0;
	/**
	 * When non-zero, paintContent fills a rectangle of this width beside the caret, leftwards when
	 * negative, then resets it to 0.
	 */
	private int scrollDelta;
	/**
	 * Set by handleModeKey when the text direction changes. The next insertChar moves the caret to
	 * the end of the text before inserting.
	 */
	private boolean pendingCaretFix;
	/**
	 * Rebuilt on every paint that shows a pending char, from textLayout, with the single pending
	 * character.
	 */
	protected ImageTextRenderer pendingRenderer;
	private boolean selectionActive = false;
	boolean flushPending = false;
	long touchStartTime = 0L;
	long dragStartTime = 0L;
	boolean dragHandled = false;

    /**
     * Same as the five-argument constructor with no style.
     */
    public TextFieldItem(String label, String text, int maxSize, int constraints) {
        this(label, text, maxSize, constraints, null);
    }

	public TextFieldItem(String label, String text, int maxSize, int constraints, Style style) {
		// The parent gets no text; setInputText below fills it in once the constraint flags it
		// depends on are known.
		super(label, null, 3, style);
		this.lock = new Object();
		this.constraints = constraints;
		this.maxSize = maxSize;
		this.displayMaxSize = maxSize;
		
		if (label != null) {
			this.label = label;
		} else {
			this.label = "Input";
		}

		// password flag
		if ((constraints & TextField.PASSWORD) == TextField.PASSWORD) {
			this.passwordMode = true;
		}

		// Must run before setInputText, because setInputText reads inputMode, numericMode and
		// passwordMode to choose shaping and masking.
		this.setConstraints(constraints);
		this.setInputText(text);
	}

	/**
	 * Builds the string handed to the system TextBox from the real value, which is secretText in
	 * password mode. Numeric fields get decoded digits with '-', '/', '?', 'y', 'm', ',' and '#'
	 * stripped one after another. Other fields are reversed with runs kept and then unshaped,
	 * reversing the order of steps used by setInputText's mode-5 path.
	 */
	private void updateDisplayText() {
		String value = this.passwordMode ? this.secretText : text;
		String boxText;
		
		if (this.numericMode) {
			boxText = ArabicText.decodeDigits(value);
			boxText = replace(boxText, "-", "");
            boxText = replace(boxText, "/", "");
            boxText = replace(boxText, "?", "");
            boxText = replace(boxText, "y", "");
            boxText = replace(boxText, "m", "");
            boxText = replace(boxText, ",", "");
            boxText = replace(boxText, "#", "");
		} else {
			boxText = ArabicText.reverseKeepingRuns(value);
			boxText = ArabicText.unshape(boxText);
		}
		// TextBox.setString throws IllegalArgumentException when the string breaks the box's
		// constraints or exceeds its capacity, so the stripping above runs first.
		this.textBox.setString(boxText);
	}

	/**
	 * Cancel is added only to editable fields. commandAction treats every other command as accept,
	 * but skips the copy-back when readOnly.
	 */
	private void createTextBox() {
		this.textBox = new javax.microedition.lcdui.TextBox("", "", this.displayMaxSize, this.constraints);
		this.textBox.addCommand(okCommand);
		if (!this.readOnly) {
			this.textBox.addCommand(cancelCommand);
		}
		this.textBox.setCommandListener(this);
	}

	/**
	 * Never returns null: an unset value gives "". In password mode it returns the real characters
	 * rather than the asterisks.
	 */
	public String getInputText() {
		if (this.passwordMode) {
			if (this.secretText == null)
				return "";
			else
				return this.secretText;
		} else {
			if (this.text == null)
				return "";
			return this.text;
		}
	}

	public void setInputText(String text) {

			// In native mode on non-numeric fields, newlines become spaces and the text is shaped,
			// reversed with runs kept and shaped again. Every other mode only reshapes.
			if (this.inputMode == 5 && !this.numericMode) {
				text = text.replace('\n', ' ');
				text = ArabicText.unshape(text);
				text = ArabicText.shape(text, true);
				text = ArabicText.reverseKeepingRuns(text);
				text = ArabicText.unshape(text);
				text = ArabicText.shape(text, true);
			} else {
				text = ArabicText.unshape(text);
				text = ArabicText.shape(text, true);
			}

		// Masks the value: "pin1" is kept in secretText and the displayed text becomes "****", so
		// getSize and layout work on the masked length.
		if (this.passwordMode) {
			this.secretText = text;
			
			if (text != null) {
				int count = text.length();
				StringBuffer buffer = new StringBuffer(count);
				for (int i = 0; i < count; i++) {
					buffer.append('*');
				}
				text = buffer.toString();
			}
		}
		// A null value resets every caret coordinate to the start.
		if (text == null) {
			this.caretOffset = 0;
			this.lineIndex = 0;
			this.lineOffset = 0;
			this.caretX = 0;
			this.caretY = 0;
		} else if (((this.caretOffset == 0) && ((this.text == null) || (this.text.length() == 0))) || (this.caretOffset > text.length()) || ((this.text != null) && (text != null) && (text.length() > this.text.length() + 1))) {
			this.caretOffset = text.length();


		}
		setText(text);
		// An emptied field in initial-capital mode capitalizes its next character again.
		if (((text == null) || (text.length() == 0)) && (this.inputMode == 1)) {
			this.shiftOn = true;
		}
	}


	/**
	 * Splices into the real value, secretText in password mode. position must lie between 0 and
	 * the current length, or substring throws.
	 */
	public void insertText(String insertText, int position) {
		String current = null;
		if (this.text == null) {
			current = "";
		} else {
			current = this.text;
		}
		if (this.passwordMode) {
			current = this.secretText;
		}
		// Insert
		String s = current.substring(0, position) + insertText + current.substring(position);
		// update with inserted text
		this.setInputText(s);
		// set caretoffset
		if (position == this.caretOffset) {
			this.caretOffset += insertText.length();
		}
	}

	/**
	 * Removes length chars starting at start from the real value. The range must lie within the
	 * text, or substring throws.
	 */
	public void deleteText(int start, int length) {
		String text = this.text;
		if (this.passwordMode) {
			text = this.secretText;
		}
		text = text.substring(0, start) + text.substring(start + length);
		this.setInputText(text);
	}
	
	/**
	 * Rejects a limit below the current text length or below 1 with IllegalArgumentException.
	 */
	public int setMaxSize(int maxSize) {
		if ((this.text != null && maxSize < this.text.length()) || maxSize < 1) {
			throw new IllegalArgumentException();
		}
		if (this.textBox != null) {
			// TextBox.setMaxSize may grant less than requested, so the field stores the size the
			// box actually returns.
			this.maxSize = this.textBox.setMaxSize(maxSize);
			return this.maxSize;
		} else {
			this.maxSize = maxSize;
			return maxSize;
		}
	}
	
	/**
	 * Length of the displayed text, which in password mode is the number of asterisks and so
	 * equals the real length.
	 */
	public int getSize() {
		if (this.text == null) {
			return 0;
		}
		return this.text.length();
	}
	
	/**
	 * Caret-less fields never move caretOffset themselves, so the system TextBox's caret is
	 * reported when a box exists, and 0 otherwise.
	 */
	public int getCaretPosition() {
		if (this.caretEnabled) {
			return this.caretOffset;
		}
		if (this.textBox != null) {
			return this.textBox.getCaretPosition();
		} else {
			return 0;
		}
	}
	
	/**
	 * Mapping runs only on a valid layout with wrappedLines built. Otherwise only caretOffset
	 * changes, and the next layoutContent places the caret from it.
	 */
	public void setCaretPosition(int position) {
		this.caretOffset = position;
		if (this.layoutValid && this.wrappedLines != null) {
			int lineIndex = 0;
			int lineOffset = 0;
			int totalLength = 0;
			String currentLine = null;
			// Iterate over wrapped lines
			for (int i = 0; i < this.lines.length; i++) {
				currentLine = this.wrappedLines[i];

				totalLength += currentLine.length();
				// Same mapping as in layoutContent: the first line whose running total passes the
				// position holds the caret, or the last line when the position equals the full
				// length.
				if (totalLength > position) {
					lineIndex = i;
					lineOffset = currentLine.length() - (totalLength - position);

					break;
				} else if ((i == this.lines.length - 1) && (position == totalLength)) {
					lineIndex = i;
					lineOffset = currentLine.length() - (totalLength - position);
					break;
				}
			}
			this.lineIndex = lineIndex;
			this.lineOffset = lineOffset;

			// Set caret x
			currentLine = this.lines[this.lineIndex];
			// Measures the visible line without the separator that wrappedLines appends.
			// Left-aligned text measures the prefix before the caret; right-aligned text measures
			// the tail after it.
			String s = currentLine;
			if (this.lineOffset < currentLine.length()) {
				if (this.rightAligned) {
					s = currentLine.substring(currentLine.length() - this.lineOffset);
				} else {
					s = currentLine.substring(0, this.lineOffset);
				}
			}
			if (this.passwordMode) {
				// Password lines are measured as the width of one '*' times the char count,
				// matching what is painted.
				this.caretX = this.measureText("*") * s.length();
			} else {
				if (this.rightAligned) {
					this.lineWidth = this.measureText(s);

				} else {
					this.caretX = this.measureText(s);
				}
			}
			// Set caret y
			this.offsetY = this.lineIndex * this.lineHeight;
			this.caretY = this.offsetY;
			invalidateLayout();
		}
	}

	/**
	 * Each call rebuilds the mode flags from scratch: tables reset to Latin and Arabic, and email,
	 * URL, password, numeric and signed modes are recomputed from the new value. inputMode changes
	 * only for numeric, phone, decimal or initial-caps constraints and otherwise keeps its
	 * previous value.
	 */
	public void setConstraints(int constraints) {
		this.constraints = constraints;

		// Type of constraint
		int type = constraints & TextField.CONSTRAINT_MASK;
		// If the type is readonly then set readonly to true
		this.readOnly = (constraints & TextField.UNEDITABLE) == TextField.UNEDITABLE;
		// Only uneditable fields wrap automatically.
		this.autoWrap = this.readOnly;

		// Propagate the constraints to the interal TextBox
		if (this.textBox != null) {
			this.textBox.setConstraints(constraints);
		}
		this.multiTapTable = latinMultiTapChars;
		this.arabicMultiTapTable = arabicMultiTapChars;
		this.emailMode = false;
		this.urlMode = false;

		// check if we really need password mode
		if ((constraints & TextField.PASSWORD) == TextField.PASSWORD) {
			this.passwordMode = true;
		} else {
			this.passwordMode = false;
		}
		//Check if the input is numerical
		if (type == TextField.NUMERIC || type == TextField.PHONENUMBER) {
			this.numericMode = true;
			this.inputMode = 3;
		} else {
			this.numericMode = false;
		}

		// Decimal input
		if (type == TextField.DECIMAL) {
			this.numericMode = true;
			this.signedMode = true;
			this.inputMode = 3;
		} else {
		    this.signedMode = false;
		}
		//Check if we are dealing with a e-mail address
		if (type == TextField.EMAILADDR) {
			this.emailMode = true;
			this.multiTapTable = symbolMultiTapChars;
		}
		//url
		if (type == TextField.URL) {
			this.urlMode = true;
		}
		// Initial capital
		if ((constraints & TextField.INITIAL_CAPS_WORD) == TextField.INITIAL_CAPS_WORD) {
			this.inputMode = 1;
			this.shiftOn = true;
		}
		this.updateInputMode();
	}

	/**
	 * Read-only, hidden and caret-less fields paint only the text. Editable fields also draw the
	 * mode label, any scroll marker and the caret. The two conditions are complements, so the
	 * parent paints the text exactly once per call.
	 */
	public void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {

		// Read-only, hidden or caret-less fields paint only the text, without mode label or caret.
		if (this.readOnly || !this.shown || !this.caretEnabled) {
			super.paintContent(x, y, leftBorder, rightBorder, g);
		}
		if (!this.readOnly && this.shown && this.caretEnabled) {
			int labelX = x;
			int labelY = y;
			// A right-aligned mode label sits at the right edge and narrows rightBorder so the
			// text does not run under it. A left-aligned label is painted one line above y.
			if (this.modeLabel != null && this.modeIndicatorOn) {
				int labelWidth = this.modeLabel.getItemWidth(rightBorder - leftBorder, rightBorder - leftBorder);
				if (this.modeLabel.rightAligned) {
					labelX = rightBorder - labelWidth;
					this.modeLabel.paint(labelX, labelY, labelX, rightBorder, g);
					rightBorder = labelX;
				} else {
					this.modeLabel.paint(labelX, labelY - this.getLineHeight(), leftBorder, rightBorder, g);
				}
			}

			if (this.scrollDelta != 0) {

				g.setColor(255, 155, 0);
				if (this.scrollDelta > 0) {
					g.fillRect(x + this.caretX, y, this.scrollDelta, this.getLineHeight() + 5);
				} else {
					g.fillRect(x + this.caretX + this.scrollDelta, y, -this.scrollDelta, this.getLineHeight() + 5);
				}
				this.scrollDelta = 0;
			}
			super.paintContent(x, y, leftBorder, rightBorder, g);

			// With fitToWidth the text origin shifts by scrollX, which layoutCurrentLine makes
			// negative when the caret passes maxWidth in left-aligned text.
			if (this.fitToWidth) {
				x += this.scrollX;
			}
			
			if (this.caretVisible) {
				int pixelX;
				// Centred text starts half the free width in: a 100 px area with lineWidth 40 puts
				// the caret at x + 30 + caretX unless the line is scrolled.
				if (this.centerAligned || this.rightAligned) {
					if (this.centerAligned) {
						if (this.scrollX < 0) {
							pixelX = x + this.caretX;
						} else {
							pixelX = (x + ((rightBorder - leftBorder - this.lineWidth) >> 1) + this.caretX);
						}
					} else {

						// Right-aligned text ends at rightBorder, so the caret goes at rightBorder
						// - lineWidth, with lineWidth holding the measured tail.
						pixelX = rightBorder - this.lineWidth;
						this.startX = rightBorder - this.caretX;
					}
				} 
				else {
					pixelX = x + this.caretX;
				}
				int pixelY = y + this.caretY;
				g.setColor(this.textColor);
				
				// A pending multi-tap char is shown as an inverted block at least one char wide,
				// or one '*' wide in password mode. The colour is inverted for the fill and
				// inverted back before the char is drawn.
				if (this.pendingChar != this.emptyChar) {
					int blockWidth = this.charWidth;
					if (this.passwordMode) {
						int measured = this.measureText("*");
						if (measured > blockWidth) {
							blockWidth = measured;
						}
					}
					int lineH = this.getLineHeight();
					
					g.setColor(GfxUtils.invertColor(this.textColor));
					g.fillRect(pixelX, pixelY, blockWidth, lineH);
					g.setColor(GfxUtils.invertColor(g.getColor()));
					this.pendingRenderer = this.textLayout.createText(""+this.pendingChar, Graphics.LEFT);
					this.pendingRenderer.draw(pixelX, pixelY, g);

				} else {
					// Plain caret: a vertical bar with a small flag at the top, pointing left in
					// mode 4 and right otherwise.
					g.drawLine(pixelX, pixelY, pixelX, pixelY + this.getLineHeight() - 2);
					if (this.inputMode == 4) {
						g.drawLine(pixelX, pixelY, pixelX - 2, pixelY);
						g.drawLine(pixelX - 2, pixelY, pixelX, pixelY + 2);
					} else {
						g.drawLine(pixelX, pixelY, pixelX + 2, pixelY);
						g.drawLine(pixelX + 2, pixelY, pixelX, pixelY + 2);
					}
				}
			}
		}
	}
	
	/**
	 * After the parent breaks the text into lines, builds wrappedLines so that running lengths
	 * equal text offsets, then finds the line holding caretOffset and lays the caret out on it.
	 */
	protected void layoutContent(int firstLineWidth, int availWidth) {
		this.screen = this.getScreen();
		super.layoutContent(firstLineWidth, availWidth);
		
		if(this.font == null) {
			this.font = Font.getDefaultFont();
		}
		// Keeps the size bounds consistent: the maximum is never below the minimum, and the height
		// is at least one line.
		if (this.maxWidth < this.minWidth) {
			this.maxWidth = this.minWidth;
		}
		if (this.maxHeight < this.minHeight) {
			this.maxHeight = this.minHeight;
		} else if (this.maxHeight < this.getLineHeight()) {
			this.maxHeight = this.getLineHeight();
		}
		// Sets the height of the lines
		// Without a bitmap font renderer the system font's line height and spacing apply.
		if (this.wrappedText != null) {
			this.lineHeight = this.wrappedText.getGlyphHeight() + (this.wrappedText.lineSpacing);
		} else {
			this.lineHeight = this.getLineHeight() + this.paddingY;
		}
		
		// Set default values if there is no text at all
		if (this.lines == null || this.text.length() == 0) {

			this.caretX = 0;
			this.caretY = 0;
			this.caretOffset = 0;
			this.lineOffset = 0;
			this.lineIndex = 0;
			this.currentLine = "";
			this.wrappedLines = null;
			// This intializes right aligned items
			if (this.rightAligned) {
				this.lineWidth = 0;
			}
			if (this.fitToWidth) {
				this.scrollX = 0;
			}
		} else {
			int lineCount = this.lines.length;
			int totalLength = 0;
			int textLength = this.text.length();
			String[] wrappedLines = this.wrappedLines;
			// The previous array is reused when the line count has not changed.
			if (wrappedLines == null || wrappedLines.length != lineCount) {
				wrappedLines = new String[lineCount];
			}
			// layout already done, so get correct values, and layout the current line
			boolean mapped = false;
			int caretOffset = this.caretOffset;
			for (int i = 0; i < lineCount; i++) {
				String line = this.lines[i];
				/**
				 * total length including this line
				 */
				totalLength += line.length();
				// Re-attaches the separator the wrapper dropped at each break. For "ab cd" wrapped
				// into "ab" and "cd", the first entry becomes "ab " with total 3 and the second
				// "cd" with total 5. Right-aligned text looks up the char counting from the end.
				if (totalLength < textLength) {
					// check if a word separator directly follows this line
					char next;
					if (this.rightAligned) {
						next = this.text.charAt(textLength - 1 - totalLength);
					} else {
						next = this.text.charAt(totalLength);
					}
					if (next == ' ' || next == '\t' || next == '\n') {
						line += next;
						totalLength++;
					}
				}
				wrappedLines[i] = line;
				if (!mapped && (totalLength > caretOffset || (totalLength == caretOffset && i == lineCount - 1))) {
					mapped = true;
					this.lineIndex = i;
					this.layoutCurrentLine(line, line.length() - (totalLength - caretOffset));
					this.caretY = this.lineIndex * this.lineHeight;
				}
			}
			this.wrappedLines = wrappedLines;
			// If no line took the caret, it lies beyond every running total. Without a renderer
			// the caret goes to the end of the first line, with its trailing newline ignored. With
			// a renderer it goes after the last char, at the widest line's width and the top of
			// the last row.
			if (!mapped) {
				if (this.wrappedText == null) {
					this.lineIndex = 0;
					String line = this.wrappedLines[this.lineIndex];
					int lineLength = line.length();
					if (lineLength > 0 && line.charAt(lineLength - 1) == '\n') {
						line = line.substring(0, lineLength - 1);
					}
					this.layoutCurrentLine(line, lineLength);
					this.caretOffset = this.lineOffset;
					this.caretY = 0;
					// Force a non-empty text
					this.lines[0] = (new StringBuffer()).append(this.lines[0]).append(" ").toString();
				} else {
					this.caretOffset = this.text.length();
					this.caretX = this.wrappedText.getMaxLineWidth();
					this.caretY = this.wrappedText.getTotalHeight() - this.wrappedText.getGlyphHeight();
				}
			}
		}

		// The offset rectangle is the caret's line: full width, one lineHeight tall at caretY. A
		// shown field inside an ItemGroup is then scrolled into view.
		this.offsetX = 0;
		this.offsetY = this.caretY;
		this.offsetWidth = this.maxWidth;
		this.offsetHeight = this.lineHeight;
		this.screen = this.getScreen();
		if (this.shown && (this.parent instanceof ItemGroup)) {
			((ItemGroup)this.parent).scrollItemIntoView(0, this);
		}

	}
	
	/**
	 * Stores the line and clamps the offset to the line length without a trailing newline. It then
	 * measures the text before the caret, or the tail for right alignment, into caretX. Example:
	 * line "ab\n" with offset 5 clamps to 2, so caretX is the width of "ab".
	 */
	private void layoutCurrentLine(String currentLine, int lineOffset) {
		this.currentLine = currentLine;
		// if the maxLine ends with a newline then skip this
		int actual = currentLine.length();
		boolean newline = actual >= 1 && currentLine.charAt(actual - 1) == '\n';
		if (newline) {
			actual--;
		}
		// set lineOffset
		if (lineOffset > actual) {
			lineOffset = actual;
		}
		this.lineOffset = lineOffset;
		String s = currentLine;
		boolean end = false;

		if (lineOffset == actual || (newline && lineOffset == actual)) {
			end = true;
			if (rightAligned) {
				if (newline && lineOffset == actual) {
					s = currentLine.substring(actual - lineOffset);
				}
			} else {
				if (newline) {
					s = currentLine.substring(0, actual);
				}
			}
		} else {
			if (this.rightAligned) {
				// make s represent the remaining string
				s = currentLine.substring(currentLine.length() - lineOffset);
			} else {
				s = currentLine.substring(0, lineOffset);
			}
		}
		if (this.passwordMode) {
			this.caretX = this.measureText("*") * s.length();
		} else {
			this.caretX = this.measureText(s);
		}
		// Align the lines depending on text alignment (if needed)
		if (this.centerAligned || this.rightAligned) {
			if (end) {
				this.lineWidth = this.caretX;
			} else {
				if (this.rightAligned) {

					if (newline) {
						this.lineWidth = this.measureText(currentLine.substring(actual - lineOffset));
					} else {
						this.lineWidth = this.measureText(currentLine.substring(currentLine.length() - lineOffset));
					}
				} else {
					this.lineWidth = this.measureText(currentLine);
				}
			}
		}
		// Scrolls so the caret stays in view. Left-aligned text with caretX 130, maxWidth 100 and
		// charWidth 6 gives scrollX = 100 - 130 - 6 - 5 = -41. Right-aligned text gives 130 + 6 -
		// 100 = 36, which is taken off lineWidth.
		if (this.fitToWidth) {
			if (this.rightAligned) {
				if (this.caretX > this.maxWidth) {
					this.scrollX = this.caretX + this.charWidth - this.maxWidth;
					this.lineWidth -= this.scrollX;
				} else {
					this.scrollX = 0;
				}
			} else {
				if (this.caretX > this.maxWidth) {

					this.scrollX = this.maxWidth - this.caretX - this.charWidth - 5;
				} else {
					this.scrollX = 0;
				}
			}
		}
	}

	protected String getTagName() {
		return "textfield";
	}

	/**
	 * When there is no delegate and the low two bits of style.flags equal 2, the field starts in
	 * mode 4. This is decided before the parent applies the style.
	 */
	public void applyAttributes(Style style) {
		if (this.delegate == null && (style.flags & 3) == 2) {
			this.inputMode = 4;
		}
		super.applyAttributes(style);
		if(font == null) {
			font = Font.getDefaultFont();
		}
		// Boolean style attributes 29 and 80 override caretEnabled and blinkEnabled only when
		// present. Turning blinking off leaves the caret permanently visible.
		Boolean tmpCaretEnabled = style.getBooleanAttr(29);
		if (tmpCaretEnabled != null) {
			this.caretEnabled = tmpCaretEnabled.booleanValue();
		}
		Boolean tmpBlinkEnabled = style.getBooleanAttr(80);
		if (tmpBlinkEnabled != null) {
			this.blinkEnabled = tmpBlinkEnabled.booleanValue();
			if (!this.blinkEnabled) {
				this.caretVisible = true;
			}
		}
	}

	/**
	 * Only email fields restrict input; every other field accepts any char. Digits and ASCII
	 * letters always pass. Before the '@' only the listed symbols pass, with '.' and '@' refused
	 * at the start of an address and a second '@' refused. After the '@' only '.', '_' and '-'
	 * pass.
	 */
	protected boolean isAllowedChar(char c, int offset, String text) {

        if (this.emailMode) {			
			char lower = Character.toLowerCase(c);
			// digits and lower-case characters are always allowed
			boolean allowed = (c >= '0' && c <= '9') || (lower >= 'a' && lower <= 'z');
			if (!allowed) {
				boolean beforeAt = true;
				int addressOffset = this.caretOffset;
				int atIndex = -1;
				if (text != null) {
					// restrict to the address around the caret
					while ((atIndex = text.indexOf(this.separatorChar)) != -1) {
						if (atIndex < this.caretOffset) {
							addressOffset = addressOffset - atIndex;
							text = text.substring(atIndex + 1);
						} else {
							text = text.substring(0, atIndex);
							break;
						}
					}
					atIndex = text.indexOf('@');
					beforeAt = (atIndex == -1) ? true : (atIndex < this.caretOffset ? false : true);
				}
				if (beforeAt) {
					// before the @
					allowed = (text == null) || (addressOffset == 0);
					allowed = ".-_@!#$%&'*+/=?^`{|}~".indexOf(c) != -1 &&
					(c != '.' || !allowed) &&
					(atIndex == -1 || c != '@' || atIndex == offset) &&
					(c != '@' || !allowed);
				} else {
					allowed = "._-".indexOf(c) != -1;
				}
			}
			return allowed;
		}
		return true;
	}

	/**
	 * Passes the absolute offset as the line offset. layoutCurrentLine clamps it to the current
	 * line, so text.length() puts the caret at that line's end.
	 */
	private void setCaretOffset(int caretOffset) {
		this.caretOffset = caretOffset;
		this.layoutCurrentLine(this.currentLine, this.caretOffset);
	}
	
	/**
	 * Commit pending char when mode switches
	 */
	protected void commitPendingChar() {
		// The pending char already sits in the text, placed there by insertChar, so committing
		// only clears the sentinel and advances the caret past it. A char isAllowedChar refuses
		// stays pending and nothing changes.
		String text;
		if (this.passwordMode) {
			text = this.secretText;
		} else {
			text = this.text;
		}
		char pendingChar = this.pendingChar;
		if (!this.isAllowedChar(pendingChar, this.caretOffset, text)) {
			return;
		}
		this.pendingChar = this.emptyChar;

		if (this.passwordMode) {
			this.caretX += this.measureText("*");
		} else {
			this.caretX += this.charWidth;
		}

		boolean arabicDigit = isArabicDigit(pendingChar);
		// Left-aligned text moves the caret right by one. In mode 4, except after a digit, it is
		// pulled back left so letters keep flowing leftwards. Right-aligned text steps right
		// except for mode-4 letters.
		if (!this.rightAligned) {
			this.caretOffset++;
			this.lineOffset++;
			
			if (this.inputMode == 4 && !arabicDigit) {
				this.handleNavigation(0, Canvas.LEFT);
				this.cursorMoved = false;
			}
		} else {
			if (this.inputMode != 4 || this.inputMode == 4 && arabicDigit) {
				this.handleNavigation(0, Canvas.RIGHT);
				this.cursorMoved = false;
			}
		}
		boolean shiftChanged = false;
		boolean oldShiftOn = this.shiftOn;
		// By Java precedence this reads as (initial-capital mode or shift on, and a space) or (a
		// '.' outside email and URL fields). For example, "end." turns shift on for the next
		// letter. Mode 1 then drops to lowercase mode 0.
		if ((this.inputMode == 1 || this.shiftOn) && pendingChar == ' ' || pendingChar == '.' && !this.emailMode && !this.urlMode) {
			this.shiftOn = true;
		} else {
			this.shiftOn = false;
		}
		if (this.shiftOn != oldShiftOn)
			shiftChanged = true;
		if (this.inputMode == 1)
			this.inputMode = 0;
		if (shiftChanged){
			this.updateInputMode();
		}
		this.notifyStateChanged();
		if (!this.blinkEnabled) {
			this.invalidateLayout();
		}
	}

	/**
	 * True only for the ten code points 0x6F0 to 0x6F9, the last entries of the
	 * arabicMultiTapChars rows.
	 */
	private boolean isArabicDigit(char c) {
		if (c >= 0x6f0 && c <= 0x6f9) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Insert a specified char at the caretoffset.
	 *
	 * @param c char to add
	 * @param add true to insert the char, false to replace the char at the caret
	 * @param nextChar true to commit the char and move the caret past it
	 */

	protected void insertChar(char c, boolean add, boolean nextChar) {
		// Newlines are never inserted from the keypad. Adding to a field already at maxSize is
		// refused, while replacing a pending char is still allowed.
		if ( c == '\n') {
			return;
		}
		boolean shiftChanged = false;
		if ((add && this.text != null) && (this.text.length() >= this.maxSize)) {
			return;
		}
		// After a change of text direction the next char is appended at the end
		if (this.pendingCaretFix && !this.cursorMoved) {
			this.setCaretOffset(this.text.length());			
			this.cursorMoved = false;
			this.pendingCaretFix = false;
		}
		String text;
		if (this.passwordMode) {
			text = this.secretText;
		} else {
			text = this.text;
		}
		int offset = this.caretOffset;
		if (!this.isAllowedChar(c, offset, text)) {
			return;
		}
		String newdata;
		// An empty field becomes just the new char, whatever the add and alignment flags say.
		if (text == null || text.length() == 0) {
			newdata = new StringBuffer().append(c).append("").toString();
		} else if (add) {
			StringBuffer textBuffer = new StringBuffer(text.length() + 1);
			// Right-aligned offsets count from the end. Text "abc" with offset 1 splits as "ab" +
			// c + "c", and the caret count grows first so it keeps counting from the end.
			if (this.rightAligned) {
				this.caretOffset++;
				this.lineOffset++;

				if (offset < text.length()) {
					textBuffer.append(text.substring(0, text.length() - offset));

				}

				textBuffer.append(c).append(text.substring(text.length() - offset));

			} else {
				textBuffer.append(text.substring(0, offset)).append(c);

				if (offset < text.length()) {
					textBuffer.append(text.substring(offset));
				}
			}
			newdata = textBuffer.toString();
		} else {
			StringBuffer textBuffer = new StringBuffer(text.length());
			if (this.rightAligned) {
				textBuffer = new StringBuffer(text.length());

				if (offset < text.length()) {
					textBuffer.append(text.substring(0, text.length() - offset));
				}
				textBuffer.append(c).append(text.substring(text.length() - offset + 1));
			} else {
				textBuffer.append(text.substring(0, offset)).append(c);

				if (offset < text.length() - 1) {
					textBuffer.append(text.substring(this.caretOffset + 1));
				}
			}

			newdata = textBuffer.toString();
		}

		// A committed char moves a left-aligned caret past it, updates shift with the same rule as
		// commitPendingChar, and clears the pending slot. Right-aligned offsets were already
		// advanced above.
		if (nextChar) {
			if (!this.rightAligned) {
				this.caretOffset++;
				this.lineOffset++;
			}
			
			boolean oldShiftOn = this.shiftOn;
			if ((this.inputMode == 1 || this.shiftOn) && c == ' ' || c == '.' && !this.emailMode && !this.urlMode) {
				this.shiftOn = true;
			} else {
				this.shiftOn = false;
			}
			if (this.shiftOn != oldShiftOn)
				shiftChanged = true;
			if (this.inputMode == 1) {
				this.inputMode = 0;
			}
			this.pendingChar = this.emptyChar;
		}
		this.setInputText(newdata);
		// setInputText moves the caret to 1 when the first char goes into an empty field. It is put
		// back to 0 so the pending char stays under the caret.
		if (!nextChar) {
			if (newdata.length() == 1 && !this.rightAligned) {
				this.caretOffset = 0;
			}
		} else {
			this.notifyStateChanged();
			if (shiftChanged){
				this.updateInputMode();
			}
		}
	}
	
	/**
	 * Update the indicator describing input mode.
	 */
	public void updateInputMode() {
		
		// Read-only fields and fields with the indicator off keep whatever label they have.
		if (this.readOnly || !this.modeIndicatorOn) {
			return;
		}
		String label;
		// Maps modes 0 to 5 onto the label text. Mode 0 shows "Abc" while shift is on, and mode 3
		// and any unknown mode show "123".
		switch (this.inputMode) {
			case 0:
				if (this.shiftOn) {
					label = "Abc";
				} else {
					label = "abc";
				}
				break;
			case 1:
				label = "Abc";
				break;
			case 2:
				label = "ABC";
				break;
			case 4:
				label = " \ufe8e\ufed3";
				break;
			case 5:
				label = "Nat.";
				break;
			default:
				label = "123";
		}
		// The label is created on first use with this field as its parent, and a relayout is
		// requested so its space is reserved.
		if (this.modeLabel == null) {
			this.modeLabel = new TextLabel(null, label, UiConstants.modeStyle);
			this.modeLabel.screen = this.getScreen();
			this.modeLabel.parent = this;
			this.invalidateLayout();
		} else {
			this.modeLabel.setText(label);
		}
	}
	
	public void updateAnimation(long currentTime, RepaintArea loopState) {

		super.updateAnimation(currentTime, loopState);
	}
	
	/**
	 * Blink the cursor.
	 */
	public boolean animate() {
		// Hidden fields neither commit nor blink.
		if (!this.shown) {
			return false;
		}
		long now = System.currentTimeMillis();
		// Only try to commit a pending char, if one exists
		synchronized (this.lock) {
			if (this.pendingChar != this.emptyChar) {

				// A pending char is committed once the key is released and at least 1000 ms have
				// passed since the last multi-tap input.
				if (!this.keyPressed && (now - this.lastInputTime >= 1000L)) {
					this.commitPendingChar();
				}
			} else if (this.keyPressed && (this.tickCount != 0L) && (this.tickCount % 3L == 0) && this.tickCount != this.deletedTick && this.text != null && this.caretOffset > 0) {
				this.deletedTick = this.tickCount;
				if ((this.tickCount >= 9L)) {
					String newData = this.text;
					if (newData != null && newData.length() > 0) {
						this.setInputText(null);
						this.notifyStateChanged();
					}
				} else {
					if (this.caretOffset > 0) {
						String newData = this.getInputText();
						int i;

						// Scans back from the caret to the nearest space, stopping at index 0.
						// "hello world" with the caret at 11 stops at 5 and becomes "hello".
						// setInputText then pulls the caret, now past the end, back to the new
						// length.
						for (i = this.caretOffset - 1; newData.charAt(i) != ' '; i--) {
							if (i <= 0) {
								break;
							}
						}
						newData = newData.substring(0, i) + newData.substring(this.caretOffset);
						this.setInputText(newData);
						this.notifyStateChanged();
					}
				}
			}
		}
		// Returns true only on the calls where caretVisible flips; commits and deletions alone
		// return false.
		if (this.blinkEnabled && !this.readOnly) {
			if ((now - this.lastBlinkTime) > 500L) {
				this.lastBlinkTime = now;
				this.caretVisible = !this.caretVisible;
				return true;
			} else return false;

		} else return false;
	}
	
	protected boolean handleKey(int keyCode, int gameAction) {
		this.handledKey = false;
		// In native mode, direction keys other than 2, 4, 6, 8 and 5 and system keys are left to
		// the screen.
		if (this.inputMode == 5) {
			if (gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) return false;
			if (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) return false;
			if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) return false;
			if (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6) return false;
			if (gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5) return false;
			if (this.screen.isSystemKey(keyCode, gameAction)) return false;
		}
		this.keyPressed = true;
		// A caret-less field opens the system editor for printable keys, '*', backspace codes -8
		// and 8, and command keys; any other key is left unhandled.
		if (!this.caretEnabled) {
			if (keyCode >= 32 || keyCode == Canvas.KEY_STAR || keyCode == -8 || keyCode == 8 ||
			this.getScreen().isCommandKey(keyCode, gameAction)) {
				this.showEditor();
				return true;
				
			}
			return false;
		}

		// With a caret, native mode opens the system editor for every key except '#' and 9990,
		// which switch mode on release.
		if (this.inputMode == 5) {
			if (keyCode != Canvas.KEY_POUND && keyCode != 9990) {
				this.showEditor();
				return true;
			}
		}

		boolean handled = false;
		// Key handling and the timed commit in animate share this lock, so a commit does
		// not interleave with an edit.
		synchronized (this.lock) {
			if (this.readOnly) {
				return false;
			}

			// In non-numeric fields '#' and 9990 skip the digit handler because handleKeyEvent
			// treats them as mode keys on release.
			if ((!handled && (keyCode != Canvas.KEY_POUND || this.numericMode)) && (keyCode != 9990 || this.numericMode)) {
				// Handle digits
				handled = this.handleDigitKey(keyCode, gameAction);
			}

			// handle multiple presses of backspace, clearing "pendingChar" etc.

			if (keyCode == Canvas.KEY_STAR || keyCode == -8 || (keyCode == 8 && !handled)) {
				handled = this.handleBackspaceKey(keyCode, gameAction);
			}
			// Direction and fire actions not used for typing move the caret. A fire or command key
			// that does not move anything starts the default command.
			if ((gameAction == Canvas.UP || gameAction == Canvas.DOWN || gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT || gameAction == Canvas.FIRE) && !handled) {
				handled = this.handleNavigation(keyCode, gameAction);
				if (!handled && this.getScreen().isCommandKey(keyCode, gameAction) && this.defaultCommand != null) {
					this.notifyPressedStart();
					handled = true;
				}
			}
			this.handledKey = handled;
			return handled;
		}
	}
	
	/**
	 * Handle digit keypress.
	 */
	protected boolean handleDigitKey(int keyCode, int gameAction) {
		// numChars is the displayed length, which already includes any pending char.
		int numChars = this.text == null ? 0 : this.text.length();
		char keyChar = (char) (' ' + (keyCode - ' '));

		// Key codes above 0x6F9 are not treated as characters.
		if (keyChar > '\u06f9') {
			return false;
		}
		// symbolSeen is static, so it is shared by all fields. The first printable key that is not
		// a digit, '#', '*' or a system key marks a full keyboard, and from then on keys insert
		// their char directly instead of multi-tapping. handleCommand toggles it through
		// keyboardModeCommand.
		if (!symbolSeen && keyCode >= 32 && (keyCode < '0' || keyCode > '9') &&
			keyCode != Canvas.KEY_POUND && keyCode != Canvas.KEY_STAR && 
			!this.getScreen().isSystemKey(keyCode, gameAction)) {
			symbolSeen = true;
		}

		// A key can come before the first layout has set screen.
		if (this.screen == null) {
			this.screen = this.getScreen();
		}
		// Direct typing path: with typing enabled and a full keyboard seen, a printable key
		// inserts its own char at once. A key that is the screen's code for a direction counts as
		// navigation unless it is the matching digit.
		if (keyCode >= ' ' && this.screen.isTypingEnabled() && symbolSeen && !this.numericMode
				&& (gameAction != Canvas.UP || keyChar == '2' || keyCode != this.screen.getKeyCode(Canvas.UP))
				&& (gameAction != Canvas.DOWN || keyChar == '8' || keyCode != this.screen.getKeyCode(Canvas.DOWN))
				&& (gameAction != Canvas.LEFT || keyChar == '4' || keyCode != this.screen.getKeyCode(Canvas.LEFT))
				&& (gameAction != Canvas.RIGHT || keyChar == '6' || keyCode != this.screen.getKeyCode(Canvas.RIGHT))) {
			if (this.shiftOn || this.inputMode == 2) {
				keyChar = Character.toUpperCase(keyChar);
			}
			this.insertChar(keyChar, true, true);
			if (!this.rightAligned && (this.inputMode == 4 && !isArabicDigit(keyChar))) {
				this.handleNavigation(0, Canvas.LEFT);
				this.cursorMoved = false;
			}
			return true;
		}
		// Numeric mode inserts digits directly up to maxSize. A full field still reports the key
		// as handled, so it is not passed on.
		if (this.inputMode == 3 && !this.readOnly) {
			if (keyCode >= '0' && keyCode <= '9') {
				if (numChars >= this.maxSize) return true;
				this.insertChar(Integer.toString(keyCode - '0').charAt(0), true, true);
				return true;
			}
			if (this.signedMode && (numChars < this.maxSize) && (keyCode == Canvas.KEY_POUND || keyChar == StringTable.monetarySeparator)) {
				this.insertChar(StringTable.monetarySeparator, true, true);
				return true;
			}
		}
		// Multi-tap runs only for digits, '*' and '#' in non-numeric, editable fields below
		// maxSize. A full field may still cycle the pending char when the same key is pressed
		// again.
		if (this.numericMode || this.readOnly || !(numChars < this.maxSize || (numChars == this.maxSize && this.pendingChar != this.emptyChar && keyCode == this.lastDigitKey)) || ((keyCode < '0' || keyCode > '9') && keyCode != Canvas.KEY_STAR && keyCode != Canvas.KEY_POUND)) {
			return false;
		}
		String chars;
		
		
		// Neither '#' nor '*' yields a char: '#' maps to null, and '*' either fails the height
		// check or maps to "". Both end in the return false below.
		if (keyCode == Canvas.KEY_POUND) {
			chars = noChars;
		} else if (keyCode == Canvas.KEY_STAR) {
            int availableHeight = this.screen == null ? 0 : this.screen.currentHeight;
            if (this.lineHeight * (lines.length + 2) > availableHeight && availableHeight != 0) {
                    return false;
            }			
			chars = "";
		} else if (this.inputMode == 4) {
			chars = this.arabicMultiTapTable[keyCode - '0'];
		} else {
			chars = this.multiTapTable[keyCode - '0'];
		}
		if (chars == null || chars.length() == 0) {
			return false;
		}
		this.lastInputTime = System.currentTimeMillis();
		int numKeyChars = chars.length();
		boolean nextChar = false;
		
		// if the key is pressed again, while a pending char exists, change to next multipress char
		// otherwise insert a new char
		if (keyCode == this.lastDigitKey && this.pendingChar != this.emptyChar) {
			this.cycleIndex++;
			if (this.cycleIndex >= numKeyChars) {
				this.cycleIndex = 0;
			}
		} else {
			// if there is a pending char, then add it
			if (this.pendingChar != this.emptyChar) {
				this.commitPendingChar();
				if (numChars + 1 > this.maxSize) {

					return true;
				}
			}

			nextChar = true; //true if a new char
			this.cycleIndex = 0;
			this.lastDigitKey = keyCode;
		}

		char newChar = chars.charAt(this.cycleIndex);

		if (this.inputMode == 2 || this.shiftOn) {
			newChar = Character.toUpperCase(newChar);
		}		
		// The advance of the new char is kept in charWidth so commitPendingChar can move caretX by
		// it later.
		if (this.textLayout != null) {
			this.charWidth = this.textLayout.getCharAdvance(newChar);
		} else {
			this.charWidth = this.font.charWidth(newChar);
		}
		this.pendingChar = newChar;
		// A row with only one char has nothing to cycle, so it is committed at once.
		if (numKeyChars == 1) {
			// just one character for this key; don't wait for second press
			this.insertChar(newChar, true, true);
		} else {
			this.insertChar(newChar, nextChar, false);
		}
		return true;


	}
	
	/**
	 * Returns false on an empty or read-only field so the key can fall through to the screen.
	 */
	protected boolean handleBackspaceKey(int keyCode, int gameAction) {
		if (this.readOnly) {
			return false;
		}
		if ((this.text != null && this.text.length() > 0)) {
			return this.deleteCharacter();
		} else {
			return false;
		}
	}
	
	/**
	 * Called on release of '#' or 9990, or when the mode label is tapped. Returns whether the mode
	 * changed.
	 */
	protected boolean handleModeKey(int keyCode, int gameAction) {
		this.prevInputMode = this.inputMode;
		boolean changedInputMode = true;

		// Toggle numeric input
		if ((keyCode == 9990) && !this.numericMode &&  !this.readOnly) {
		    	
		    if (inputMode == 3) {
		        inputMode = 0;
		    } else {
		            inputMode = 3;
		    }
		    
		    this.updateInputMode();
		    
		    if (this.pendingChar != this.emptyChar) {
			this.commitPendingChar();
		    }
		    if (this.inputMode == 1) {
			this.shiftOn = true;
		    } else {
			this.shiftOn = false;
		    }
		    
		    return changedInputMode;
		}
		
		
		if ((keyCode != Canvas.KEY_POUND)  || this.readOnly) {
			changedInputMode = false;
		}
		else {
			// '#' first cancels a pending shift in mode 0; otherwise it advances the mode 0 → 1 →
			// 2 → 3 → 4 → 0. Numeric fields never change mode, and native mode 5 is never reached
			// this way.
			if (this.shiftOn && this.inputMode == 0) {
				this.shiftOn = false;
			} else if (!this.numericMode) {
				this.inputMode++;
			}
			if (this.inputMode > 4) {
				this.inputMode = 0;
			}
			this.updateInputMode();

			// Any pending char is committed after the mode label is updated, so it keeps the case
			// it was entered with.
			if (this.pendingChar != this.emptyChar) {
				this.commitPendingChar();
			}
			if (this.inputMode == 1) {
				this.shiftOn = true;
			} else {
				this.shiftOn = false;
			}
			// A change of text direction moves the caret to the end on the next insert
			if (!this.rightAligned && this.inputMode != 4 && this.prevInputMode == 4 ||
			this.rightAligned && this.inputMode == 4 && this.prevInputMode != 4) {
				this.pendingCaretFix = true;
			}
			this.alignForInputMode();
		}
		return changedInputMode;
	}
	
	/**
	 * Mode 4 lays text out to the right and other modes to the left; native mode 5 and centred
	 * fields keep their layout.
	 */
	private void alignForInputMode() {
		if (this.inputMode == 4 && !this.centerAligned) {
			this.setLayout(Item.LAYOUT_EXPAND | Item.LAYOUT_RIGHT);
		} else if (this.inputMode != 4 && this.inputMode != 5 &&
		!this.centerAligned) {
			this.setLayout(Item.LAYOUT_EXPAND | Item.LAYOUT_LEFT);
		}
	}
	
	protected boolean handleNavigation(int keyCode, int gameAction) {
		
		// Navigation needs a completed layout, since every move walks wrappedLines.
		if (this.wrappedLines == null)
			return false;
		// The pending char is captured before it is committed, so the moves below still know that
		// one had been shown.
		char pendingChar = this.pendingChar;
		if (pendingChar != this.emptyChar) {
			this.commitPendingChar();
		}
		if (this.getScreen().isCommandKey(keyCode, gameAction) && this.defaultCommand != null && this.commandHandler != null) {
			this.commandHandler.handleCommand(this.defaultCommand, this);
			return true;
		} else if (gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) {

			// Cursor up
			if (this.lineIndex == 0) {
				return false;
			}
			this.lineIndex--;

			this.caretY -= this.lineHeight;
			this.offsetY = this.caretY;

			String line = this.wrappedLines[this.lineIndex];
			int lineOffset = this.lineOffset;
			this.layoutCurrentLine(line, this.lineOffset);

			this.caretOffset -= (lineOffset + (this.currentLine.length() - this.lineOffset));
			this.offsetX = 0;
			this.offsetY = this.lineIndex * this.lineHeight - (this.lineIndex * (this.wrappedText != null ? this.wrappedText.lineSpacing : this.paddingY));
			this.cursorMoved = true;
		} else if (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {

			// Cursor down
			if (this.lines != null && this.lineIndex < this.lines.length - 1) {

				// Down adds the rest of the old line plus the new column: from offset 1 on "abc ",
				// the caret advances 3 + 1 to 5. A shorter new line clamps the column first.
				int oldLineLen = this.currentLine.length();
				this.lineIndex++;

				this.caretY += this.lineHeight;
				this.offsetY = this.caretY;
				int remainingChars = oldLineLen - this.lineOffset;

				this.layoutCurrentLine(this.wrappedLines[this.lineIndex], this.lineOffset);
				this.caretOffset += remainingChars + this.lineOffset;
				this.offsetY = this.lineIndex * this.lineHeight - (this.lineIndex * (this.wrappedText != null ? this.wrappedText.lineSpacing : this.paddingY));
				this.cursorMoved = true;
			} else {
				return false;
			}
		} else if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
			// For right-aligned text, left grows the offset counted from the end. At a newline or
			// the line end it moves to the start of the next wrapped line, skipping the newline.
			if (this.rightAligned) {				

				boolean endOfSubLine = false;
				if (this.lineOffset < this.currentLine.length()) {
					if (this.currentLine.charAt(this.lineOffset) == '\n') {
						endOfSubLine = true;
					}
				}
				
				if (this.lineOffset < this.currentLine.length() && !endOfSubLine) {
					this.cursorMoved = true;
					this.lineOffset++;
					this.caretOffset++;
					this.layoutCurrentLine(this.currentLine, this.lineOffset);
				} else if (this.lineIndex < this.wrappedLines.length - 1) {					
					this.lineIndex++;

					// If the line ends with a newline then skip it
					if (endOfSubLine) {
						this.caretOffset++;
					}
					this.currentLine = this.wrappedLines[this.lineIndex];
					if (pendingChar != this.emptyChar) {
						if (this.passwordMode) {
							this.caretX = this.measureText("*");
						} else {
							this.caretX = this.measureText(String.valueOf(pendingChar));
						}
						this.lineOffset = 1;
					} else {
						this.layoutCurrentLine(this.currentLine, 0);
					}
					this.caretY += this.lineHeight;
					this.offsetY = this.caretY;
					this.cursorMoved = true;
				} else if (pendingChar != this.emptyChar && this.caretOffset < this.text.length()) {
					// A right-aligned insert has already counted the pending char, so the caret
					// goes no further than the far left of the text.
					System.out.println("right after character insertion");

					if (this.passwordMode) {
						this.caretX += this.measureText("*");
					} else {
						this.caretX += this.charWidth;
					}
					this.lineOffset++;
					this.caretOffset++;
					this.cursorMoved = true;
					
				} else {
					return false;
				}
			} else {
				// Left-aligned: step back within the line, or jump to the end of the previous
				// line, not counting its trailing newline.
				int currentLineOffset = this.lineOffset;
				if (currentLineOffset > 0) {
					this.caretOffset--;

					currentLineOffset--;

					this.layoutCurrentLine(this.currentLine, currentLineOffset);
				} else if (this.lineIndex > 0) {
					this.lineIndex--;
					String line = this.wrappedLines[this.lineIndex];
					int len = line.length();
					if (line.charAt(len - 1) == '\n') {
						len--;
						this.caretOffset--;
					}
					this.layoutCurrentLine(line, len);
					
					
					this.caretY -= this.lineHeight;
					this.offsetY = this.caretY;
				} else {
					return false;
				}
			}
		} else if (gameAction == Canvas.RIGHT && (keyCode != Canvas.KEY_NUM6)) {
			int currentLineOffset;
			// Right after a pending char, right only commits it, because the commit above has
			// already advanced the caret.
			if (pendingChar != this.emptyChar) {
				return true;
			}
			if (this.rightAligned) {
				currentLineOffset = this.lineOffset;
				if (currentLineOffset > 0) {
					this.cursorMoved = true;
					this.caretOffset--;

					currentLineOffset--;		
					this.layoutCurrentLine(this.currentLine, currentLineOffset);
				} else if (this.lineIndex > 0) {
					this.lineIndex--;
					String line = this.wrappedLines[this.lineIndex];
					int len = line.length();
					if (line.charAt(len - 1) == '\n') {
						len--;
						this.caretOffset--;
					}
					this.layoutCurrentLine(line, len);
					this.caretY -= this.lineHeight;
					this.offsetY = this.caretY;
					this.cursorMoved = true;
				} else {
					return false;
				}
			} else {
				// Mirror of the right-aligned left move: advance within the line, or move to the
				// start of the next wrapped line, skipping a newline.
				boolean endOfSubLine = false;
				if (this.lineOffset < this.currentLine.length()) {
					if (this.currentLine.charAt(this.lineOffset) == '\n') {
						
						endOfSubLine = true;
					}
				}
				if (this.lineOffset < this.currentLine.length() && !endOfSubLine) { 
					this.lineOffset++;
					this.caretOffset++;
					this.layoutCurrentLine(this.currentLine, this.lineOffset);
				} else if (this.lineIndex < this.wrappedLines.length - 1) {					
					this.lineIndex++;
					// If the line ends with a newline then skip it
					if (endOfSubLine) {
						this.caretOffset++;
					}
					this.currentLine = this.wrappedLines[this.lineIndex];
					if (pendingChar != this.emptyChar) {
						if (this.passwordMode) {
							this.caretX = this.measureText("*");
						} else {
							this.caretX = this.measureText(String.valueOf(pendingChar));
						}
						this.lineOffset = 1;
					} else {
						this.layoutCurrentLine(this.currentLine, 0);
					}
					this.caretY += this.lineHeight;
					this.offsetY = this.caretY;
				} else if (pendingChar != this.emptyChar) {
					if (this.passwordMode) {
						this.caretX += this.measureText("*");
					} else {
						this.caretX += this.charWidth;
					}
					this.lineOffset++;
					this.caretOffset++;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
		
		return true;
	}

	
	
	protected boolean handleKeyRepeated(int key, int gameAction) {
		// Long-pressing '0' in numeric mode at the start of the field, or on a lone "0", writes a
		// leading '+' and drops a leading zero, so "0" becomes "+".
		if (key >= '0' && key <= '9') {
			if (this.numericMode || this.inputMode == 3) {
				if (key == '0' && this.inputMode == 3) {
					if ((this.caretOffset == 0) || ("0".equals(this.text))) {
						String number = getInputText();

						//Strip a leading zero if there is one
						if (number.length() > 0 && number.charAt(0) == '0') {
							number = number.substring(1);
						}
						this.setInputText("+" + number);
						return true;
					}
				}
				return false;
			} else {
				// A long-pressed digit in a text mode replaces the pending char with the digit
				// itself; nothing is inserted if that digit is already pending.
				int numChars = this.text == null ? 0 : this.text.length();
				if (!this.readOnly && numChars <= this.maxSize) {
					this.lastInputTime = System.currentTimeMillis();
					
					char currentChar = Integer.toString(key - '0').charAt(0);
					if (this.textLayout != null) {
						this.charWidth = this.textLayout.getCharAdvance(currentChar);
					} else {
						this.charWidth = this.font.charWidth(currentChar);
					}
	
					if (currentChar != this.pendingChar) {					
						this.pendingChar = currentChar;
						this.insertChar(currentChar, false, false);
					}
					return true;
				}
			}
		}
		// Each repeat of a held '*' past the start of the text advances the counter that animate
		// uses to delete words.
		if ((key == Canvas.KEY_STAR) && this.caretOffset > 0) {
			if (this.text != null) {
				this.tickCount += 1L;
			}
		}
		return super.handleKeyRepeated(key, gameAction);
	}
	
	/**
	 * Release handler. It clears the held state and star counters, reports keys handled on press,
	 * and always consumes '*'. '#' and 9990 on editable fields go to handleModeKey here rather
	 * than on press.
	 */
	protected boolean handleKeyEvent(int keyCode, int gameAction) {
		this.keyPressed = false;
		this.tickCount = 0;
		this.deletedTick = 0;
		boolean isStar = keyCode == Canvas.KEY_STAR;
		if (!(keyCode == Canvas.KEY_POUND || keyCode == 9990) ||  this.readOnly) {
			if (this.handledKey) {
				return true;
			} else {
				return isStar || super.handleKeyEvent(keyCode, gameAction);
			}
		}
		
		this.pendingTime = -1;
		return this.handleModeKey(keyCode, gameAction) || isStar;
		
	}
	
	/**
	 * A tap on the mode label acts like '#'. A tap inside the field starts an idle check thread
	 * and places the caret in proportion to the tap's x, using the line's average char width.
	 */
	protected boolean handlePointerPressed(int x, int y) {
		if (this.modeLabel != null && this.isInModeLabelArea(x, y)) {
			return this.handleModeKey(Canvas.KEY_POUND, 0);
		}
		if (this.containsPoint(x, y)) {
			this.touchStartTime = System.currentTimeMillis();
			this.dragHandled = false;
			new IdleCheckThread(this).start();
			this.selectionActive = true;
			String line;
			int xPos, yPos, rowLength=0, desiredOffset=0;
			if (this.text.length() != 0 || this.inputMode == 5) {
				if (this.inputMode == 5) {
					this.showEditor();
				} else {
					line = wrappedLines[this.lineIndex];
					if (!this.rightAligned) {
						xPos = this.scrollX - x;
					} else {
						xPos = (x - (this.startX + this.caretX + this.scrollX));
					}
					yPos = (y / this.lineHeight) - 1;		
					desiredOffset = -((xPos * line.length()+1) / this.measureText(line));	
					if (yPos > this.wrappedLines.length - 1) {
						yPos = this.wrappedLines.length - 1;
					}
					if (yPos < 0) {
						yPos = 0;
					}
					rowLength = wrappedLines[yPos].length();
					if (desiredOffset >= rowLength && !(yPos == this.lines.length - 1)) {
						desiredOffset = rowLength - 1;
					}

					// The row's column becomes an absolute offset by adding the lengths of the
					// rows above it, capped at the text length.
					for (int i = 0; i < yPos; i++) {
						desiredOffset += wrappedLines[i].length();
					}

					if (desiredOffset > this.text.length()) {
						desiredOffset = this.text.length();
					}

					if (desiredOffset >= 0) {
						this.setCaretPosition(desiredOffset);
					}
				}
			}
			return this.notifyPressedStart();
		} else {
			return false;
		}
	}
	
	protected void onIdle() {
		if (this.flushPending) {
		}
	}
	
	/**
	 * Selects the static virtual keyboard layout for the mode: numbers for mode 3, locked only on
	 * numeric fields, Arabic for mode 4 and Latin otherwise. Native mode 5 is left untouched.
	 */
	private void updateKeyboardLayout() { 
		if (this.inputMode != 5) {
			SoftKeyBar softKeyBar = this.screen.getSoftKeyBar();
			if (this.inputMode == 3) {
				if (this.isNumeric()) {
					VirtualKeyboard.lockedLayout = true;
				} else {
					VirtualKeyboard.lockedLayout = false;
				}
				VirtualKeyboard.layout = VirtualKeyboard.LAYOUT_NUMBERS;
			} else if (this.inputMode == 4) {
				VirtualKeyboard.layout = VirtualKeyboard.LAYOUT_ARABIC;
				VirtualKeyboard.lockedLayout = false;
			} else {
				VirtualKeyboard.layout = VirtualKeyboard.LAYOUT_LATIN;
				VirtualKeyboard.lockedLayout = false;
			}
			VirtualKeyboard.bottomMargin = (this.getContentTop() + this.height - this.screen.bottomInset);						
			softKeyBar.showPopup = true;
			softKeyBar.showKeyboardHint = true;
		}
	}

	/**
	 * Hit test in item coordinates: up to marginY plus the label height, and up to the label text
	 * width plus marginX.
	 */
	private boolean isInModeLabelArea(int x, int y) {
		if (y >= 0 && y <= this.screen.marginY + this.modeLabel.height) {
			if (x >= 0 && x <= Math.max(this.measureText(this.modeLabel.getText()), this.screen.marginX + this.measureText(this.modeLabel.getText()))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * A release inside the field refreshes the keyboard layout and reports a state change.
	 */
	protected boolean handlePointerReleased(int x, int y) {
		this.dragStartTime = System.currentTimeMillis();
		if (this.containsPoint(x, y)) {
			this.updateKeyboardLayout();
			this.notifyStateChanged();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Deletes a character before the caret.
	 *
	 * @return delete successful.
	 */
	private synchronized boolean deleteCharacter() {
		// Synchronized on the item itself rather than lock; within key handling it runs under
		// both.
		String text;
		if (this.passwordMode) {
			text = this.secretText;
		} else {
			text = this.text;
		}
		int offset = this.caretOffset;
		
		int diffLen = text.length() - offset;
		String newdata;
		
		// With a pending char, backspace drops that char (it sits at the caret), and the caret
		// stays put: "abX" with X pending at offset 2 becomes "ab". Right-aligned offsets count
		// from the end and took one more for the pending char, which they give back.
		if (this.pendingChar != this.emptyChar) {

			if (this.rightAligned) {
				offset--;
				if (this.inputMode == 4) {
					newdata = new StringBuffer().append(text.substring(0, diffLen)).append(text.substring(diffLen + 1)).toString();
				} else {
					newdata = new StringBuffer().append(text.substring(0, diffLen)).append(text.substring(diffLen + 1)).toString();
				}
			} else {
				if (this.inputMode == 4) {
					newdata = new StringBuffer().append(text.substring(0, offset)).append(text.substring(offset + 1)).toString();
				} else {

					newdata = new StringBuffer().append(text.substring(0, offset)).append(text.substring(offset + 1)).toString();
				}
			}
			this.pendingChar = this.emptyChar;
			this.caretOffset = offset;
			this.setInputText(newdata);
			return true;
		}
		// Without a pending char the deletion depends on alignment and mode. Left-aligned "abc"
		// with the caret at 2 becomes "ac" with the caret at 1. Left-aligned mode 4 removes the
		// char at the caret and keeps the caret. Right-aligned fields remove around text.length()
		// - offset.
		if ((!this.rightAligned && offset > 0) || (this.rightAligned && ((offset > 0 && this.inputMode == 4) || (this.inputMode != 4 && offset != this.text.length())))) {
			offset--;
			if (this.rightAligned) {
				if (this.inputMode == 4) {
					newdata = new StringBuffer().append(text.substring(0, diffLen)).append(text.substring(diffLen + 1)).toString();
				} else {

					newdata = new StringBuffer().append(text.substring(0, diffLen - 1)).append(text.substring(diffLen)).toString();
					offset++;
				}
			} else {
				if (this.inputMode == 4) {
					newdata = new StringBuffer().append(text.substring(0, offset + 1)).append(text.substring(offset + 2)).toString();
					offset++;
				} else {
					newdata = new StringBuffer().append(text.substring(0, offset)).append(text.substring(offset + 1)).toString();
				}
			}
			this.caretOffset = offset;
			this.setInputText(newdata);
			this.notifyStateChanged();
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Prefers UiConstants.currentHost as the screen to return to, so commandAction goes back to
	 * that host after editing.
	 */
	private void showEditor() {
		if (this.textBox == null) {
			this.createTextBox();
		}
		if (UiConstants.currentHost != null) {
			this.screen = UiConstants.currentHost;
		} else if (this.screen == null) {
			this.screen = this.getScreen();
		}
		this.updateDisplayText();
		UiConstants.show(UiConstants.display, this.textBox);
	}
	
	/**
	 * Any command other than Cancel on an editable field copies the box's string back, puts the
	 * caret at the end and reports the change. The screen is shown again in every case.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c != cancelCommand && !this.readOnly) {
			this.setInputText(this.textBox.getString());
			this.setCaretPosition(this.getSize());
			this.notifyStateChanged();
		}
		UiConstants.show(UiConstants.display, this.screen);
	}
	
	public void handleCommand(Command c, FieldItem f) {
		if (c == keyboardModeCommand) {
			symbolSeen = !symbolSeen;
		}
	}
	
	/**
	 * Losing focus commits a pending char so it is not left highlighted.
	 */
	protected void defocus(Style style) {
		super.defocus(style);
		if (this.pendingChar != this.emptyChar) {
			this.commitPendingChar();
			this.notifyStateChanged();
		}
	}

	/**
	 * Gaining focus refreshes the mode label and places the caret after the last character.
	 */
	protected Style focus(Style style, int changeFlags) {
		if (this.caretEnabled) {
			this.updateInputMode();
			this.setCaretPosition(this.getInputText().length());
		}
		return super.focus(style, changeFlags);
	}
	
	/**
	 * Commits any pending char and resets shift for the new mode. The label updates only while the
	 * field is shown.
	 */
	public void setInputModeValue(int inputMode) {
		this.inputMode = inputMode;
		if (this.shown) {
			this.updateInputMode();
		}
		if (this.pendingChar != this.emptyChar) {
			this.commitPendingChar();
		}
		
		if (inputMode == 1) {
			this.shiftOn = true;
		} else {
			this.shiftOn = false;
		}
	}
	
	protected void onShow() {
		super.onShow();
	}
	
	/**
	 * Hiding commits any pending char before the parent hides the item.
	 */
	protected void onHide() {
		if (this.pendingChar != this.emptyChar) {
			this.commitPendingChar();
		}
		super.onHide();
	}

	public boolean isNumeric() {
		return this.numericMode;
	}

	/** Returns text with every occurrence of search replaced by replacement. */
	private static String replace(String text, String search, String replacement) {
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(search, start)) != -1) {
			result.append(text.substring(start, index)).append(replacement);
			start = index + search.length();
		}
		return result.append(text.substring(start)).toString();
	}
}
