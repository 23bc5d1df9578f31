package unnamed;

/**
 * Record store for shortcuts.
 */
public class ShortcutForm extends RecordStoreHelper {

    public ShortcutForm() {
        // Store name is the shared prefix followed by a fixed suffix.
        setStoreName(getStorePrefix() + "SHORTCUT");
    }

}
