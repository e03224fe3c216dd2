package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.AssessStatus;

import java.util.List;

/**
 * The assess statuses chosen in the lookup opened from the interview search form.
 */
public class AssessStatusSelection {

    public final List<AssessStatus> selectedItems;

    public AssessStatusSelection(List<AssessStatus> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public List<AssessStatus> getSelectedItems() {
        return selectedItems;
    }
}
