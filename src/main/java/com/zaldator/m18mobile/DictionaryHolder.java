/*
 * Wraps an ApiContext and bases equals and hashCode on it, so two holders of equal contexts are
 * interchangeable as map keys.
 */
package com.zaldator.m18mobile;

public class DictionaryHolder implements Holder
{
    private final ApiContext dictionary;

    public DictionaryHolder()
    {
        dictionary = new ApiContext();
    }

    /**
     * The given context is stored as is and not checked; a null context makes equals and hashCode
     * throw NullPointerException.
     */
    public DictionaryHolder(ApiContext dictionary)
    {
        this.dictionary = dictionary;
    }

    @Override
    public ApiContext getDictionary()
    {
        return dictionary;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof DictionaryHolder))
            return false;
        else
            return dictionary.equals(((DictionaryHolder)o).dictionary);
    }

    @Override
    public int hashCode()
    {
        return dictionary.hashCode();
    }
}
