// Console host of the Minecraft server stand-in: a scoreboard with its objectives, scores and teams.
package host;

import java.util.*;
import org.bukkit.scoreboard.*;

public class HostBoard implements Scoreboard {
	final Map<String, Obj> objectives = new LinkedHashMap<>();
	final Map<DisplaySlot, Obj> slots = new EnumMap<>(DisplaySlot.class);
	final Map<String, Tm> teams = new LinkedHashMap<>();

	static String check(String s, int max, String what) {
		if (s == null) throw new IllegalArgumentException(what + " cannot be null");
		if (s.length() > max) throw new IllegalArgumentException(what + " '" + s + "' is longer than the limit of " + max + " characters");
		return s;
	}
	/**
	 * The criteria argument is neither checked nor kept, unlike Bukkit, which rejects a null
	 * criteria and stores it with the objective.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(check(name, 16, "The name"))) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Obj o = new Obj(name);
		objectives.put(name, o);
		return o;
	}
	public Objective getObjective(String name) { return objectives.get(name); }
	public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }
	public Team registerNewTeam(String name) {
		if (teams.containsKey(check(name, 16, "Team name"))) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Tm t = new Tm(name);
		teams.put(name, t);
		return t;
	}
	public Team getTeam(String name) { return teams.get(name); }
	public Team getEntryTeam(String entry) {
		for (Tm t : teams.values()) if (t.entries.contains(entry)) return t;
		return null;
	}
	public Set<Team> getTeams() { return new LinkedHashSet<>(teams.values()); }
	public Set<String> getEntries() {
		Set<String> r = new LinkedHashSet<>();
		for (Obj o : objectives.values()) r.addAll(o.scores.keySet());
		return r;
	}
	public void resetScores(String entry) {
		for (Obj o : objectives.values()) o.scores.remove(entry);
	}
	/** The sidebar as a client shows it. */
	List<String> lines(Obj o) {
		List<Map.Entry<String, Integer>> es = new ArrayList<>(o.scores.entrySet());
		es.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
		List<String> r = new ArrayList<>();
		for (Map.Entry<String, Integer> e : es) {
			Team t = getEntryTeam(e.getKey());
			r.add(t == null ? e.getKey() : t.getPrefix() + e.getKey() + t.getSuffix());
		}
		return r;
	}

	class Obj implements Objective {
		final String name;
		String display;
		final Map<String, Integer> scores = new LinkedHashMap<>();

		Obj(String name) { this.name = display = name; }
		public String getName() { return name; }
		public String getDisplayName() { return display; }
		public void setDisplayName(String d) { display = check(d, 32, "The display name"); }
		public void setDisplaySlot(DisplaySlot slot) {
			slots.values().remove(this);
			if (slot != null) slots.put(slot, this);
		}
		public DisplaySlot getDisplaySlot() {
			for (Map.Entry<DisplaySlot, Obj> e : slots.entrySet()) if (e.getValue() == this) return e.getKey();
			return null;
		}
		public Score getScore(String entry) {
			check(entry, 40, "Score");
			return new Score() {
				public String getEntry() { return entry; }
				public int getScore() { return scores.getOrDefault(entry, 0); }
				public void setScore(int score) { scores.put(entry, score); }
				public boolean isScoreSet() { return scores.containsKey(entry); }
			};
		}
		public Scoreboard getScoreboard() { return HostBoard.this; }
	}

	class Tm implements Team {
		final String name;
		String prefix = "", suffix = "";
		final Set<String> entries = new LinkedHashSet<>();

		Tm(String name) { this.name = name; }
		public String getName() { return name; }
		public String getPrefix() { return prefix; }
		public void setPrefix(String p) { prefix = check(p, 16, "Prefix"); }
		public String getSuffix() { return suffix; }
		public void setSuffix(String s) { suffix = check(s, 16, "Suffix"); }
		public void addEntry(String entry) {
			for (Tm t : teams.values()) t.entries.remove(entry);
			entries.add(entry);
		}
		public boolean removeEntry(String entry) { return entries.remove(entry); }
		public boolean hasEntry(String entry) { return entries.contains(entry); }
		public Set<String> getEntries() { return new LinkedHashSet<>(entries); }
	}
}
