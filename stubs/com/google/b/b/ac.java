/* Stand-in for Guava's empty modifiable iterator (obfuscated, not served): nothing to iterate; remove() has nothing to remove. */
package com.google.b.b;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ac implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }
}
