/*
 * A FrameLayout subclass in which every constructor, whichever one the caller or layout inflater
 * uses, routes through init for shared setup.
 */
package com.zaldator.m18base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SearchView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        init()
    }

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) :
            super(context, attr, defStyle) {
        init()
    }

    fun init()  {

    }

}
