/*
 * Names the fifteen categories an event entry can carry and be looked up by.
 */
package allenor.event;

public enum EventType {
	MONEY, WINS, LOSSES, KILLS, DEATHS, DETECTIVE, MURDERER, ACCOMPLICE, ASSISSTANT, GM2, GM1, EXTRA_ARROW, EXTRA_SNOWBALL, EXTRA_FAKEDETECTIVE, GAME_DISCOUNT;
}
