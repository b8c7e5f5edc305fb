/*
 * Walks the Settings screen end to end. The first visit shows the warning; a name, a date 16 days
 * back and lbs are then saved. The second visit is prefilled and shows no warning, and Home then
 * shows the saved name and age and lbs units with zero values.
 */
package com.syvafen.babydevelopment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class SettingsTest extends AppTest {

    @Test
    public void settingsSaveNameBirthAndUnitsThatHomeShows() {
        prefs().edit().putBoolean("agreementAccepted", true).commit();
        MainActivity main = startMain();
        // Counted after start so that dialogs from Home don't matter; only the one Settings adds
        // is checked.
        int shown = ShadowDialog.getShownDialogs().size();

        shadowOf(main).clickMenuItem(R.id.nav_settings);
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonWarningOK).performClick();

        Calendar birth = Calendar.getInstance();
        // 16 days back reads "2 weeks" whatever the hour, since the stored date is the start of
        // that day.
        birth.add(Calendar.DAY_OF_MONTH, -16);
        ((EditText) main.findViewById(R.id.edittextBabyName)).setText("Mia");
        ((DatePicker) main.findViewById(R.id.datePickerDateOfBirth)).updateDate(
                birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        // performClick on the radio button checks it and unchecks the kg button.
        main.findViewById(R.id.radioButtonLbs).performClick();
        main.findViewById(R.id.buttonSettingsSave).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The second opening shows no warning and fills the fields with what was saved.
        shadowOf(main).clickMenuItem(R.id.nav_settings);
        idle();
        // The count is unchanged, so the second opening shows no warning.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Mia", text(main, R.id.edittextBabyName));
        assertTrue(((RadioButton) main.findViewById(R.id.radioButtonLbs)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.radioButtonKg)).isChecked());

        shadowOf(main).clickMenuItem(R.id.nav_home);
        idle();
        assertEquals("Mia", text(main, R.id.txtNameOfBaby));
        // The age is compared with Helper applied to the stored millis, so the test does not
        // depend on the exact day count.
        assertEquals(Helper.GetWeekAndDaysCountTogether(prefs().getLong("dateOfBirth", 0)), text(main, R.id.txtAgeOfBaby));
        assertTrue(text(main, R.id.txtAgeOfBaby).startsWith("2 weeks"));
        // No weight or height was saved, so both show 0.0, with lbs for weight and '' for height
        // under the lbs unit.
        assertEquals("0.0lbs", text(main, R.id.txtWeight));
        assertEquals("0.0''", text(main, R.id.txtHeight));
    }
}
