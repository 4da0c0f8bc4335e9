/*
 * Entry with type code 1 that adds a group string to the base fields.
 */
package com.zalvabex.newkeypad.lock.screen.main.entries;

import com.google.common.base.Optional;

public class GroupedEntry extends BaseEntry
{
    public final String group;

    public GroupedEntry(BaseEntry model, int priority)
    {
        // The cast throws ClassCastException unless model is a GroupedEntry; only the priority is
        // replaced.
        this(model.key, model.payload, model.timestamp, priority, ((GroupedEntry) model).group);
    }

    public GroupedEntry(String key, Optional payload, long timestamp, int priority, String group)
    {
        super(1, key, payload, timestamp, priority);
        this.group = group;
    }
}
