package com.zaldator.m18mobile

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a built [ConfirmDialog] through the fragment manager, so it is closed with its host.
 * A fragment restored by the system has lost its dialog and closes itself.
 */
class ConfirmDialogFragment @JvmOverloads constructor(
    private val confirmDialog: ConfirmDialog? = null
) : AppCompatDialogFragment() {

    init {
        confirmDialog?.let { isCancelable = it.isCancelableFlag }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (confirmDialog == null) {
            showsDialog = false
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        return confirmDialog
    }

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, TAG)
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, TAG)
    }

    companion object {
        const val TAG = "ConfirmDialogFragment"
    }
}
