/*
 * Reads the numeric edit text attributes from an XML attribute set and copies them onto either of
 * the two numeric edit text classes. The constructor stores only the attributes the layout
 * actually sets, and leaves the rest as null fields. Each apply method then pushes only the
 * non-null values onto the view, so anything missing keeps the view's own setting. The constructor
 * must run before either apply method, and both apply methods use the same order: separator,
 * lengths, format, maximum, then minimum.
 */
package com.zaldator.m18base.custom.AttrHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.NumericAppCompatEditText;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;

import java.math.BigDecimal;

/**
 * Each field uses a boxed type so that null can mean the attribute was absent, which a primitive
 * could not express.
 */
public class NumericEditAttrHelper {
    public Boolean showThousandSep;
    public Integer numericFormat;
    public Integer integerLength;
    public Integer decimalLength;
    public BigDecimal minValue;
    public BigDecimal maxValue;

    public NumericEditAttrHelper(Context context, AttributeSet attrs) {
        // The TypedArray is tied to the m18base_NumericEditAttr styleable and is given back with
        // recycle() at the end of the constructor, after every value has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.m18base_NumericEditAttr);
        if(ta.hasValue(R.styleable.m18base_NumericEditAttr_showThousandSep)) {
            // The default passed to each getter is never used, because every read is guarded by
            // hasValue; a missing attribute leaves the field null instead.
            showThousandSep = ta.getBoolean(R.styleable.m18base_NumericEditAttr_showThousandSep, true);
        }
        if(ta.hasValue(R.styleable.m18base_NumericEditAttr_numericFormat)) {
            numericFormat = ta.getInteger(R.styleable.m18base_NumericEditAttr_numericFormat, 1);
        }
        if(ta.hasValue(R.styleable.m18base_NumericEditAttr_integerLength)) {
            integerLength = ta.getInteger(R.styleable.m18base_NumericEditAttr_integerLength, 9);
        }
        if(ta.hasValue(R.styleable.m18base_NumericEditAttr_decimalLength)) {
            decimalLength = ta.getInteger(R.styleable.m18base_NumericEditAttr_decimalLength, 8);
        }
        if(ta.hasValue(R.styleable.m18base_NumericEditAttr_minValue)) {
            // getFloat yields a float; Float.toString gives its shortest decimal form, so
            // 0.1f becomes 0.1.
            minValue = new BigDecimal(Float.toString(ta.getFloat(R.styleable.m18base_NumericEditAttr_minValue, -Float.MAX_VALUE)));
        }
        if(ta.hasValue(R.styleable.m18base_NumericEditAttr_maxValue)) {
            // The maximum is converted like the minimum, so an XML value of 99.99 is stored as
            // BigDecimal 99.99 rather than the longer binary expansion of the float.
            maxValue = new BigDecimal(Float.toString(ta.getFloat(R.styleable.m18base_NumericEditAttr_maxValue, Float.MAX_VALUE)));
        }
        // Every value has already been read before recycle, so the array is not touched after it
        // is returned.
        ta.recycle();
    }

    public void applyToAppCompatEditText(@NonNull NumericAppCompatEditText editText) {
        if(showThousandSep != null) {
            editText.setShowThousandSep(showThousandSep);
        }

        if(integerLength != null) {
            editText.setIntegerLength(integerLength);
        }

        if(decimalLength != null) {
            editText.setDecimalLength(decimalLength);
        }

        if(numericFormat != null) {
            // Values 0, 1 and 2 pass through unchanged, and any other stored value falls back to
            // 1, so an XML value of 5 ends up as format 1.
            switch (numericFormat) {
                case 0:
                    editText.setNumericFormat(0);
                    break;
                case 1:
                    editText.setNumericFormat(1);
                    break;
                case 2:
                    editText.setNumericFormat(2);
                    break;
                default:
                    editText.setNumericFormat(1);
                    break;
            }
        }

        // The maximum is applied before the minimum.
        if(maxValue != null) {
            editText.setMaxValue(maxValue);
        }

        if(minValue != null) {
            editText.setMinValue(minValue);
        }
    }

    /**
     * Same steps and order as applyToAppCompatEditText, but aimed at the Material variant, so a
     * change to one method needs the same change in the other.
     */
    public void applyToMaterialEditText(@NonNull NumericMaterialEditText editText) {
        if(showThousandSep != null) {
            editText.setShowThousandSep(showThousandSep);
        }

        if(integerLength != null) {
            editText.setIntegerLength(integerLength);
        }

        if(decimalLength != null) {
            editText.setDecimalLength(decimalLength);
        }

        if(numericFormat != null) {
            switch (numericFormat) {
                case 0:
                    editText.setNumericFormat(0);
                    break;
                case 1:
                    editText.setNumericFormat(1);
                    break;
                case 2:
                    editText.setNumericFormat(2);
                    break;
                default:
                    editText.setNumericFormat(1);
                    break;
            }
        }

        if(maxValue != null) {
            editText.setMaxValue(maxValue);
        }

        if(minValue != null) {
            editText.setMinValue(minValue);
        }
    }

}
