/*
 * Holds one scheduled event window, made of a start time and an end time, each given as separate
 * day, month, two-digit year, 0–11 hour, minute and AM/PM fields. A Date is formatted with the
 * same pattern and split on slashes so each part can be compared as an int or a string. isTime
 * checks for the exact start minute and hasExpired checks whether the end has been reached. The
 * event manager polls both methods and flips the active flag. The type and multiplier copied from
 * the Event constant can be replaced for each entry.
 */
package allenor.event;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlleNorEvent {
	private final int day;
	private final int dayLimit;
	private final int month;
	private final int monthLimit;
	private final int year;
	private final int yearLimit;
	private final int hour;
	private final int hourLimit;
	private final int minutes;
	private final int minutesLimit;
	private final String halfDay;
	private final String halfDayLimit;
	private final Event event;
	/**
	 * Each entry keeps its own type and multiplier, starting from its Event constant's, so two
	 * entries of one constant can differ.
	 */
	private EventType type;
	private int multiplier;
	/**
	 * KK gives the hour as 0–11 and a gives the locale's AM/PM text, so config hours must use 0
	 * for twelve and half-day fields must equal that text ignoring case; yy gives two digits, so
	 * years are kept without the century.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy/KK/mm/a");
	/**
	 * Starts false; only setActive changes it.
	 */
	private boolean active;

	/**
	 * Only stores the values; nothing is range-checked, so an hour of 12 or a four-digit year can
	 * never equal the formatted date in isTime.
	 */
	public AlleNorEvent(int day, int dayLimit, int month, int monthLimit, int year, int yearLimit, int hour,
			int hourLimit, int minutes, int minutesLimit, String halfDay, String halfDayLimit, Event event) {
		this.day = day;
		this.dayLimit = dayLimit;
		this.month = month;
		this.monthLimit = monthLimit;
		this.year = year;
		this.yearLimit = yearLimit;
		this.hour = hour;
		this.hourLimit = hourLimit;
		this.minutes = minutes;
		this.minutesLimit = minutesLimit;
		this.halfDay = halfDay;
		this.halfDayLimit = halfDayLimit;
		this.event = event;
		// Copied once, so a later setType or setMultiplier on the Event constant does not reach
		// this entry.
		type = event.getType();
		multiplier = event.getMultiplier();
	}

	public boolean hasExpired(Date d) {
		// Formatting and then splitting yields six parts in pattern order, taken in the default
		// time zone and locale.
		String date = sdf.format(d);
		String[] split = date.split("/");
		int day = Integer.valueOf(split[0]);
		int month = Integer.valueOf(split[1]);
		int year = Integer.valueOf(split[2]);
		int hour = Integer.valueOf(split[3]);
		int minute = Integer.valueOf(split[4]);
		String halfDay = split[5];
		// The fields are compared from the year down: the first one that differs from its end value
		// decides, and a half-day that differs is past the end only when the end is in the AM.
		if (year != getYearLimit()) {
			return year > getYearLimit();
		}
		// For example, with an end month of 6, a current month of 7 returns true and month 5
		// returns false, without looking at day or time.
		if (month != getMonthLimit()) {
			return month > getMonthLimit();
		}
		if (day != getDayLimit()) {
			return day > getDayLimit();
		}
		if (!getHalfDayLimit().equalsIgnoreCase(halfDay)) {
			return getHalfDayLimit().equalsIgnoreCase(sdf.getDateFormatSymbols().getAmPmStrings()[0]);
		}
		if (hour != getHourLimit()) {
			return hour > getHourLimit();
		}
		// Reached only when year, month, day, half-day and hour all equal the end, so the window
		// closes at the start of the end minute: with an end of 5:30 PM, 5:29 PM gives false and
		// 5:30 PM gives true.
		return minute >= getMinutesLimit();
	}

	/**
	 * True only during the single minute that equals the start fields, with seconds ignored, so a
	 * caller must poll at least once a minute or the start is missed.
	 */
	public boolean isTime(Date d) {
		String date = sdf.format(d);
		String[] split = date.split("/");
		int day = Integer.valueOf(split[0]);
		int month = Integer.valueOf(split[1]);
		int year = Integer.valueOf(split[2]);
		int hour = Integer.valueOf(split[3]);
		int minute = Integer.valueOf(split[4]);
		String halfDay = split[5];
		if (getDay() == day) {
			if (getMonth() == month) {
				if (getYear() == year) {
					if (getHalfDay().equalsIgnoreCase(halfDay)) {
						if (getHour() == hour) {
							if (getMinutes() == minute) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public int getHour() {
		return hour;
	}

	public int getMinutes() {
		return minutes;
	}

	public String getHalfDay() {
		return halfDay;
	}

	public Event getEvent() {
		return event;
	}

	public EventType getType() {
		return type;
	}

	/**
	 * Overrides the copied type; registerNewEvent sets it right after construction.
	 */
	public void setType(EventType type) {
		this.type = type;
	}

	public int getMultiplier() {
		return multiplier;
	}

	/**
	 * Overrides the copied multiplier; the loader uses it for entries that give an explicit value.
	 */
	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getDayLimit() {
		return dayLimit;
	}

	public int getMonthLimit() {
		return monthLimit;
	}

	public int getYearLimit() {
		return yearLimit;
	}

	public int getHourLimit() {
		return hourLimit;
	}

	public int getMinutesLimit() {
		return minutesLimit;
	}

	public String getHalfDayLimit() {
		return halfDayLimit;
	}
}
