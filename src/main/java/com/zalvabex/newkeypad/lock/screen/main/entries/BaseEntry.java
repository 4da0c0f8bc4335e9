/*
 * Base for entries carrying a type code, key, optional payload, timestamp and a priority that
 * stays mutable. Entries sort newest first by timestamp, while equality and hashing use only the
 * key.
 */
package com.zalvabex.newkeypad.lock.screen.main.entries;

import com.google.common.base.Optional;

public abstract class BaseEntry implements Comparable
{
    public final int type;
    public final String key;
    public final Optional payload;
    public final long timestamp;
    public int priority;

    public BaseEntry(int type, String key, Optional payload, long timestamp, int priority)
    {
        this.type = type;
        this.key = key;
        this.payload = payload;
        this.timestamp = timestamp;
        this.priority = priority;
    }

    public int compareTimestamp(BaseEntry them)
    {
        // Reversed order: timestamps 200 against 100 give -1, so the newer entry sorts first.
        return timestamp == them.timestamp ? 0 : timestamp > them.timestamp ? -1 : 1; //Reverse
    }

    @Override
    public int compareTo(Object o)
    {
        return compareTimestamp((BaseEntry) o);
    }

    @Override
    public boolean equals(Object o)
    {
        // Type, payload and timestamp are ignored, so entries of different subclasses with equal
        // keys are equal, matching hashCode.
        if (o instanceof BaseEntry) {
            BaseEntry entry = (BaseEntry)o;
            return key == null ? entry.key == null : key.equals(entry.key);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return key == null ? 0 : key.hashCode();
    }
}
