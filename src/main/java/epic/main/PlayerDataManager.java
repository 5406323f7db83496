/*
 * Keeps per-player counters (money, kills, deaths, wins, losses, role passes, gold multipliers,
 * arrows and snowballs) plus an achievement list, all keyed by the player's UUID. Counter reads
 * and writes ask AlleNor whether MySQL is active. If it is, they delegate to PlayerStorageManager;
 * otherwise they work on the UUID-named section of a shared FileConfiguration and save through
 * AlleNorConfigManager after each change. Add methods multiply the amount when events are enabled
 * and an event of the matching EventType exists, and money taken can be reduced by a GAME_DISCOUNT
 * event. Achievements always live in the file. One instance can serve several players, because
 * getData(uuid) swaps the id that every later call uses.
 */
package epic.main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import allenor.event.EventManager;
import allenor.event.EventType;
import allenor.event.AlleNorEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class PlayerDataManager {
	

	/**
	 * The player whose record every method reads or writes. It stays null after the no-argument
	 * constructor until getData sets it. With a null id, String.valueOf produces the key "null"
	 * for every lookup.
	 */
	private UUID id;
	/**
	 * Read once from the config manager when the object is built. Every file-path read and write
	 * in this class goes to this one FileConfiguration, and SaveData persists it.
	 */
	private FileConfiguration data = AlleNorConfigManager.getInstance().getPlayerData();
	public File playerdatafile = AlleNorConfigManager.getInstance().getPlayerDataFile();
	/**
	 * Captured when the object is built. Event lookups below mix this field with
	 * AlleNor.getEventManager(), so both must refer to the same manager for the existence
	 * check and the fetched event to agree.
	 */
	private EventManager eventManager = AlleNor.getEventManager();

	/**
	 * Leaves id null and touches no storage, so getData(uuid) has to be called before any
	 * accessor.
	 */
	public PlayerDataManager() {}

	public PlayerDataManager(UUID id) {
		this.id = id;
		// Nothing is created unless the player data file already exists. With no file, the
		// constructor only stores the id.
		if (AlleNorConfigManager.getInstance().getPlayerDataFile().exists()) {
			// The backend here is chosen from the Mysql.Enabled config key, while the accessors
			// below ask isMySQLActive(). A new player is set up in the store the accessors read
			// only when both report the same choice.
			if(!AlleNor.getInstance().getConfig().getBoolean("Mysql.Enabled")) {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				// Defaults are written only for a UUID that has no section yet, so a returning
				// player's stored values are left as they are.
				if (playerdata == null) {
					createPlayerData();
					addDefaults(id);
				}
			}
			else
				PlayerStorageManager.playerInsertInTable(id);
				
		}
	}

	

	/**
	 * createSection puts a new empty section at the UUID key, so calling this for a player who
	 * already has data replaces every stored value with the zeros below. The key comes from the id
	 * argument, not the field. The closing SaveData sends the defaults to disk at once.
	 */
	public void addDefaults(UUID id) {

		data.createSection(String.valueOf(id));
		ConfigurationSection sec = data.getConfigurationSection(String.valueOf(id));
		// Each key seeded here is the one a getter and its add/take methods read and write, so the
		// spellings must stay identical; for example, "SnowBall" is used by getSnowBalls,
		// addSnowBall and takeSnowBall.
		sec.set("Money", 0);
		sec.set("Kills", 0);
		sec.set("Deaths", 0);
		sec.set("Wins", 0);
		sec.set("Losses", 0);
		sec.set("DetectivePass", 0);
		sec.set("MurdererPass", 0);
		sec.set("AssistantPass", 0);
		sec.set("AccomplicePass", 0);
		sec.set("FakeDetectivePass", 0);
		sec.set("GM1", 0);
		sec.set("GM2", 0);
		sec.set("ArrowExtra", 0);
		sec.set("SnowBall", 0);
		sec.set("Achievements", new ArrayList<String>());
		
		sec.set("UUID", String.valueOf(id));
		// The list is fetched, extended and set back, so Achievements starts as a one-element list
		// holding "NONULL". As a result, checkAchievement("NONULL") is true for any player given
		// defaults here.
		List<String> achievements = sec.getStringList("Achievements");
		achievements.add("NONULL");
		sec.set("Achievements", achievements);
		
		SaveData();
	}

	/**
	 * Creates an empty section for the current id with no counters in it, so getInt reads 0 for
	 * each of them. The constructor follows this with addDefaults, which replaces the section with
	 * a filled one.
	 */
	public void createPlayerData() {
		data.createSection(String.valueOf(id));

	}

	/**
	 * Each file-path mutator calls this right after its set, so every single change is persisted
	 * through the config manager at once rather than batched.
	 */
	public void SaveData() {
		AlleNorConfigManager.getInstance().savePlayerData();
	}
	/**
	 * Returns null when the current id has no section yet. It never creates one, unlike
	 * checkAchievement and addAchievement.
	 */
	public ConfigurationSection getPlayerData() {
		return data.getConfigurationSection(String.valueOf(id));
	}

	/**
	 * Re-points this instance at another player and returns it, so calls like
	 * getData(u).getKills() can be chained. The change persists: later calls on the same object
	 * keep using the new id.
	 */
	public PlayerDataManager getData(UUID id) {
		this.id = id;
		return this;
	}

	/**
	 * With MySQL active, the value comes from PlayerStorageManager. Otherwise getInt reads "Money"
	 * from the section, which yields 0 when that key is absent.
	 */
	public int getMoney() {
		int i = 0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getMoney(id);
		else {
			ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
			i = playerdata.getInt("Money");
		}

		return i;
	}

	public void giveMoney(int amount) {
		// Three branches lead to the same kind of write. The MONEY multiplier applies only when
		// events are enabled and such an event exists; in both other cases the plain amount is
		// added. Example: amount 10 with multiplier 3 adds 30, and without an event it adds 10.
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.MONEY)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.MONEY);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addMoney(id, amount * activeEvent.getMultiplier());
			else {

				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				// getMoney() re-reads the stored balance on the same backend before adding. With
				// 50 stored, 10 given and multiplier 3, the file ends up holding 80.
				playerdata.set("Money", getMoney() + amount * activeEvent.getMultiplier());
				SaveData();
			}
			}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addMoney(id, amount);
				else {

					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("Money", getMoney() + amount);
					SaveData();
				}
			}
		}

		else {

			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addMoney(id, amount);
			else {

				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Money", getMoney() + amount);
				SaveData();
			}

			}
		
	}

	public void takeMoney(int amount) {
		// GAME_DISCOUNT is the only event that affects money taken, and no multiplier is applied
		// to the amount. The event is honoured only when events are enabled.
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.GAME_DISCOUNT)) {
				// the discount event lowers the price by its multiplier value
				AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.GAME_DISCOUNT);
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.takeMoney(id, amount - activeEvent.getMultiplier());
				else {
	
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					// Example: a price of 50 with multiplier 10 takes 40, so a balance of 100
					// becomes 60.
					playerdata.set("Money", getMoney() - (amount - activeEvent.getMultiplier()));
					SaveData();
				}
			}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.takeMoney(id, amount);
				else {
	
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					// The result is not clamped: with 30 stored and 40 taken, the file holds -10.
					playerdata.set("Money", getMoney() - amount);
					SaveData();
				}
			}
		}

		else {

			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.takeMoney(id, amount);
			else {

				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Money", getMoney() - amount);
				SaveData();
			}

			}
		
	}

	/**
	 * Uses the same backend switch as getMoney, reading "Kills". Every getter below repeats this
	 * pattern with its own key and PlayerStorageManager call.
	 */
	public int getKills() {
		int i = 0;
		if (AlleNor.getInstance().isMySQLActive())
			i =PlayerStorageManager.getKills(id);
		else {
			ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
			i = playerdata.getInt("Kills");
		}
		return i;
	}

	public void addKills(int amount) {

		// A KILLS event multiplies the amount only when events are enabled; for example, 1 kill
		// with multiplier 2 records 2. Each add method below follows this same three-branch layout
		// with its own EventType.
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.KILLS)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.KILLS);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addKills(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Kills", getKills() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addKills(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("Kills", getKills() + amount);
					SaveData();
				}
			}
		}

		else {

			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addKills(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Kills", getKills() + amount);
				SaveData();
			}

			
		}

	}
	
	
	
	/**
	 * Inclusive threshold: with exactly 5 kills, checkKills(5) is true. The other check methods
	 * below follow the same >= rule on their own counter.
	 */
	public boolean checkKills(int amount) {
		if (getKills() >= amount)
			return true;
		return false;
	}

	/**
	 * Goes through getMoney, so it follows the MySQL switch. With 100 stored, checkMoney(100) is
	 * true and checkMoney(101) is false.
	 */
	public boolean checkMoney(int amount) {
		if (getMoney() >= amount)
			return true;
		return false;
	}
	
	public boolean checkWins(int amount) {
		if (getWins() >= amount)
			return true;
		return false;
	}
	
	public boolean checkDeaths(int amount) {
		if (getDeaths() >= amount)
			return true;
		return false;
	}
	
	public boolean checkLosses(int amount) {
		if (getLosses() >= amount)
			return true;
		return false;
	}
	
	public boolean checkDetectives(int amount) {
		if (getDetectivePass() >= amount)
			return true;
		return false;
	}
	
	public boolean checkMurderers(int amount) {
		if (getMurdererPass() >= amount)
			return true;
		return false;
	}
	
	public boolean checkAccomplice(int amount) {
		if (getAccomplicePass() >= amount)
			return true;
		return false;
	}
	
	public boolean checkAssistant(int amount) {
		if (getAssistantPass() >= amount)
			return true;
		return false;
	}
	
	public boolean checkFakeDetective(int amount) {
		if (getFakeDetectivePass() >= amount)
			return true;
		return false;
	}
	
	public boolean checkArrowExtra(int amount) {
		if (getArrowExtra() >= amount)
			return true;
		return false;
	}
	
	public boolean checkGoldMultiplierOne(int amount) {
		if (getGoldMultiplierOne() >= amount)
			return true;
		return false;
	}
	
	public boolean checkGoldMultiplierTwo(int amount) {
		if (getGoldMultiplierTwo() >= amount)
			return true;
		return false;
	}
	
	public boolean checkSnowBalls(int amount) {
		if (getSnowBalls() >= amount)
			return true;
		return false;
	}

	/**
	 * Reads "Deaths" from the file, or getDeaths from PlayerStorageManager when MySQL is active.
	 */
	public int getDeaths() {
		int i = 0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getDeaths(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("Deaths");
		}
		return i;
	}
	/**
	 * An active DEATHS event multiplies deaths just as other events multiply rewards: 1 death with
	 * multiplier 2 records 2.
	 */
	public void addDeaths(int amount) {
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.DEATHS)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.DEATHS);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addDeaths(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Deaths", getDeaths() + (amount * activeEvent.getMultiplier()));
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addDeaths(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("Deaths", getDeaths() + (amount));
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addDeaths(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Deaths", getDeaths() + (amount));
				SaveData();
			}
		}
		
		

	}
	/**
	 * Reads "Wins"; checkWins compares against this value.
	 */
	public int getWins() {
		int i = 0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getWins(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("Wins");
		}
		return i;
	}
	/**
	 * A WINS event multiplies the amount; for example, 1 win with multiplier 3 records 3.
	 */
	public void addWins(int amount) {
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.WINS)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.WINS);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addWins(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Wins", getWins() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addWins(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("Wins", getWins() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addWins(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Wins", getWins() + amount);
				SaveData();
			}
		}
		
		

	}
	/**
	 * Reads "Losses"; checkLosses compares against this value.
	 */
	public int getLosses() {
		int i = 0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getLosses(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("Losses");
		}
		return i;
	}
	/**
	 * A LOSSES event multiplies losses the same way, so 2 losses with multiplier 2 record 4.
	 */
	public void addLosses(int amount) {
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.LOSSES)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.LOSSES);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addLosses(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Losses", getLosses() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addLosses(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("Losses", getLosses() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addLosses(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("Losses", getLosses() + amount);
				SaveData();
			}
		}
		
	
	}
	/**
	 * Reads "DetectivePass", or PlayerStorageManager.getDetectivePass when MySQL is active.
	 */
	public int getDetectivePass() {
		int i=0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getDetectivePass(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("DetectivePass");
		}
		return i;
	}
	/**
	 * A DETECTIVE event multiplies the passes granted. Taking passes below never consults any
	 * event.
	 */
	public void addDetectivePass(int amount) {
		
		
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.DETECTIVE)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.DETECTIVE);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addDetectivePass(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("DetectivePass", getDetectivePass() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addDetectivePass(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("DetectivePass", getDetectivePass() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addDetectivePass(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("DetectivePass", getDetectivePass() + amount);
				SaveData();
			}
		}
		
	
	}
	
	/**
	 * Subtracts the plain amount with no event check and no floor: holding 1 pass and taking 2
	 * leaves -1 in the file. checkDetectives is the comparison available for a balance test before
	 * calling this.
	 */
	public void takeDetectivePass(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeDetectivePass(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("DetectivePass", getDetectivePass() - amount);
		SaveData();
		}
	}
	
	/**
	 * Reads "MurdererPass"; checkMurderers compares against it.
	 */
	public int getMurdererPass() {
		int i =0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getMurdererPass(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("MurdererPass");
		}
		return i;
	}
	/**
	 * Uses the MURDERER event type for its multiplier.
	 */
	public void addMurdererPass(int amount) {
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.MURDERER)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.MURDERER);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addMurdererPass(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("MurdererPass", getMurdererPass() + amount * activeEvent.getMultiplier());
				SaveData();
			}
			}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addMurdererPass(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("MurdererPass", getMurdererPass() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addMurdererPass(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("MurdererPass", getMurdererPass() + amount);
				SaveData();
			}
		}
		
		
		
		

	}
	/**
	 * Plain subtraction with no event and no floor, mirroring takeDetectivePass.
	 */
	public void takeMurdererPass(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeMurdererPass(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("MurdererPass", getMurdererPass() - amount);
		SaveData();
		}
	}
	/**
	 * Reads "AccomplicePass"; checkAccomplice compares against it.
	 */
	public int getAccomplicePass() {
		int i=0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getAccomplicePass(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("AccomplicePass");
		}
		return i;
	}
	/**
	 * Uses the ACCOMPLICE event type for its multiplier.
	 */
	public void addAccomplicePass(int amount) {
		if (eventManager.enableEvents()) {
			if(AlleNor.getEventManager().existsEvent(EventType.ACCOMPLICE)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.ACCOMPLICE);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addAccomplicePass(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("AccomplicePass", getAccomplicePass() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addAccomplicePass(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("AccomplicePass", getAccomplicePass() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addAccomplicePass(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("AccomplicePass", getAccomplicePass() + amount);
				SaveData();
			}
		}
		
		
	}
	
	/**
	 * Plain subtraction with no event and no floor.
	 */
	public void takeAccomplicePass(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeAccomplicePass(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("AccomplicePass", getAccomplicePass() - amount);
		SaveData();
		}
		
	}
	
	/**
	 * Reads "AssistantPass"; checkAssistant compares against it.
	 */
	public int getAssistantPass() {
		int i=0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getAssistantPass(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("AssistantPass");
		}
		return i;
	}
	public void addAssistantPass(int amount) {
		if (eventManager.enableEvents()) {
			// The EventType constant is spelled ASSISSTANT, and it has to be referenced exactly as
			// written for assistant-pass events to be found.
			if(AlleNor.getEventManager().existsEvent(EventType.ASSISSTANT)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.ASSISSTANT);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addAssistantPass(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("AssistantPass", getAssistantPass() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addAssistantPass(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("AssistantPass", getAssistantPass() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addAssistantPass(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("AssistantPass", getAssistantPass() + amount);
				SaveData();
			}
		}
		
		
	
	}
	
	/**
	 * Plain subtraction with no event and no floor.
	 */
	public void takeAssistantPass(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeAssistantPass(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("AssistantPass", getAssistantPass() - amount);
		SaveData();
		}
	}
	
	public int getFakeDetectivePass() {
		int i=0;
		// The PlayerStorageManager calls for this counter are named FakeDetective, while the file
		// key is "FakeDetectivePass".
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getFakeDetective(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("FakeDetectivePass");
		}
		return i;
	}
	public void addFakeDetectivePass(int amount) {
		if (eventManager.enableEvents()) {
			// Uses the EXTRA_FAKEDETECTIVE event type for its multiplier.
			if(AlleNor.getEventManager().existsEvent(EventType.EXTRA_FAKEDETECTIVE)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.EXTRA_FAKEDETECTIVE);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addFakeDetective(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("FakeDetectivePass", getFakeDetectivePass() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addFakeDetective(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("FakeDetectivePass", getFakeDetectivePass() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addFakeDetective(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("FakeDetectivePass", getFakeDetectivePass() + amount);
				SaveData();
			}
		}
		
		
	}
	
	/**
	 * Plain subtraction through takeFakeDetective or the "FakeDetectivePass" key.
	 */
	public void takeFakeDetectivePass(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeFakeDetective(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("FakeDetectivePass", getFakeDetectivePass() - amount);
		SaveData();
		}
	}
	
	/**
	 * "GM1" is the file key, the PlayerStorageManager suffix and the EventType used by
	 * addGoldMultiplierOne.
	 */
	public int getGoldMultiplierOne() {
		int i=0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getGM1(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("GM1");
		}
		return i;
	}
	public void addGoldMultiplierOne(int amount) {
		if (eventManager.enableEvents()) {
			// Example: granting 1 with a GM1 multiplier of 2 stores 2 more.
			if(AlleNor.getEventManager().existsEvent(EventType.GM1)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.GM1);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addGM1(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("GM1", getGoldMultiplierOne() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addGM1(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("GM1", getGoldMultiplierOne() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addGM1(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("GM1", getGoldMultiplierOne() + amount);
				SaveData();
			}
		}
		
		
	}
	
	/**
	 * Plain subtraction with no event and no floor.
	 */
	public void takeGoldMultiplierOne(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeGM1(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("GM1", getGoldMultiplierOne() - amount);
		SaveData();
		}
	}
	
	/**
	 * "GM2" plays the same three roles for the second multiplier as "GM1" does for the first.
	 */
	public int getGoldMultiplierTwo() {
		int i = 0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getGM2(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("GM2");
		}
		
		return i;
	}
	public void addGoldMultiplierTwo(int amount) {
		if (eventManager.enableEvents()) {
			// Uses the GM2 event type for its multiplier.
			if(AlleNor.getEventManager().existsEvent(EventType.GM2)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.GM2);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addGM2(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("GM2", getGoldMultiplierTwo() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addGM2(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("GM2", getGoldMultiplierTwo() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addGM2(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("GM2", getGoldMultiplierTwo() + amount);
				SaveData();
			}
		}
		
		
	}
	/**
	 * Plain subtraction with no event and no floor.
	 */
	public void takeGoldMultiplierTwo(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeGM2(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("GM2", getGoldMultiplierTwo() - amount);
		SaveData();
		}
	}
	
	/**
	 * The file key "ArrowExtra" pairs with getArrows, addArrows and takeArrows in
	 * PlayerStorageManager.
	 */
	public int getArrowExtra() {
		int i=0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getArrows(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("ArrowExtra");
		}
		return i;
	}
	public void addArrowExtra(int amount) {
		if (eventManager.enableEvents()) {
			// Uses the EXTRA_ARROW event type for its multiplier; 3 arrows with multiplier 2 store
			// 6.
			if(AlleNor.getEventManager().existsEvent(EventType.EXTRA_ARROW)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.EXTRA_ARROW);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addArrows(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("ArrowExtra", getArrowExtra() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addArrows(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("ArrowExtra", getArrowExtra() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addArrows(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("ArrowExtra", getArrowExtra() + amount);
				SaveData();
			}
		}
		
		
	}
	
	/**
	 * Plain subtraction with no event and no floor.
	 */
	public void takeArrowExtra(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeArrows(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("ArrowExtra", getArrowExtra() - amount);
		SaveData();
		}
	}
	
	/**
	 * The file key is the singular "SnowBall", while the PlayerStorageManager getter is
	 * getSnowballs.
	 */
	public int getSnowBalls() {
		int i=0;
		if (AlleNor.getInstance().isMySQLActive())
			i = PlayerStorageManager.getSnowballs(id);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		i = playerdata.getInt("SnowBall");
		
	}
		return i;
	}
	public void addSnowBall(int amount) {
		if (eventManager.enableEvents()) {
			// Uses the EXTRA_SNOWBALL event type for its multiplier.
			if(AlleNor.getEventManager().existsEvent(EventType.EXTRA_SNOWBALL)) {
			AlleNorEvent activeEvent = eventManager.getEventFrom(EventType.EXTRA_SNOWBALL);
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addSnowBalls(id, amount * activeEvent.getMultiplier());
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("SnowBall", getSnowBalls() + amount * activeEvent.getMultiplier());
				SaveData();
			}}
			else {
				if (AlleNor.getInstance().isMySQLActive())
					PlayerStorageManager.addSnowBalls(id, amount);
				else {
					ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
					playerdata.set("SnowBall", getSnowBalls() + amount);
					SaveData();
				}
				
			}
		}else {
			if (AlleNor.getInstance().isMySQLActive())
				PlayerStorageManager.addSnowBalls(id, amount);
			else {
				ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
				playerdata.set("SnowBall", getSnowBalls() + amount);
				SaveData();
			}
		}
	
		
	}
	/**
	 * Plain subtraction with no event and no floor.
	 */
	public void takeSnowBall(int amount) {
		if (AlleNor.getInstance().isMySQLActive())
			PlayerStorageManager.takeSnowBalls(id, amount);
		else {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		playerdata.set("SnowBall", getSnowBalls() - amount);
		SaveData();
		}
	}
	
	
	
	/**
	 * Works on the file only, even when MySQL is active. Returns true only when the achievement
	 * was newly added and saved, also when the player had no section yet. Returns false for a
	 * duplicate.
	 */
	public boolean addAchievement(String achievement) {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		if (playerdata != null) {
			List<String> achievementList = playerdata.getStringList("Achievements");
			// contains compares with equals, so the match is case-sensitive: "Win" and "win" count
			// as different achievements.
			if(achievementList.contains(achievement))
				return false;	
			else 
				achievementList.add(achievement);
				// The list is written back with set, so the change reaches the section whether or
				// not getStringList returned a copy. After that, the data is saved and true is
				// returned.
				playerdata.set("Achievements", achievementList);
				SaveData();
				return true;
		} else {
			// When the section is missing, a section holding the seeded "NONULL" list and the
			// requested achievement is created and saved. Counters in that section read as 0
			// through getInt.
			ConfigurationSection sec = data.createSection(id.toString());
			sec.set("Achievements", new ArrayList<String>());
			List<String> achievements = sec.getStringList("Achievements");
			achievements.add("NONULL");
			achievements.add(achievement);
			sec.set("Achievements", achievements);
			SaveData();
			return true;
		}
	}
	
	/**
	 * Reads the file even when MySQL is active. A missing section is not an error here: the else
	 * branch creates one and reports false.
	 */
	public boolean checkAchievement(String achievement) {
		ConfigurationSection playerdata = data.getConfigurationSection(String.valueOf(id));
		if (playerdata != null) {
			List<String> achievementList = playerdata.getStringList("Achievements");
			if(achievementList.contains(achievement))
				return true;	
			else 
				return false;
		} else {
			// This is a side effect of a check: the new section holds only the "NONULL" list and
			// is saved at once. Because the section now exists, the UUID constructor's
			// missing-section test no longer fires, so the counter defaults are never written for
			// this UUID; getInt still reads each of them as 0.
			ConfigurationSection sec = data.createSection(id.toString());
			sec.set("Achievements", new ArrayList<String>());
			List<String> achievements = sec.getStringList("Achievements");
			achievements.add("NONULL");
			sec.set("Achievements", achievements);
			SaveData();
			return false;
		}
	}

	/**
	 * Returns the id currently targeted, which getData may have changed since construction.
	 */
	public UUID getId() {
		return id;
	}

}
