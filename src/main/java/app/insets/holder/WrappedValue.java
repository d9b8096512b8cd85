package app.insets.holder;

/**
 * Holds a wrapped object of unspecified type.
 */
public class WrappedValue {
    /**
     * Set once in the constructor; may be null, nothing here checks.
     */
    private final Object value;

    public WrappedValue(Object v) {
        value = v;
    }

    public Object getValue() {
      return value;
    }
}
