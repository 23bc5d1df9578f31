/*
 * Holds the localized string table and the number-formatting symbols as static state, loaded from
 * a .loc resource. getString calls loadLocale on first use. loadLocale picks a resource by device
 * locale and passes it to readTable. readTable parses strings, key/value pairs, groups, locale
 * symbols and optional tagged texts in a fixed order and stores each in a static field. The public
 * fields keep their defaults until a table has been read.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StringTable {

    private static String[] strings;
    private static String[] keys;
    private static String[] values;
    private static String[][] groups;
    private static short[][] indexes;
    private static boolean loaded;
    private static boolean failed;

    public static String footerText = null;
    public static String headerText = null;
    public static String captionText = null;
    public static String localeTag = null;
    public static String fallbackText = "?";
    public static char perMille = '\u2030';
    public static char percent = '%';
    public static char groupSeparator = ',';
    public static char decimalSeparator = '.';
    public static char monetarySeparator = '.';
    public static char zeroDigit = '0';
    public static char minusSign = '-';
    public static String digitStyle = "persian";
    public static String localeName = "persian";

    private static void loadLocale() {
        try {
            String resourceName = null;
            InputStream stream = null;

            // check if there is a match for current device locale
            String locale = System.getProperty("microedition.locale");
            // For locale "fa-IR" the lookups are "/fa-IR.loc", then "/fa.loc", then
            // "/persian.loc". A two-letter locale skips the language step.
            if (locale != null) {
                resourceName = "/" + locale + ".loc";
                stream = StringTable.class.getResourceAsStream(resourceName);

                if (stream == null && locale.length() > 2) {
                    String language = locale.substring(0, 2);
                    resourceName = "/" + language + ".loc";
                    stream = StringTable.class.getResourceAsStream(resourceName);
                }
            }

            // otherwise, try default
            if (stream == null) {
                resourceName = "/persian.loc";
                stream = StringTable.class.getResourceAsStream(resourceName);
            }

            if (stream != null) {
                readTable(new DataInputStream(stream));
                loaded = true;
                failed = false;
                stream.close();
            }
            else {
                failed = true;
            }
        }
        catch (Exception e) {
            // Any failure, including a parse error, leaves loaded false, so the next getString
            // tries again.
            failed = true;
        }
    }

    public static final String getString(int index) {
        if (! loaded) {
            loadLocale();

            if (failed) {
                // Callers get an empty string while no table can be loaded. An index outside the
                // loaded table throws.
                return "";
            }
        }

        return strings[index];
    }

    /**
     * Each section replaces its static field as soon as it is read. A stream that fails midway
     * leaves the earlier sections new and the later ones old.
     */
    public static void readTable(DataInput in) throws IOException {
        try {
            int i, j;

            int count;

            // read strings
            count = in.readInt();
            String[] newStrings = new String[count];
            for (i = 0; i < count; ++i) {
                newStrings[i] = in.readUTF();

            } strings = newStrings;

            // read key/value pairs
            count = in.readInt();
            String[] newKeys = new String[count];
            String[] newValues = new String[count];
            for (i = 0; i < count; ++i) {
                newKeys[i] = in.readUTF();
                newValues[i] = in.readUTF();

            } keys = newKeys;
            values = newValues;

            // read groups
            count = in.readInt();
            String[][] newGroups = new String[count][];
            short[][] newIndexes = new short[count][];
            for (i = 0; i < count; ++i) {
                // A group size is one unsigned byte, 0 to 255, and each group has one label byte
                // fewer than items. A size of 0 asks for an array of length -1, which fails.
                int size = in.readUnsignedByte();
                String[] items = new String[size];
                for (j = 0; j < size; ++j) {
                    items[j] = in.readUTF();
                }

                short[] labels = new short[size-1];
                for (j = 0; j < size-1; ++j) {
                    labels[j] = (short) in.readUnsignedByte();
                }

                newGroups[i] = items;
                newIndexes[i] = labels;

            } groups = newGroups;
            indexes = newIndexes;

            // read locale info
            localeName = in.readUTF();
            digitStyle = in.readUTF();
            // shaped once this table's own locale name is known
            for (i = 0; i < newStrings.length; ++i) {
                if (localeName.equals("us"))
                    newStrings[i] = ArabicText.shapeText(newStrings[i], false);
                else
                    newStrings[i] = ArabicText.reverseKeepingRuns(ArabicText.shapeText(newStrings[i], false));
            }

            // Seven symbol chars are read in this fixed order, each replacing its default.
            minusSign = in.readChar();
            zeroDigit = in.readChar();
            monetarySeparator = in.readChar();
            decimalSeparator = in.readChar();
            groupSeparator = in.readChar();
            percent = in.readChar();
            perMille = in.readChar();

            fallbackText = in.readUTF();

            // read optional tagged strings
            String tag = in.readUTF();
            // An empty tag means no tagged texts follow in the stream, and all four fields are
            // cleared.
            if (tag.length() > 0) {
                localeTag = tag;
                captionText = in.readUTF();
                headerText = in.readUTF();
                footerText = in.readUTF();
            }
            else {
                localeTag = null;
                captionText = null;
                headerText = null;
                footerText = null;
            }

            loaded = true;
            failed = false;
        }
        catch (IOException e) {
            throw e;
        }
        catch (Exception e) {
            // Any other exception is wrapped, so callers need to handle only IOException.
            throw new IOException(e.toString());
        }
    }

}
