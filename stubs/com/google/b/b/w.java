/* Stand-in for Guava's Iterables (obfuscated, not served): the two calls the app makes, handed on to y (Iterators). */
package com.google.b.b;

import com.google.b.a.g;

import java.util.Collection;

public final class w {
    private w() {
    }

    /** Removes every element the predicate accepts; true if any was removed. */
    public static boolean a(Iterable removeFrom, g predicate) {
        return y.a(removeFrom.iterator(), predicate);
    }

    /** Adds all elements; true if the collection changed. */
    public static boolean a(Collection addTo, Iterable elements) {
        return y.a(addTo, elements.iterator());
    }
}
