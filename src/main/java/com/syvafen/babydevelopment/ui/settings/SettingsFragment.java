/*
 * Fills the settings form from DataHandler when the view is built and writes all three values back
 * only when Save is tapped, so leaving the screen without Save keeps nothing. The first opening
 * also shows a one-time warning and marks it seen through DataHandler's static methods, so later
 * openings skip it.
 */
package com.syvafen.babydevelopment.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.syvafen.babydevelopment.DataHandler;
import com.syvafen.babydevelopment.DialogManager;
import com.syvafen.babydevelopment.R;

import java.util.Calendar;

/**
 * Edits the baby's name, date of birth and unit type. The unit type is saved as the chosen
 * button's text, which contains "kg" or "lbs" as DataHandler reads it.
 */
public class SettingsFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_settings, container, false);
        final DataHandler dataHandler = new DataHandler(getActivity(), getContext());
        final EditText edtName = root.findViewById(R.id.edittextBabyName);
        final DatePicker dateOfBirth = root.findViewById(R.id.datePickerDateOfBirth);
        final RadioGroup unitType = root.findViewById(R.id.radioGroupUnitType);

        edtName.setText(dataHandler.GetBabyName());
        long savedDate = dataHandler.GetDateOfBirthAsLong();
        // The picker is moved only when the saved value is not Long.MIN_VALUE, which this code
        // treats as no saved date; otherwise the picker keeps its own default date.
        if (savedDate != Long.MIN_VALUE) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(savedDate);
            // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so no offset is
            // needed.
            dateOfBirth.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        // Any saved unit text containing "lbs" selects the lbs button; otherwise the button
        // checked in the layout stays checked.
        if (dataHandler.GetUnitType().contains("lbs"))
            unitType.check(R.id.radioButtonLbs);

        // The warning shows on the first opening only.
        if (!DataHandler.GetSettingWarningSeenStatus()) {
            DialogManager.showSettingsFragmenWarning(getActivity(), getContext());
            DataHandler.SetWarningSeenOnSettingsScreenStatus();
        }

        root.findViewById(R.id.buttonSettingsSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date of birth is stored as the millis of that day's start.
                Calendar day = Calendar.getInstance();
                // clear drops the current hour, minutes and milliseconds, so saving the same date
                // twice stores the same value; without it the stored millis would carry the moment
                // of saving and shift the computed age.
                day.clear();
                day.set(dateOfBirth.getYear(), dateOfBirth.getMonth(), dateOfBirth.getDayOfMonth());
                // The stored unit is the checked button's label, such as "lbs / ''", which readers
                // later match by substring.
                RadioButton unit = root.findViewById(unitType.getCheckedRadioButtonId());
                dataHandler.SaveBabyName(edtName.getText().toString());
                dataHandler.SaveDateOfBirth(day.getTimeInMillis());
                dataHandler.SaveUnitType(unit.getText().toString());
                Toast.makeText(getContext(), "Saved", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }
}
