package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.timeField.LogTimeField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.TimePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A date field in a form: it shows its date, opens the picker on it, and hands the picked date back; a log-time field stamps only what its form allows; turned, the screen comes back without the picker. */
@RunWith(RobolectricTestRunner.class)
public class TimeFieldTest {

    @Test
    public void showsDateOpensPickerOnItAndHandsThePickBack() {
        FieldHost host = new FieldHost();
        TimeFieldHorizontal field = new TimeFieldHorizontal(host.activity);
        List<String> handedBack = new ArrayList<>();
        field.setLabel("Date from");
        field.setType(DateFormatType.YEAR_MONTH_DAY);
        field.setValue("2026-03-02");
        field.setOnDateSelectListener(handedBack::add);
        host.add(field);
        assertEquals("2026-03-02", field.getTvValue().getText().toString());

        LoginSteps.tap(field.touch);
        host.run(300);
        TimePickerFragment picker = (TimePickerFragment) ((FragmentActivity) host.activity)
                .getSupportFragmentManager().findFragmentByTag("PickerDialogTag");
        assertEquals(2026, picker.pickerView.getYear());
        assertEquals(3, picker.pickerView.getMonth());
        assertEquals(2, picker.pickerView.getDay());

        picker.pickerView.wheels[2].setValue(14);
        LoginSteps.tap(picker.getDialog().findViewById(R.id.tv_sure));
        host.run(300);

        assertEquals(List.of("2026-03-15"), handedBack);
        assertEquals("2026-03-15", field.getValue());
        assertEquals("2026-03-15", field.getTvValue().getText().toString());

        // A log-time field whose form refuses the stamp keeps its time; once the form allows it, the tap stamps.
        LogTimeField logTime = host.add(new LogTimeField(host.activity));
        List<String> asked = new ArrayList<>();
        boolean[] allowed = {false};
        logTime.setValue("2026-03-02 08:00:00");
        logTime.setOnDateSelectListener(handedBack::add);
        logTime.setBeforeDateSelectListener(date -> asked.add(date) && allowed[0]);
        LoginSteps.tap(logTime.tv_Log_Time);
        host.run(100);
        assertEquals(1, asked.size());
        assertEquals("2026-03-02 08:00:00", logTime.getValue());
        assertEquals("2026-03-02 08:00:00", logTime.getText().toString());
        assertEquals(List.of("2026-03-15"), handedBack);
        allowed[0] = true;
        LoginSteps.tap(logTime.tv_Log_Time);
        host.run(100);
        assertEquals(asked.get(1), logTime.getValue());
        assertEquals(asked.get(1), logTime.getText().toString());
        assertEquals(List.of("2026-03-15", asked.get(1)), handedBack);

        // Turned while the picker is open: the screen comes back without it (its settings and callback are gone).
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TimeFieldHorizontal other = new FieldHost(host.app, screen.get()).add(new TimeFieldHorizontal(screen.get()));
        other.setType(DateFormatType.YEAR_MONTH_DAY);
        LoginSteps.tap(other.touch);
        host.run(300);
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("PickerDialogTag"));
        screen.recreate();
        host.run(300);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("PickerDialogTag"));
    }
}
