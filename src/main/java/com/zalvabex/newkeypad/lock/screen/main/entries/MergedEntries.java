package com.zalvabex.newkeypad.lock.screen.main.entries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MergedEntries
{
    public final List entries = new ArrayList<>();

    public MergedEntries(List derivedEntries, List groupedEntries)
    {
        entries.addAll(derivedEntries);
        entries.addAll(groupedEntries);
        // The sort is stable, so on equal timestamps derived entries stay ahead of grouped ones.
        // Duplicate keys are kept.
        Collections.sort(entries);
    }
}
