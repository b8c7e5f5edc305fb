/*
 * Checks what Home shows on start: the warning and agreement dialogs with fresh preferences, and,
 * with a saved baby, the name, age, this week's weight and height, and each tab's text for the
 * current week.
 */
package com.syvafen.babydevelopment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HomeTest extends AppTest {

    @Test
    public void agreementShowsOnceUntilAgreedAndWarningWhileNameOrBirthMissing() {
        startMain();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // With fresh preferences both dialogs show, the warning first and the agreement after it.
        assertEquals(2, shown.size());
        Dialog warning = shown.get(0), agreement = shown.get(1);
        // Agreeing closes the dialog and stores agreementAccepted, which the next start reads to
        // skip the agreement.
        agreement.findViewById(R.id.buttonAgreementAgree).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(prefs().getBoolean("agreementAccepted", false));
        warning.findViewById(R.id.buttonWarningOK).performClick();
        assertFalse(warning.isShowing());

        // Next start: a name without a date of birth still brings the warning, not the agreement.
        prefs().edit().putString("babyName", "Mia").commit();
        startMain();
        // shown still grows with later dialogs and the preferences persist between starts, so a
        // size of 3 means exactly one new dialog, the warning, on this start.
        assertEquals(3, shown.size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buttonWarningOK));
    }

    @Test
    public void homeShowsNameAgeAndThisWeeksValues() {
        // 16 days back is 2 weeks 2 days, week index 2, so weight_2 and height_2 are this week's
        // values and content_baby_week_3 the text, the string names counting weeks from 1.
        saveBaby("Mia", System.currentTimeMillis() - 16 * DAY, "kg / cm")
                .putFloat("weight_2", 3.9f).putFloat("height_2", 52.5f).commit();
        MainActivity main = startMain();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("Mia", text(main, R.id.txtNameOfBaby));
        assertEquals("2 weeks 2 days", text(main, R.id.txtAgeOfBaby));
        // Values show with the unit appended and no space, kg and cm for a "kg / cm" unit type.
        assertEquals("3.9kg", text(main, R.id.txtWeight));
        assertEquals("52.5cm", text(main, R.id.txtHeight));
        assertEquals("Baby", text(main, R.id.txt_Tab_Title));
        assertEquals(main.getString(R.string.content_baby_week_3), text(main, R.id.txt_Content_Baby));
    }

    @Test
    public void tabsShowTheirWeekTextOrTheNoContentText() {
        // 3 days back is week index 0, so every tab shows its week_1 string.
        saveBaby("Mia", System.currentTimeMillis() - 3 * DAY, "kg / cm").commit();
        MainActivity main = startMain();
        int[][] tabs = {
                {R.id.buttonMomTab, R.string.tab_title_mom, R.string.content_mom_week_1},
                {R.id.buttonActivitesTab, R.string.tab_title_activities, R.string.content_activities_week_1},
                {R.id.buttonTipsTab, R.string.tab_title_tips, R.string.content_tips_week_1},
                {R.id.buttonBabyTab, R.string.tab_title_baby, R.string.content_baby_week_1}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            assertEquals(main.getString(tab[1]), text(main, R.id.txt_Tab_Title));
            assertEquals(main.getString(tab[2]), text(main, R.id.txt_Content_Baby));
        }

        // At 70 days, week index 10, the tips tab shows the fallback text instead of a week
        // string.
        saveBaby("Mia", System.currentTimeMillis() - 70 * DAY, "kg / cm").commit();
        main = startMain();
        main.findViewById(R.id.buttonTipsTab).performClick();
        assertEquals("No content for current week", text(main, R.id.txt_Content_Baby));
    }
}
