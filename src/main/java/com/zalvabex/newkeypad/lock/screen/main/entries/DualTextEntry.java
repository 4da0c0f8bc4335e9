/*
 * Entry with type code 2 that adds two strings, name and tag, to the base fields, all set once in
 * the constructor.
 */
package com.zalvabex.newkeypad.lock.screen.main.entries;

import com.google.common.base.Optional;

public class DualTextEntry extends BaseEntry
{
    public final String name;
    public final String tag;

    public DualTextEntry(String key, Optional payload, long timestamp, int priority, String name, String tag)
    {
        super(2, key, payload, timestamp, priority);
        this.name = name;
        this.tag = tag;
    }
}
