/* Stand-in for Guava's filtering iterator (obfuscated, not served): yields only the elements the predicate accepts. */
package com.google.b.b;

import com.google.b.a.g;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ae extends at {
    private final Iterator unfiltered;
    private final g predicate;
    private Object next;
    private boolean ready;

    ae(Iterator unfiltered, g predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        // A predicate that throws leaves this iterator usable, whereas Guava's iterator then
        // throws IllegalStateException on later calls.
        while (!ready && unfiltered.hasNext()) {
            Object candidate = unfiltered.next();
            if (predicate.a(candidate)) {
                next = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        Object result = next;
        next = null;
        return result;
    }
}
