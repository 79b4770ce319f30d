/*
 * Wraps a static high-resolution timer that starts when the class loads. It converts clock ticks
 * to milliseconds as 1000 * ticks / ticksPerSecond, and converts back for sleep.
 */
package bomb;

import com.dnsalias.java.timer.AdvancedTimer;

public class BombSystemTimer {
	private static AdvancedTimer timer = new AdvancedTimer();
	private static long timerTicksPerSecond;
	
	static {
		timer.start();
		timerTicksPerSecond = AdvancedTimer.getTicksPerSecond();
	}
	
	public static long getTime() {

		return 1000L * timer.getClockTicks() / timerTicksPerSecond;
	}
	
	public static void sleep(long duration) {
		timer.sleep(duration * timerTicksPerSecond / 1000L);
	}
}
