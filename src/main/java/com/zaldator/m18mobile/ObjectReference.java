/*
 * Wraps an ApiContext of type OBJR and reads or writes its OBJ entry. getObject resolves that
 * entry: a Context3 first becomes a ListModel, and otherwise becomes a BaseApiModule. An
 * AuthApiModule is returned only when the referenced dictionary has the required type. Any other
 * entry, or an IOException, yields null.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class ObjectReference implements Holder
{
    /**
     * Same value as the literal written into Type by the no-argument constructor.
     */
    public static final String OBJECT_REFERENCE_TYPE = "OBJR";
    private final ApiContext dictionary;

    public ObjectReference()
    {
        dictionary = new ApiContext();
        dictionary.setName(PdfName.TYPE, "OBJR");
    }

    /**
     * Wraps an existing dictionary without setting or checking its Type entry.
     */
    public ObjectReference(ApiContext dictionary)
    {
        this.dictionary = dictionary;
    }

    @Override
    public ApiContext getDictionary()
    {
        return dictionary;
    }

    public Holder getObject()
    {
        PdfObject baseObj = getDictionary().getItem(PdfName.OBJ);
        if(!(baseObj instanceof ApiContext))
            return null;
        try
        {
            // If ListModel.create returns null, the entry falls through and is treated as a plain
            // module.
            if((baseObj instanceof Context3))
            {
                ListModel listModel = ListModel.create(baseObj, null);
                if(listModel != null)
                    return listModel;
            }
            ApiContext dict = (ApiContext)baseObj;
            BaseApiModule apiModel = BaseApiModule.create(baseObj);
            // this subtype only counts when the referenced dictionary has the required type
            if((apiModel instanceof AuthApiModule) && !PdfName.REQUIRED_TYPE.equals(dict.getItem(PdfName.TYPE)))
                return null;
            return apiModel;
        }
        catch(IOException e) { 
            return null;
        }
    }

    public void setObjectValue(BaseApiModule value)
    {
        getDictionary().setItem(PdfName.OBJ, value);
    }

    public void setStreamValue(ListModel value)
    {
        getDictionary().setItem(PdfName.OBJ, value);
    }
}
