/*
 * Checks StringTable under a device locale that has no table of its own. One test reads start and
 * main-menu labels from the fallback table, along with its locale name. The other checks that the
 * listed menu labels are non-empty and pairwise distinct.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocaleTest {

    // No table ships for this device locale, so StringTable must fall back to /persian.loc.
    @BeforeClass
    public static void deviceLocaleWithoutTable() {
        System.setProperty("microedition.locale", "xx-YY");
    }

    @Test
    public void startAndMainMenuTextsComeFromTheFallbackTable() {
        assertEquals("Mobile Bank", StringTable.getString(12));
        assertEquals("Accounts", StringTable.getString(451));
        assertEquals("Account balance", StringTable.getString(450));
        assertEquals("Cheques", StringTable.getString(446));
        assertEquals("us", StringTable.localeName);
    }

    // Navigator.buildClassMap keys its screens by these label texts.
    @Test
    public void menuLabelsThatOpenScreensAreDistinct() {
        int[] keys = {448, 454, 441, 447, 444, 445, 279, 434, 536, 542, 543, 453, 452, 450, 449,
                458, 266, 270, 276, 271, 273, 283, 275, 274, 278, 280, 108, 122};
        // Maps each label to the key that first produced it, so a repeat's failure message names
        // both keys.
        Hashtable seen = new Hashtable();
        for (int i = 0; i < keys.length; i++) {
            String label = StringTable.getString(keys[i]);
            // An empty label fails before the duplicate check, so two empty labels are reported as
            // empty, not as a repeat.
            assertFalse(keys[i] + " is empty", label.length() == 0);
            assertFalse(keys[i] + " repeats " + seen.get(label), seen.containsKey(label));
            seen.put(label, Integer.valueOf(keys[i]));
        }
    }
}
