package com.zalvabex.newkeypad.lock.screen.main.entries;

public class LabeledEntry extends BaseEntry
{
    private String title;
    private String subtitle;

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    /**
     * Builds a type 0 entry with null key and payload; title and subtitle stay null.
     */
    protected LabeledEntry()
    {
        super(0, null, null, 0L, 0);
    }
}
