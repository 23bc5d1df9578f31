/*
 * Transfer form whose destination is picked from a paged popup of the account numbers in
 * AppState.records, skipping accounts whose type is "2". listAccounts fills one page and adds a
 * "more" entry; onItemChanged turns that entry into a move to the next page, or wraps to the
 * first. createRequest picks the confirmed or the plain transfer request by the confirmed flag.
 * markPending clears the chosen account's active flag before the parent's handling.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Choice;

public class AccountTransferScreen extends AbstractTransactionForm {

    protected void addDestinationField() {
        itemList = new ChoiceGroup(StringTable.getString(533), Choice.POPUP, UiConstants.choice);
        form.append(itemList);
        listAccounts();             
    }


    protected void resetConfirm() {
    	boolean flags[] = new boolean[1];
    	flags[0] = false;
    	
    	confirmBox.setSelectedFlags(flags);
    }
 
    private int pageIndex = 0;
    private ChoiceGroup itemList;
    /** Entries listed by listAccounts (no initializer: addDestinationField sets it during construction). */
    private int itemCount;
    
    public void onItemChanged(FieldItem item) {
    
    		if (item == itemList) {
    			// Paging applies only when itemCount exceeds pageSize, the same case in which
    			// listAccounts adds the "more" entry as the last item. Example: with pageSize 5
    			// and itemCount 12, pages run 0, 1, 2; on page 2, 3*5=15 is not below 12, so
    			// pageIndex wraps to 0.
    			if (itemCount > pageSize) {
    				if (itemList.getSelectedIndex() == itemList.size() - 1) {
    					if ((pageIndex + 1) * pageSize < itemCount)
    						pageIndex++;
    					else
    						pageIndex = 0;
    					listAccounts();
    					itemList.setSelectedIndex(0, true);
    				}
    			}
    		} else {
    			super.onItemChanged(item);
    		}
    	
    }
    
	/**
	 * Lists keys of records whose currency is not "2", shows page pageIndex, and adds a "more"
	 * entry when entries exceed pageSize.
	 */
	public synchronized void listAccounts() {
		itemList.deleteAll();
		Enumeration e = AppState.records.keys();
		Vector keys = new Vector();
		itemCount=0;
		while (e.hasMoreElements()) {
			String key= e.nextElement().toString();
				
			if(!((AccountRecord)AppState.records.get(key)).getAccountType().equals("2")){			
			keys.addElement(key);
			itemCount++;
			}
		}
		// Falls back to the first page when the list has shrunk below the current page.
		if (pageIndex * pageSize >= itemCount)
			pageIndex = 0;
		int start = pageIndex * pageSize;
		int size = keys.size();
		for (int index = start; index < Math.min(start + pageSize, size); index++)
			this.itemList.appendLabel(ArabicText.encodeDigits(keys.elementAt(index).toString()), null, UiConstants.itemStyle);
		if (size > pageSize)
			this.itemList.appendLabel(StringTable.getString(206), null, UiConstants.itemStyle);
	}
		

    protected String getDestination() {
        // Returns the label with encoded digits; markPending decodes it before the lookup.
        return itemList.getItemString(itemList.getSelectedIndex());
    }


    public void reload() {
        listAccounts();
        super.reload();
    }


    protected BankRequest createRequest() {
        return confirmed ? super.prepareRequest(new ConfirmedAccountTransferRequest()) : super.prepareRequest(new AccountTransferRequest());
    }


    protected void markPending() {
    	// Decodes the digits back to the form used as keys in AppState.records.
    	AccountRecord account=(AccountRecord)AppState.records.get(ArabicText.decodeDigits(itemList.getItemString(itemList.getSelectedIndex())));
        account.setActive(false);    	    	
        super.markPending();
    }

}
