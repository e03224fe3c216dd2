/*
 * Binds a list of AppSettingFooter items to RecyclerView rows, choosing a field widget layout by
 * each item's numeric itemType and filling it with the item's label, value, required flag and edit
 * right. In convert, each widget first has its listeners removed, then gets the bound state, then
 * gets new listeners. Those listeners pass through private companion handlers into abstract hooks
 * such as updateValue, selectFile or searchLookup, which a subclass supplies. The init block
 * registers the item types, so they exist before any row is bound. HtmlField views are collected
 * in htmlFields as they are bound, so releaseHtmlFields can reach them later.
 */
package com.zaldator.m18base.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zaldator.m18base.R
import com.zaldator.m18base.custom.adapter.BaseMultiItemAdapter
import com.zaldator.m18base.custom.field.charEditorField.CharEditorField
import com.zaldator.m18base.custom.field.colorField.ColorField
import com.zaldator.m18base.custom.field.comboField.ComboField
import com.zaldator.m18base.custom.field.fileField.FileField
import com.zaldator.m18base.custom.field.htmlField.HtmlField
import com.zaldator.m18base.custom.field.imageField.ImageField
import com.zaldator.m18base.custom.field.lookup.LookupInputField
import com.zaldator.m18base.custom.field.numEditorField.NumEditorField
import com.zaldator.m18base.custom.field.switchField.SwitchField
import com.zaldator.m18base.custom.field.textAreaField.TextAreaField
import com.zaldator.m18base.custom.field.timeField.TimeField
import com.zaldator.m18base.custom.view.HtmlWebView
import com.zaldator.m18base.model.FieldRight
import com.zaldator.m18base.model.LookupSearch
import com.zaldator.m18base.model.appsetting.AppSettingFooter
import com.zaldator.m18mobile.DateFormatType
import io.reactivex.Observable

/**
 * The base class only binds rows and routes widget events. Server access, pickers, lookups and
 * value storage come from the abstract members at the end.
 */
abstract class FieldAdapter(data: List<AppSettingFooter>?)
    : BaseMultiItemAdapter<AppSettingFooter, BaseViewHolder>(data) {

    /**
     * Holds every HtmlField that convert has bound for item type 4, so releaseHtmlFields can reach
     * each one. Nothing in this class removes entries.
     */
    var htmlFields = mutableListOf<HtmlField>()

    /**
     * Each handler takes the adapter as a parameter instead of capturing it, and forwards one
     * widget event to one abstract hook.
     */
    companion object {
        private fun handleImageClick(adapter: FieldAdapter, content: String) {
            adapter.clickImage(content)
        }

        // Copies the field's current text into dDesc before calling the download hook, so the hook
        // can read that text from the footer.
        private fun handleImageDownload(
            footer: AppSettingFooter, field: ImageField, adapter: FieldAdapter, it: String
        ) {
            footer.dDesc = field.text.toString()
            adapter.downloadImage(footer, it)
        }

        // Clearing sends an empty string as both the value and the description, not null.
        private fun handleFileClear(adapter: FieldAdapter, footer: AppSettingFooter) {
            adapter.updateValue(footer, "", "")
        }

        private fun handleFileSelect(adapter: FieldAdapter, footer: AppSettingFooter) {
            adapter.selectFile(footer)
        }

        // Only the file id f goes on to downloadFile; b is not passed on.
        private fun handleFileDownload(adapter: FieldAdapter, footer: AppSettingFooter, f: Long, b: String?) {
            adapter.downloadFile(footer, f)
        }

        // The picked string becomes the value and the field's text becomes the description. The
        // date handler below does the same for type 2.
        private fun handleTimeChange(adapter: FieldAdapter, footer: AppSettingFooter, field: TimeField, it: String?) {
            adapter.updateValue(footer, it, field.text)
        }

        private fun handleDateChange(adapter: FieldAdapter, footer: AppSettingFooter, field: TimeField, it: String?) {
            adapter.updateValue(footer, it, field.text)
        }

        private fun handleTextAreaChange(
            adapter: FieldAdapter,
            footer: AppSettingFooter,
            field: TextAreaField,
            it: String?
        ) {
            adapter.updateValue(footer, it, field.text)
        }

        // Stores the field's text in the footer before opening the editor, so the editor can start
        // from that text.
        private fun handleHtmlEdit(
            footer: AppSettingFooter, field: HtmlField, adapter: FieldAdapter, view: HtmlWebView
        ) {
            footer.setdDesc(field.text.toString())
            adapter.openHtmlEditor(footer)
        }

        private fun handleSwitchChange(
            adapter: FieldAdapter,
            footer: AppSettingFooter,
            field: SwitchField,
            it: Boolean
        ) {
            adapter.updateValue(footer, it, field.text)
        }

        private fun handleComboChange(adapter: FieldAdapter, footer: AppSettingFooter, field: ComboField, it: String?) {
            adapter.updateValue(footer, it, field.text)
        }

        private fun handleColorChange(adapter: FieldAdapter, footer: AppSettingFooter, field: ColorField, it: String?) {
            adapter.updateValue(footer, it, field.text)
        }

        // As with files, clearing an image writes an empty string for both value and description.
        private fun handleImageClear(adapter: FieldAdapter, footer: AppSettingFooter) {
            adapter.updateValue(footer, "", "")
        }

        private fun handleImageSelect(adapter: FieldAdapter, footer: AppSettingFooter) {
            adapter.selectImage(footer)
        }

        private fun handleCharChange(
            adapter: FieldAdapter,
            footer: AppSettingFooter,
            field: CharEditorField,
            it: String?
        ) {
            adapter.updateValue(footer, it, field.text)
        }

        private fun handleNumChange(adapter: FieldAdapter, footer: AppSettingFooter, field: NumEditorField, it: String?) {
            adapter.updateValue(footer, it, field.text)
        }
    }

    init {
        registerItemTypes()
    }

    /**
     * Only an editable item whose fieldRight is 0 gets NORMAL. For example, isEdit true with
     * fieldRight 0 gives NORMAL, isEdit true with fieldRight 1 gives READ_ONLY, and isEdit false
     * gives READ_ONLY whatever fieldRight holds.
     */
    fun resolveFieldRight(appSettingFooter: AppSettingFooter): FieldRight {
        val result =
            if (appSettingFooter.isEdit && appSettingFooter.fieldRight == 0) {
                FieldRight.NORMAL
            } else FieldRight.READ_ONLY
        return result
    }

    /**
     * Walks the data indices and sends a change notice with payload -1 for each row where getItem
     * is non-null. Null entries are skipped.
     */
    fun refreshAllItems() {
        data.forEachIndexed { index, _ ->
            if (getItem(index) != null) {
                notifyItemChanged(index, -1)
            }
        }
    }

    /**
     * Finds the row with indexOf, which compares by equals. An item that is not in the list (-1)
     * causes no notice. RecyclerView can throw from notifyItemChanged while it is computing a
     * layout or scrolling, so the exception is printed and not rethrown.
     */
    fun refreshItem(appSettingFooter: AppSettingFooter) {
        val index = data.indexOf(appSettingFooter)
        if (index != -1) {
            try {
                notifyItemChanged(index, -1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls clearHtml on every HtmlField collected during binding.
     */
    open fun releaseHtmlFields() {
        if (htmlFields.isNotEmpty()) {
            htmlFields.forEach {
                it.clearHtml()
            }
        }
    }

    /**
     * Maps each itemType to its layout. Types 8 and 9 share the number editor layout, and types 2
     * and 13 share the time layout; convert then sets a date or a time format on it.
     */
    fun registerItemTypes() {
        addItemType(1, R.layout.m18base_adapter_field_char_editor)
        addItemType(9, R.layout.m18base_adapter_field_num_editor)
        addItemType(8, R.layout.m18base_adapter_field_num_editor)

        addItemType(2, R.layout.m18base_adapter_field_time)
        addItemType(3, R.layout.m18base_adapter_field_text_area)
        addItemType(4, R.layout.m18base_adapter_field_html)
        addItemType(5, R.layout.m18base_adapter_field_check)
        addItemType(6, R.layout.m18base_adapter_field_combo)
        addItemType(7, R.layout.m18base_adapter_field_lookup_input)

        addItemType(10, R.layout.m18base_adapter_field_color)
        addItemType(11, R.layout.m18base_adapter_field_image)
        addItemType(12, R.layout.m18base_adapter_field_file)

        addItemType(13, R.layout.m18base_adapter_field_time)

    }

    /**
     * A null holder or item returns before anything is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: AppSettingFooter?) {
        if (helper == null || item == null) return
        // Each bind resets the item's modified flag before new listeners are attached.
        item.isModified = false

        when (item.itemType) {
            1 -> {
                val field = helper.getView<CharEditorField>(R.id.field_char_editor)
                field.editorType = 1
                field.setTipsShow(false)
                // The listener is removed before the value is assigned. Otherwise assigning the
                // bound value could fire the handler still attached for the item this recycled
                // view showed before, and that handler would write into the wrong footer.
                field.setOnTextChangeListener(null)
                field.setLabel(item.fieldLabel)
                field.maxLength = item.fieldWidth
                // Upper-case input is enabled only when lookupType equals "tranno" exactly.
                field.upperCase = item.lookupType == "tranno"
                field.setRequire(item.isFieldRequired)
                field.value = item.getdDesc()
                field.fieldRight = resolveFieldRight(item)

                field.setOnTextChangeListener { handleCharChange(this, item, field, it) }
            }
            8, 9 -> {
                val field = helper.getView<NumEditorField>(R.id.field_num_editor)
                field.editorType = 2
                field.setTipsShow(false)
                field.setOnTextChangeListener(null)
                field.setLabel(item.fieldLabel)
                field.numericFormat = 0
                // The integer digits are whatever precision is left after scale. For example,
                // precision 18 and scale 2 give 16 integer digits and 2 decimal digits.
                field.integerLength = item.precision - item.scale
                field.decimalLength = item.scale
                // Each bound is set only when the item has one.
                if (item.min != null) {
                    field.minValue = item.min
                }
                if (item.max != null) {
                    field.maxValue = item.max
                }
                // A null value is replaced by 0.0 on the item itself, so the model also holds 0.0
                // after binding.
                if (item.value == null) {
                    item.value = 0.0
                }
                field.setRequire(item.isFieldRequired)
                field.value = item.value as Double
                field.fieldRight = resolveFieldRight(item)

                field.setOnTextChangeListener { handleNumChange(this, item, field, it) }
            }
            2 -> {
                val field = helper.getView<TimeField>(R.id.field_time)
                // Type 2 uses year-month-day. Type 13 binds the same TimeField id with
                // hour-minute-second.
                field.type = DateFormatType.YEAR_MONTH_DAY
                field.setTipsShow(false)
                field.setOnDateSelectListener(null)
                field.setLabel(item.fieldLabel)
                field.value = item.getdDesc()
                field.setRequire(item.isFieldRequired)
                field.fieldRight = resolveFieldRight(item)

                field.setOnDateSelectListener { handleDateChange(this, item, field, it) }
            }
            3 -> {
                val field = helper.getView<TextAreaField>(R.id.field_text_area)
                field.setOnTextChangeListener(null)
                field.setTipsShow(false)
                field.setLabel(item.fieldLabel)
                field.setRequire(item.isFieldRequired)
                field.value = item.getdDesc()
                field.fieldRight = resolveFieldRight(item)

                field.setOnTextChangeListener { handleTextAreaChange(this, item, field, it) }
            }
            4 -> {
                val field = helper.getView<HtmlField>(R.id.field_html)
                // A rebound view is already in this list and is not added again.
                if (!htmlFields.contains(field)) htmlFields.add(field)
                field.setOnHtmlEditListener(null)
                field.setTipsShow(false)
                field.setLabel(item.fieldLabel)
                // The subclass provides the server URL through getServerUrl, and it is passed
                // along with the stored HTML.
                field.loadHtml(item.getdDesc(), getServerUrl())
                field.setRequire(item.isFieldRequired)
                field.fieldRight = resolveFieldRight(item)

                field.setOnHtmlEditListener { handleHtmlEdit(item, field, this, it) }
            }
            5 -> {
                val field = helper.getView<SwitchField>(R.id.field_check)
                field.setOnCheckListener(null)
                field.setLabel(item.fieldLabel)
                field.setRequire(item.isFieldRequired)
                // Any value that is not a Boolean, null included, is overwritten with false on the
                // item before it is shown.
                if (item.value !is Boolean) item.value = false
                field.isSelected = item.value as Boolean
                field.fieldRight = resolveFieldRight(item)

                field.setOnCheckListener { handleSwitchChange(this, item, field, it) }
            }
            6 -> {
                val field = helper.getView<ComboField>(R.id.field_combo)
                field.setTipsShow(false)
                field.setRequire(item.isFieldRequired)
                field.setOnTextChangeListener(null)
                field.setLabel(item.fieldLabel)
                // The values and labels are passed as two parallel sources for the combo options.
                field.setOptions(item.optionValues, item.optionLabels)
                // The value is a String, or null while it is unset.
                field.selection = item.value as String?
                field.fieldRight = resolveFieldRight(item)

                field.setOnTextChangeListener { handleComboChange(this, item, field, it) }
            }
            7 -> {
                val field = helper.getView<LookupInputField>(R.id.field_lookup_input)
                // These three hooks are cleared before refreshContent. The remaining listeners are
                // only reassigned below.
                field.lookupSelectCallback = null
                field.onLookupListener = null
                field.searchHttp = null
                field.setRequired(item.isFieldRequired)
                field.setLabel(item.fieldLabel)
                // bDesc and dDesc are both handed to the field as its shown content.
                field.refreshContent(item.bDesc, item.dDesc)
                field.setFieldRight(resolveFieldRight(item))

                field.lookupSelectCallback = { _, searchItem -> onLookupSelected(item, searchItem) }
                field.onLookupListener = { onLookupClick(item) }
                field.onScanListener = { onScan(item) }
                field.onClearListener = { onLookupClear(item) }
                // Only the second string of a blue scan reaches onBlueScan.
                field.onBlueScanListener = { s1, s2 -> onBlueScan(item, s2) }

                // The lookup field calls this with a search string and an Int. The Int becomes
                // dataSetId, and the Observable returned by the subclass carries the matching
                // LookupSearch results.
                field.searchHttp = { _, s, i ->
                    searchLookup(item, s, i)
                }
            }
            10 -> {
                val field = helper.getView<ColorField>(R.id.field_color)
                field.setTipsShow(false)
                field.setOnTextChangeListener(null)
                field.setLabel(item.fieldLabel)
                field.setColor(item.getdDesc())
                field.setRequire(item.isFieldRequired)
                field.fieldRight = resolveFieldRight(item)

                field.setOnTextChangeListener { handleColorChange(this, item, field, it) }
            }
            11 -> {
                val field = helper.getView<ImageField>(R.id.field_image)
                field.setOnSelectImageListener(null)
                field.setOnDownloadImageListener(null)
                field.setOnClearImageListener(null)
                field.setLabel(item.fieldLabel)
                // The image is loaded from the stored dDesc together with the subclass's server
                // URL.
                field.loadImage(item.getdDesc(), getServerUrl())
                field.setRequire(item.isFieldRequired)
                field.fieldRight = resolveFieldRight(item)

                field.setOnClearImageListener { handleImageClear(this, item) }
                field.setOnSelectImageListener { handleImageSelect(this, item) }
                // A click passes only the content string to clickImage; the footer is not
                // included.
                field.setOnClickImageListener { handleImageClick(this, it) }
                field.setOnDownloadImageListener { handleImageDownload(item, field, this, it) }
            }
            12 -> {
                val field = helper.getView<FileField>(R.id.field_file)
                field.setTipsShow(false)
                field.setOnSelectFileListener(null)
                field.setOnDownloadFileListener(null)
                field.setOnClearFileListener(null)
                field.setLabel(item.fieldLabel)
                field.setRequire(item.isFieldRequired)
                field.fieldRight = resolveFieldRight(item)
                // A value that is not a Long, null included, is shown as file id 0, and the item's
                // own value is left unchanged.
                if (item.value is Long) {
                    val longId = item.value as Long
                    setFileValue(field, longId)
                } else setFileValue(field, 0)

                field.setOnClearFileListener { handleFileClear(this, item) }
                field.setOnSelectFileListener { handleFileSelect(this, item) }
                // The download listener supplies a file id and a string; only the id reaches
                // downloadFile.
                field.setOnDownloadFileListener { f, b -> handleFileDownload(this, item, f, b) }
            }
            13 -> {
                val field = helper.getView<TimeField>(R.id.field_time)
                field.setTipsShow(false)
                field.type = DateFormatType.HOUR_MIN_SECOND
                field.setOnDateSelectListener(null)
                field.setLabel(item.fieldLabel)
                field.setRequire(item.isFieldRequired)
                field.value = item.getdDesc()
                field.fieldRight = resolveFieldRight(item)

                field.setOnDateSelectListener {
                    handleTimeChange(this, item, field, it)
                }
            }
        }
    }

    /**
     * Receives the item's Long file id, or 0 when the item holds none.
     */
    abstract fun setFileValue(fileField: FileField?, value: Long)
    /**
     * Backs the lookup field's searchHttp for type 7 rows. The returned Observable is handed
     * straight back to the field.
     */
    abstract fun searchLookup(
        appSettingFooter: AppSettingFooter?,
        search: String?,
        dataSetId: Int?
    ): Observable<List<LookupSearch>>

    /**
     * Used as the base for loading both HTML content (type 4) and images (type 11).
     */
    abstract fun getServerUrl(): String?
    abstract fun openHtmlEditor(appSettingFooter: AppSettingFooter?)
    abstract fun onBlueScan(footer: AppSettingFooter?, s2: String?)
    abstract fun onLookupClear(footer: AppSettingFooter?)
    abstract fun downloadFile(appSettingFooter: AppSettingFooter?, fileId: Long)
    abstract fun downloadImage(footer: AppSettingFooter?, content: String?)
    abstract fun onLookupClick(footer: AppSettingFooter?)
    abstract fun onLookupSelected(appSettingFooter: AppSettingFooter, searchItem: LookupSearch?)
    abstract fun onScan(footer: AppSettingFooter?)
    abstract fun selectFile(appSettingFooter: AppSettingFooter?)
    abstract fun selectImage(footer: AppSettingFooter?)
    abstract fun clickImage(content: String)
    /**
     * Called by every value-change handler with the new value and the field's text as the
     * description. File and image clears pass "" for both.
     */
    abstract fun updateValue(footer: AppSettingFooter?, value: Any?, desc: CharSequence?)
}
