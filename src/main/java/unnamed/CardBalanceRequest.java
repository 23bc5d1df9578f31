/*
 * Card balance request: type 16, with the key "#".
 */
package unnamed;

public class CardBalanceRequest extends CardServiceRequest { 


    public CardBalanceRequest() {
        setRequestType(16);
    }
    
    
    protected String buildKey() {
        return "#";
    }
}
