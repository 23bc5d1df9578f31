package unnamed;

import javax.microedition.rms.RecordComparator;

/**
 * Orders records by the integer before the first comma in each record's bytes, with direction
 * choosing the order.
 */
class RecordIdComparator implements RecordComparator {
    public int direction;
    private final RecordStoreHelper store;

    RecordIdComparator(RecordStoreHelper store) {
        this.store = store;
        direction = 1;
    }

    /**
     * With direction 1 a smaller id returns FOLLOWS, so enumeration lists higher ids first:
     * records 3 and 7 come out 7, then 3; direction -1 reverses that. A record with no comma or a
     * non-numeric prefix makes parsing throw.
     */
    @Override
    public int compare(byte[] first, byte[] second) {
        String textA = new String(first);
        String textB = new String(second);
        int idA = Integer.parseInt(textA.substring(0, textA.indexOf(',')));
        int idB = Integer.parseInt(textB.substring(0, textB.indexOf(',')));

        if (idA < idB)
            return direction;
        else if (idA > idB)
            return (-direction);
        else
            return 0;
    }

    private void setDirection(int newDirection) {
        direction = newDirection;
    }

    /**
     * Static accessor through which same-package code sets the private direction.
     */
    static void applyDirection(RecordIdComparator comparator, int direction) {
        comparator.setDirection(direction);
    }
}
