package com.zaldator.m18erptrdg.tms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18erptrdg.activity.TMSActivity;
import com.zaldator.m18mobile.LoginSteps;

/** Steps the TMS tests share: open TMS from the ERP grid with its rule's tasks listed, find and open a task's row. */
final class TmsSteps {

    private TmsSteps() {
    }

    /**
     * ERP > Task Management, the rule picked from the rule lookup (a user with one rule gets it picked by itself:
     * rule null), its search conditions open; Confirm searches with them, and the task list loads.
     */
    static TMSActivity openTaskList(LoginSteps steps, String rule, String firstTask) {
        steps.openErpModule("Task Management");
        TMSActivity activity = steps.host.runUntil(TMSActivity.class, 3000);
        if (rule != null) {
            steps.waitForText(rule);
            steps.clickText(rule);
        }
        steps.waitForText("Confirm");
        steps.clickText("Confirm");
        waitForRow(steps, firstTask);
        return activity;
    }

    /** The admin's delivery tasks (the admin has two rules). */
    static TMSActivity openTaskList(LoginSteps steps) {
        return openTaskList(steps, "Delivery tasks", "DN-0001");
    }

    /** The list row whose fields hold this text (a row shows its fields as one text), waiting for it. */
    static TextView waitForRow(LoginSteps steps, String text) {
        TextView row = steps.host.runUntil(() -> findRow(steps.host.current().getWindow().getDecorView(), text));
        if (row != null) {
            return row;
        }
        throw new AssertionError("no row with \"" + text + "\" on " + steps.host.describe());
    }

    static TextView findRow(View root, String text) {
        return find(root, TextView.class, v -> v.getText().toString().contains(text));
    }

    /** The first visible view of this class under root that passes the test. */
    static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the task's row, as a finger does; its detail opens over the list. */
    static void openTask(LoginSteps steps, String code) {
        View v = waitForRow(steps, code);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        LoginSteps.tap(v);
        steps.host.run(1000);
    }

    /** Types text into the detail's text field with this label, as the keyboard does. */
    static void enter(LoginSteps steps, String label, String text) {
        CharEditorFieldHorizontal field = find(steps.topFragmentView(), CharEditorFieldHorizontal.class, f -> label.equals(f.getLabel()));
        if (field == null) {
            throw new AssertionError("no field \"" + label + "\" on " + steps.host.describe());
        }
        field.metContent.setText(text);
        steps.host.run(300);
    }

    /** The stand-in's task with this code. */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> task(com.zaldator.stub.server.ErpStubServer server, String code) {
        for (Object o : server.store().records("tmsTasks")) {
            java.util.Map<String, Object> task = (java.util.Map<String, Object>) o;
            if (code.equals(task.get("code"))) {
                return task;
            }
        }
        throw new AssertionError("no task " + code);
    }

    /** Taps the button of a tab of the task (the buttons follow the task's fields), scrolling down to it. */
    static void openTab(LoginSteps steps, String tab) {
        androidx.recyclerview.widget.RecyclerView fields =
                steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.rv_edit_table);
        fields.scrollToPosition(fields.getAdapter().getItemCount() - 1);
        steps.host.run(300);
        steps.clickText(tab);
    }

    /** Opens the task, types value into its field with this label and taps Save. */
    static void editAndSave(LoginSteps steps, String code, String label, String value) {
        openTask(steps, code);
        steps.waitForText(code);
        enter(steps, label, value);
        steps.clickText("Save");
    }
}
