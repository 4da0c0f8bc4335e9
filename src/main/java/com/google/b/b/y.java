/*
 * Static helpers over java.util.Iterator that either consume a caller's iterator (to fill a
 * collection, count, remove, compare, render or pick one element) or produce iterators typed at.
 * The empty case is one shared instance held in a, which b() hands out and the array factory
 * reuses when length is zero.
 */
package com.google.b.b;

import java.util.Collection;
import java.util.Iterator;

import javax.annotation.Nullable;

public final class y {

    private static final Iterator b = new ac();

    /**
     * One instance shared by every caller of b() and of the deprecated a().
     */
    static final au a = new z();

    @Deprecated
    public static at a() {
        return b();
    }

    static au b() {
        return a;
    }

    public static at a(@Nullable final Object element) {
        return new ab(element);
    }

    public static at a(final Iterator iterator) {
        com.google.b.a.f.a(iterator);
        // An argument that is already an at is returned as is, so repeated calls don't stack
        // wrappers.
        if (iterator instanceof at) {
            return (at) iterator;
        }
        return new ad(iterator);
    }

    /** Returns an Iterator containing the given elements. */
    public static at a(Object... elements) {
        // Spans the whole array: three elements give offset 0, length 3 and starting index 0.
        return a(elements, 0, elements.length, 0);
    }

    static au a(Object[] array, int offset, int length, int index) {
        com.google.b.a.f.a(length >= 0);
        com.google.b.a.f.a(offset, offset + length, array.length);
        com.google.b.a.f.b(index, length);
        // Zero length returns the shared instance from b() instead of building an aa.
        if (length == 0) {
            return b();
        }
        return new aa(length, index, array, offset);
    }

    @Nullable
    public static Object a(Iterator iterator, @Nullable Object defaultValue) {
        if (iterator.hasNext()) {
            return iterator.next();
        } else {
            return defaultValue;
        }
    }

    public static boolean a(Collection collection, Iterator iter) {
        com.google.b.a.f.a(collection);
        com.google.b.a.f.a(iter);
        boolean modified = false;
        while (iter.hasNext()) {
            // With |= one successful add makes the result true, and the loop always drains iter.
            modified |= collection.add(iter.next());
        }
        return modified;
    }

    public static int b(Iterator iter) {
        int count = 0;
        while (iter.hasNext()) {
            iter.next();
            count++;
        }
        return count;
    }

    public static boolean a(Iterator iter, com.google.b.a.g predicate) {
        com.google.b.a.f.a(predicate);
        boolean modified = false;
        while (iter.hasNext()) {
            if (predicate.a(iter.next())) {
                iter.remove();
                modified = true;
            }
        }
        return modified;
    }

    public static at b(Iterator unfiltered, com.google.b.a.g predicate) {
        com.google.b.a.f.a(unfiltered);
        com.google.b.a.f.a(predicate);
        return new ae(unfiltered, predicate);
    }

    public static boolean a(Iterator iterator1, Iterator iterator2) {
        boolean equal = false;
        // Stops with false as soon as iterator2 runs out first or a pair fails the check;
        // otherwise the result is true only if iterator2 is also exhausted, so [1,2] against
        // [1,2,3] gives false.
        while (iterator1.hasNext()) {
            if (!iterator2.hasNext()) {
                return false;
            }
            Object o1 = iterator1.next();
            Object o2 = iterator2.next();
            if (!com.google.b.a.d.a(o1, o2)) {
                return false;
            }
        }
        return !iterator2.hasNext() ? true : equal;
    }

    public static String c(Iterator iterator) {
        return f.a.a(new StringBuilder().append('['), iterator).append(']').toString();
    }

    public static Object d(Iterator iterator) {
        // An empty iterator fails here with NoSuchElementException, as the Iterator contract
        // requires.
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return first;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("expected one element but was: <").append(first);
        // The message lists at most five elements: with six in total it shows five, then ", ...".
        for (int i = 0; i < 4 && iterator.hasNext(); i++) {
            sb.append(", ").append(iterator.next());
        }
        if (iterator.hasNext()) {
            sb.append(", ...");
        }
        sb.append('>');

        throw new IllegalArgumentException(sb.toString());
    }
}
