/*
 * Wraps a time value that must be a UtcTime or a GeneralizedTime and rejects other types in both
 * the constructor and getInstance. Date parsing, the time string and encoding are all forwarded to
 * the wrapped object.
 */
package com.zaldator.m18mobile;

import java.text.ParseException;
import java.util.Date;

public class Time extends Asn1Encodable implements Tagged {
    public Asn1Object timeValue;

    public Time(Asn1Object time)
    {
        if (!(time instanceof UtcTime)
                && !(time instanceof GeneralizedTime))
        {
            throw new IllegalArgumentException("unknown object passed to Time");
        }

        this.timeValue = time;
    }

    public static Time getInstance(
            Object obj)
    {
        // null comes back as null, and an existing Time is returned unchanged rather than wrapped
        // again.
        if (obj == null || obj instanceof Time)
        {
            return (Time)obj;
        }

        if (obj instanceof UtcTime)
        {
            return new Time((UtcTime)obj);
        }

        if (obj instanceof GeneralizedTime)
        {
            return new Time((GeneralizedTime)obj);
        }

        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }

    @Override
    public Asn1Object toAsn1Primitive() {
        // Returns the wrapped object itself, so a Time encodes exactly like its inner UtcTime or
        // GeneralizedTime.
        return timeValue;
    }

    /**
     * Parses the wrapped time value into a date.
     *
     * @return the resulting date
     * @exception IllegalStateException if the date string cannot be parsed.
     */
    public Date getDate()
    {
        try
        {
            if (timeValue instanceof UtcTime)
            {
                return ((UtcTime)timeValue).getDate();
            }

            // Anything that is not a UtcTime is cast to GeneralizedTime, relying on the
            // constructor having accepted only those two types.
            return ((GeneralizedTime)timeValue).getDate();
        }
        catch (ParseException e)
        {
            throw new IllegalStateException("invalid date string: " + e.getMessage());
        }
    }

    /**
     * Returns the wrapped time value as a string.
     */
    public String getTimeString()
    {
        if (timeValue instanceof UtcTime)
        {
            return ((UtcTime)timeValue).getTimeString();
        }

        return ((GeneralizedTime)timeValue).getTimeString();
    }

    @Override
    public String toString()
    {
        return getTimeString();
    }
}
