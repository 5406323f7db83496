/*
 * Which countdown an arena's clock is running; GameManager's tick acts on the two countdown states
 * at 0:00.
 */
package allenor.managers;

public enum TimeState {
	WAITING, COUNT_DOWN_LOBBY, COUNT_DOWN_GAME;
}
