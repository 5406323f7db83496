// Stand-in for the Bukkit 1.12.2 API: an entry's score on an objective.
package org.bukkit.scoreboard;

public interface Score {
	String getEntry();
	int getScore() throws IllegalStateException;
	void setScore(int score) throws IllegalStateException;
	boolean isScoreSet() throws IllegalStateException;
}
