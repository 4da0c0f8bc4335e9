/* Stand-in for Guava's Preconditions (obfuscated, not served): argument, null and index checks. */
package com.google.b.a;

public final class f {
    private f() {
    }

    public static Object a(Object reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static void a(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void a(int start, int end, int size) {
        if (start < 0 || end < start || end > size)
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
    }

    public static int b(int index, int size) {
        // A negative size gives IndexOutOfBoundsException in this stub, whereas Guava throws
        // IllegalArgumentException for it.
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return index;
    }
}
