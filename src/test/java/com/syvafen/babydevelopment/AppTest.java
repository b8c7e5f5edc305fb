/*
 * Seeds the preferences file that MainActivity reads, starts the activity and drains the main
 * looper, so that posted work such as fragment commits has run before a test asserts.
 */
package com.syvafen.babydevelopment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric, its host here, with the data kept where DataHandler keeps it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One day in milliseconds, 86,400,000; the L makes the product long.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    /** MainActivity's own preferences, which DataHandler reads through getPreferences. */
    static SharedPreferences prefs() {
        // The file name "MainActivity" matches what Activity.getPreferences uses, the activity's
        // class name without its package.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    /** A user who accepted the agreement and saved the baby in Settings. */
    static SharedPreferences.Editor saveBaby(String name, long dateOfBirth, String unitType) {
        // Returns the editor uncommitted so callers can chain more values; they must call commit
        // themselves. agreementAccepted set to true keeps the agreement dialog from showing on
        // start.
        return prefs().edit().putBoolean("agreementAccepted", true).putString("babyName", name)
                .putLong("dateOfBirth", dateOfBirth).putString("unitType", unitType);
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // setupActivity runs the activity through resume, but fragment transactions committed in
        // onCreate are carried out only once the main looper is idled.
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
