/*
 * Holds one payee as parsed by PayeeListReply, which fills id, title, reference, status, account,
 * branch and holder from seven consecutive reply fields.
 */
package unnamed;

public class PayeeData {

    /**
     * Boxed, so it stays null until setId is called.
     */
    private Integer id;
    private String title;
    private String reference;
    private String status;
    private String branch;
    private String account;
    private String holder;
    /**
     * PayeeListReply sets this false when the holder is "N" and true otherwise. PayeeDetailsScreen
     * shows the holder line only when it is true.
     */
    private boolean active;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
