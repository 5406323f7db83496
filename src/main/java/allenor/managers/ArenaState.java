/*
 * The four stages an arena moves through; GameManager picks each player's sidebar from the first
 * three.
 */
package allenor.managers;

public enum ArenaState {
	WAITING, STARTING, INGAME, RESTARTING;
}
