package unnamed;

public class AccountStoreName extends RecordStoreHelper
{
	public AccountStoreName() {
        // Store name is the inherited prefix followed by "ACCOUNT".
        this.setStoreName(new StringBuffer().append(this.getStorePrefix()).append("ACCOUNT").toString());
    }
    
}
