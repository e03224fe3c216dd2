package com.zaldator.m18mobile;

import com.zaldator.m18claimessp.model.ClaimType;

/** The claim type picked in the "claimType" lookup, for the screen whose tag opened it. */
public class ClaimTypeSelectedEvent {
    public final String tag;
    public final ClaimType claimType;

    public ClaimTypeSelectedEvent(String tag, ClaimType claimType) {
        this.tag = tag;
        this.claimType = claimType;
    }

    public ClaimType getClaimType() {
        return claimType;
    }
}
