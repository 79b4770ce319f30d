/*
 * Runs the level editor screen: mouse input with y below 400 goes to the ground area and the rest
 * to the HUD, while key releases always go to the HUD. Each frame pauses, runs logic, then draws
 * the ground and the HUD over it. Loading is only requested through load and carried out on the
 * next logic pass, which copies the chosen level's object vectors into the ground and refreshes
 * the HUD; other methods forward object lists and saving to the ground, HUD or main object.
 */
package bomb;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Vector;

public class BombEditor implements BombInterface {
	/**
	 * Start time of the previous frame; set at construction so the first frame paces itself from
	 * that moment.
	 */
	private long lastLoopTime = BombSystemTimer.getTime();
	private BombMain bombMain;
	private BombEditorGround bombEditorGround;
	private BombEditorHud bombEditorHud;
	private int loadLevel, levelIndex;
	private boolean bLogic;
	
	public BombEditor(BombMain bombMain, BombImage bombImage) {
		this.bombMain = bombMain;
		bombEditorGround = new BombEditorGround(this, bombImage);
		bombEditorHud = new BombEditorHud(this, bombImage);
		// Both fields use -1 for no pending load; logic sets them back to -1 after handling a
		// request.
		loadLevel = -1;
		levelIndex = -1;
	}
	
	public boolean getRenderAble() {
		// Damit gezeichnet werden darf
		return true;
	}
	
	public boolean getLogicAble() {
		// Damit Logik berrechnet werden darf
		return bLogic;
	}	
	
    public void frameRenderer(Graphics2D g2d) {
    	// Begrenzt die Bildrate auf etwa 20 ms pro Durchlauf
    	BombSystemTimer.sleep(lastLoopTime + 20 - BombSystemTimer.getTime());
    	// Taken after the pause, so the next frame's wait is measured from this frame's start;
    	// e.g. last start 1000 and now 1008 gives a pause of 12.
    	lastLoopTime = BombSystemTimer.getTime();
    	// Logic wird ausgeführt
    	logic();
    	// Render methode
    	bombEditorGround.render(g2d);
		bombEditorHud.render(g2d);
	}
    
    public void logic() {
    	// Logik der Klasse
    	if (loadLevel != -1) {
    		// Load wurde gewählt
    		if (loadLevel == 0) {
    			// A real index means the levels are reloaded first and the HUD text refreshed;
    			// with -1 the current level data is used at index 0 without reloading.
    			if (levelIndex != -1) {
    				// Level wird geladen
    				bombMain.load(true);
    				bombEditorHud.setText(bombMain.getBombLevelEditor());
    			} else {
    				levelIndex = 0;
    			}
    			// Werte werden gesetzt
    			BombLevel bL = bombMain.getBombLevelEditor();
    			setVectorFinish(bL.getFinishVector(levelIndex));
    			setVectorSweety(bL.getSweetyVector(levelIndex));
    			setVectorWall(bL.getWallVector(levelIndex));
    			setVectorBrick(bL.getBrickVector(levelIndex));
    			bombEditorHud.setAllVector();
    		}
    		// Werte werden wieder zurückgesetzt
    		loadLevel = -1;
        	levelIndex = -1;
    	}
    }
    
	/**
	 * Fixed 640x480 size; with the split at y 400 the bottom 80 rows belong to the HUD.
	 */
	public Dimension getPreferredSize() {
        return new Dimension(640, 480);
    }
	
	public void setMenu() {
		// LevelEditor schliessen
		bombMain.setMenu();
	}
	
	/**
	 * Adding a sweety, wall or brick also turns finish placement off through setbFinish(false);
	 * setNewFinish instead passes its flag straight through.
	 */
	public void setNewSweety() {
		bombEditorGround.setNewSweety();
		bombEditorGround.setbFinish(false);
	}
	
	public Vector<BombSweety> getvSweety() {
		return bombEditorGround.getvSweety();
	}
	
	public void setNewWall() {
		bombEditorGround.setNewWall();
		bombEditorGround.setbFinish(false);
	}
	
	public Vector<BombWall> getvWall() {
		return bombEditorGround.getvWall();
	}
	
	public void setNewFinish(boolean bFinish) {
		bombEditorGround.setbFinish(bFinish);
	}
	
	public Vector<BombFinish> getvFinish() {
		return bombEditorGround.getvFinish();
	}
	
	public void setNewBrick() {
		bombEditorGround.setNewBrick();
		bombEditorGround.setbFinish(false);
	}
	
	public Vector<BombBrick> getvBrick() {
		return bombEditorGround.getvBrick();
	}
	
	public void setSelected(int selected) {
		// Siehe HUD
		bombEditorHud.setSelected(selected);
	}
	
	public void setDeleteSelected(int selected) {
		// Siehe HUD
		bombEditorHud.setDeleteSelected(selected);
	}
	
	public void setVectorWall(Vector<BombWall> vWall) {
		bombEditorGround.setvWall(vWall);
	}
	
	public void setVectorBrick(Vector<BombBrick> vBrick) {
		bombEditorGround.setvBrick(vBrick);
	}
	
	public void setVectorSweety(Vector<BombSweety> vSweety) {
		bombEditorGround.setvSweety(vSweety);
	}
	
	public void setVectorFinish(Vector<BombFinish> vFinish) {
		bombEditorGround.setvFinish(vFinish);
	}
	
	public void save(Vector<BombWall> vWall, Vector<BombBrick> vBrick, Vector<BombSweety> vSweety, Vector<BombFinish> vFinish, int bombCount, String name, int level) {
		bombMain.save(vWall, vBrick, vSweety, vFinish, bombCount, name, level);
	}
	
	/**
	 * Passing -1 still triggers a load, which then takes index 0 of the current data without
	 * reloading.
	 */
	public void load(int i) {
		// Laden wird für den nächsten Logikdurchlauf vorgemerkt
		loadLevel = 0;	
		levelIndex = i;
	}
	
	public void loadChoose(Vector<BombWall> vWall, Vector<BombBrick> vBrick, Vector<BombSweety> vSweety, Vector<BombFinish> vFinish) {
		setVectorFinish(vFinish);
		setVectorSweety(vSweety);
		setVectorWall(vWall);
		setVectorBrick(vBrick);
	}
	
	public BombLevel getBombLevel() {
		return bombMain.getBombLevelEditor();
	}
	
	public void setBombLevel(BombLevel bL) {
		bombMain.setBombLevel(bL);
	}
	
	public void setBombLevelHud(BombLevel bL) {
		bombEditorHud.setBombLevel(bL);
	}
	
	public void mousePressed(int x, int y) {
		if (y < 400) {
			// On Ground
			bombEditorGround.mousePressed(x, y);
		} else {
			// On Hud
			bombEditorHud.mousePressed(x, y);
		}
	}
	
	public void mouseReleased(int x, int y) {
		// The ground is released first, so objects held there are let go even when the button is
		// released over the HUD.
		bombEditorGround.setAllReleased();
		if (y < 400) {
			// On Ground
			bombEditorGround.mouseReleased(x, y);
		} else {
			// On Hud
			bombEditorHud.mouseReleased(x, y);
		}
	}
	
	/**
	 * Right releases over the HUD are ignored; only the ground reacts to them, as with dragging.
	 */
	public void mouseReleasedRight(int x, int y) {
		if (y < 400) {
			// On Ground
			bombEditorGround.mouseReleasedRight(x, y);
		}
	}
	
	public void mouseMoved(int x, int y) {
		if (y < 400) {
			// On Ground
			bombEditorGround.mouseMoved(x, y);
		} else {
			// On Hud
			bombEditorHud.mouseMoved(x, y);
		}
	}
	
	public void mouseDragged(int x, int y) {
		if (y < 400) {
			// On Ground
			bombEditorGround.mouseDragged(x, y);
		}
	}
	
	public void keyReleased(int key, char character) {
		bombEditorHud.keyReleased(key, character);
	}
}
