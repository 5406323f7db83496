/*
 * Holds one player's gold and kill totals and applies any active event multiplier when amounts are
 * added. addGold and addKills check with the shared event manager whether events are enabled and
 * whether an event of their type exists, and if so they multiply the amount. Setters and takeGold
 * change the totals directly, with no multiplier.
 */
package allenor.managers;

import epic.main.AlleNor;

import allenor.event.EventManager;
import allenor.event.EventType;
import allenor.event.AlleNorEvent;

public class Stats {
	private int gold;
	private int kills;
	private EventManager em;
	public Stats(int gold, int kills)
	{
		em = AlleNor.getEventManager();
		this.gold = gold;
		this.kills = kills;
	}
    public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public void addGold(int amount) {
		if (em.enableEvents()) {
			if (em.existsEvent(EventType.MONEY)) {
				AlleNorEvent event = em.getEventFrom(EventType.MONEY);
				// With amount 5 and a money event multiplier of 2, gold rises by 10.
				setGold(getGold()+(amount*event.getMultiplier()));
			} else {
				setGold(getGold()+amount);
			}
		} else {
			setGold(getGold()+amount);
		}
	}
	
	public void takeGold(int amount) {
		setGold(getGold()-amount);
	}
	public int getKills() {
		return kills;
	}
	public void setKills(int kills) {
		this.kills = kills;
	}
	public void addKills(int amount) {
		if (em.enableEvents()) {
			if (em.existsEvent(EventType.KILLS)) {
				AlleNorEvent event = em.getEventFrom(EventType.KILLS);
				// The kills event multiplies kills in the same way, so 1 kill with multiplier 3
				// adds 3.
				setKills(getKills()+(amount *event.getMultiplier()));
			} else {
				setKills(getKills()+amount);
			}
		} else {
			setKills(getKills()+amount);
		}
	}
	

}
