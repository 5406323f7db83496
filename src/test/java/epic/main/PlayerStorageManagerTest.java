/*
 * Checks that in MySQL mode player data goes to the PlayerData table and not to playerdata.yml.
 * Money, a shop purchase, wins, an active double-money event and achievements are each checked,
 * either by reading the table through JDBC or through the player's data manager.
 */
package epic.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

import allenor.event.Event;
import allenor.event.EventType;

import org.junit.jupiter.api.Test;

/**
 * Needs the MariaDB server and database that .ci/run sets up (see the README).
 */
class PlayerStorageManagerTest {

	/**
	 * Reads one integer column of the player's PlayerData row and gives -1 when there is no row,
	 * so a missing row differs from a stored zero.
	 */
	private static int column(TestServer server, String name, String column) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/allenor", "allenor", "allenor");
				PreparedStatement st = c.prepareStatement("SELECT " + column + " FROM PlayerData WHERE UUID = ?")) {
			st.setString(1, server.id(name).toString());
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getInt(1) : -1;
			}
		}
	}

	@Test
	void playerDataGoesToTheTableInMySqlMode() throws SQLException {
		TestServer server = new TestServer("Mysql.Enabled", true, "ENABLE_EVENTS", true, "events", Collections.emptyList());
		// The current time in base 36 gives each run a new name, and so a new row in the shared
		// database.
		String name = "P" + Long.toString(System.currentTimeMillis(), 36);
		server.run("join " + name, "op " + name);
		PlayerDataManager data = server.data(name);
		assertEquals(0, column(server, name, "Money"));
		data.giveMoney(1000);
		// Buying with the shop click in slot 3 takes 500 of the 1000, leaving 500, and sets
		// MurdererPass to 1, as the next two checks read back from the table.
		String bought = server.run(name + " /mm shop", name + " click 3");
		assertFalse(bought.contains("[error]"), bought);
		assertEquals(500, column(server, name, "Money"));
		assertEquals(1, column(server, name, "MurdererPass"));
		data.addWins(1);
		assertEquals(1, column(server, name, "Wins"));
		// With a double-money event active, giving 10 adds 20, so 500 + 20 = 520.
		AlleNor.getEventManager().registerNewEvent(1, 1, 1, 1, 26, 26, 1, 1, 0, 0, "AM", "AM", Event.DOUBLE, EventType.MONEY).setActive(true);
		data.giveMoney(10);
		assertEquals(520, data.getMoney());
		// No section under the player's UUID in playerdata.yml shows that the data went only to
		// the database.
		assertNull(server.file("playerdata.yml").getConfigurationSection(server.id(name).toString()));
		assertTrue(data.addAchievement("WINS"));
		assertTrue(data.checkAchievement("WINS"));
	}
}
