/* Stand-in for Guava's Predicate (obfuscated, not served): a yes/no test on an object. */
package com.google.b.a;

public interface g {
    boolean a(Object input);
}
