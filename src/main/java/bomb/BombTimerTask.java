/*
 * Lets a java.util.Timer drive the game: each run calls think with the stored delay narrowed to
 * int.
 */
package bomb;

import java.util.TimerTask;

public class BombTimerTask extends TimerTask {
	private BombGame bombGame;
	private long delay;
	
	public BombTimerTask(BombGame bombGame, long delay) {
		this.bombGame = bombGame;
		this.delay = delay;
	}
	
	@Override
	public void run() {
		bombGame.think((int) delay);
	}
}
