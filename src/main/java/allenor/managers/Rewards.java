/*
 * Reward kinds, one per role; valueOf needs the exact spelling, Murderer included.
 */
package allenor.managers;

public enum Rewards {
	Murderer, DETECTIVE, ACCOMPLICE, ASSISTANT, INNOCENT;
}
