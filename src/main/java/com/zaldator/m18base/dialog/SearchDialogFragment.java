/*
 * Declares a dialog fragment with no members of its own, so all its behavior comes from
 * DialogFragment.
 */
package com.zaldator.m18base.dialog;

import androidx.fragment.app.DialogFragment;

public class SearchDialogFragment extends DialogFragment {
}
