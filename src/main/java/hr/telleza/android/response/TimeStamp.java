/*
 * Splits a Date into GMT calendar fields and exposes them as years since 1900, a 1-based month,
 * day, hour and position within the hour.
 */
package hr.telleza.android.response;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeStamp {
	private int year;
	private int month;
	private int hours;
	private int day;
	private int seconds;
	private int minutes;

	public final int getYearOffset() {
		return (year - 1900);
	}

	public final void setDate(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		// Setting the zone after the time keeps the instant and makes the fields below read in
		// GMT.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		seconds = calendar.get(Calendar.SECOND);
		minutes = calendar.get(Calendar.MINUTE);
		hours = calendar.get(Calendar.HOUR_OF_DAY);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
	}

	public final int getMonth() {
		return month + 1;
	}

	public final int getDay() {
		return day;
	}

	public final int getHour() {
		return hours;
	}

	/**
	 * Seconds into the hour divided by 36, giving 0 to 99: 30:00 gives 1800/36 = 50.
	 */
	public final int getHundredthsOfHour() {
		return (minutes*60+seconds)/36;
	}
}
