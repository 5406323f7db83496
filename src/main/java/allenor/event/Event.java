package allenor.event;

public enum Event {
	/**
	 * CUSTOM starts at multiplier 0; a fifteenth config field sets the multiplier of its own entry.
	 */
	DOUBLE(EventType.MONEY, 2), TRIPLE(EventType.MONEY, 3), CUSTOM(EventType.MONEY, 0);
	private EventType type;
	private int multiplier;

	private Event(EventType t, int mul) {
		type = t;
		multiplier = mul;
	}

	public EventType getType() {
		return type;
	}

	public void setType(EventType type) {
		this.type = type;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}
}
