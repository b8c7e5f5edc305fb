/*
 * Builds and shows the app's dialogs: two notice dialogs closed by an OK button, a non-cancelable
 * agreement dialog shown until the user agrees, and a tracker dialog for weight or height. Each
 * method that needs stored data creates a DataHandler, which also rebinds the shared preferences
 * that DataHandler uses. The tracker reads per-week values from week 1 up to the current week and
 * charts them, carrying values forward across gaps. It then pre-fills and saves the current week's
 * value. After a successful save it swaps a fresh HomeFragment into nav_host_fragment so the home
 * screen reflects the new data.
 */
package com.syvafen.babydevelopment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.syvafen.babydevelopment.ui.home.HomeFragment;

import java.util.ArrayList;

public class DialogManager {

    /**
     * Notice dialog with no title bar; it closes through its OK button or by being cancelled, and
     * the context argument is not used.
     */
    public static void showDataNotSetWarning(Activity activity, Context context)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_home_name_dateofbirth_not_set_warning);

        Button btnOK= dialog.findViewById(R.id.buttonWarningOK);
        btnOK.setOnClickListener(
                new Button.OnClickListener(){
                    @Override
                    public void onClick(View arg0) {

                        dialog.dismiss();

                    }
                });
        dialog.show();
    }
    /**
     * Same pattern as the notice above, using the settings warning layout; it does not record the
     * seen flag itself.
     */
    public static void showSettingsFragmenWarning(Activity activity, Context context)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_settings_fragment_warning);

        Button btnOK= dialog.findViewById(R.id.buttonWarningOK);
        btnOK.setOnClickListener(
                new Button.OnClickListener(){
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
    public static void showAgreementIfRequired(Activity currActivity, Context context)
{
    // Building the handler here also binds DataHandler's shared preferences to this activity.
    final DataHandler dh = new DataHandler(currActivity, context);
    // Once the agreement flag is stored as true, nothing is shown.
    if(!dh.GetAgreementAccepted())
    {
        final Dialog dialog = new Dialog(currActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back button and touches outside cannot close it, so the Agree button, which stores
        // the flag before dismissing, is the only way out.
        dialog.setCancelable(false);
        try
        {
            dialog.setContentView(R.layout.dialog_agreement);
        }
        catch (Exception ex)
        {

        }
        Button btnAgree= dialog.findViewById(R.id.buttonAgreementAgree);
        btnAgree.setOnClickListener(
                new Button.OnClickListener(){
                    @Override
                    public void onClick(View arg0) {

                        dh.SetAgreementAccepted();
                        dialog.dismiss();
                    }
                });

        dialog.show();

    }
}

/**
 * The title selects which series is charted and saved, and the branches compare it against
 * "Weight" and "Height"; any exception while building the dialog is logged instead of propagating.
 */
public static void showEditWeightDialog(Activity currActivity,Context context, FragmentManager fragmentManager, String title)
    {
        LayoutInflater inflate = (LayoutInflater) currActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.weightcard_dropdown_button_content,null);
try
{
    DataHandler dh = new DataHandler(currActivity, context);
    final Dialog dialog = new Dialog(currActivity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The dialog is not cancelable, so it closes only through Save after a numeric entry or
    // through Close.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_weight_height_saver);

    //region DataManipulation for chart

    ArrayList<Entry> values = new ArrayList<>();

    float val;
    // last saved value, shown for weeks without data
    float lastVal = 0;
    // This is the current week number from the birth date; it is captured as final so the Save
    // handler writes to this same week even if the dialog stays open past a week boundary.
    final int weekCount= dh.GetWeeksNumber();
    // Builds one chart point per week from 1 to weekCount; when weekCount is below 1 the list
    // stays empty.
    for (int k = 1; k <= weekCount; k++) {

        val = 0;
        if(title=="Weight")
        {
            val = dh.GetWeigthForWeek(k);
        }
        if(title=="Height")
        {
            val = dh.GetHeigthForWeek(k);
        }

        //if data was saved for this week use it, otherwise keep the previous value
        if(val>0)
        {
            if(title=="Weight")
            {
                lastVal = dh.GetWeigthForWeek(k);
            }
            if(title=="Height")
            {
                lastVal = dh.GetHeigthForWeek(k);
            }
        }
       // For example, saved weights of 3.5 for week 1 and 4.1 for week 3 give points (1, 3.5), (2,
       // 3.5) and (3, 4.1); weeks before the first saved value plot as 0.
       values.add(new Entry(k, lastVal));
    }

//endregion


    LineChart chart = dialog.findViewById(R.id.weightLineChart);
    // The description and the dataset label both use the title, and the label adds the unit symbol
    // from DataHandler, for example "Weight (kg) / Weeks".
    chart.getDescription().setText(title+ " development week by week");
    String label="";
    if(title=="Weight")
    {
        label= title + " (" + dh.GetWeightUnitType() + ") / Weeks";
    }
    if(title=="Height")
    {
        label= title + " (" + dh.GetHeightUnitType() + ") / Weeks";
    }

    // A freshly inflated chart has no data, so normally the else branch creates the styled
    // dataset; if data is already present, only its values are replaced and the chart is notified.
    if (chart.getData() != null &&
            chart.getData().getDataSetCount() > 0) {
        LineDataSet set1 = (LineDataSet)chart.getData().getDataSetByIndex(0);
        set1.setValues(values);
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
    } else {
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values,label);

        set1.setDrawIcons(false);

        // draw dashed line
        set1.enableDashedLine(10f, 5f, 0f);

        // dark gray lines and points
        set1.setColor(Color.DKGRAY);
        set1.setCircleColor(Color.DKGRAY);

        // line thickness and point size
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);

        // draw points as solid circles
        set1.setDrawCircleHole(false);

        // text size of values
        set1.setValueTextSize(9f);

        // draw selection line as dashed
        set1.enableDashedHighlightLine(10f, 5f, 0f);

        // set the filled area
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);

        // A gradient fill drawable is used on API 18 and above; older devices get a flat dark gray
        // fill.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // fill drawable on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gradientbackground);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.DKGRAY);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        chart.setData(data);
    }

    //region Setting data for chart

    if (chart.getData() != null &&
            chart.getData().getDataSetCount() > 0) {
        // The block above has just set data, so here the same values are applied again to the
        // first dataset and the chart redraws.
        LineDataSet set1 = (LineDataSet)chart.getData().getDataSetByIndex(0);
        set1.setValues(values);
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
    } else {
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "Weight (" + dh.GetWeightUnitType() + ")");
        set1.setLabel("x");

        set1.setDrawIcons(false);

        // draw dashed line
        set1.enableDashedLine(10f, 5f, 0f);

        // dark gray lines and points
        set1.setColor(Color.DKGRAY);
        set1.setCircleColor(Color.DKGRAY);

        // line thickness and point size
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);

        // draw points as solid circles
        set1.setDrawCircleHole(false);

        // text size of values
        set1.setValueTextSize(9f);

        // draw selection line as dashed
        set1.enableDashedHighlightLine(10f, 5f, 0f);

        // set the filled area
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);

        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // fill drawable on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gradientbackground);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.DKGRAY);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        chart.setData(data);
    }

    //endregion




    final EditText edtHeightWeight = dialog.findViewById(R.id.edittextWeighHeighDialog);
    TextView ttl = dialog.findViewById(R.id.txtWeighHeightDialogTitle);
    ttl.setText(title + " Tracker");
    TextView unit = dialog.findViewById(R.id.txtWeighHeightDialogUnit);
    // The unit text and the pre-filled value depend on the saved unit type; when it contains
    // neither "lbs" nor "kg", the unit label keeps its layout text.
    String savedUnit = dh.GetUnitType();

    if(savedUnit.contains("lbs"))
    {
        if(title.toLowerCase().contains("weight"))
        {
            unit.setText("lbs");
            // Pre-fills the current week's stored value, which shows as "0.0" when none is saved.
            String wigthForCurrentWeek = String.valueOf(dh.GetWeigthForWeek(weekCount));
            edtHeightWeight.setText(wigthForCurrentWeek);

        }
        if(title.toLowerCase().contains("height"))
        {
            unit.setText("''");

            String heightForCurrentWeek = String.valueOf(dh.GetHeigthForWeek(weekCount));
            edtHeightWeight.setText(heightForCurrentWeek);

        }
    }
    // In the kg branch only the unit label is set, and the input keeps its layout content.
    if(savedUnit.contains("kg"))
    {
        if(title.toLowerCase().contains("weight"))
        {
            unit.setText("kg");

        }
        if(title.toLowerCase().contains("height"))
        {
            unit.setText("cm");

        }
    }
    Button btnSave =dialog.findViewById(R.id.buttonWeightHeightSave);

    btnSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String val= edtHeightWeight.getText().toString();
            // An empty entry shows a toast and leaves the dialog open for another try.
            if (val.isEmpty() || val == null) {
                Toast.makeText(context, "Please enter valid value", Toast.LENGTH_SHORT).show();
            } else {
                Float fv;
                try {
                    // Non-numeric text such as "abc" also shows a toast and returns before the
                    // dismiss, so the user can correct it.
                    fv = Float.parseFloat(val);
                } catch (NumberFormatException ex) {
                    Toast.makeText(context, "Please enter valid value", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The title match here ignores case, so "Weight" contains "weight"; the value goes
                // to the week captured when the dialog opened and overwrites any earlier value for
                // that week.
                if (title.toLowerCase().contains("weight")) {
                    boolean res = dh.SaveWeightForWeek(weekCount, fv);
                    if (res) {
                        HomeFragment fragment_home = new HomeFragment();
                        FragmentTransaction ftr = fragmentManager.beginTransaction();
                        // Replacing the host fragment with a new HomeFragment rebuilds the home
                        // screen so it shows the saved value.
                        ftr.replace(R.id.nav_host_fragment, fragment_home).commit();
                        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "Error: Can not be saved!", Toast.LENGTH_SHORT).show();
                    }
                }
                if (title.toLowerCase().contains("height")) {

                    boolean res = dh.SaveHeightForWeek(weekCount, fv);
                    if (res) {
                        HomeFragment fragment_home = new HomeFragment();
                        FragmentTransaction ftr = fragmentManager.beginTransaction();
                        ftr.replace(R.id.nav_host_fragment, fragment_home).commit();
                        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "Error: Can not be saved!", Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs after either save outcome, so a failed save still closes the dialog
                // after its error toast.
                dialog.dismiss();
            }
        }
    });

    Button btnClose= dialog.findViewById(R.id.buttonWeighHeightClose);
    btnClose.setOnClickListener(
            new Button.OnClickListener(){
                @Override
                public void onClick(View arg0) {

                    dialog.dismiss();

                }
            });

    dialog.show();
}
catch (Exception ex)
    {
        // A failure anywhere in building the dialog ends here with only a log entry.
        Log.e("exception: ", ex.getMessage());
    }
}
}
