package unnamed;

import javax.microedition.rms.RecordComparator;

class RecordIdComparator implements RecordComparator {
    public int direction;
    private final RecordStoreHelper store;

    RecordIdComparator(RecordStoreHelper store) {
        this.store = store;
        direction = 1;
    }

    @Override
    public int compare(byte[] first, byte[] second) {
        String itemA = new String(first);
        String itemB = new String(second);
        // Each record must begin with digits followed by a comma; without a comma, substring
        // throws.
        int lengthA = Integer.parseInt(itemA.substring(0, itemA.indexOf(44)));
        int lengthB = Integer.parseInt(itemB.substring(0, itemB.indexOf(44)));

        // With direction 1 the smaller number FOLLOWS, so larger numbers sort first; -1 reverses
        // this.
        if (lengthA < lengthB)
            return direction;
        else if (lengthA > lengthB)
            return (-direction);
        else
            return 0;
    }

    private void setDirection(int flg) {
        direction = flg;
    }

    static void applyDirection(RecordIdComparator comparator, int value) {
        comparator.setDirection(value);
    }
}
