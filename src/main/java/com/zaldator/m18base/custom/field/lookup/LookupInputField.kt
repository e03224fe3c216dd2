/*
 * A composite lookup field built on ConstraintLayout. It shows a label, a text editor and icon
 * buttons in one inflated row, with a results list below that starts hidden. Taps on the row,
 * arrow, scan and clear icons, and the editor's search action, are passed on to lambdas the caller
 * sets. Styled attributes go into a SearchConfig before inflation, views are bound, and then label
 * and content attribute helpers style them. setFieldRight, setEditorEnable and setRequired each
 * change enabled state or icon visibility, and setFieldRight finishes by redrawing the stored code
 * and description through refreshContent.
 */
package com.zaldator.m18base.custom.field.lookup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zaldator.m18base.R
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper
import com.zaldator.m18base.custom.view.NestedScrollTextView
import com.zaldator.m18base.model.FieldRight
import com.zaldator.m18base.model.LookupSearch
import com.zaldator.m18mobile.AppUtils
import com.zaldator.m18mobile.ConstraintSetHelper
import com.zaldator.m18mobile.FormatUtils
import com.zaldator.m18mobile.LookupFieldHelper
import com.zaldator.m18mobile.PreferenceHelper
import com.zaldator.m18mobile.SearchConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class LookupInputField : ConstraintLayout {

    /**
     * Filled from XML in readStyledAttributes. Its orientation must be known before inflateLayout
     * picks a layout, and its autoLookup flag feeds isEditable.
     */
    private val searchConfig = SearchConfig()

    /**
     * These lateinit views are assigned in inflateLayout. Reading them before the constructor
     * finishes throws.
     */
    lateinit var labelView: NestedScrollTextView
    lateinit var requiredView: AppCompatImageView
    lateinit var contentView: AppCompatEditText
    lateinit var clearView: AppCompatImageView
    lateinit var arrowView: AppCompatImageView
    lateinit var resultLayout: LinearLayout
    lateinit var scanView: AppCompatImageView
    lateinit var touch: RelativeLayout
    lateinit var fieldLayout: ConstraintLayout
    var fieldName: String? = null
    var result: LookupSearch? = null

    /**
     * These hold the last values passed to refreshContent, with null turned into an empty string,
     * so setFieldRight can redraw them.
     */
    var code: String? = null
    var desc: String? = null

    /**
     * Changed only by setFieldRight. isEditable reads it, and refreshContent reads it to decide
     * whether to mask the text.
     */
    private var fieldRight: FieldRight = FieldRight.NORMAL

    fun setFieldRight(fieldRight: FieldRight) {
        this.fieldRight = fieldRight
        var visibility = View.GONE
        when (fieldRight) {
            FieldRight.NORMAL -> {
                touch.setEnabled(true)
                scanView.setEnabled(true)
                // When the saved level is 1, the touch view is hidden, the arrow is shown and the
                // editor shows a cursor. Otherwise the touch view is shown, the arrow is hidden
                // and the cursor is hidden, so taps reach onTouchClicked.
                if (PreferenceHelper.getSavedLevel(AppUtils.getAppContext()) == 1) {
                    touch.setVisibility(View.GONE)
                    arrowView.setVisibility(View.VISIBLE)
                    contentView.setCursorVisible(true)
                } else {
                    touch.setVisibility(View.VISIBLE)
                    arrowView.setVisibility(View.GONE)
                    contentView.setCursorVisible(false)
                }
                clearView.setEnabled(true)
                contentView.setTextColor(Color.parseColor("#000000"))
                labelView.setTextColor(Color.parseColor("#707070"))
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                visibility = View.VISIBLE
            }
            // These rights only disable the controls and grey the text. The visibility of the
            // touch view and arrow, and the cursor, stay as an earlier NORMAL call left them.
            FieldRight.READ_ONLY, FieldRight.CENSORED -> {
                touch.setEnabled(false)
                scanView.setEnabled(false)
                clearView.setEnabled(false)
                labelView.setTextColor(Color.parseColor("#a6a6a6"))
                contentView.setTextColor(Color.parseColor("#a6a6a6"))
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                visibility = View.VISIBLE
            }
            // HIDDEN only hides the whole view. Enabled states and colours keep their earlier
            // values.
            FieldRight.HIDDEN -> visibility = View.GONE
        }
        setVisibility(visibility)
        // isEditable reads the fieldRight just stored, so any right other than NORMAL disables the
        // editor whatever editorEnabled is.
        contentView.setEnabled(isEditable)
        // The stored values are redrawn so a change to or from CENSORED masks or unmasks text that
        // is already shown.
        refreshContent(code, desc)
    }

    private var editorEnabled = true
    /**
     * All three must hold. For example, with editorEnabled true, autoLookup false and NORMAL
     * right, the result is false and the editor stays disabled.
     */
    val isEditable: Boolean
        get() = editorEnabled && searchConfig.autoLookup && fieldRight == FieldRight.NORMAL

    private var label: String? = null

    var searchHttp: ((String?, String?, Int?) -> Observable<List<LookupSearch>>?)? = null
    var httpDisposable: Disposable? = null
    var textWatcherDisposable: Disposable? = null
    var pageNumber = 0

    /**
     * Each callback receives fieldName, so one handler can tell several fields apart.
     */
    var onLookupListener: ((String?) -> Unit)? = null
    var onScanListener: ((String?) -> Unit)? = null
    var onClearListener: ((String?) -> Unit)? = null
    var onBlueScanListener: ((String?, String?) -> Unit)? = null
    var lookupSelectCallback: ((String?, LookupSearch?) -> Unit)? = null
    var httpErrorHandler: ((String?) -> Unit)? = null

    var contentFocused = false

    /**
     * The order is fixed: attributes first, because orientation chooses the layout, then
     * inflation, then the helpers that style labelView and contentView. With no AttributeSet,
     * readStyledAttributes returns at once and SearchConfig keeps its defaults.
     */
    constructor(context: Context) : super(context) {
        readStyledAttributes(context)
        inflateLayout(context)
        applyAttrHelpers(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readStyledAttributes(context, attrs)
        inflateLayout(context)
        applyAttrHelpers(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readStyledAttributes(context, attrs)
        inflateLayout(context)
        applyAttrHelpers(context, attrs)
    }

    /**
     * The helpers are built even when attrs is null, so they run on every construction path.
     */
    fun applyAttrHelpers(context: Context?, attrs: AttributeSet? = null) {
        val label = LabelAttrHelper(context, attrs)
        val content = ContentAttrHelper(context, attrs)
        label.applyAttrs(labelView)
        content.applyAttrs(contentView)
    }

    @SuppressLint("CustomViewStyleable")
    fun readStyledAttributes(context: Context?, attrs: AttributeSet? = null) {
        // Each attribute below is copied only when XML sets it, so unset ones keep SearchConfig's
        // own defaults rather than the fallback values in these get calls.
        if (context == null || attrs == null) return

        context.obtainStyledAttributes(attrs, R.styleable.m18base_lookup_input_field).apply {
            if (hasValue(R.styleable.m18base_lookup_input_field_autoLookup)) {
                searchConfig.autoLookup = getBoolean(R.styleable.m18base_lookup_input_field_autoLookup, false)
            }
            if (hasValue(R.styleable.m18base_lookup_input_field_resultsMaxHeight)) {
                searchConfig.resultsMaxHeight = getDimensionPixelSize(R.styleable.m18base_lookup_input_field_resultsMaxHeight, -1)
            }
            if (hasValue(R.styleable.m18base_lookup_input_field_showSum)) {
                searchConfig.showSum = getBoolean(R.styleable.m18base_lookup_input_field_showSum, false)
            }
            if (hasValue(R.styleable.m18base_lookup_input_field_resultLayout)) {
                searchConfig.resultLayoutRes = getResourceId(R.styleable.m18base_lookup_input_field_resultLayout, R.layout.m18base_adapter_textview)
            }
            if (hasValue(R.styleable.m18base_lookup_input_field_orientation)) {
                searchConfig.orientation = getInt(R.styleable.m18base_lookup_input_field_orientation, 0)
            }
            // Frees the TypedArray. It must come after all the reads above.
            recycle()
        }
    }

    fun inflateLayout(context: Context?) {
        if (context == null) return

        // Orientation 0 selects the horizontal layout. Any other value selects the other layout.
        val resId = when (searchConfig.orientation) {
            0 -> R.layout.m18base_view_lookup_input_field_horizontal
            else -> R.layout.m18base_view_lookup_input_field
        }
        // Inflated with attachToRoot false so the root can get the layout_field id before addView.
        // The ConstraintSet below refers to that id. Each !! throws if the layout lacks one of
        // these ids.
        LayoutInflater.from(context).inflate(resId, this, false).apply {
            id = R.id.layout_field
            labelView = findViewById<NestedScrollTextView>(R.id.tv_label)!!
            requiredView = findViewById<AppCompatImageView>(R.id.iv_require)!!
            contentView = findViewById<AppCompatEditText>(R.id.tv_content)!!
            clearView = findViewById<AppCompatImageView>(R.id.iv_clear)!!
            arrowView = findViewById<AppCompatImageView>(R.id.iv_arrow)!!
            scanView = findViewById<AppCompatImageView>(R.id.iv_scan)!!
            touch = findViewById<RelativeLayout>(R.id.touch)!!
            // Inside apply, this is the inflated root, not the outer field.
            fieldLayout = this as ConstraintLayout
        }

        // The results container is created in code and hidden once constraints are applied.
        resultLayout = LinearLayout(context).apply {
            id = R.id.layout_result
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_100))
        }
        addView(fieldLayout)
        addView(resultLayout)
        val lp = ConstraintSet().apply {
            // Cloned after both addView calls so the set includes both children. The field row is
            // pinned to the top at parent width, and the results sit right below it at the same
            // width.
            clone(this@LookupInputField)

            constrainWidth(fieldLayout.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(fieldLayout.id, ConstraintSet.WRAP_CONTENT)
            ConstraintSetHelper.connectTop(this, fieldLayout.id, ConstraintSet.PARENT_ID)
            ConstraintSetHelper.connectStart(this, fieldLayout.id, ConstraintSet.PARENT_ID)
            ConstraintSetHelper.connectEnd(this, fieldLayout.id, ConstraintSet.PARENT_ID)

            constrainWidth(resultLayout.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(resultLayout.id, ConstraintSet.WRAP_CONTENT)
            ConstraintSetHelper.connectTopToBottom(this, resultLayout.id, fieldLayout.id)
            ConstraintSetHelper.connectStart(this, resultLayout.id, ConstraintSet.PARENT_ID)
            ConstraintSetHelper.connectEnd(this, resultLayout.id, ConstraintSet.PARENT_ID)
        }
        lp.applyTo(this)
        resultLayout.setVisibility(View.GONE)

        contentView.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }
        clearView.setOnClickListener { view ->
            onClearClicked(view)
        }
        touch.setOnClickListener {
            onTouchClicked(it)
        }
        arrowView.setOnClickListener {
            onArrowClicked(it)
        }
        scanView.setOnClickListener {
            onScanClicked(it)
        }
        // Called last, once every view field is assigned and the click listeners are set.
        LookupFieldHelper.initEditor(this)
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // IME_NULL, the action a hardware Enter key produces, has the same value as
        // IME_ACTION_UNSPECIFIED, so Enter and the keyboard's search key both send the editor text
        // as a scanned code. Returning false lets the default editor handling run as well.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            val blueCode = contentView.text.toString()
            if (onBlueScanListener != null) {
                onBlueScanListener?.invoke(fieldName, blueCode)
            }
        }
        return false
    }

    private fun onClearClicked(view: View) {
        // Without a clear listener the click does nothing at all, and the text is not cleared
        // either. Clearing the text does not reset the stored code or desc.
        if (onClearListener == null) return
        onClearListener!!.invoke(fieldName)
        contentView.setText("")
        clearView.setVisibility(View.GONE)
    }

    private fun onTouchClicked(view: View) {
        onLookupListener?.invoke(fieldName)
    }

    private fun onArrowClicked(view: View) {
        onLookupListener?.invoke(fieldName)
    }

    private fun onScanClicked(view: View) {
        onScanListener?.invoke(fieldName)
    }

    // Shows the code while the editor has focus, otherwise the description.
    fun refreshContent(code: String?, desc: String?) {
        // The stored fields never hold null, but the display below uses the raw parameters, so a
        // null value shows empty text.
        this.code = code ?: ""
        this.desc = desc ?: ""
        // For example, with code "A01" and desc "Apple", a focused editor shows "A01" and an
        // unfocused one shows "Apple".
        var des = code
        if (!contentView.hasFocus()) {
            des = desc
        }
        contentView.setText(if (fieldRight == FieldRight.CENSORED) FormatUtils.maskPassword(des) else des)
        // The clear icon appears only when there is text and the required marker is hidden, so the
        // two icons are never shown together. setRequired keeps the same rule.
        if (!contentView.getText().isNullOrEmpty() && requiredView.getVisibility() == View.GONE) {
            clearView.setVisibility(View.VISIBLE)
        } else {
            clearView.setVisibility(View.GONE)
        }
        // Resets any horizontal scroll so a long value shows from its start.
        contentView.scrollTo(0, 0)
    }

    fun setHint(@StringRes hintRes: Int) {
        contentView.setHint(hintRes)
    }

    fun setHint(hint: String?) {
        contentView.setHint(hint ?: "")
    }

    fun setLabel(label: String?) {
        this.label = label ?: ""
        labelView.setText(this.label)
    }

    fun setLabel(@StringRes labelRes: Int) {
        // The stored label is resolved to a string, while the view gets the resource id directly.
        this.label = context.getString(labelRes)
        labelView.setText(labelRes)
    }

    fun setEditorEnable(editorEnabled: Boolean) {
        // Only the editor's enabled state is recomputed. The icons and the touch view keep their
        // state.
        this.editorEnabled = editorEnabled
        contentView.setEnabled(isEditable)
    }

    fun setRequired(required: Boolean) {
        // Marking the field required hides the clear icon. Clearing the requirement brings the
        // icon back only when the editor has text.
        if (required) {
            requiredView.setVisibility(View.VISIBLE)
            clearView.setVisibility(View.GONE)
        } else {
            requiredView.setVisibility(View.GONE)
            if (!contentView.getText().isNullOrEmpty()) {
                clearView.setVisibility(View.VISIBLE)
            }
        }
    }
}
