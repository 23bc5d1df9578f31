import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.TreeMap;

/**
 * Build step: turns a locale text file (index=text lines) into the .loc table that
 * StringTable.readTable reads. Run as a source file: java LocaleTable.java in.txt out.loc
 */
public class LocaleTable {

    public static void main(String[] args) throws Exception {
        TreeMap<Integer, String> strings = new TreeMap<Integer, String>();
        String locale = "persian", digits = "persian", fallback = "?";
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(args[0]), "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            int eq = line.indexOf('=');
            if (line.startsWith("#") || eq < 0) {
                continue;
            }
            String key = line.substring(0, eq).trim(), text = line.substring(eq + 1);
            if (key.equals("locale")) {
                locale = text;
            } else if (key.equals("digits")) {
                digits = text;
            } else if (key.equals("fallback")) {
                fallback = text;
            } else if (strings.put(Integer.valueOf(key), text) != null) {
                throw new IllegalArgumentException("index " + key + " given twice");
            }
        }
        in.close();

        File outFile = new File(args[1]);
        outFile.getParentFile().mkdirs();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(outFile));
        // strings, indexed from 0 up to the highest index given
        int count = strings.isEmpty() ? 0 : strings.lastKey().intValue() + 1;
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            String s = strings.get(Integer.valueOf(i));
            out.writeUTF(s == null ? "" : s);
        }
        out.writeInt(0); // no key/value pairs
        out.writeInt(0); // no groups
        out.writeUTF(locale);
        out.writeUTF(digits);
        // minus, zero, monetary separator, decimal separator, group separator, percent, per mille
        for (char c : new char[] {'-', '0', '.', '.', ',', '%', '\u2030'}) {
            out.writeChar(c);
        }
        out.writeUTF(fallback);
        out.writeUTF(""); // no tagged strings
        out.close();
    }
}
