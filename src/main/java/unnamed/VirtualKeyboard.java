/*
 * Draws a touch keyboard at the bottom of a screen and turns pointer events on it into key codes
 * sent to a UiScreen. getInstance must run before drawKeyboard, because only the constructor sets
 * the shared style, highlight colour and key image. drawKeyboard rebuilds the visible rows from
 * the layout and shift state, sizes them from the font and paints them upward from bottomY.
 * keyCodeAt hit-tests against the rows and rowHeight of the last draw. The pointer handlers use it
 * to track the pressed key in hoverKey and, on release, either switch layout or shift or forward
 * the code through pressKey.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VirtualKeyboard {

	/**
	 * Set by each drawKeyboard call and read by keyCodeAt, so hit tests use the row size from the
	 * latest draw.
	 */
	private static int rowHeight = 1;

	private static BitmapFont textFont;
	
	/**
	 * Code 9990 maps layout through Math.abs(layout) ^ 1, so 0 and 1 swap and -1 becomes 0; code
	 * 9991 negates it, so 1 and -1 swap and 0 stays 0.
	 */
	public static int LAYOUT_NUMBERS = 0;
	public static int LAYOUT_LATIN = 1;
	public static int LAYOUT_ARABIC = -1;
	
	public static int layout = LAYOUT_NUMBERS;
	
	private static ImageTextRenderer labelRenderer;
	
	/**
	 * Parallel lists of label arrays and code arrays for the rows now shown, rebuilt on every
	 * draw; index 0 is the row drawn lowest on screen.
	 */
	private static Vector rowLabels = new Vector();
	private static Vector rowKeyCodes = new Vector();
	/**
	 * -9999 means no key; press and drag may also store -1 here when the pointer is above the
	 * keyboard.
	 */
	private static int hoverKey = -9999;
	
	private static boolean shifted = false;
	
	/**
	 * When true, the 9990 key no longer switches layout, though its code is still sent on release.
	 */
	public static boolean lockedLayout = false;
	public static int bottomMargin = 0;
	
	/**
	 * While set, press and drag report the event as handled without touching hoverKey, and the
	 * next release clears it.
	 */
	public static boolean consumed = false;
			
	private static VirtualKeyboard instance;
	
	/**
	 * Each label array pairs index for index with the code array of the same name; a code of 9999
	 * sends nothing and is never merged, and adjacent equal codes such as the trailing -8, -8 draw
	 * as one double-width key.
	 */
	private static String latinLowerRow3[] = {"z","x","c","v","b","n","m","","",""};
	private static String latinLowerRow2[] = {"a","s","d","f","g","h","j","k","l",""};
	private static String latinLowerRow1[] = {"q","w","e","r","t","y","u","i","o","p"};
	
	/**
	 * Codes are the ASCII values of the labels, e.g. 122 for z.
	 */
	private static int latinLowerRow3Codes[] = {
			122,120,99,118,98,110,109, 9999, -8, -8
	};
	private static int latinLowerRow2Codes[] = {
			97, 115,100,102,103,104,106,107,108, 9999
	};
	private static int latinLowerRow1Codes[] = {
			113,119,101,114,116,121,117,105,111,112
	};
	
	private static String latinUpperRow3[] = {"Z","X","C","V","B","N","M","!","","<-"};
	private static String latinUpperRow2[] = {"A","S","D","F","G","H","J","K","L", "?"};
	private static String latinUpperRow1[] = {"Q","W","E","R","T","Y","U","I","O","P"};
	
	private static int latinUpperRow3Codes[] = {
			90,88,67,86,66,78,77, 33, -8, -8
	};
	private static int latinUpperRow2Codes[] = {
			65, 83,68,70,71,72,74,75,76, 63
	};
	private static int latinUpperRow1Codes[] = {
			81,87,69,82,84,89,85,73,79,80
	};
	
	/**
	 * Bottom row for both the latin and arabic layouts, sharing functionCodes: 9990 spans columns
	 * 0 and 1, 32 spans columns 4 to 7 and is drawn with the space icon, and 9991 spans columns 8
	 * and 9.
	 */
	private static String arabicFunctionLabels[] = {"","123","S.","M.","","","","space","","En."}; 
	private static String latinFunctionLabels[] = {"","123","S.","M.","","","","space","","Fa."}; 
	private static int functionCodes[] = {
			9990,9990,9992,35,32,32,32,32,9991,9991
	};		
	
	// extra keyboard layouts 
	private static String arabicRow3[] = {"\uFEC7","\uFEC3","\uFEAF","\uFEAD","\uFEAB","\uFEA9","\uFEED","\uFE9D","","->"};
	private static String arabicRow2[] = {"\uFEB5","\uFEB1","\uFEEF","\uFE8F","\uFEDD","\uFE8D","\uFE95","\uFEE5","\uFEE1","\uFB8E"};
	private static String arabicRow1[] = {"\uFEBD","\uFEB9","\uFE99","\uFED5","\uFED1","\uFECD","\uFEC9","\uFEE9","\uFEA5","\uFEA1"};
	
	private static int arabicRow3Codes[] = {
			0x638, 0x637, 0x632, 0x631, 0x630, 0x62F, 0x648, 0x62C, -8, -8
	};
	private static int arabicRow2Codes[] = {
			0x634, 0x633, 0x6CC, 0x628, 0x644, 0x627, 0x62A, 0x646, 0x645, 0x6A9
	};
	private static int arabicRow1Codes[] = {
			0x636, 0x635, 0x62B, 0x642, 0x641, 0x63A, 0x639, 0x647, 0x62E, 0x62D
	};	
	
	private static String arabicSymbols[] = {"","-","+",".","\u061F","!","(",")","","->"};
	private static String arabicExtraRow[] = {"","","","","","\uFE81","\uFB8A", "\uFB56", "\uFB7A", "\uFB92"};
	private static String persianDigits[] = {"\u06F1","\u06F2","\u06F3","\u06F4","\u06F5","\u06F6","\u06F7","\u06F8","\u06F9","\u06F0"};  
	
	private static int arabicSymbolCodes[] = {9999,45,43,46,0x61F,33,40,41,-8,-8};
	private static int arabicExtraRowCodes[] = {9999,9999,9999,9999,9999,0x622,0x698,0x67E,0x686,0x6AF};
	private static int persianDigitCodes[] = {0x6F1,0x6F2,0x6F3,0x6F4,0x6F5,0x6F6,0x6F7,0x6F8,0x6F9,0x6F0};
	
	/**
	 * Four rows of five keys with no function row; row4 is drawn lowest, and its 9990 key leads to
	 * the latin layout since Math.abs(0) ^ 1 is 1.
	 */
	private static String keypadRow4[] = {"abc","0","<-","M.","@"};
	private static String keypadRow3[] = {"7","8","9",".","/"};
	private static String keypadRow2[] = {"4","5","6","+","-"};
	private static String keypadRow1[] = {"1","2","3","(",")"};
			
	private static int keypadRow4Codes[] = {9990, 48, -8, 35,  64 };
	private static int keypadRow3Codes[] = {  55, 56, 57, 46, '/' };
	private static int keypadRow2Codes[] = {  52, 53, 54, 43, '-' };
	private static int keypadRow1Codes[] = {  49, 50, 51, 40,  41 };
	
	private static Style style;

	/**
	 * ARGB pixels of /key.png, scaled for each key in drawKeyboard; once imageLoaded turns false,
	 * keys are drawn as plain rectangles for good.
	 */
	private static int keyImagePixels[];	
	private static boolean imageLoaded = true;
	
	private static int highlightColor; 
	
	private static int keyImageWidth = 0, keyImageHeight = 0;
	
	/**
	 * A missing image only disables image drawing; the style and highlight colour are still
	 * stored.
	 */
	VirtualKeyboard(Style keyStyle,int highlight) {
		style = keyStyle;
		highlightColor = highlight;
		
		try {
			Image virtualKey = Image.createImage("/key.png");
			keyImageWidth = virtualKey.getWidth();
			keyImageHeight = virtualKey.getHeight();
			keyImagePixels = new int[keyImageWidth * keyImageHeight];
			
			virtualKey.getRGB(keyImagePixels, 0, keyImageWidth, 0, 0, keyImageWidth, keyImageHeight);
			
		} catch (IOException e) {
			imageLoaded = false;
		}
	}
	
	/**
	 * Returns how far the keyboard plus bottomMargin rises above y = 0, less 2: bottomY 100, four
	 * rows of 30 and no margin give -20, returned as -22; 0 when it fits.
	 */
	public static int drawKeyboard(int x,int bottomY,UiScreen view,Graphics g) {
		VirtualKeyboard.textFont = BitmapFont.getFont(style.getString(38),view);		
		int textHeight = textFont.getHeight();
		// Example: a 14-pixel font on a 320-pixel-tall view gives rows of 14 + 10 = 24 pixels.
		rowHeight = textHeight + view.height / 30;
		rowLabels.removeAllElements();
		rowKeyCodes.removeAllElements(); 
		if (layout == LAYOUT_ARABIC) {
			rowKeyCodes.addElement(functionCodes);
			rowLabels.addElement(arabicFunctionLabels);
			if (shifted) {
				rowLabels.addElement(arabicSymbols);
				rowLabels.addElement(arabicExtraRow);
				rowLabels.addElement(persianDigits);
				
				rowKeyCodes.addElement(arabicSymbolCodes);
				rowKeyCodes.addElement(arabicExtraRowCodes);
				rowKeyCodes.addElement(persianDigitCodes);
			} else {
				// Labels and codes pair by position in the vectors, not by array name.
				rowLabels.addElement(arabicRow3);
				rowLabels.addElement(arabicRow2);
				rowLabels.addElement(arabicRow1);
				rowKeyCodes.addElement(arabicRow3Codes);
				rowKeyCodes.addElement(arabicRow2Codes);
				rowKeyCodes.addElement(arabicRow1Codes);
			}
			
		} else if (layout == LAYOUT_LATIN) {
			rowLabels.addElement(latinFunctionLabels);
			rowKeyCodes.addElement(functionCodes);
			if (shifted) {
				rowLabels.addElement(latinUpperRow3);
				rowLabels.addElement(latinUpperRow2);
				rowLabels.addElement(latinUpperRow1);
				rowKeyCodes.addElement(latinUpperRow3Codes);
				rowKeyCodes.addElement(latinUpperRow2Codes);
				rowKeyCodes.addElement(latinUpperRow1Codes);
			} else {
				rowLabels.addElement(latinLowerRow3);
				rowLabels.addElement(latinLowerRow2);
				rowLabels.addElement(latinLowerRow1);
				rowKeyCodes.addElement(latinLowerRow3Codes);
				rowKeyCodes.addElement(latinLowerRow2Codes);
				rowKeyCodes.addElement(latinLowerRow1Codes);
			}
		} else {
			rowLabels.addElement(keypadRow4);
			rowLabels.addElement(keypadRow3);
			rowLabels.addElement(keypadRow2);
			rowLabels.addElement(keypadRow1);
			rowKeyCodes.addElement(keypadRow4Codes);
			rowKeyCodes.addElement(keypadRow3Codes);
			rowKeyCodes.addElement(keypadRow2Codes);
			rowKeyCodes.addElement(keypadRow1Codes);						                             
		}
		
		g.setColor(0,0,0);
		// Black backdrop behind all rows, starting one pixel above the top row.
		g.fillRect(0, bottomY - (rowLabels.size() * rowHeight) - 1, view.width - 1, (rowLabels.size() * rowHeight) - 1);
		
		int rowBottomY = bottomY;
		int keyWidth = 1;
		int keyLeftX = 0, gap = 0,
			keyboardHeight = (rowLabels.size () * rowHeight);
		
		// Scaled key image, reused while consecutive keys need the same pixel count and rescaled
		// when the count changes.
		int pixels[] = new int[0];
		
		for (int i = 0; i < rowLabels.size(); i++) {
		  String keys[] = (String[])rowLabels.elementAt(i);
		  int codes[] = (int[])rowKeyCodes.elementAt(i);
		  // Leftover pixels are split across both sides: a 245-pixel view with ten keys gives
		  // 24-pixel keys starting at x = 2.
		  keyWidth = view.width / keys.length;
		  keyLeftX = (view.width % keys.length) / 2;
		  
		  for (int j = 0; j < keys.length; j++) {
		    g.setColor(155, 165, 189);
				
			// A renderer is built for each label, but in a merged run only the last key's label is
			// drawn, e.g. "123" for the 9990 run.
			labelRenderer = textFont.createText(keys[j],Graphics.HCENTER);
			
			// neighbouring keys with the same code are drawn as one wider key
			if (j != codes.length - 1 && codes[j] == codes[j+1] && codes[j] != 9999)
				gap += keyWidth;
			else {
				
				// Draw key image
				if (imageLoaded) {
					try {
						// Width spans the whole merged run minus a one-pixel gap; gap holds the
						// widths of the earlier keys in the run.
						int newSize = (keyWidth + gap - 1) * (rowHeight - 1);
						if (newSize != pixels.length) {
							pixels = new int[newSize];
							pixels = GfxUtils.scale(keyImagePixels, keyWidth + gap - 1, rowHeight - 1, keyImageWidth, keyImageHeight);
						}
						g.drawRGB(pixels, 0, keyWidth + gap - 1, keyLeftX, bottomY - rowHeight * (i+1), keyWidth + gap - 1, rowHeight - 1, false);
					} catch (Exception e) {
						// Any failure while scaling or drawing falls back to a plain rectangle for
						// this key and every later one.
						imageLoaded = false;
						g.fillRect(keyLeftX, bottomY - rowHeight * (i+1), keyWidth + gap - 1, rowHeight - 1);
					}
				} else {
					g.fillRect(keyLeftX, bottomY - rowHeight * (i+1), keyWidth + gap - 1, rowHeight - 1);
				}					
				
				g.setColor(255,255,255);
				// Vertical centre of row i, counted upward from bottomY.
				int letterOffsetY = (bottomY - rowHeight * i) - (rowHeight / 2);
				switch (codes[j]) {
				case -8:
					drawBackspaceIcon(keyLeftX, letterOffsetY, keyWidth + gap, rowHeight, g);
					break;
				case 32:
					drawSpaceIcon(keyLeftX, letterOffsetY, keyWidth + gap, rowHeight, g);
					break;
				case 9992:
					drawShiftIcon(keyLeftX, letterOffsetY, keyWidth + gap, rowHeight, g);
					break;
				default:				
					labelRenderer.draw(keyLeftX + (keyWidth + gap) / 2, letterOffsetY - textHeight / 2, g);
				}
				
				// The pressed key gets a translucent overlay plus a rounded popup one row above
				// the keyboard repeating its label or icon; every drawn key with that code is
				// marked, and 9999 keys never are.
				if (hoverKey == codes[j] && hoverKey != 9999) {
					g.setColor(highlightColor);
					try {
						GfxUtils.fillRectColor(keyLeftX, bottomY - rowHeight * (i+1), keyWidth + gap - 1, rowHeight - 1, 0x64000000 | highlightColor, g);
					} catch (Exception e) {}
					g.fillRoundRect(keyLeftX, bottomY - (rowLabels.size() + 1) * rowHeight, keyWidth + gap - 1, rowHeight - 1,10,10);
					g.setColor(255,255,255);
					letterOffsetY = (bottomY - keyboardHeight - rowHeight / 2);
					switch (codes[j]) {
					case -8:
						drawBackspaceIcon(keyLeftX, letterOffsetY, keyWidth + gap, rowHeight, g);
						break;
					case 32:
						drawSpaceIcon(keyLeftX, letterOffsetY, keyWidth + gap, rowHeight, g);
						break;
					case 9992:
						drawShiftIcon(keyLeftX, letterOffsetY, keyWidth + gap, rowHeight, g);
						break;
					default:				
						labelRenderer.draw(keyLeftX + (keyWidth + gap)/ 2, letterOffsetY - textHeight / 2, g);
					}
				}
				
				keyLeftX+=keyWidth + gap;
				// Reset so the next key starts a new run.
				gap = 0;
			}
		  }
		}
		int overflowY = rowBottomY - (rowLabels.size() * rowHeight) - bottomMargin;
		if (overflowY < 0)
			return overflowY - 2;
		else
			return 0;
			          
	}
	
	/**
	 * Horizontal bar over the middle half of the key with a left-pointing triangle at its left
	 * end; thickness is h / 13, at least 2, rounded up to even, so h 40 gives 3 and then 4.
	 */
	private static void drawBackspaceIcon(int x,int y,int w,int h,Graphics g) {
		int thickness = Math.max(h / 13, 2);
		thickness += thickness % 2;
		int side = w / 4;
		g.fillRect(x + side, y, w - side * 2,thickness);
		g.fillTriangle(x + side - thickness, y + thickness / 2, x + side + 8, y - thickness * 2, x + side + 8, y + thickness * 2);
	}
	
	/**
	 * Vertical stem h / 3 long starting h / 8 above the row centre, topped by an upward triangle.
	 */
	private static void drawShiftIcon(int x,int y,int w,int h,Graphics g) {
		int thickness = Math.max(h / 13, 2);
		thickness += thickness % 2;
		int middle = w / 2;
		y -= h / 8; 
		g.fillRect(x + middle - thickness / 2,y, thickness, h / 3);
		g.fillTriangle(x + middle - thickness * 2,y, x + middle + thickness * 2, y,x + middle, y - thickness * 3);
	}
	
	/**
	 * Bracket open at the top: a bar over the middle three fifths of the key with uprights h / 5
	 * tall at each end.
	 */
	private static void drawSpaceIcon(int x,int y,int w,int h,Graphics g) {
		int thickness = Math.max(h / 13, 2);
		thickness += thickness % 2;
		int side = w / 5;
		int height = h / 5;
		g.fillRect(x + side, y - height, thickness, height);
		g.fillRect(x + side, y, w - side * 2,thickness);
		g.fillRect(x + w - side - thickness, y - height, thickness, height);
	}
	
	/**
	 * Returns false only when the touch is above the rows shown.
	 */
	public static boolean onPointerPressed(int x,int y,UiScreen context) {
		if (consumed)
			return true;
		
		hoverKey = keyCodeAt(x, y, context.width);
		if (hoverKey == -1)
			return false;
		else
			return true;
	}
	
	/**
	 * Returns true only when the pointer moves onto a different key; leaving the keyboard or
	 * staying on one key returns false, though hoverKey is still updated.
	 */
	public static boolean onPointerDragged(int x,int y,UiScreen context) {
		if (consumed)
			return true;
		
		int previousHover = hoverKey;
		hoverKey = keyCodeAt(x, y, context.width);
		if (previousHover != hoverKey) {
			if (hoverKey == -1)
				return false;
			else			
				return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A key acts only if the release lands on the code recorded at press or drag, so sliding off a
	 * key cancels it. 9991 and 9992 change layout or shift and send nothing; 9990 switches layout
	 * and is also sent; other codes except 9999 go to pressKey, with 35 and 9990 released at once.
	 */
	public static boolean onPointerReleased(int x,int y,UiScreen context) {
		if (consumed) {
			consumed = false;
			return true;
		}
		
		int touchedKey = keyCodeAt(x, y, context.width);
		if (touchedKey == -1) {
			hoverKey = -9999;
			return false;
		}
		if (hoverKey == touchedKey) {
			if (hoverKey == 9990 && !lockedLayout) { // mode control
				layout = Math.abs(layout) ^ 1;
			}
			if (hoverKey == 9991) { // arabic control
				layout = -layout;
			} else if (hoverKey  == 9992) { // shift
				shifted = !shifted;
	  		} else if (touchedKey != 9999) {
  				context.pressKey(touchedKey, 0);
  				if (touchedKey == 35 || touchedKey == 9990)
  					context.releaseKey(touchedKey, 0);
	  		}
		}
		// Cleared after every release so the highlight is gone on the next draw.
		hoverKey = -9999;
		return true;
	}
	
	/**
	 * Row 0 is the lowest drawn row, so y counts upward from the keyboard's bottom edge. Columns
	 * are x divided by width / keyCount, with the last column taking leftover pixels: width 245,
	 * ten keys and x 244 give 10, clamped to 9. Returns -1 above the top row.
	 */
	public static int keyCodeAt(int x,int y,int width) {
		  int row = y / rowHeight;
		  if (row > rowLabels.size() - 1)
			  return -1;
		  String keys[] = (String[]) rowLabels.elementAt(row);
		  int keyCount = keys.length;
		  int column = x / (width / keyCount);
		  if (column >= keyCount)
			  column = keyCount - 1;
		  int codes[] = (int[]) rowKeyCodes.elementAt(row);
		  return codes[column];
	}
	
	/**
	 * Builds the keyboard on the first call only; later calls ignore their arguments.
	 */
	public static VirtualKeyboard getInstance(Style keyStyle,int highlight) {
		if (instance == null)
			instance = new VirtualKeyboard(keyStyle,highlight);		
		return instance;
	}

}
