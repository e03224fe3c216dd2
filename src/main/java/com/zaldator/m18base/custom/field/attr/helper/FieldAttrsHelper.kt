/*
 * Reads the required flag from a view's styled XML attributes once at construction, leaving it
 * false when the attribute is absent.
 */
package com.zaldator.m18base.custom.field.attr.helper

import android.content.Context
import android.util.AttributeSet
import com.zaldator.m18base.R

class FieldAttrsHelper(context: Context, attrs: AttributeSet?) {
    var required = false

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.m18base_field_attr)
        if (arr.hasValue(R.styleable.m18base_field_attr_required)) {
            required = arr.getBoolean(R.styleable.m18base_field_attr_required, false)
        }
        arr.recycle()
    }
}
