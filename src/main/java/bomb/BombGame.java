/*
 * Runs the game screen. Each frame call waits until about 10 ms after the previous one, keeps a
 * frames-per-second counter, applies any pending level load, then draws the ground and the HUD.
 * Level changes requested through load, setLoadLevel or setNewBomb only store a code and are
 * carried out on the next frame. Mouse input is split at y=400: points above go to the ground,
 * points below to the HUD.
 */
package bomb;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class BombGame implements BombInterface {	
	/**
	 * Starts at construction time, so the first frame's delta includes the time before rendering
	 * began.
	 */
	private long lastLoopTime = BombSystemTimer.getTime();
	private long lastFpsTime = 0;
	private int fps;
	private BombMain bombMain;
	private BombGameGround bombGameGround;
	private BombGameHud bombGameHud;
	private BombLevel bombLevel;
	private BombThreadLogic bombThreadLogic;
	private boolean bLogic;
	private int loadLevel;
	private int level;
	
	public BombGame(BombMain bombMain, BombImage bombImage) {
		this.bombMain = bombMain;
		
		this.bombGameGround = new BombGameGround(this, bombImage);
		this.bombGameHud = new BombGameHud(this, bombImage);
		
		this.bLogic = false;
		loadLevel = -1;
		level = 0;
		
		bombThreadLogic = new BombThreadLogic(this, 10);
	}
	
	public Dimension getPreferredSize() {
		return new Dimension(640, 480);
	}
	
	@Override
	public boolean getRenderAble() {
		return false;
	}
	
	@Override
	public boolean getLogicAble() {
		return bLogic;
	}
	
	public void frameRenderer(Graphics2D g) {		
		// Sleeps for whatever is left of the 10 ms since the last frame. The measured delta
		// includes that sleep.
		BombSystemTimer.sleep(lastLoopTime + 10 - BombSystemTimer.getTime());
		long delta = BombSystemTimer.getTime() - lastLoopTime;
		lastLoopTime = BombSystemTimer.getTime();
		
		lastFpsTime += delta;
		fps++;
		
		// After at least 1000 ms have accumulated, the frame count is shown and both counters
		// restart. At 10 ms per frame that shows about 100.
		if (lastFpsTime >= 1000) {
			bombGameGround.setFPS("fps: " + fps);
			lastFpsTime = 0;
			fps = 0;
		}
		
		loadLevel();
		
		bombGameGround.render(g);
		bombGameHud.render(g);
	}
	
	public void logic() {
		if (getLogicAble()) {
			bombGameGround.think(10);
		}
	}
	
	/**
	 * Code 1 loads level 0 of the main game level, 2 loads the stored level and index into HUD and
	 * ground, and 3 refreshes only the HUD. The HUD is set up before the ground takes its bomb
	 * array. Resetting to -1 makes each request run once.
	 */
	private void loadLevel() {
		if (loadLevel != -1) {
			if (loadLevel == 1) {
				BombLevel bombLevel = bombMain.getBombLevelGame();
				
				bombGameHud.setNewLevel(bombLevel, 0);
				bombGameGround.setNewLevel(bombLevel, 0);
				
				bombGameGround.setBombArray(bombGameHud.getBombArray());
			} else if (loadLevel == 2) {
				bombGameHud.setNewLevel(bombLevel, level);
				bombGameGround.setNewLevel(bombLevel, level);
				
				bombGameGround.setBombArray(bombGameHud.getBombArray());
			} else if (loadLevel == 3) {
				bombGameHud.setNewLevel(bombLevel, level);
				bombGameGround.setBombArray(bombGameHud.getBombArray());
			}
			
			loadLevel = -1;
		}
	}
	
	public void setMenu() {
		bombMain.setMenu();
	}
	
	public BombGameGround getBombGameGround() {
		return bombGameGround;
	}

	public void setThreadStart() {
		bombGameGround.setThreadStart();
		this.bLogic = true;
	}
	
	/**
	 * Stops the logic thread and clears bLogic before the ground is told to stop, so logic() no
	 * longer advances the ground.
	 */
	public void setThreadStop() {
		bombThreadLogic.stop();
		this.bLogic = false;
		bombGameGround.setThreadStop(true);
	}
	
	/**
	 * Keeps bLogic in step with the logic thread, so logic() ticks the ground only while the
	 * thread runs.
	 */
	public void setbThread(boolean bThread) {
		bombGameHud.setbThread(bThread);
		
		if (bThread) {
			bombThreadLogic.start();
			this.bLogic = true;
		} else {
			bombThreadLogic.stop();
			this.bLogic = false;
		}
	}
	
	public void setBombSelect(int iSelect) {
		bombGameHud.setBombSelect(iSelect);
	}

	public void setbWin(boolean bWin) {
		bombGameHud.setbWin(bWin);
	}

	public void setKeyStart(boolean bStart) {
		bombGameHud.setStart(bStart);
	}
	
	public void load() {
		bombMain.load(false);
		
		loadLevel = 1;
	}
	
	public void setLoadLevel(BombLevel bombLevel, int level) {
		this.bombLevel = bombLevel;
		this.level = level;
		loadLevel = 2;
	}
	
	public void setNewBomb(BombLevel bombLevel, int level) {
		this.bombLevel = bombLevel;
		this.level = level;
		loadLevel = 3;
	}
	
	public void think(int iTimer) {
		bombGameGround.think(iTimer);
	}
	
	public void mousePressed(int x, int y) {
		if (y < 400) {
			bombGameGround.mousePressed(x, y);			
		} else {
			bombGameHud.mousePressed(x, y);
		}
	}

	public void mouseReleased(int x, int y) {
		if (y < 400) {
			bombGameGround.mouseReleased(x, y);			
		} else {
			bombGameHud.mouseReleased(x, y);
		}
	}
	
	/**
	 * Right-button releases in the HUD area below y=400 are ignored.
	 */
	public void mouseReleasedRight(int x, int y) {
		if (y < 400) {
			bombGameGround.mouseReleasedRight(x, y);
		}
	}

	public void mouseMoved(int iX, int iY) {
		if (iY < 400) {
			bombGameGround.mouseMove(iX, iY);			
		} else {
			bombGameHud.mouseMove(iX, iY);
		}
	}

	public void mouseDragged(int iX, int iY) {
		if (iY < 400) {
			bombGameGround.mouseDragged(iX, iY);
		} else {
			// The HUD's drag handler receives only the x coordinate.
			bombGameHud.mouseDragged(iX);
		}
	}
	
	public void keyReleased(int iKey) {
		bombGameGround.keyReleased(iKey);
	}
}
