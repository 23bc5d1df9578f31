/*
 * Search screen for statement rows. It filters the parent StatementResultScreen's records by
 * status and by a text query on each row's note, and puts the matches in the static
 * StatementSearchResultScreen.items. It then shows either the existing result parent or a new
 * result screen, or shows message 436 when nothing matches.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class SearchForm extends BaseScreen
{
	protected UiForm screen;
	protected TextFieldItem searchField;
	protected Command searchCommand;

	public static String lastSearchText="";
	private ChoiceGroup filterChoice;

	public SearchForm()
	{
		screen = new UiForm("",UiConstants.entryFormStyle);
                searchCommand = new Command(StringTable.getString(220),
                                            Command.SCREEN,
                                            2);
		backCommand =  new Command(StringTable.getString(150),
										  	   Command.BACK,
										  	   2);

		searchField = new TextFieldItem(StringTable.getString(440),
																		   "",
																		   20,
																		   TextField.ANY);
		// lastSearchText is static, so each new search form opens with the previous query.
		searchField.setInputText(lastSearchText);

                filterChoice=new ChoiceGroup(StringTable.getString(438),
                                                               Choice.POPUP,
                                                               UiConstants.displayOptionGroupStyle);

                // The three choices are indexes 0, 1 and 2. findMatches treats index 0 as no
                // status filter, and 1 and 2 as status 0 and 1.
                filterChoice.appendLabel(StringTable.getString(437),
                			                   null,
  					                           UiConstants.filterItemStyle);
                filterChoice.appendLabel(StringTable.getString(229),
                						               null,
                						               UiConstants.filterItemStyle);
                filterChoice.appendLabel(StringTable.getString(232),
                						               null,
                						               UiConstants.filterItemStyle);

		screen.append(searchField,UiConstants.descriptionFieldStyle);
                screen.append(filterChoice);
        screen.setCommandListener(this);
		screen.addCommand(searchCommand);
		screen.addCommand(backCommand);
		screen.setTitle(StringTable.getString(220));
	}

	public void commandAction(Command c, Displayable s)
	{
		if (c==searchCommand)
		{
			lastSearchText = searchField.getInputText();
			// Results go into the static StatementSearchResultScreen.items. An existing list parent is
			// refreshed through onFocus and reused instead of creating a new screen.
			StatementSearchResultScreen.items = findMatches(lastSearchText);

			if (StatementSearchResultScreen.items.size()>0)
			{
				// Reusing the parent avoids stacking a second result screen when a search starts
				// from the results.
				if (parentScreen instanceof StatementSearchResultScreen)
				{
                                    ((StatementSearchResultScreen) parentScreen).onFocus();

					MBanking.getNavigator().show(parentScreen);
				}
				else
					MBanking.getNavigator().show(new StatementSearchResultScreen());
			}
			else
				MBanking.getNavigator().showMessage(StringTable.getString(436));
		}
		else
			super.commandAction(c,s);
	}

	public Displayable getDisplayable()
	{
		return screen;
	}

	/**
	 * parentScreen must be a StatementResultScreen whose records are keyed by Integer 1 to size().
	 * Matches are renumbered from 1 in the order found.
	 */
	protected Hashtable findMatches(String searchString)
	{
		Hashtable foundItems = new Hashtable();
		int findCount =0;

		Hashtable recordSet = ((StatementResultScreen)parentScreen).getRecords();
		int count = recordSet.size();

		int filterIndex = filterChoice.getSelectedIndex();
        // Whether the input is already in presentation form decides how unshape treats it. The
        // unshaped text is then put in the same order as the notes before comparing.
        boolean shaped = !ArabicText.isNotPresentationForm(searchString);
		String query = ArabicText.reverseKeepingRuns(ArabicText.unshape(searchString.trim(),shaped));

		for (int i=0;i < count;i++)
		{
			StatementRow record = (StatementRow)recordSet.get(new Integer(i+1));
                        // filter index 0 keeps every status, otherwise status must equal filterIndex-1
                        if (filterIndex==0)
                        {
                          // With no filter and an empty query, the parent's own table is returned
                          // on the first pass. With no records the loop never runs, and the empty
                          // table leads to message 436.
                          if (query.length()==0)
                            return recordSet;
                        }
                        else
                        {
                          // With a status filter, an empty query keeps every row of that status
                          // and skips the text search, so the note loop only runs for a non-empty
                          // query.
                          if (record.getStatus()==filterIndex-1)
                          {
                            if (query.length()==0)
                            {
                                                  foundItems.put(new Integer(findCount+1),
						  									    							 	   record);
						  findCount+=1;
                              continue;
                            }
                          }
                          else
                            continue;
                        }

			String note = record.getNote();

			int searchLength = query.length();

			// Tries every start offset where the query fits. For note "abc" and query "bc", j runs
			// over 0 and 1 and matches at 1. A query longer than the note never matches, and break
			// adds a row at most once.
			for (int j=0;j <= note.length()-searchLength;j++)
			{
				if (query.equals(note.substring(j,j+searchLength)))
				{
					foundItems.put(new Integer(findCount+1),
												 record);
					findCount+=1;
					break;
				}
			}
		}

		return foundItems;
	}
}
