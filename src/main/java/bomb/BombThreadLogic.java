/*
 * Runs game ticks on their own thread at a fixed rate until stop clears the volatile flag.
 * startTime advances by delay each tick, so the sleep covers only the time left. An overrun sleeps
 * 0, and later ticks catch up without drift.
 */
package bomb;

import java.util.concurrent.TimeUnit;

public class BombThreadLogic implements Runnable {
	private BombGame bombGame;
	private int delay;
	private volatile boolean bThread;
	
	public BombThreadLogic(BombGame bombGame, int delay) {
		this.bombGame = bombGame;
		this.delay = delay;
		bThread = false;
	}
	
	public void start() {
		bThread = true;
		Thread t = new Thread(this);
		t.start();
	}
	
	public void stop() {
		bThread = false;
	}
	
	public void run() {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		long startTime = System.nanoTime();
		
		try {
			while(bThread) {
				bombGame.think(delay);
				startTime += TimeUnit.MILLISECONDS.toNanos(delay);
				long t = TimeUnit.NANOSECONDS.toMillis(startTime - System.nanoTime());
				Thread.sleep(Math.max(0L, t));
			}
		}
		catch (InterruptedException e) {}
	}
}
