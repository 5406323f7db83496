// Stand-in for the Bukkit 1.12.2 API: a scoreboard.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;
	Objective getObjective(String name) throws IllegalArgumentException;
	Objective getObjective(DisplaySlot slot) throws IllegalArgumentException;
	Team registerNewTeam(String name) throws IllegalArgumentException;
	Team getTeam(String teamName) throws IllegalArgumentException;
	Team getEntryTeam(String entry) throws IllegalArgumentException;
	Set<Team> getTeams();
	Set<String> getEntries();
	void resetScores(String entry) throws IllegalArgumentException;
}
