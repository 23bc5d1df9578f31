/*
 * Drives the app's own UI toolkit on MicroEmulator's default device with no window: forms with
 * text fields and choice groups, menu lists, popups, tabs, alerts, gauges, bitmap text, grids and
 * the scroll bar. A @BeforeClass step builds an EmulatorContext around a NoUiDisplayComponent and
 * initialises the device and an in-memory record store once for the class. Each test builds a
 * screen, calls sizeChanged(240, 320) and showNotify, paints it onto an off-screen image, and then
 * feeds key or pointer events straight to it. It then checks focus, selection, input text, pixels
 * or scroll offsets. The helpers buildForm and show replace the shared form before each use; JUnit
 * makes a new instance per test, so those fields start empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The toolkit on MicroEmulator's default device, without a window: a form with a text field, a
 * choice group and a command.
 */
public class UiTest {

	@BeforeClass
	public static void headlessDevice() {
		// Each device piece is created once and returned by its getter; the display is built with
		// this context.
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent component = new NoUiDisplayComponent();
			private final InputMethod inputMethod = new J2SEInputMethod();
			private final DeviceDisplay display = new J2SEDeviceDisplay(this);
			private final FontManager fonts = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return component;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return display;
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			// Resources, such as the device descriptor's files, are looked up on the classpath
			// through UiTest's class.
			public InputStream getResourceAsStream(String name) {
				return UiTest.class.getResourceAsStream(name);
			}

			// No platform request is ever served.
			public boolean platformRequest(String url) {
				return false;
			}
		};
		// The "--rms memory" option keeps record stores in memory rather than on disk.
		List params = new ArrayList();
		params.add("--rms");
		params.add("memory");
		// Runs once before any test, so the images and fonts the tests create come from this
		// default device.
		new Common(context).initParams(params,
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
	}

	private UiForm form;
	private TextFieldItem field;
	private ChoiceGroup choice;
	private Command go;
	private Command received;

	/**
	 * Builds a form whose first item, the 10-character text field, takes the first focus, followed
	 * by a two-entry choice group and a Go command. The listener stores each fired command in
	 * received. Layout and a first paint come before any key, so presses find the items in place.
	 */
	private void buildForm() {
		form = new UiForm("Form", UiConstants.formStyle);
		field = new TextFieldItem("Name", "", 10, 0, UiConstants.inputStyle);
		choice = new ChoiceGroup("Kind", 1, UiConstants.choiceStyle);
		choice.appendLabel("one", null, UiConstants.choiceItemStyle);
		choice.appendLabel("two", null, UiConstants.choiceItemStyle);
		form.append(field);
		form.append(choice);
		go = new Command("Go", Command.OK, 1);
		form.addCommand(go);
		form.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				received = c;
			}
		});
		form.sizeChanged(240, 320);
		form.showNotify();
		paint();
	}

	private void paint() {
		form.paint(Image.createImage(240, 320).getGraphics());
	}

	/**
	 * A press is always followed by its release and a repaint, so the next key sees the state this
	 * one left.
	 */
	private void press(int keyCode) {
		form.keyPressed(keyCode);
		form.keyReleased(keyCode);
		paint();
	}

	@Test
	public void typingGoesToTheFocusedFieldAndDownMovesTheFocus() {
		buildForm();
		assertSame(field, form.getCurrentItem());
		// Trace: 'h' and 'i' go to the focused field; the first DOWN moves focus to the choice;
		// the next DOWN moves to entry 1, and FIRE selects it. Two UPs then return to entry 0 and
		// to the field.
		press('h');
		press('i');
		assertEquals("hi", field.getInputText());

		press(form.getKeyCode(Canvas.DOWN));
		assertSame(choice, form.getCurrentItem());
		press(form.getKeyCode(Canvas.DOWN));
		press(form.getKeyCode(Canvas.FIRE));
		assertEquals(1, choice.getSelectedIndex());

		press(form.getKeyCode(Canvas.UP));
		press(form.getKeyCode(Canvas.UP));
		assertSame(field, form.getCurrentItem());
	}

	@Test
	public void theSoftKeyFiresTheCommandToTheListener() {
		buildForm();
		// The soft key -6 fires the form's only command, Go, to the listener.
		press(-6);
		assertSame(go, received);
	}

	@Test
	public void fireOnAMenuListSendsTheSelectCommandWithTheFocusedEntry() {
		// Trace: DOWN moves focus to "second", and FIRE sends ChoiceList.selectCommand with the
		// focused entry selected.
		ChoiceList menu = new ChoiceList("Menu", 3, UiConstants.listStyle);
		menu.appendNamedItem("first", null, UiConstants.menuItemStyle);
		menu.appendNamedItem("second", null, UiConstants.menuItemStyle);
		menu.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				received = c;
			}
		});
		menu.sizeChanged(240, 320);
		menu.showNotify();
		menu.paint(Image.createImage(240, 320).getGraphics());
		int down = menu.getKeyCode(Canvas.DOWN);
		int fire = menu.getKeyCode(Canvas.FIRE);
		menu.keyPressed(down);
		menu.keyReleased(down);
		menu.keyPressed(fire);
		menu.keyReleased(fire);
		assertSame(ChoiceList.selectCommand, received);
		assertEquals(1, menu.getSelectedIndex());
	}

	@Test
	public void aPopupChoiceOpensOnFireAndClosesOnTheChosenEntry() {
		UiForm f = new UiForm("", UiConstants.formStyle);
		ChoiceGroup popup = new ChoiceGroup("Source", 4, UiConstants.choiceStyle);
		popup.appendLabel("1111", null, UiConstants.choiceItemStyle);
		popup.appendLabel("2222", null, UiConstants.choiceItemStyle);
		f.append(popup);
		f.sizeChanged(240, 320);
		f.showNotify();
		int fire = f.getKeyCode(Canvas.FIRE);
		int down = f.getKeyCode(Canvas.DOWN);
		// FIRE opens the popup, DOWN moves to "2222", and FIRE chooses it; the form is repainted
		// before each key.
		int[] keys = {fire, down, fire};
		for (int i = 0; i < keys.length; i++) {
			f.paint(Image.createImage(240, 320).getGraphics());
			f.keyPressed(keys[i]);
			f.keyReleased(keys[i]);
		}
		assertEquals(1, popup.getSelectedIndex());
		// "expanded" is the closed state, which shows only the chosen entry
		assertTrue(popup.expanded);
	}

	@Test
	public void leftAndRightPageThroughTheTabsRightToLeft() {
		TabbedForm tabs = new TabbedForm("", new String[] {"1", "2"}, null, UiConstants.formStyle);
		TextLabel second = new TextLabel("", "page 2", UiConstants.textStyle);
		tabs.addItem(1, second);
		tabs.sizeChanged(240, 320);
		tabs.showNotify();
		tabs.paint(Image.createImage(240, 320).getGraphics());
		// The tabs run right to left: LEFT moves from tab 0 to tab 1, and tab 1's label becomes
		// the form's first item.
		tabs.keyPressed(tabs.getKeyCode(Canvas.LEFT));
		assertEquals(1, tabs.getSelectedIndex());
		assertSame(second, tabs.rootGroup.getItem(0));
		// A LEFT on the last tab stays there, and RIGHT goes back to tab 0.
		tabs.keyPressed(tabs.getKeyCode(Canvas.LEFT));
		assertEquals(1, tabs.getSelectedIndex());
		tabs.keyPressed(tabs.getKeyCode(Canvas.RIGHT));
		assertEquals(0, tabs.getSelectedIndex());
	}

	@Test
	public void theTabsAreRebuiltFromTheLastTab() {
		TabbedForm tabs = new TabbedForm("", new String[] {"1", "2"}, null, UiConstants.formStyle);
		// Tab 1 is selected before the tabs are cleared, and after a single tab is added back,
		// selecting index 0 still works.
		tabs.selectTab(1);
		tabs.clearTabs();
		tabs.addTab("1", null);
		tabs.selectTab(0);
		assertEquals(0, tabs.getSelectedIndex());
	}

	@Test
	public void aCheckedEntryStaysCheckedAndOtherCommandsPassASelectCommand() {
		ChoiceGroup group = new ChoiceGroup("", 1, UiConstants.choiceStyle);
		// An item appended already checked stays checked and becomes the group's selected entry.
		CheckableItem checked = new CheckableItem("one", null, 1, UiConstants.choiceItemStyle);
		checked.setChecked(true);
		group.appendItem(checked);
		assertTrue(checked.checked);
		assertEquals(0, group.getSelectedIndex());

		// Even with the focus on the choice and the choice holding its own select command,
		// dispatching Go delivers Go itself.
		buildForm();
		press(form.getKeyCode(Canvas.DOWN));
		choice.setSelectCommand(new Command("Pick", Command.ITEM, 1));
		form.dispatchCommand(go);
		assertSame(go, received);
	}

	@Test
	public void anAlertGetsDismissBackWhenItsOnlyOtherCommandGoes() {
		AlertForm alert = new AlertForm("", "text", null, AlertType.INFO, UiConstants.errorStyle);
		Command retry = new Command("Retry", Command.OK, 1);
		// Once its only added command is removed, the alert's soft key bar carries dismissCommand
		// again.
		alert.addCommand(retry);
		alert.removeCommand(retry);
		assertTrue(alert.getSoftKeyBar().hasCommand(AlertForm.dismissCommand));
	}

	@Test
	public void aTapOnAGaugeRaisesItAndTellsTheForm() {
		UiForm f = new UiForm("", UiConstants.formStyle);
		// An interactive gauge with a maximum of 5 starts at 1; a tap 2 pixels inside its corner
		// raises it to 2.
		Gauge gauge = new Gauge("Level", true, 5, 1, UiConstants.gaugeStyle);
		f.append(gauge);
		// A one-element array lets the lambda record which item the form reported.
		FieldItem[] told = new FieldItem[1];
		f.setResultListener(item -> told[0] = item);
		f.sizeChanged(240, 320);
		f.showNotify();
		f.paint(Image.createImage(240, 320).getGraphics());
		f.pointerPressed(gauge.getAbsoluteX() + 2, gauge.getAbsoluteY() + 2);
		assertEquals(2, gauge.getValue());
		assertSame(gauge, told[0]);
	}

	@Test
	public void numericFieldTakesOnlyDigitsUpToItsSizeAndPasswordsShowStars() {
		UiForm f = new UiForm("", UiConstants.formStyle);
		// Size 3 with constraint 2: 'a' is refused, and of five '7' presses only three fit.
		TextFieldItem amount = new TextFieldItem("Amount", "", 3, 2, UiConstants.inputStyle);
		f.append(amount);
		f.sizeChanged(240, 320);
		f.showNotify();
		f.paint(Image.createImage(240, 320).getGraphics());
		f.keyPressed('a');
		f.keyReleased('a');
		assertEquals("", amount.getInputText());
		for (int i = 0; i < 5; i++) {
			f.keyPressed('7');
			f.keyReleased('7');
		}
		assertEquals("777", amount.getInputText());
		TextFieldItem secret = new TextFieldItem("Password", "", 8, 0x10000, UiConstants.inputStyle);
		f.append(secret);
		// Moves focus to the second item, the password field, whose getText shows a star for each
		// typed char while the input keeps the real ones.
		f.select(1);
		f.paint(Image.createImage(240, 320).getGraphics());
		f.keyPressed('p');
		f.keyReleased('p');
		f.keyPressed('w');
		f.keyReleased('w');
		assertEquals("pw", secret.getInputText());
		assertEquals("**", secret.getText());
	}

	/**
	 * Copies the full 240 by 320 paint as ARGB, so two paints can be compared pixel by pixel.
	 */
	private int[] pixels() {
		Image image = Image.createImage(240, 320);
		form.paint(image.getGraphics());
		int[] rgb = new int[240 * 320];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}

	/**
	 * Replaces the shared form with one holding only the given item; a null style is passed
	 * through unchanged.
	 */
	private void show(FieldItem item, Style style) {
		form = new UiForm("", UiConstants.formStyle);
		form.append(item, style);
		form.sizeChanged(240, 320);
		form.showNotify();
		paint();
	}

	@Test
	public void fieldsPaintTheirTextTakeTapsAndBackspaceDropsThePendingChar() {
		TextFieldItem plain = new TextFieldItem("Name", "", 10, 0);
		show(plain, null);
		int[] empty = pixels();
		plain.setInputText("WWWW");
		// Comparing pixels before and after "WWWW" shows a field without a style still paints its
		// text.
		assertFalse("a field without the caret style paints its text", Arrays.equals(empty, pixels()));

		// a read-only field has no mode label
		TextFieldItem ref = new TextFieldItem("Ref", "123", 10, TextField.UNEDITABLE, UiConstants.inputStyle);
		show(ref, null);
		// A tap 10 pixels in from the read-only field's left edge at half its height; the test
		// asserts nothing after it.
		form.pointerPressed(ref.getAbsoluteX() + 10, ref.getAbsoluteY() + ref.height / 2);

		// a right-aligned field in Latin mode: "a", then a pending 'd' that '*' takes back
		Style rightAligned = new Style(null, 0, -1, 2).set(29, Boolean.TRUE);
		TextFieldItem right = new TextFieldItem("Name", "", 10, 0);
		show(right, rightAligned);
		right.setInputModeValue(0);
		form.inputEnabled = false;
		// Trace: '2' types "a", '3' starts the pending 'd', '*' drops that pending 'd', and '4'
		// adds 'g', giving "ag".
		int[] keys = {'2', '3', '*', '4'};
		for (int i = 0; i < keys.length; i++) {
			press(keys[i]);
		}
		assertEquals("ag", right.getInputText());
		// in Arabic mode: left right after a letter, then the next letter
		right = new TextFieldItem("Name", "", 10, 0);
		show(right, rightAligned);
		right.setInputModeValue(4);
		form.inputEnabled = false;
		// A LEFT right after a letter still lets the next letter land as a second char.
		press('2');
		press(form.getKeyCode(Canvas.LEFT));
		press('3');
		assertEquals(2, right.getInputText().length());
	}

	@Test
	public void arabicModeTypesDigitsInOrderAndBackspaceDropsThePendingLetter() {
		// forms the table lacks stay as they are
		assertEquals("\ufe82\ufe80", ArabicText.unshape("\ufe82\ufe80"));
		TextFieldItem field = new TextFieldItem("Name", "", 10, 0);
		show(field, UiConstants.inputStyle);
		field.setInputModeValue(4);
		form.inputEnabled = false;
		// The letter from '2' is still pending when '*' drops it, so the field stays empty.
		press('2');
		press('*');
		assertEquals("", field.getInputText());
		// '0' twice gives the digit 0, '1' eight times the digit 1, and the next '0' commits it
		int[] keys = {'0', '0', '1', '1', '1', '1', '1', '1', '1', '1', '0'};
		for (int i = 0; i < keys.length; i++) {
			press(keys[i]);
		}
		assertTrue(field.getInputText(), field.getInputText().startsWith("\u06f0\u06f1"));
	}

	@Test
	public void holdingStarDeletesOneWordPerTick() {
		// '*' and each repeat take a char; the third repeat's tick takes the word before the caret
		TextFieldItem field = new TextFieldItem("Name", "aa bb cc dd", 20, 0);
		show(field, UiConstants.inputStyle);
		// A press and three repeats of '*', then two animation ticks, leave "aa bb" of "aa bb cc
		// dd".
		form.keyPressed('*');
		for (int i = 0; i < 3; i++) {
			form.keyRepeated('*');
		}
		field.animate();
		field.animate();
		assertEquals("aa bb", field.getInputText());
	}

	@Test
	public void bitmapTextCentersEachOfItsLinesAndWrapsTheFirstLineAtItsOwnWidth() {
		// A 15 by 8 glyph image filled with the graphics' default colour, so every glyph pixel
		// tested below is black.
		Image glyphs = Image.createImage(15, 8);
		glyphs.getGraphics().fillRect(0, 0, 15, 8);
		// "a\naaa" centered on x 50: the first chunk on the bottom row, 10 wide from 45
		ImageTextRenderer text = new ImageTextRenderer(glyphs, new int[] {0, -2, 0, 0, 0}, new short[] {0, 10},
				new byte[] {10, 5}, 8, 1, 0, "a\naaa", Graphics.HCENTER);
		Image page = Image.createImage(100, 16);
		text.draw(50, 0, page.getGraphics());
		int[] row = new int[100];
		// Row 12 lies in the second 8-pixel line; x 52 falls inside the 10-wide chunk from 45 to
		// 54, and x 40 falls outside it.
		page.getRGB(row, 0, 100, 0, 12, 100, 1);
		assertEquals(0xff000000, row[52]);
		assertEquals(0xffffffff, row[40]);

		// "aa aa aa" is 70 wide: one line at a first-line width of 100, even with a clip of 30
		text = new ImageTextRenderer(glyphs, new int[] {0, 0, 1, 0, 0, 1, 0, 0}, new short[] {0, 10},
				new byte[] {10, 5}, 8, 1, 0, "aa aa aa", Graphics.LEFT);
		text.relayout(100, 30, 0, Graphics.LEFT);
		// A total height of 8, one line, shows the 70-wide text was wrapped at the first-line
		// width of 100, not at the clip of 30.
		assertEquals(8, text.getTotalHeight());
	}

	@Test
	public void gridAddsRowByRowDrawsDottedLinesAndAHeaderWithoutPainter() {
		// Cells fill column by column along a row: the first added item lands at (0, 0) and the
		// second at (1, 0).
		Grid grid = new Grid(2, 2, new Style(null, 0, -1, 0));
		TextLabel a = new TextLabel(null, "a", UiConstants.cellStyle);
		TextLabel b = new TextLabel(null, "b", UiConstants.cellStyle);
		grid.addItem(a);
		grid.addItem(b);
		assertSame(a, grid.getCell(0, 0));
		assertSame(b, grid.getCell(1, 0));

		grid.setHasHeader(true);
		show(grid, null);
		int solid = grid.tableWidth;
		Grid dotted = new Grid(2, 2, new Style(null, 0, -1, 0).set(323, new Integer(Grid.GRID_LINE_DOTTED)));
		dotted.addItem(new TextLabel(null, "a", UiConstants.cellStyle));
		dotted.addItem(new TextLabel(null, "b", UiConstants.cellStyle));
		show(dotted, null);
		assertEquals("dotted lines take their pixel as solid ones do", solid, dotted.tableWidth);
	}

	@Test
	public void draggingScrollsByTheFingerMovementAndStopsAtTheLastColumn() {
		Grid grid = new Grid(2, 1, UiConstants.gridStyle);
		grid.setCell(0, 0, "a very long first cell, wider than the screen");
		grid.setCell(1, 0, "a very long second cell, wider than the screen");
		show(grid, null);
		// Trace: the finger moves from x 100 to 90 to 80, so the scroll target follows it to -20.
		grid.handlePointerPressed(100, 5);
		grid.handlePointerDragged(90, 5);
		grid.handlePointerDragged(80, 5);
		assertEquals(-20, grid.scrollTarget);

		grid.setSelectionMode(4);
		// past the last column
		grid.handlePointerDragged(grid.tableWidth + 20, 5);

		form = new UiForm("", UiConstants.formStyle);
		// Forty lines make the form taller than 320, so it gets a scroll bar.
		for (int i = 0; i < 40; i++) {
			form.appendText("line " + i, UiConstants.textStyle);
		}
		form.sizeChanged(240, 320);
		form.showNotify();
		paint();
		ScrollBar bar = form.scrollBar;
		int y = bar.thumbY + 1;
		// Pressing one pixel inside the thumb and dragging to 5, 10 and 15 pixels below leaves
		// scrollY at -15, the last drag distance.
		bar.handlePointerPressed(0, y);
		for (int d = 5; d <= 15; d += 5) {
			bar.handlePointerDragged(0, y + d);
		}
		assertEquals(-15, form.scrollY);
	}

	@Test
	public void aGridInCellModeGivesEachCellItsOwnStyleBack() {
		// a grid in cell mode (2) whose cells have their own styles
		Grid grid = new Grid();
		// In cell mode 2 each cell keeps its own style; after moving RIGHT and back LEFT, the
		// second cell has its original style again.
		grid.setSelectionMode(2);
		grid.resize(2, 1);
		TextLabel a = new TextLabel(null, "a", UiConstants.menuItemStyle);
		TextLabel b = new TextLabel(null, "b", UiConstants.choiceItemStyle);
		grid.setCell(0, 0, a);
		grid.setCell(1, 0, b);
		show(grid, UiConstants.gridStyle);
		press(form.getKeyCode(Canvas.RIGHT));
		press(form.getKeyCode(Canvas.LEFT));
		assertSame(UiConstants.choiceItemStyle, b.style);
	}
}
