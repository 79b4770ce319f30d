package bomb;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Klasse für ein Objekt Bombe
 */
public class BombBombe {
	// Bild der Bombe und des Hudbackgrounds
	private BufferedImage iBomb;
	private BufferedImage iBackground;
	// X und Y Koordinate und X-Differenz und Y-Differenz vom ersten Klick auf die Kartenobjekte
	private int x, y, xDiff, yDiff;
	// Breite und Höhe von dem Bild iBomb
	private int width, height;
	// Koordinate des Hudbackgrounds
	private int xBackground, yBackground;
	// Wert für Explodetime
	private double explodeTime;
	// Booleans für Zustand, Explodieren und Visible
	private boolean bOver, bPressed, bVisible, bExplode, bStart, bSelected;
	// Sound Start, läuft in Schleife bis zur Explosion
	private BombSounds soundsStart;
	// Sound Explosion, dieser wird abgespielt wenn die Bombe explodiert
	private BombSounds soundsExplode;
	
	/**
	 * The bomb starts visible in the HUD, with its map position at 304/224 and an explode time of
	 * 2.0. Width and height are read from iBomb, so iBomb must not be null.
	 */
	public BombBombe(BufferedImage iBomb, BufferedImage iBackground, int xBackground, int yBackground, File fileSoundStart, File fileSoundExplode) {
		this.iBomb = iBomb;
		this.iBackground = iBackground;
		this.xBackground = xBackground;
		this.yBackground = yBackground;
		
		x = 304;
		y = 224;
		xDiff = 0;
		yDiff = 0;
		width = this.iBomb.getWidth();
		height = this.iBomb.getHeight();
		explodeTime = 2f;
		bOver = false;
		bPressed = false;
		bVisible = true;
		bExplode = false;
		bStart = false;
		bSelected = false;
		soundsStart = new BombSounds(fileSoundStart);
		soundsExplode = new BombSounds(fileSoundExplode);
	}
	
	public BufferedImage getIBomb() {
		return iBomb;
	}
	
	public BufferedImage getIBackground() {
		return iBackground;
	}
	
	public int getX() {
		return x;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public int getXBackground() {
		return xBackground;
	}
	
	public int getYBackground() {
		return yBackground;
	}

	public int getXDiff() {
		return xDiff;
	}
	
	public void setXDiff(int xDiff) {
		this.xDiff = xDiff;
	}
	
	public int getYDiff() {
		return yDiff;
	}
	
	public void setYDiff(int yDiff) {
		this.yDiff = yDiff;
	}

	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	/**
	 * The start loop is ended before the explosion sound plays. bExplode stops render from drawing
	 * the bomb on the map.
	 */
	public void setExplodeBomb() {
		soundsStart.endLoop();
		soundsExplode.play();
		bExplode = true;
	}
	
	public double getExplodeTime() {		
		return explodeTime;
	}
	
	/**
	 * The value is clamped to 0 to 9.9 and then rounded to one decimal. For example, -1 gives 0,
	 * 12 gives 9.9 and 3.46 gives 3.5.
	 */
	public void setExplodeTime(double explodeTime) {		
		this.explodeTime = explodeTime;
		if (this.explodeTime < 0d) {
			this.explodeTime = 0d;
		} else if (this.explodeTime > 9.9d) {
			this.explodeTime = 9.9d;
		}
		this.explodeTime = roundScale(this.explodeTime);
	}
	
	private double roundScale(double d) {
		// Math.rint rounds halves to the even neighbour. For example, 0.25 becomes 2.5, then 2, so
		// the result is 0.2.
		return Math.rint(d * 10)/10;
	}
	
	public boolean getbOver() {
		return bOver;
	}
	
	public void setbOver(boolean bOver) {
		this.bOver = bOver;
	}

	public boolean getbPressed() {
		return bPressed;
	}
	
	public void setbPressed(boolean bPressed) {
		this.bPressed = bPressed;
	}

	public boolean getbVisible() {
		return bVisible;
	}
	
	public void setbVisible(boolean bVisible) {
		this.bVisible = bVisible;
	}
	
	public boolean getbExplode() {
		return bExplode;
	}

	public void setbExplode(boolean bExplode) {
		this.bExplode = bExplode;
	}
	
	public boolean getbStart() {
		return bStart;
	}
	
	/**
	 * Only true starts the loop. False just clears the flag, and the loop is ended by setReset or
	 * setExplodeBomb.
	 */
	public void setbStart(boolean bStart) {
		if (bStart) 
			soundsStart.loop();
		
		this.bStart = bStart;
	}

	public boolean getbSelected() {
		return bSelected;
	}
	
	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}
	
	/**
	 * Position and visibility stay as they are. Only the sounds and the explode/start flags are
	 * reset.
	 */
	public void setReset() {
		// Bombe wird gereset
		bExplode = false;
		bStart = false;
		soundsStart.endLoop();
		soundsExplode.stop();
	}
	
	/**
	 * All flags and the position are reset here, but no sound is touched.
	 */
	public void setHud() {
		// Bombe wird zurück ins Hud gesetzt
		x = 304;
		y = 224;
		bExplode = false;
		bOver = false;
		bPressed = false;
		bSelected = false;
		bStart = false;
		bVisible = true;
	}
	
	public void render(Graphics2D g, boolean bHud) {
		// The HUD is drawn 400 pixels further down, below the map area. The background sits 9 left
		// and 14 up from the bomb.
		if (bHud) {
			// Hud gezeichnet
			// Background wird gezeichnet
			g.drawImage(iBackground, xBackground - 9, yBackground - 14 + 400, null);
	    	// Wenn die Bombe im Hud sichtbar ist, wird sie dort gezeichnet
			if (bVisible) {
				g.drawImage(iBomb, xBackground, yBackground + 400, null);
			}
		} else {
			// Map wird gezeichnet
			// Wenn die Bombe nicht explodiert und nicht im Hud ist, wird sie gezeichnet
			if ((!bExplode) && (!bVisible)) {
				g.drawImage(iBomb, x, y, null);
				if (bSelected) {
					g.setColor(Color.BLACK);
					g.drawRect(x, y, width, height);
				}
			}
		}
	}
}
