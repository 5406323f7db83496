/*
 * connect opens one shared JDBC connection and creates the table if it is missing. Every other
 * method runs on that connection, so connect must succeed first. Reads go through get, which turns
 * a missing row into 0. Writes go through update, which binds the values as statement parameters
 * and rethrows SQL failures unchecked. The public getters and adders map one to one onto columns,
 * and each take passes the negated amount.
 */
package epic.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Player data in MySQL: one row per player UUID, with a column per counter named as the keys of
 * playerdata.yml. Add and take change the stored value by the amount.
 */
public class PlayerStorageManager {
	/**
	 * Table name, spliced into every statement.
	 */
	private static final String TABLE = "PlayerData";
	/**
	 * Static and shared by all calls; null until connect succeeds.
	 */
	private static Connection connection;

	public static void connect(FileConfiguration cg) throws SQLException {
		connection = DriverManager.getConnection("jdbc:mysql://" + cg.getString("Mysql.Host") + ":"
				+ cg.getInt("Mysql.Port") + "/" + cg.getString("Mysql.Database"), cg.getString("Mysql.User"),
				cg.getString("Mysql.Password"));
		try (Statement st = connection.createStatement()) {
			// IF NOT EXISTS leaves an existing table and its columns untouched; every counter of a
			// new row starts at 0.
			st.executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + " (UUID VARCHAR(36) NOT NULL PRIMARY KEY"
					+ ", Money INT NOT NULL DEFAULT 0, Kills INT NOT NULL DEFAULT 0, Deaths INT NOT NULL DEFAULT 0"
					+ ", Wins INT NOT NULL DEFAULT 0, Losses INT NOT NULL DEFAULT 0"
					+ ", DetectivePass INT NOT NULL DEFAULT 0, MurdererPass INT NOT NULL DEFAULT 0"
					+ ", AssistantPass INT NOT NULL DEFAULT 0, AccomplicePass INT NOT NULL DEFAULT 0"
					+ ", FakeDetectivePass INT NOT NULL DEFAULT 0, GM1 INT NOT NULL DEFAULT 0, GM2 INT NOT NULL DEFAULT 0"
					+ ", ArrowExtra INT NOT NULL DEFAULT 0, SnowBall INT NOT NULL DEFAULT 0)");
		}
	}

	public static void playerInsertInTable(UUID id) {
		// INSERT IGNORE turns a repeat call for the same UUID into a no-op, so existing counters
		// are kept.
		update("INSERT IGNORE INTO " + TABLE + " (UUID) VALUES (?)", id);
	}

	/**
	 * Returns the first column of the matching row; with no row for the UUID the result is 0, the
	 * same as a fresh row.
	 */
	private static int get(UUID id, String column) {
		try (PreparedStatement st = connection.prepareStatement("SELECT " + column + " FROM " + TABLE + " WHERE UUID = ?")) {
			st.setString(1, id.toString());
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getInt(1) : 0;
			}
		} catch (SQLException e) {
			// SQL errors become IllegalStateException, so callers need no try block but a lost
			// connection still surfaces.
			throw new IllegalStateException(e);
		}
	}

	private static void add(UUID id, String column, int amount) {
		// The database does the sum in one statement. A UUID without a row matches nothing and the
		// change is dropped, so playerInsertInTable must come first. A counter can go below 0: 100
		// money minus 150 stores -50.
		update("UPDATE " + TABLE + " SET " + column + " = " + column + " + ? WHERE UUID = ?", amount, id);
	}

	private static void update(String sql, Object... values) {
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// UUIDs are bound as their 36-character string to match the VARCHAR(36) key; other
				// values are bound as given, in order from index 1.
				st.setObject(i + 1, values[i] instanceof UUID ? values[i].toString() : values[i]);
			}
			st.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getMoney(UUID id) {
		return get(id, "Money");
	}

	public static void addMoney(UUID id, int amount) {
		add(id, "Money", amount);
	}

	/**
	 * Same column as addMoney with the sign flipped: takeMoney(id, 30) runs Money = Money + -30.
	 */
	public static void takeMoney(UUID id, int amount) {
		add(id, "Money", -amount);
	}

	public static int getKills(UUID id) {
		return get(id, "Kills");
	}

	public static void addKills(UUID id, int amount) {
		add(id, "Kills", amount);
	}

	public static int getDeaths(UUID id) {
		return get(id, "Deaths");
	}

	public static void addDeaths(UUID id, int amount) {
		add(id, "Deaths", amount);
	}

	public static int getWins(UUID id) {
		return get(id, "Wins");
	}

	public static void addWins(UUID id, int amount) {
		add(id, "Wins", amount);
	}

	public static int getLosses(UUID id) {
		return get(id, "Losses");
	}

	public static void addLosses(UUID id, int amount) {
		add(id, "Losses", amount);
	}

	public static int getDetectivePass(UUID id) {
		return get(id, "DetectivePass");
	}

	public static void addDetectivePass(UUID id, int amount) {
		add(id, "DetectivePass", amount);
	}

	public static void takeDetectivePass(UUID id, int amount) {
		add(id, "DetectivePass", -amount);
	}

	public static int getMurdererPass(UUID id) {
		return get(id, "MurdererPass");
	}

	public static void addMurdererPass(UUID id, int amount) {
		add(id, "MurdererPass", amount);
	}

	public static void takeMurdererPass(UUID id, int amount) {
		add(id, "MurdererPass", -amount);
	}

	public static int getAccomplicePass(UUID id) {
		return get(id, "AccomplicePass");
	}

	public static void addAccomplicePass(UUID id, int amount) {
		add(id, "AccomplicePass", amount);
	}

	public static void takeAccomplicePass(UUID id, int amount) {
		add(id, "AccomplicePass", -amount);
	}

	public static int getAssistantPass(UUID id) {
		return get(id, "AssistantPass");
	}

	public static void addAssistantPass(UUID id, int amount) {
		add(id, "AssistantPass", amount);
	}

	public static void takeAssistantPass(UUID id, int amount) {
		add(id, "AssistantPass", -amount);
	}

	/**
	 * These three methods use the FakeDetectivePass column.
	 */
	public static int getFakeDetective(UUID id) {
		return get(id, "FakeDetectivePass");
	}

	public static void addFakeDetective(UUID id, int amount) {
		add(id, "FakeDetectivePass", amount);
	}

	public static void takeFakeDetective(UUID id, int amount) {
		add(id, "FakeDetectivePass", -amount);
	}

	public static int getGM1(UUID id) {
		return get(id, "GM1");
	}

	public static void addGM1(UUID id, int amount) {
		add(id, "GM1", amount);
	}

	public static void takeGM1(UUID id, int amount) {
		add(id, "GM1", -amount);
	}

	public static int getGM2(UUID id) {
		return get(id, "GM2");
	}

	public static void addGM2(UUID id, int amount) {
		add(id, "GM2", amount);
	}

	public static void takeGM2(UUID id, int amount) {
		add(id, "GM2", -amount);
	}

	/**
	 * The arrow methods work on the ArrowExtra column.
	 */
	public static int getArrows(UUID id) {
		return get(id, "ArrowExtra");
	}

	public static void addArrows(UUID id, int amount) {
		add(id, "ArrowExtra", amount);
	}

	public static void takeArrows(UUID id, int amount) {
		add(id, "ArrowExtra", -amount);
	}

	public static int getSnowballs(UUID id) {
		return get(id, "SnowBall");
	}

	/**
	 * Spelled SnowBalls here but Snowballs in the getter; all three work on the SnowBall column.
	 */
	public static void addSnowBalls(UUID id, int amount) {
		add(id, "SnowBall", amount);
	}

	public static void takeSnowBalls(UUID id, int amount) {
		add(id, "SnowBall", -amount);
	}
}
