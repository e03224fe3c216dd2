package com.zaldator.m18hklawessp;

import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.TimePickerFragment;

import java.util.function.Consumer;

/** Steps of the ESSP module tests: from the launcher to a module of the ESSP employee home, by tapping. */
public final class EsspSteps {

    private EsspSteps() {
    }

    /** Logs in from the launcher, taps "ESSP Employee" and then the module named moduleName. */
    public static void openEmployeeModule(LoginSteps steps, String serverUrl, String user, String password, int moduleName) {
        openEmployeeModule(steps, serverUrl, user, password, LoginSteps.str(moduleName));
    }

    /** The same, by the module's name as the server's module settings give it. */
    public static void openEmployeeModule(LoginSteps steps, String serverUrl, String user, String password, String moduleName) {
        steps.loginFromLauncher(serverUrl, user, password);
        steps.host.run(1500);
        steps.openHomeCell(LoginSteps.str(R.string.m18_name_essp_employee)); // the cell may lie below the fold
        steps.host.run(500);
        RecyclerView grid = (RecyclerView) steps.view(R.id.rv_home);
        for (int i = 0; LoginSteps.findText(grid, moduleName) == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i); // the cell may lie below the fold, as a finger scrolls to it
            steps.host.run(100);
        }
        LoginSteps.clickItem(grid, moduleName);
        steps.host.run(2000);
    }

    /** Opens the combo's drop-down and picks the option showing this text, as a finger does. */
    public static void pick(LoginSteps steps, int comboId, String text) {
        Spinner spinner = ((ComboFieldHorizontal) steps.view(comboId)).spinner;
        LoginSteps.tap(spinner);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i, true);
                steps.host.run(300);
                return;
            }
        }
        throw new AssertionError("no option \"" + text + "\"");
    }

    /** Opens the date picker of the field and picks the day at this wheel index of the shown month. */
    public static void pickDay(LoginSteps steps, int fieldId, int dayIndex) {
        pickDate(steps, fieldId, wheels -> wheels[2].setValue(dayIndex));
    }

    /** Opens the date picker of the field, turns its wheels (year, month, day, ...) with turn, and confirms. */
    public static void pickDate(LoginSteps steps, int fieldId, Consumer<NumberPicker[]> turn) {
        LoginSteps.tap(((TimeFieldHorizontal) steps.view(fieldId)).touch);
        steps.host.run(300);
        TimePickerFragment picker = (TimePickerFragment) ((FragmentActivity) steps.host.current())
                .getSupportFragmentManager().findFragmentByTag("PickerDialogTag");
        turn.accept(picker.pickerView.wheels);
        LoginSteps.tap(picker.getDialog().findViewById(com.zaldator.m18base.R.id.tv_sure));
        steps.host.run(300);
    }
}
