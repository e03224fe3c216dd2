package com.zaldator.m18mobile;

import com.zaldator.m18telescope.model.AvailableLookup;

/**
 * The telescope module picked in the module lookup, for the screen whose id is sourceId.
 */
public class AvailableLookupEvent extends BaseEvent {
    public AvailableLookup lookup;

    public AvailableLookupEvent(long sourceId, AvailableLookup lookup) {
        super(sourceId);
        this.lookup = lookup;
    }

    public AvailableLookup getLookup() {
        return lookup;
    }
}
