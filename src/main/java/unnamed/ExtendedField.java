package unnamed;

/**
 * Adds no behaviour and is only a distinct ValidationException type.
 */
public class ExtendedField extends ValidationException {

    public ExtendedField() {
     super();
    }

    public ExtendedField(String s) {
     super(s);
    }
}
