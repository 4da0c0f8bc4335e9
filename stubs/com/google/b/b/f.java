/* Stand-in for Guava's standard collection joiner (obfuscated, not served): joins elements with ", ", null as "null". */
package com.google.b.b;

import java.util.Iterator;

final class f {
    static final f a = new f(", ");

    private final String separator;

    private f(String separator) {
        this.separator = separator;
    }

    StringBuilder a(StringBuilder builder, Iterator parts) {
        while (parts.hasNext()) {
            builder.append(parts.next());
            if (parts.hasNext()) builder.append(separator);
        }
        return builder;
    }
}
