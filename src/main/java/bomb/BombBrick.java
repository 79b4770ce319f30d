package bomb;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Klasse für ein Objekt Brick
 */
public class BombBrick extends BombWall {
	private boolean bVisible, bBrick;
	private int imageCount;
	private long time;
	private BufferedImage iExplode;
	
	public BombBrick(int x, int y, BufferedImage iPic, BufferedImage iExplode) {
		super(x, y, iPic);
		this.iExplode = iExplode;
		// Every brick starts intact and visible.
		setReset();
	}
	
	protected void setReset() {
		bVisible = true;
		bBrick = true;
		imageCount = 0;
		time = 0;
	}
	
	public boolean getbVisible() {
		return bVisible;
	}
	
	public boolean getbBrick() {
		return bBrick;
	}
	
	public String getMiddleHit(double sweetyX, double sweetyY, int width, int height, double xSpeed, double ySpeed) {
		// Schauen ob eine Kollision statt findet
		String hindrance = getMiddleHindrance(sweetyX, sweetyY, width, height);
		// Erhaltene String wird überprüft und verändert
		return getString(hindrance, xSpeed, ySpeed);
	}
	
	public String getCornerHit(double sweetyX, double sweetyY, int width, int height, double xSpeed, double ySpeed) {
		// Schauen ob eine Kollision statt findet
		String hindrance = getCornerHindrance(sweetyX, sweetyY, width, height, xSpeed, ySpeed);
		// Erhaltene String wird überprüft und verändert
		return getString(hindrance, xSpeed, ySpeed);
	}
	
	/**
	 * hindrance must not be null. "" comes back when there is no collision or the brick is already
	 * broken. If the hit is too strong, the side plus "Hit" comes back and the brick breaks.
	 */
	private String getString(String hindrance, double xSpeed, double ySpeed) {
		// Hindernis kollidiert und wird weiter bearbeitet
		if (hindrance.equals("links")) {
			// von links
			if (!bBrick) {
				// Wenn bBrick false ist, wird kein String mehr zurückgegeben
				return "";
			} else if ((xSpeed > 3f) || (Math.abs(ySpeed) > 4.5f)) {
				// Wenn der Sweety mit zu viel xSpeed oder mit zu viel ySpeed kollidiert, soll der eigentlich Ziegel verschwinden
				bBrick = false;
				// The time stamp starts the explosion animation in setExplode.
				time = System.nanoTime();
				return hindrance + "Hit";
			} else {
				// Normales Verhalten
				return hindrance;
			}
		} else if (hindrance.equals("rechts")) {
			// von rechts
			if (!bBrick) {
				return "";
			} else if ((xSpeed < -3f) || (Math.abs(ySpeed) > 4.5f)) {
				bBrick = false;
				time = System.nanoTime();
				return hindrance + "Hit";
			} else {
				return hindrance;
			}
		} else if (hindrance.equals("oben")) {
				// von oben
				if (!bBrick) {
					return "";
				} else if ((ySpeed > 4.5f) || (Math.abs(xSpeed) > 3f)) {
					bBrick = false;
					time = System.nanoTime();
					return hindrance + "Hit";
				} else {
					return hindrance;
				}	
		} else if (hindrance.equals("unten")) {
				// von unten
				if (!bBrick) {
					return "";
				} else if ((ySpeed < -4.5f) || (Math.abs(xSpeed) > 3f)) {
					bBrick = false;
					time = System.nanoTime();
					return hindrance + "Hit";
				} else {
					return hindrance;
				}
		} else {
			// Keine Kollision
			return "";
		}
	}
	
	/**
	 * This must be called every frame. It moves one frame on every 90 ms (90,000,000 ns), and
	 * after frames 0 to 3 the brick becomes invisible.
	 */
	protected void setExplode() {
		// Stellt die Explosion dar
		if (System.nanoTime() - time > 90000000) {
			imageCount++;
			time = System.nanoTime();
		}
		if (imageCount > 3) {
			bVisible = false;
		}
	}
	
	public void render(Graphics2D g) {
		if (bVisible) {
			if (bBrick) {
				g.drawImage(getIPic(), getX(), getY(), null);
			    if (getbSelected()) {
			    	g.setColor(Color.RED);
			        // The -1 keeps the outline inside the 20x20 image.
			        g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
			    }
			} else {
				// The explosion sheet stacks 20x20 frames vertically. For example, frame 2 is read
				// from rows 40 to 60.
				g.drawImage(iExplode, getX(), getY(), getX() + 20, getY() + 20, 0, imageCount * 20, 20, (imageCount + 1) * 20, null);
			}
		}
	}
}
