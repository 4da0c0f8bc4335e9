/* Stand-in for Guava's UnmodifiableIterator (obfuscated, not served): an iterator without remove. */
package com.google.b.b;

import java.util.Iterator;

public abstract class at implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
