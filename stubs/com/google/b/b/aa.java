/* Stand-in for Guava's array list iterator (obfuscated, not served): walks array[offset..offset+length) from index. */
package com.google.b.b;

import java.util.NoSuchElementException;

final class aa extends au {
    private final int length;
    private final Object[] array;
    private final int offset;
    private int position;

    aa(int length, int index, Object[] array, int offset) {
        this.length = length;
        // Unlike Guava's indexed list iterator, no check rejects an index outside 0 to length
        // here.
        this.position = index;
        this.array = array;
        this.offset = offset;
    }

    @Override
    public boolean hasNext() {
        return position < length;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return array[offset + position++];
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        return array[offset + --position];
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}
