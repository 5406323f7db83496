/*
 * Declares how scheduled event entries are stored, loaded from configuration, looked up by Event
 * constant or by EventType, switched on and off, and polled against the current date.
 */
package allenor.event;

import java.util.Date;
import java.util.List;

public interface EventManager {

	List<AlleNorEvent> getEvents();

	Date getDate();

	boolean existsEvent(Event e);

	boolean existsEvent(EventType e);

	void enableEvent(Event e);

	void disable(Event e);

	AlleNorEvent getEventFrom(Event e);

	AlleNorEvent getEventFrom(EventType e);

	void loadEvents();

	void runAllEvents();

	boolean enableEvents();

	AlleNorEvent registerNewEvent(int day, int dayLimit, int month, int monthLimit, int year, int yearLimit,
			int hour, int hourLimit, int min, int minLimit, String halfDay, String halfDayLimit, Event e, EventType t);

}
