/* Stand-in for Guava's Optional (obfuscated, not served): a value that may be absent. */
package com.google.b.a;

public final class e {
    private final Object value;

    private e(Object value) {
        this.value = value;
    }

    /** A present value; null is refused. */
    public static e a(Object value) {
        return new e(f.a(value));
    }

    /** Whether a value is present. */
    public boolean b() {
        return value != null;
    }

    /** The value; throws IllegalStateException when absent. */
    public Object c() {
        if (value == null) throw new IllegalStateException("value is absent");
        return value;
    }
}
