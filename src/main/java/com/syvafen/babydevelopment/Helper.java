/*
 * Does date arithmetic on epoch-millisecond timestamps: whole weeks or days elapsed between two
 * instants or from a birth time to now, plus a "weeks and days" label built from the day count.
 */
package com.syvafen.babydevelopment;

import java.util.Date;

public class Helper {

    public static String Test(String val)
    {
        return val;
    }

    public static int CalculateWeekCountBetweenTimeStamp(long dateTimeStamp, long dateOfBirthTimeStamp)
    {
        // A week is 604,800,000 ms, and the division truncates toward zero; for example, 10 days
        // apart (864,000,000 ms) gives 1, and a birth time later than the other timestamp gives 0
        // or a negative count.
        long weekInLong= 7* 24 * 60 *60 * 1000;
        long diff= dateTimeStamp-dateOfBirthTimeStamp;
        int weekNumber= (int) (diff/weekInLong);
        return weekNumber;
    }
    public static int CalculateWeeksCountSinceGivenLong(long dateOfBirthTimeStamp)
    {
        long dateTimeStamp = new Date().getTime();
        return CalculateWeekCountBetweenTimeStamp(dateTimeStamp,dateOfBirthTimeStamp);
    }
    public static int CalculateDaysCountSinceGivenLong(long dateOfBirthTimeStamp)
    {
        long dateTimeStamp = new Date().getTime();
        return CalculateDaysCountBetweenTimeStamp(dateTimeStamp,dateOfBirthTimeStamp);
    }

    /**
     * For example, 10 days gives "1 week 3 days" and 7 days gives "1 week 0 days"; a count of 0 or
     * below, or above 365, returns "-".
     */
    public static String GetWeekAndDaysCountTogether(long dateOfBirthTimeStamp)
    {
        int days= CalculateDaysCountSinceGivenLong(dateOfBirthTimeStamp);
        String res="-";
        int days_per_week=7;
        int weeks=days / days_per_week;
        int remainingDays= days % days_per_week;
        String weekTerm= "";
        String dayterm="";

        if(weeks==1){
            weekTerm=" week";
        }
        else weekTerm=" weeks";

        if(remainingDays==1)
            dayterm=" day";

        else dayterm=" days";

        if(days>0 && days<366)
        {
            res= weeks +weekTerm+" "+remainingDays+dayterm;
        }
        return res;
    }
    public static int CalculateDaysCountBetweenTimeStamp(long dateTimeStamp, long dateOfBirthTimeStamp)
    {
        // A day is 86,400,000 ms, and the division truncates in the same way as the week count.
        long dayInLong= 24 * 60 *60 * 1000;
        long diff= dateTimeStamp-dateOfBirthTimeStamp;
        int daysNumber= (int) (diff/dayInLong);
        return daysNumber;
    }
}
