package com.Fendavel.Entity;

/**
 * Built-in data shown when no person has been chosen yet.
 */
public class DefaultData {

    /**
     * JSON of a ScjxHours with the twelve two-hour periods and no rating, for the hourly widget
     * while there is no host person. Items run from the 23-1 period to the 21-23 period, as
     * ScjxHours.init labels them.
     */
    public static final String hourlyAlmanac = "{\"vecScJx\":["
            + "{\"shour\":\"23-1\"},{\"shour\":\"1-3\"},{\"shour\":\"3-5\"},"
            + "{\"shour\":\"5-7\"},{\"shour\":\"7-9\"},{\"shour\":\"9-11\"},"
            + "{\"shour\":\"11-13\"},{\"shour\":\"13-15\"},{\"shour\":\"15-17\"},"
            + "{\"shour\":\"17-19\"},{\"shour\":\"19-21\"},{\"shour\":\"21-23\"}]}";
}
