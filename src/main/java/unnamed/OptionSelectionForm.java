/*
 * Settings screen with a two-entry multiple-choice list. The list is held in a static field, so
 * every instance and the static queries share one ChoiceGroup and its selection.
 */
package unnamed;

import javax.microedition.lcdui.Choice;

public class OptionSelectionForm extends ListSettingsScreen implements PagedScreenHolder
{
	private static ChoiceGroup optionList;

	public OptionSelectionForm()
	{
		ensureOptionList();
		form.append(optionList);
	}

	/**
	 * optionList must already exist, made by a constructor or by countSelected. The array length
	 * matches the list size, which is 2.
	 */
	public static boolean[] getSelection()
	{
		boolean[] selection = new boolean[optionList.size()];
		optionList.getSelectedFlags(selection);
		return selection;
	}

	public BaseScreen getPagedScreen()
	{
		return parentScreen;
	}

	/**
	 * Gives 0 to 2, and creates the list if no form has made it yet.
	 */
	public static int countSelected()
	{
		ensureOptionList();

		int count = 0;

		boolean[] selection = getSelection();
		for (int i = 0; i < selection.length; i++)
		{
			if(selection[i])
				count++;
		}

		return count;
	}

	private static void ensureOptionList()
	{
		if(optionList == null)
		{
			optionList = new ChoiceGroup(StringTable.getString(236),
										 Choice.MULTIPLE,
										 UiConstants.displayOptionGroupStyle);

			optionList.appendLabel(StringTable.getString(242),
															 null,
															 UiConstants.displayOptionItemStyle);
			optionList.appendLabel(StringTable.getString(234),
															 null,
															 UiConstants.displayOptionItemStyle);
		}
	}

}
