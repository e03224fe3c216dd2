package com.zaldator.m18mobile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list in a [ConfirmDialog]'s content area; without a layout manager it is a vertical
 * list.
 */
object AdapterDialogHelper {

    @JvmStatic
    fun setAdapter(
        dialog: ConfirmDialog,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager?
    ): ConfirmDialog {
        val list = RecyclerView(dialog.context)
        list.layoutManager = layoutManager ?: LinearLayoutManager(dialog.context)
        list.adapter = adapter
        return CustomViewDialog.show(dialog, view = list)
    }
}
