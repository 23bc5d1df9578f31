package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The style sheet of the toolkit: the display and MIDlet, the screen being shown, shared images
 * and the styles that screens and items are built with.
 */
public class UiConstants {
	public static Display display;
	public static MIDlet midlet;
	/** The UiScreen shown last; the ticker animates it. */
	public static UiScreen currentHost;
	public static Displayable lastScreen;
	public static Command dismissCommand = new Command("OK", Command.OK, 2);

	private static Hashtable imageCache = new Hashtable();
	private static ScreenTicker ticker;

	// layout bits as in javax.microedition.lcdui.Item
	private static final int LEFT = 0x1, RIGHT = 0x2, CENTER = 0x3, EXPAND = 0x800, NEWLINE = 0x200;

	private static final Font SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static final Font MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private static final Font BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	private static final int TEXT = 0x000000, BACKGROUND = 0xffffff, ACCENT = 0x1f4e8c, LIGHT = 0xdce6f2,
			FOCUS = 0xffe9a8, ERROR = 0xb00020, OK_GREEN = 0x1b7a2f;

	/** Screens: white page, no box. */
	public static final Style defaultStyle = new Style(MEDIUM, TEXT, BACKGROUND, 0);
	public static final Style formStyle = defaultStyle;
	public static final Style page = defaultStyle;
	public static final Style entryFormStyle = defaultStyle;
	public static final Style listStyle = defaultStyle;
	public static final Style choiceListStyle = defaultStyle;
	public static final Style infoAlertStyle = defaultStyle;
	public static final Style errorStyle = defaultStyle;

	/** Plain right-aligned text. */
	public static final Style textStyle = text(MEDIUM, TEXT);
	public static final Style formTextStyle = textStyle;
	public static final Style labelStyle = text(BOLD, TEXT);
	public static final Style defaultLabelStyle = labelStyle;
	public static final Style rowStyle = text(MEDIUM, TEXT);
	public static final Style notice = text(MEDIUM, ACCENT);
	public static final Style messageStyle = notice;
	public static final Style contentStyle = text(MEDIUM, TEXT);
	public static final Style headerStyle = text(BOLD, ACCENT);
	/** List entries marked by state. */
	public static final Style iconSuccess = focusable(text(MEDIUM, OK_GREEN).padding(4, 3));
	public static final Style iconFailure = focusable(text(MEDIUM, ERROR).padding(4, 3));
	public static final Style iconWarning = focusable(text(MEDIUM, ACCENT).padding(4, 3));

	/** Text fields: bordered box, highlighted while focused, edited in place with a caret (29);
	 * the field switches itself to right alignment for Persian input. */
	public static final Style inputStyle = focusable(
			new Style(MEDIUM, TEXT, -1, LEFT | EXPAND | NEWLINE).margins(2, 1).border(ACCENT, 1).padding(3, 2).set(29, Boolean.TRUE));
	public static final Style valueFieldStyle = inputStyle;
	public static final Style descriptionFieldStyle = inputStyle;
	public static final Style input = inputStyle;
	public static final Style fieldStyle = inputStyle;
	public static final Style modeStyle = text(SMALL, ACCENT);

	/** Choice groups and their entries. */
	public static final Style choiceGroupStyle = focusedAs(box(MEDIUM, TEXT), box(MEDIUM, TEXT).border(ACCENT, 1));
	public static final Style choiceStyle = choiceGroupStyle;
	public static final Style choice = choiceGroupStyle;
	public static final Style reasonGroupStyle = choiceGroupStyle;
	public static final Style displayOptionGroupStyle = choiceGroupStyle;
	public static final Style choiceItemStyle = focusable(text(MEDIUM, TEXT).padding(2, 2));
	public static final Style choiceItem = choiceItemStyle;
	public static final Style choiceItemMarked = focusable(text(BOLD, ACCENT).padding(2, 2));
	public static final Style reasonItemStyle = choiceItemStyle;
	public static final Style displayOptionItemStyle = choiceItemStyle;
	public static final Style filterItemStyle = choiceItemStyle;
	public static final Style OPTION_STYLE = choiceItemStyle;
	public static final Style entryImage = choiceItemStyle;

	/** List and menu entries. */
	public static final Style menuItemStyle = focusable(text(MEDIUM, TEXT).padding(4, 3));
	public static final Style listItemStyle = menuItemStyle;
	public static final Style itemStyle = menuItemStyle;
	public static final Style ITEM_STYLE = menuItemStyle;
	public static final Style menuIcon = menuItemStyle;
	public static final Style itemImage = menuItemStyle;
	public static final Style noticeImage = menuItemStyle;
	public static final Style serviceMenuItemStyle = menuItemStyle;
	public static final Style irancellItemStyle = menuItemStyle;
	public static final Style hamrahItemStyle = menuItemStyle;
	public static final Style rightelItemStyle = menuItemStyle;
	public static final Style taliaItemStyle = menuItemStyle;

	/** Tables. */
	public static final Style gridStyle = focusedAs(gridBox(LIGHT), gridBox(FOCUS));
	public static final Style grid = gridStyle;
	/** Cells: as wide as their column, not the screen. */
	public static final Style cellStyle = new Style(SMALL, TEXT, -1, RIGHT).margins(2, 1).padding(2, 1);
	public static final Style gridCell = cellStyle;

	/** Tabs: light labels on the accent bar, the selected one bold white. */
	public static final Style tabBarStyle = new Style(MEDIUM, BACKGROUND, ACCENT, EXPAND);
	public static final Style tabStyle = new Style(MEDIUM, LIGHT, -1, 0).padding(4, 2);
	public static final Style selectedTabStyle = new Style(BOLD, BACKGROUND, -1, 0).padding(4, 2);

	public static final Style gaugeStyle = new Style(SMALL, ACCENT, -1, EXPAND | CENTER).margins(10, 4);

	/** Soft key bar and its menu; 38 names the bitmap font of the on-screen keyboard it opens (t1.bmf to t5.bmf by size). */
	public static final Style menuBarStyle = new Style(BOLD, BACKGROUND, ACCENT, EXPAND).set(38, "t.bmf");
	public static final Style commandStyle = focusable(new Style(MEDIUM, TEXT, -1, 0).padding(3, 2));
	public static final Style leftSoftKeyStyle = new Style(BOLD, BACKGROUND, -1, LEFT).padding(3, 2);
	public static final Style rightSoftKeyStyle = new Style(BOLD, BACKGROUND, -1, RIGHT).padding(3, 2);
	public static final Style menuListStyle = new Style(MEDIUM, TEXT, BACKGROUND, 0).border(ACCENT, 1).padding(2, 2);

	private static Style text(Font font, int color) {
		return new Style(font, color, -1, RIGHT | EXPAND | NEWLINE).margins(2, 1);
	}

	private static Style box(Font font, int color) {
		return new Style(font, color, -1, EXPAND | NEWLINE).margins(2, 2);
	}

	/** A table whose selection is filled with the given colour. */
	private static Style gridBox(int fill) {
		return box(SMALL, TEXT).set(332,
				new BorderedRectPainter(new IntAttribute(fill, false), new IntAttribute(ACCENT, false), 1));
	}

	private static Style focusedAs(Style normal, Style focused) {
		normal.focused = focused;
		return normal;
	}

	private static Style focusable(Style normal) {
		Style focused = new Style(normal.font, normal.fontColor, FOCUS, normal.layout);
		focused.marginLeft = normal.marginLeft;
		focused.marginTop = normal.marginTop;
		focused.marginRight = normal.marginRight;
		focused.marginBottom = normal.marginBottom;
		focused.paddingLeft = normal.paddingLeft;
		focused.paddingTop = normal.paddingTop;
		focused.paddingRight = normal.paddingRight;
		focused.paddingBottom = normal.paddingBottom;
		focused.border(normal.borderWidth > 0 ? ACCENT : FOCUS, normal.borderWidth);
		normal.focused = focused;
		return normal;
	}

	/**
	 * Loads an image from the JAR; a missing file throws IOException. Cached images are shared
	 * until {@link #clearImageCache()}.
	 */
	public static Image loadImage(String url, Object requester, boolean cache) throws IOException {
		Image image = (Image) imageCache.get(url);
		if (image == null) {
			image = Image.createImage(url);
			if (cache) {
				imageCache.put(url, image);
			}
		}
		return image;
	}

	public static void clearImageCache() {
		imageCache.clear();
	}

	/** Shows a displayable, UiScreen screens through the shared full-screen canvas. */
	public static void show(Display display, Displayable displayable) {
		if (ticker == null) {
			ticker = new ScreenTicker();
			ticker.start();
		}
		ScreenManager.show(display, displayable);
	}

	public static void showDisplayable(Display display, Displayable displayable) {
		show(display, displayable);
	}
}
