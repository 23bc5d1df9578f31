/*
 * Record store helper named by the store prefix plus ACCOUNT.
 */
package unnamed;

public class DestinationCardStore extends RecordStoreHelper
{
	public DestinationCardStore() {
        this.setStoreName(new StringBuffer().append(this.getStorePrefix()).append("ACCOUNT").toString());
    }
    
}
