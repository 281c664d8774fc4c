/*
 * Converts between date strings, Date values and epoch timestamps using the SimpleDateFormat
 * patterns defined here. Each call builds a new formatter. Most methods catch failures, report
 * them through CommonUtils.printStackTrace and return an empty string or false instead of
 * throwing. Formatters without an explicit locale or zone use the device defaults.
 */
package com.niit.engagement.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    private DateUtils() {

    }

    public static final String DATE_FORMAT_WITH_TIME = "dd-MMM-yyyy hh:mm aa";
    public static final String DATE_FORMAT_REQUIRED = "dd-MMM-yyyy";
    public static final String EXPIRY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String NOTIFICATION_DATE = "dd MMM yyyy";

    /**
     * Accepts either format known to parseDate and rewrites it as day, abbreviated month name and
     * year. A null or unparseable input makes format throw, which is caught and yields an empty
     * string.
     */
    public static String formattedDate(String date){
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_REQUIRED);
            return simpleDateFormat.format(parseDate(date));
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
        }
        return "";
    }



    /**
     * Tries each format in order and keeps the last successful parse, so a later format overrides
     * an earlier match. It returns null when the input is null or neither format fits. Parsing
     * reads only a leading match, so trailing text after the date is ignored.
     */
    public static Date parseDate(String inputDate){
        if(inputDate==null){
            return null;
        }
        String[] supportedFormats = {"yyyy-MM-dd", "dd/MM/yyyy"};
        Date date = null;
        for(String format : supportedFormats){
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            try
                {
                    date = dateFormat.parse(inputDate);
                }
            catch (ParseException ex)
                {
                    // not in this format, keep the previous result
                }
        }
        return date;
    }

    public static String getCurrentDateTime(){
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_WITH_TIME);
            return simpleDateFormat.format(new Date());
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
        }
        return "";
    }

    /**
     * Expects seconds and multiplies by 1000 before formatting, unlike getDayOfMonth, which takes
     * milliseconds.
     */
    public static String getDateFromTimeStamp(long timeStamp){
        try{
            Timestamp stamp = new Timestamp(timeStamp*1000);
            Date date = new Date(stamp.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat(NOTIFICATION_DATE);
            return sdf.format(date);
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
        }
        return "";
    }

    public static String getDayOfMonth(long timeStamp){
        try{
            Timestamp stamp = new Timestamp(timeStamp);
            Date date = new Date(stamp.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("dd",Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date);
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
        }
        return "";
    }



    /**
     * Reads the end moment as GMT in the expiry format and returns true only if it lies strictly
     * after now. A null or malformed string ends in the catch and counts as expired.
     */
    public static boolean isRangeValid(String endDateString){
        try{
            DateFormat formatter;
            formatter = new SimpleDateFormat(EXPIRY_DATE_FORMAT, Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date toDate = formatter.parse(endDateString);
            long expiryTimeStamp = toDate.getTime();
            long currentTimeStamp = System.currentTimeMillis();
            if(expiryTimeStamp > currentTimeStamp){
                return true;
            }
            return false;
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
            return false;
        }
    }


    /**
     * The calendar is set from System.currentTimeMillis and the formatter never formats anything,
     * so the result is simply the current epoch milliseconds. The GMT zone changes the field
     * values, not that number.
     */
    public static long getUTCTimeStamp() {
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        utcCalendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.ENGLISH);
        sdf.setCalendar(utcCalendar);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.getCalendar().getTimeInMillis();

    }

    /**
     * Truncates toward zero, so 5,400,000 ms gives 1 hour, and the count is negative when endTime
     * is before startTime.
     */
    public static long getHoursDifferenceFromTimestamp(long startTime, long endTime) {
        long diff = endTime - startTime;
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
