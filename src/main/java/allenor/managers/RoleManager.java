/*
 * Holds the Roles enum, the five roles a player can be given in a game.
 */
package allenor.managers;

public class RoleManager {

	public enum Roles {
		MURDERER, DETECTIVE, ACCOMPLICE, INNOCENT, ASSISTANT;
	}
}
