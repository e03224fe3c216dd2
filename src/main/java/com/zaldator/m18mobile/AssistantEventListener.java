/*
 * Callback contract, extending LeaveBaseView, for reacting when an AssistantEBI is selected,
 * added, removed or updated.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18common.model.AssistantEBI;

public interface AssistantEventListener
        extends LeaveBaseView {

    void onAssistantSelected(AssistantEBI secondList);

    void onAssistantAdded(AssistantEBI secondList);

    void onAssistantRemoved(AssistantEBI secondList);

    void onAssistantUpdated(AssistantEBI secondList);
}
