package com.dnsalias.java.timer;

/**
 * Stand-in for the outside high-resolution timer library, which no package registry serves. It
 * offers only the members BombSystemTimer calls, counting nanoseconds from System.nanoTime().
 */
public class AdvancedTimer {
	private long startTicks;

	public void start() {
		startTicks = System.nanoTime();
	}

	public static long getTicksPerSecond() {
		return 1000000000L;
	}

	/** Ticks since start(). */
	public long getClockTicks() {
		return System.nanoTime() - startTicks;
	}

	/** A zero or negative duration, as for a frame that ran late, does not sleep. */
	public void sleep(long ticks) {
		if (ticks <= 0) {
			return;
		}
		try {
			Thread.sleep(ticks / 1000000L, (int) (ticks % 1000000L));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
