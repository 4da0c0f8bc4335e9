/* Stand-in for Guava's unmodifiable iterator wrapper (obfuscated, not served). */
package com.google.b.b;

import java.util.Iterator;

final class ad extends at {
    private final Iterator delegate;

    ad(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
