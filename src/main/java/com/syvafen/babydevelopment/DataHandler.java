/*
 * Wraps the activity's private SharedPreferences to store and read the baby's profile (name, birth
 * date, photo path and unit choice). It also holds the agreement flag with its acceptance time,
 * the settings-warning flag, and one weight and one height float per week. The constructor fills
 * the static pref and edt fields that every getter and setter uses. A DataHandler must therefore
 * be built before any static method is called, and each new instance replaces the shared fields.
 * Each setter commits at once, and most getters fall back to a default when a value is missing or
 * reading throws.
 */
package com.syvafen.babydevelopment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class DataHandler {

    //keys
    static String BABY_NAME="babyName";
    static String AGREEMENT_ACCEPTED="agreementAccepted";
    static String AGREEMENT_ACCEPTION_TIME="agreementAcceptionTime";
    static String DATE_OF_BIRTH="dateOfBirth";
    static String INSTALLATION_DATE="installationDate";
    static String SETTINGS_WARNING_SEEN="settingsWarningSeen";
    static String UNIT_TYPE="unitType";
    static String PROFILE_IMAGE_PATH="baby_image_uri";

    /**
     * Each prefix is joined with a week number to form a per-week key; for example, week 3 gives
     * "weight_3" and "height_3".
     */
    static String WEIGHT="weight_";
    static String HEIGHT="height_";

    //global variables
    static  SharedPreferences.Editor edt;
    /**
     * Together with edt above, this is set only in the constructor and shared by every instance
     * and the static methods, so the last DataHandler built decides which activity's preferences
     * file is read and written.
     */
    static SharedPreferences pref;

    public DataHandler(Activity act, Context context)
    {
        // getPreferences opens the file private to the given activity, so the stored data belongs
        // to that activity; the context argument is not used here.
        pref = act.getPreferences(Context.MODE_PRIVATE);
        edt= pref.edit();
    }
    public static void SetWarningSeenOnSettingsScreenStatus()
    {
        edt.putBoolean(SETTINGS_WARNING_SEEN,true);
        edt.commit();
    }
    public static Boolean GetSettingWarningSeenStatus()
    {
        return pref.getBoolean(SETTINGS_WARNING_SEEN,false);
    }

    public Boolean SetAgreementAccepted()
    {
        try
        {
            edt.putBoolean(AGREEMENT_ACCEPTED,true);
            // The acceptance time is stored in epoch milliseconds beside the flag, and both are
            // written in the same commit.
            edt.putLong(AGREEMENT_ACCEPTION_TIME,System.currentTimeMillis());
            edt.commit();
            return true;
        }
        catch ( Exception ex){return  false;}
    }
    public Boolean GetAgreementAccepted()
    {
        return pref.getBoolean(AGREEMENT_ACCEPTED,false);
    }
    public String GetBabyName(){
        String babyName="";
        try
        {
            babyName= pref.getString(BABY_NAME,"");
        }
        catch ( Exception ex){return babyName;}
        return babyName;
    }
    public Boolean SaveBabyName(String babyName)
    {
        try
        {
            edt.putString(BABY_NAME,babyName);
            edt.commit();
            return true;
        }
        catch ( Exception ex){return  false;}
    }

    public Long GetDateOfBirthAsLong()
    {
        try
        {
            // Long.MIN_VALUE comes back when no birth date has been saved, which lets callers tell
            // an unset date from a real timestamp.
            return pref.getLong(DATE_OF_BIRTH,Long.MIN_VALUE);
        }
        catch ( Exception ex)
        {
            return null;
        }
    }
    public Boolean SaveDateOfBirth(Long dateOfBirth)
    {
        try
        {
            edt.putLong(DATE_OF_BIRTH,dateOfBirth);
            edt.commit();
            return  true;
        }catch ( Exception ex)
        {
            return  false;
        }
    }

    public Float GetHeigthForWeek(int week)
    {
        try
        {
            // A week with no saved height reads as 0; the tracker chart counts only values above 0
            // as saved.
            return pref.getFloat(HEIGHT+week,0);
        }
        catch ( Exception ex)
        {
            return  Float.valueOf(0);
        }
    }
    public Float GetWeigthForWeek(int week)
    {
        try
        {
            return pref.getFloat(WEIGHT+week,0);
        }
        catch ( Exception ex)
        {
            return  Float.valueOf(0);
        }
    }
    public Boolean SaveWeightForWeek(int week,Float value)
    {
        try {
            edt.putFloat(WEIGHT+week,value);
            edt.commit();
            return true;
        }catch (Exception ex)
        {
            return  false;
        }
    }
    public Boolean SaveHeightForWeek(int week,Float value)
    {
        try {
            edt.putFloat(HEIGHT+week,value);
            edt.commit();
            return true;
        }catch (Exception ex)
        {
            return  false;
        }
    }
    /**
     * Returns the whole weeks elapsed from the saved birth date to now, as computed by Helper.
     */
    public int GetWeeksNumber()
    {
        return Helper.CalculateWeeksCountSinceGivenLong(this.GetDateOfBirthAsLong());
    }

    public Boolean SaveUnitType(String type)
    {
        try {
            edt.putString(UNIT_TYPE,type);
            edt.commit();
            return  true;
        }
        catch (Exception ex)
        { return  false;}
    }
    public String GetWeightUnitType()
    {
        // The unit is picked by a substring test on the saved unit type, with "lbs" tested first;
        // a saved value containing neither gives an empty string.
        String saved= GetUnitType();
        if(saved.contains("lbs"))
        {
            return "lbs";
        }
        else if(saved.contains("kg"))
        {
            return  "kg";
        }
        else return  "";
    }
    public String GetHeightUnitType()
    {
        String saved= GetUnitType();
        // The lbs setting maps to the two-apostrophe height symbol, and the kg setting maps to
        // "cm".
        if(saved.contains("lbs"))
        {
            return "''";
        }
        else if(saved.contains("kg"))
        {
            return  "cm";
        }
        else return  "";
    }
    public String GetUnitType()
    {
        String val= "";
        try
        {
            val= pref.getString(UNIT_TYPE,"");
        }
        catch (Exception ex)
        { }
        return val;
    }
    public String GetProfileImagePath()
    {
        String profileImageURL="";
        try
        {
            profileImageURL= pref.getString(PROFILE_IMAGE_PATH,"");
        }
        catch (Exception ex)
        { }
        return profileImageURL;
    }
    public Boolean SaveProfileImagePath(String path)
    {
        try
        {
            edt.putString(PROFILE_IMAGE_PATH,path);
            edt.commit();
            return  true;
        }
        catch (Exception ex)
        {
            return  false;
        }
    }
}
