/*
 * Runs a BombTimerTask for the game on a java.util.Timer, every interval milliseconds from start
 * at once; stop cancels the timer permanently.
 */
package bomb;

import java.util.Timer;

public class BombLogicTimer {
	private BombGame bombGame;
	private Timer timer;
	private BombTimerTask bombTimerTask;
	private long delay;

	public BombLogicTimer(BombGame bombGame, int interval) {
		this.bombGame = bombGame;
		delay = interval;

		timer = new Timer();
		bombTimerTask = new BombTimerTask(this.bombGame, delay);

	}

	public void start() {
		timer.scheduleAtFixedRate(bombTimerTask, 0, delay);
	}

	public void stop() {
		timer.cancel();
	}
}
