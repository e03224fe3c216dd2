/*
 * Fetches a look-up's entitlement types, lets the user tick them in a multi-choice dialog, and
 * posts the ticked ones on the EventBus. The types in selected start ticked. The error toast and
 * the dialog are both skipped once the fragment has been detached.
 */
package com.zaldator.m18mobile;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.EntitlementType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * What a multi-select entitlement type dialog shows: its title, the look-up it lists (e.g. "empEsspEntitleType")
 * and the types ticked when it opens.
 */
public class SelectionDialogParams {
    public String title;
    public String lookupName;
    public List<EntitlementType> selected = new ArrayList<>();

    public SelectionDialogParams(String title, String lookupName) {
        this.title = title;
        this.lookupName = lookupName;
    }

    public String getTitle() {
        return title;
    }

    public String getLookupName() {
        return lookupName;
    }

    public List<EntitlementType> getSelected() {
        return selected;
    }

    public void setSelected(List<EntitlementType> selected) {
        this.selected = selected;
    }

    /**
     * Lists the look-up's entitlement types in a dialog over this fragment, the selected ones ticked; OK posts the
     * ticked ones back to the fragment as an EntitlementList keyed by its hash code.
     */
    public void show(Fragment fragment) {
        ApiClient.lookup(lookupName, "lookupField=true")
                .compose(Schedulers2.ioToMain())
                .subscribe(result -> showTypes(fragment, SearchBean.parseArray(result.getJSONArray("values"),
                        EntitlementType.class)), e -> {
                    if (fragment.isAdded()) {
                        // Some throwables have no localized message, so their toString is shown
                        // instead.
                        String message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showTypes(Fragment fragment, List<EntitlementType> types) {
        // The reply may arrive after the fragment has left, and requireContext would throw then.
        if (!fragment.isAdded()) {
            return;
        }
        String[] names = new String[types.size()];
        boolean[] checked = new boolean[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = types.get(i).getDesc();
            // A type is ticked when any selected entry has the same key id, so matching goes by
            // id, not by object, and duplicates in selected change nothing.
            for (EntitlementType one : selected) {
                checked[i] |= one.getKeyId() == types.get(i).getKeyId();
            }
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<EntitlementType> chosen = new ArrayList<>();
                    for (int i = 0; i < types.size(); i++) {
                        if (checked[i]) {
                            chosen.add(types.get(i));
                        }
                    }
                    // The fragment's hash code lets only the fragment that opened the dialog take
                    // the result; cancel posts nothing.
                    EventBus.getDefault().post(new EntitlementList(fragment.hashCode(), chosen));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
