package unnamed;

/**
 * Adds no behaviour and is only a distinct NoRecordsException type.
 */
public class ExtendedField extends NoRecordsException {

    public ExtendedField() {
     super();
    }

    public ExtendedField(String message) {
     super(message);
    }
}
