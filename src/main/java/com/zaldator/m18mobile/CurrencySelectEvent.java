package com.zaldator.m18mobile;

import com.zaldator.m18claimessp.model.Currency;

/** The currency picked in the "cur" lookup, for the screen whose tag opened it. */
public class CurrencySelectEvent {
    public final String tag;
    public final Currency currency;

    public CurrencySelectEvent(String tag, Currency currency) {
        this.tag = tag;
        this.currency = currency;
    }

    public String getTag() {
        return tag;
    }

    public Currency getCurrency() {
        return currency;
    }
}
