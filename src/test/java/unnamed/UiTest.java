package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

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

			public InputStream getResourceAsStream(String name) {
				return UiTest.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		List params = new ArrayList();
		params.add("--rms");
		params.add("memory");
		new Common(context).initParams(params,
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
	}

	private UiForm form;
	private TextFieldItem field;
	private ChoiceGroup choice;
	private Command go;
	private Command received;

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

	private void press(int keyCode) {
		form.keyPressed(keyCode);
		form.keyReleased(keyCode);
		paint();
	}

	@Test
	public void typingGoesToTheFocusedFieldAndDownMovesTheFocus() {
		buildForm();
		assertSame(field, form.getCurrentItem());
		press('h');
		press('i');
		assertEquals("hi", field.getText2());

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
		press(-6);
		assertSame(go, received);
	}

	@Test
	public void fireOnAMenuListSendsTheSelectCommandWithTheFocusedEntry() {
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
		assertEquals(1, menu.getSize());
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
		tabs.keyPressed(tabs.getKeyCode(Canvas.LEFT));
		assertEquals(1, tabs.getSelectedIndex());
		assertSame(second, tabs.currentItem.getItem(0));
		tabs.keyPressed(tabs.getKeyCode(Canvas.LEFT));
		assertEquals(1, tabs.getSelectedIndex());
		tabs.keyPressed(tabs.getKeyCode(Canvas.RIGHT));
		assertEquals(0, tabs.getSelectedIndex());
	}

	@Test
	public void theTabsAreRebuiltFromTheLastTab() {
		TabbedForm tabs = new TabbedForm("", new String[] {"1", "2"}, null, UiConstants.formStyle);
		tabs.selectTab(1);
		tabs.clearTabs();
		tabs.addTab("1", null);
		tabs.selectTab(0);
		assertEquals(0, tabs.getSelectedIndex());
	}

	@Test
	public void aCheckedEntryStaysCheckedAndOtherCommandsPassASelectCommand() {
		ChoiceGroup group = new ChoiceGroup("", 1, UiConstants.choiceStyle);
		CheckableItem checked = new CheckableItem("one", null, 1, UiConstants.choiceItemStyle);
		checked.setChecked(true);
		group.appendItem(checked);
		assertTrue(checked.checked);
		assertEquals(0, group.getSelectedIndex());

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
		alert.addCommand(retry);
		alert.removeCommand(retry);
		assertTrue(alert.getSoftKeyBar().hasCommand(AlertForm.dismissCommand));
	}

	@Test
	public void aTapOnAGaugeRaisesItAndTellsTheForm() {
		UiForm f = new UiForm("", UiConstants.formStyle);
		Gauge gauge = new Gauge("Level", true, 5, 1, UiConstants.gaugeStyle);
		f.append(gauge);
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
		TextFieldItem amount = new TextFieldItem("Amount", "", 3, 2, UiConstants.inputStyle);
		f.append(amount);
		f.sizeChanged(240, 320);
		f.showNotify();
		f.paint(Image.createImage(240, 320).getGraphics());
		f.keyPressed('a');
		f.keyReleased('a');
		assertEquals("", amount.getText2());
		for (int i = 0; i < 5; i++) {
			f.keyPressed('7');
			f.keyReleased('7');
		}
		assertEquals("777", amount.getText2());
		TextFieldItem secret = new TextFieldItem("Password", "", 8, 0x10000, UiConstants.inputStyle);
		f.append(secret);
		f.select(1);
		f.paint(Image.createImage(240, 320).getGraphics());
		f.keyPressed('p');
		f.keyReleased('p');
		f.keyPressed('w');
		f.keyReleased('w');
		assertEquals("pw", secret.getText2());
		assertEquals("**", secret.getText());
	}
}
