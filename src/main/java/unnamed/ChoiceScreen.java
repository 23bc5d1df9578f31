/*
 * Shows an implicit ChoiceList and turns its select command into a call to onItemSelected with the
 * chosen index; every other command goes to BaseScreen.commandAction. Subclasses fill the list by
 * overriding initItems.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class ChoiceScreen extends BaseScreen
{
    ChoiceList choiceForm;

    public ChoiceScreen()
    {
        choiceForm = new ChoiceList(StringTable.getString(373), Choice.IMPLICIT, UiConstants.choiceListStyle);
        // Runs inside this constructor, before any subclass field initialisers have run, so an
        // override must not rely on those fields.
        initItems();
        choiceForm.setCommandListener(this);
        ViewUtils.addCommand(choiceForm, new NavigateAction(this));
    }

    protected void initItems()
    {
    }

    public Displayable getDisplayable()
    {
        return choiceForm;
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if(command == ChoiceList.selectCommand)
            onItemSelected(choiceForm.getSelectedIndex());
        else
            super.commandAction(command, displayable);
    }

    protected void onItemSelected(int index)
    {
    }
}
