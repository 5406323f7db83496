/*
 * Checks the event manager. Timed windows from the events list switch on in their start minute and
 * lapse once their end has passed. Each entry keeps its own type and multiplier, and only active
 * events of the matching type scale gains and prices. The manager is static and shared, so each
 * test's events are cleared afterwards.
 */
package allenor.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import allenor.managers.Stats;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import epic.main.AlleNor;
import epic.main.PlayerDataManager;
import epic.main.TestServer;

class MurderEventManagerTest {

	@AfterEach
	void clearEvents() {
		AlleNor.getEventManager().getEvents().clear();
	}

	/**
	 * Returns a moment in the next minute. When fewer than ten seconds of this minute remain, it
	 * first sleeps into the next minute, so the purchase before the window has time to finish. At
	 * second 55 it sleeps to second 6 and returns a time in the minute after that.
	 */
	private static Date nextMinute() throws InterruptedException {
		if (Calendar.getInstance().get(Calendar.SECOND) > 50) {
			Thread.sleep(11000);
		}
		return new Date(System.currentTimeMillis() + 60000);
	}

	@Test
	void aWindowSwitchesOnInItsStartMinuteAndOffOnceExpired() throws InterruptedException {
		Date start = nextMinute();
		String window = new SimpleDateFormat("dd/MM/yy/KK/mm/a").format(start);
		TestServer server = new TestServer("ENABLE_EVENTS", true, "events", Arrays.asList(
				"DOUBLE/" + window + "/" + window + "/MURDERER", "CUSTOM/" + window + "/" + window + "/GAME_DISCOUNT/100"));
		server.run("join Alex", "op Alex");
		PlayerDataManager data = server.data("Alex");
		data.giveMoney(5000);
		server.run("wait 1", "Alex /mm shop", "Alex click 3");
		assertEquals(1, data.getMurdererPass());
		assertEquals(4500, data.getMoney());

		// Sleeps until 100 ms into the window's minute; dividing by 60000 and multiplying back
		// rounds start down to that minute's first millisecond.
		Thread.sleep(Math.max(0, start.getTime() / 60000 * 60000 - System.currentTimeMillis() + 100));
		server.run("wait 30", "Alex /mm shop", "Alex click 3");
		// Inside the window DOUBLE gives 2 passes (1 to 3), and the discount of 100 makes the
		// price 400 (4500 to 4100).
		assertEquals(3, data.getMurdererPass());
		assertEquals(4100, data.getMoney());

		server.run("wait 30", "Alex /mm shop", "Alex click 3");
		assertEquals(4, data.getMurdererPass());
		assertEquals(3600, data.getMoney());
	}

	@Test
	void aLateDecemberWindowSwitchesOnInItsCalendarYear() {
		Calendar start = Calendar.getInstance();
		start.clear();
		start.set(2026, Calendar.DECEMBER, 28, 18, 0);
		assertTrue(new AlleNorEvent(28, 28, 12, 12, 26, 26, 6, 6, 0, 30, "PM", "PM", Event.DOUBLE).isTime(start.getTime()));
	}

	@Test
	void aWindowExpiresOnceItsEndIsPastWhateverTheSingleFields() {
		AlleNorEvent window = new AlleNorEvent(28, 28, 12, 12, 26, 26, 6, 6, 0, 30, "PM", "PM", Event.DOUBLE);
		Calendar now = Calendar.getInstance();
		now.clear();
		now.set(2026, Calendar.DECEMBER, 28, 18, 29);
		// 19:10 is past the 6:30 PM end although its minute 10 is below 30. In January every field
		// but the year is below the end, yet the window has still expired.
		assertFalse(window.hasExpired(now.getTime()));
		now.set(2026, Calendar.DECEMBER, 28, 19, 10);
		assertTrue(window.hasExpired(now.getTime()));
		now.set(2027, Calendar.JANUARY, 2, 6, 10);
		assertTrue(window.hasExpired(now.getTime()));
	}

	@Test
	void twoEntriesOfOneEventKeepTheirOwnTypesAndMultipliers() {
		TestServer server = new TestServer("ENABLE_EVENTS", true, "events", Arrays.asList(
				"CUSTOM/1/1/26/1/00/AM/1/1/26/1/00/AM/MURDERER/3", "CUSTOM/1/1/26/1/00/AM/1/1/26/1/00/AM/GAME_DISCOUNT/100"));
		server.run("join Alex");
		PlayerDataManager data = server.data("Alex");
		data.giveMoney(500);
		AlleNor.getEventManager().enableEvent(Event.CUSTOM);
		// Both entries share Event.CUSTOM, yet the MURDERER one triples the pass (1 to 3) and the
		// GAME_DISCOUNT one takes 100 off, so 500 pays 400 and leaves 100.
		data.addMurdererPass(1);
		data.takeMoney(500);
		assertEquals(3, data.getMurdererPass());
		assertEquals(100, data.getMoney());
	}

	@Test
	void onlyActiveEventsOfTheMatchingTypeScaleGainsAndPrices() {
		TestServer server = new TestServer("ENABLE_EVENTS", true, "events", Collections.emptyList());
		server.run("join Alex");
		PlayerDataManager data = server.data("Alex");
		EventManager em = AlleNor.getEventManager();
		AlleNorEvent money = em.registerNewEvent(1, 1, 1, 1, 26, 26, 1, 1, 0, 0, "AM", "AM", Event.TRIPLE, EventType.MONEY);
		Event.CUSTOM.setMultiplier(20);
		em.registerNewEvent(1, 1, 1, 1, 26, 26, 1, 1, 0, 0, "AM", "AM", Event.CUSTOM, EventType.GAME_DISCOUNT).setActive(true);
		// Trace: gold 5 before the TRIPLE MONEY event is active, then 5 times 3 for 20 in all.
		// Kills are not MONEY-typed and stay 1. Money 10, then 10 times 3 gives 40, then a price
		// of 30 less the discount of 20 leaves 30.
		Stats stats = new Stats(0, 0);
		stats.addGold(5);
		data.giveMoney(10);
		money.setActive(true);
		stats.addGold(5);
		stats.addKills(1);
		data.giveMoney(10);
		data.takeMoney(30);
		assertEquals(20, stats.getGold());
		assertEquals(1, stats.getKills());
		assertEquals(30, data.getMoney());

		// With ENABLE_EVENTS off nothing scales although the events stay active: 30 plus 10 minus
		// 30 leaves 10.
		server.host.plugin().getConfig().set("ENABLE_EVENTS", false);
		data.giveMoney(10);
		data.takeMoney(30);
		assertEquals(10, data.getMoney());
	}

	@Test
	void nothingIsRegisteredWithEventsDisabled() {
		new TestServer("ENABLE_EVENTS", false);
		assertTrue(AlleNor.getEventManager().getEvents().isEmpty());
		assertFalse(AlleNor.getEventManager().existsEvent(EventType.MONEY));
	}
}
