package unnamed;

/**
 * Record store for shortcuts.
 */
public class ShortcutStore extends RecordStoreHelper {

    public ShortcutStore() {
        // Store name is the shared prefix followed by a fixed suffix.
        setStoreName(getStorePrefix() + "SHORTCUT");
    }

}
