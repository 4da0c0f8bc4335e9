/* Stand-in for Guava's single-element iterator (obfuscated, not served). */
package com.google.b.b;

import java.util.NoSuchElementException;

final class ab extends at {
    private final Object element;
    private boolean done;

    ab(Object element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) throw new NoSuchElementException();
        done = true;
        return element;
    }
}
