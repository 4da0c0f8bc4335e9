/* Stand-in for Guava's Objects (obfuscated, not served): null-safe equality. */
package com.google.b.a;

public final class d {
    private d() {
    }

    public static boolean a(Object x, Object y) {
        return x == y || (x != null && x.equals(y));
    }
}
