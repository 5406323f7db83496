/*
 * Keeps the plugin's event entries in one static list and fills it from the slash-separated
 * strings under the events config key. It also runs a repeating server task that switches entries
 * on at their start minute and off once they expire. loadEvents must run for anything to be
 * scheduled: it returns before parsing when ENABLE_EVENTS is false, and it starts the timer only
 * after the last entry. Lookups by Event constant see every entry, while lookups by EventType see
 * only active ones.
 */
package allenor.event;

import epic.main.AlleNor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class MurderEventManager implements EventManager {
	/**
	 * Taken from the plugin when the manager is constructed, so the plugin instance must exist by
	 * then.
	 */
	private FileConfiguration cg = AlleNor.getInstance().getConfig();
	/**
	 * The list is static, so every manager instance shares one entry list.
	 */
	private static List<AlleNorEvent> events = new ArrayList<>();

	@Override
	public List<AlleNorEvent> getEvents() {
		return events;
	}

	@Override
	public Date getDate() {
		return new Date();
	}

	@Override
	public boolean existsEvent(Event e) {
		// Counts inactive entries too, unlike the EventType overload.
		for (AlleNorEvent event : getEvents()) {
			if (event != null && e.equals(event.getEvent())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void enableEvent(Event e) {
		// Switches on every entry of that constant; the timer switches it off again on a later run
		// once its end has passed.
		for (AlleNorEvent event : getEvents()) {
			if (event != null && e.equals(event.getEvent())) {
				event.setActive(true);
			}
		}
	}

	@Override
	public void loadEvents() {
		if (!enableEvents()) {
			return;
		}
		// Each string lists the event name, then the start day, month, year, hour, minute and
		// half-day, then the same six end fields, the type, and an optional multiplier;
		// registerNewEvent takes these in a different, interleaved order.
		List<String> list = cg.getStringList("events");
		for (String l : list) {
			String[] args = l.split("/");
			// Shorter strings are skipped, and strings with more than fifteen fields match neither
			// branch and are dropped too; a bad name or number throws out of the loop, so later
			// entries and the timer are not set up.
			if (args.length < 14) {
				continue;
			}
			if (args.length == 14) {
				Event e = Event.valueOf(args[0].toUpperCase());
				int day = Integer.valueOf(args[1]);
				int month = Integer.valueOf(args[2]);
				int year = Integer.valueOf(args[3]);
				int hour = Integer.valueOf(args[4]);
				int minute = Integer.valueOf(args[5]);
				String halfDay = args[6];
				int dayEnds = Integer.valueOf(args[7]);
				int monthEnds = Integer.valueOf(args[8]);
				int yearEnds = Integer.valueOf(args[9]);
				int hourEnds = Integer.valueOf(args[10]);
				int minuteEnds = Integer.valueOf(args[11]);
				String halfDayEnds = args[12];
				EventType type = EventType.valueOf(args[13].toUpperCase());
				registerNewEvent(day, dayEnds, month, monthEnds, year, yearEnds, hour, hourEnds, minute, minuteEnds,
						halfDay, halfDayEnds, e, type);
			}
			if (args.length == 15) {
				Event e = Event.valueOf(args[0].toUpperCase());
				int day = Integer.valueOf(args[1]);
				int month = Integer.valueOf(args[2]);
				int year = Integer.valueOf(args[3]);
				int hour = Integer.valueOf(args[4]);
				int minute = Integer.valueOf(args[5]);
				String halfDay = args[6];
				int dayEnds = Integer.valueOf(args[7]);
				int monthEnds = Integer.valueOf(args[8]);
				int yearEnds = Integer.valueOf(args[9]);
				int hourEnds = Integer.valueOf(args[10]);
				int minuteEnds = Integer.valueOf(args[11]);
				String halfDayEnds = args[12];
				EventType type = EventType.valueOf(args[13].toUpperCase());
				int extra = Integer.valueOf(args[14]);
				AlleNorEvent ev = registerNewEvent(day, dayEnds, month, monthEnds, year, yearEnds, hour, hourEnds,
						minute, minuteEnds, halfDay, halfDayEnds, e, type);
				// Overwrites the multiplier copied from the constant, which is how a CUSTOM entry
				// gets a nonzero value.
				ev.setMultiplier(extra);
			}
		}
		// Each call starts another timer and appends the entries to the shared list again, so
		// loading twice doubles both.
		runAllEvents();
	}

	@Override
	public void runAllEvents() {
		// Runs on the main thread at once and then every 600 ticks, about 30 seconds at 20 ticks
		// per second, so each start minute is normally polled twice. An active entry is only
		// tested for expiry and an inactive one only for its start, so an entry switched on by
		// hand stays on until its end passes.
		new BukkitRunnable() {

			@Override
			public void run() {
				for (AlleNorEvent e : getEvents()) {
					if (e == null) {
						continue;
					}
					if (e.isActive()) {
						if (e.hasExpired(getDate())) {
							e.setActive(false);
						}
					} else {
						if (e.isTime(getDate())) {
							e.setActive(true);
						}
					}
				}
			}
		}.runTaskTimer(AlleNor.getInstance(), 0L, 600L);
	}

	@Override
	public boolean enableEvents() {
		// A missing key reads as false, which stops loadEvents before it parses anything.
		return cg.getBoolean("ENABLE_EVENTS");
	}

	@Override
	public AlleNorEvent getEventFrom(Event e) {
		for (AlleNorEvent event : getEvents()) {
			if (event == null) {
				continue;
			}
			if (e.equals(event.getEvent())) {
				return event;
			}
		}
		return null;
	}

	@Override
	public void disable(Event e) {
		// After this, the timer switches the entry back on only if the current minute equals its
		// start.
		for (AlleNorEvent event : getEvents()) {
			if (event != null && e.equals(event.getEvent())) {
				event.setActive(false);
			}
		}
	}

	@Override
	public AlleNorEvent registerNewEvent(int day, int dayLimit, int month, int monthLimit, int year, int yearLimit,
			int hour, int hourLimit, int min, int minLimit, String halfDay, String halfDayLimit, Event e, EventType t) {
		// The given type replaces the constant's type, while the multiplier stays the constant's
		// until the caller sets it.
		AlleNorEvent ev = new AlleNorEvent(day, dayLimit, month, monthLimit, year, yearLimit, hour,
				hourLimit, min, minLimit, halfDay, halfDayLimit, e);
		ev.setType(t);
		// Entries are appended and never deduplicated, so earlier entries win in the first-match
		// lookups.
		getEvents().add(ev);
		return ev;
	}

	@Override
	public boolean existsEvent(EventType e) {
		for (AlleNorEvent event : getEvents()) {
			if (event == null || !event.isActive()) {
				continue;
			}
			// Matches on the type held by the active entry, first match wins.
			if (event.getType().equals(e)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public AlleNorEvent getEventFrom(EventType e) {
		// Returns the first active entry in list order that carries that type, or null.
		for (AlleNorEvent event : getEvents()) {
			if (event == null || !event.isActive()) {
				continue;
			}
			if (event.getType().equals(e)) {
				return event;
			}
		}
		return null;
	}
}
