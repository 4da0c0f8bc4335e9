package com.zalvabex.newkeypad.lock.screen.main.entries;

import com.google.common.base.Optional;

public class LabeledEntry extends BaseEntry
{
    private String iconUrl;
    private String subtitle;

    public String getIconUrl()
    {
        return iconUrl;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    /**
     * Builds a type 0 entry with null key and payload; iconUrl and subtitle stay null.
     */
    protected LabeledEntry()
    {
        super(0, null, null, 0L, 0);
    }

    /**
     * Builds a type 3 (ad) entry.
     */
    public LabeledEntry(String key, Optional payload, long timestamp, String iconUrl, String subtitle)
    {
        super(3, key, payload, timestamp, 0);
        this.iconUrl = iconUrl;
        this.subtitle = subtitle;
    }
}
