package util;

/**
 * A minutes and seconds clock. Once started it is counted down one second each second by the
 * game loop while it is above 0:00.
 */
public class Time {
	private int minutes;
	private int seconds;
	private boolean running;

	public Time(int minutes, int seconds) {
		this.minutes = minutes;
		this.seconds = seconds;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public String getFormat() {
		return String.format("%d:%02d", minutes, seconds);
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
	}

	public void countDown() {
		if (seconds > 0) {
			seconds--;
		} else if (minutes > 0) {
			minutes--;
			seconds = 59;
		}
	}
}
