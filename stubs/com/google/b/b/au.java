/* Stand-in for Guava's UnmodifiableListIterator (obfuscated, not served): a list iterator without add or set. */
package com.google.b.b;

import java.util.ListIterator;

public abstract class au extends at implements ListIterator {
    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}
