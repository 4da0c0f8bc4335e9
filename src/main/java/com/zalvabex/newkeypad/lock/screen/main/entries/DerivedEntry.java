/*
 * Entry with type code 0; the copy constructor takes key, payload and timestamp from another entry
 * and replaces only the priority.
 */
package com.zalvabex.newkeypad.lock.screen.main.entries;

import com.google.common.base.Optional;

public class DerivedEntry extends BaseEntry
{
    public DerivedEntry(BaseEntry model, int priority)
    {
        this(model.key, model.payload, model.timestamp, priority);
    }

    public DerivedEntry(String key, Optional payload, long timestamp, int priority)
    {
        super(0, key, payload, timestamp, priority);
    }
}
