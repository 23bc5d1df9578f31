package unnamed;

public class BankMessage {
    String title;
    String body;
    String kind;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Kind, title and body, one per line. Unset fields print as "null".
     */
    public String toString() {
        return kind + '\n' + title + '\n' + body;
    }

    /**
     * Throws if kind was never set.
     */
    public boolean isKindTwo() {
        if (kind.equals("2"))
            return true;

        return false;
    }
}
