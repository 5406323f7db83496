// Stand-in for the Bukkit 1.12.2 API: an objective on a scoreboard.
package org.bukkit.scoreboard;

public interface Objective {
	String getName() throws IllegalStateException;
	String getDisplayName() throws IllegalStateException;
	void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException;
	void setDisplaySlot(DisplaySlot slot) throws IllegalStateException;
	DisplaySlot getDisplaySlot() throws IllegalStateException;
	Score getScore(String entry) throws IllegalArgumentException, IllegalStateException;
	Scoreboard getScoreboard();
}
