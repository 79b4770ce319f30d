/*
 * Simulates one draggable, rotating sprite with simple 2D physics. Each tick, think applies its
 * velocity, decay and fall step. setHindrance bounces it off walls, and setSpeedCalculation lets a
 * bomb replace its velocity. Its image goes from normal, to time via setTime when a bomb is near,
 * to explode. setReset restores the start state. setSoundScream must be called before setExplode
 * or setReset, since both index the scream array.
 */
package bomb;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;

public class BombSweety {
	private final static double stepFactor = 1.25d;
	private final static double gravitation = 9.81d;
	
	private double x, y, xSpeed, ySpeed, rotate;
	private double xStart, yStart;
	private double xDiff, yDiff;
	private int width, height;

	/**
	 * Index of the scream that played last, kept so setReset stops that same sound.
	 */
	private int random;
	private boolean bPressed;
	private boolean bSelected;
	
	private BufferedImage iPic;
	private BufferedImage iNormal;
	private BufferedImage iTime;
	private BufferedImage iExplode;

	private BombSpeedCalculation bSC;

	private BombSounds soundHuh;
	private BombSounds[] aSoundScream;
	
	public BombSweety(double x, double y, int width, int height,
	BufferedImage iPic, BufferedImage iTime, BufferedImage iExplode) {
		this.x = x;
		this.y = y;
		xStart = x;
		yStart = y;
		xSpeed = 0d;
		ySpeed= 0d;
		this.width = width;
		this.height = height;
		this.iPic = iPic;
		iNormal = iPic;
		this.iTime = iTime;
		this.iExplode = iExplode;
		bPressed =  false;
		bSelected = false;
		xDiff = 0;
		yDiff = 0;
		rotate = 0d;
		
		bSC = new BombSpeedCalculation();
		
		soundHuh = new BombSounds(new File(System.getProperty("user.dir")+"/sounds/Huh.wav"));
	}
	
	public boolean getbPressed() {
		return bPressed;
	}
	public void setbPressed(boolean bPressed) {
		this.bPressed = bPressed;
	}
	public boolean getbSelected() {
		return bSelected;
	}
	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}
	public double getXDiff() {
		return xDiff;
	}
	public void setXDiff(double x) {
		// Stores the offset of x from the current left edge, not x itself.
		this.xDiff = x - this.x;
	}
	public double getYDiff() {
		return yDiff;
	}
	public void setYDiff(double y) {
		this.yDiff = y - this.y;
	}
	
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	
	public double getXSpeed() {
		return xSpeed;
	}
	public double getYSpeed() {
		return ySpeed;
	}
	public void setYSpeed() {
		// Adds the per-tick fall step to ySpeed. This is needed to start a fall from rest, because
		// think moves and accelerates y only while ySpeed is nonzero.
		ySpeed+=0.04905d;
	}
	
	public BufferedImage getImage() {
		return iPic;
	}
	public void setImage(BufferedImage iPic) {
		this.iPic = iPic;
	}

	public void setTime() {
		soundHuh.play();
		iPic = iTime;
	}
	public void setExplode() {
		soundHuh.stop();
		random = (int) (Math.random()*aSoundScream.length);
		aSoundScream[random].play();
		iPic = iExplode;
	}
	
	public void setSoundScream(BombSounds[] aSoundScream) {
		// Copies the array, so later changes to the caller's array don't change which sounds can
		// play.
		this.aSoundScream= aSoundScream.clone();
	}
	public void setReset() {
		iPic = iNormal;
		x = xStart;
		y = yStart;
		xSpeed = 0d;
		ySpeed = 0d;
		rotate = 0.0d;
		aSoundScream[random].stop();
		soundHuh.stop();
	}
	
	public void think() {
		rotate += 3*xSpeed;
		if(rotate > 360)
			rotate = rotate -360.0d;
		
		if(xSpeed != 0d) {
			if(xSpeed > 10d)
				xSpeed = 10d;
			// Example: xSpeed 12 is clamped to 10 and moves x by 12.5. It then decays by 0.992
			// when barely falling (|ySpeed| < 0.05), giving 9.92, or else by 0.998, and snaps to 0
			// below 0.05.
			x += xSpeed*stepFactor;
			
			if(Math.abs(ySpeed) < 0.05)
				xSpeed *= 0.992;
			else
				xSpeed *= 0.998;
			
			if(Math.abs(xSpeed) < 0.05d)
				xSpeed = 0d;
		}
		if(ySpeed != 0d) {
			if(ySpeed > 10d)
				ySpeed = 10d;
			y += ySpeed*stepFactor;
			// Downward speed grows by a fixed step after each move, so a fall speeds up until the
			// cap of 10.
			ySpeed += 0.04905;
		}
	}
	
	public void setTimeCheck(double xBomb, double yBomb) {
		// The timer starts when the bomb point lies in a 100-by-100 box centred on the sprite,
		// edges included; a centre x of 200 accepts 150 to 250.
		double xMiddle = x+width/2;
		double yMiddle = y+height/2;
		if(!(xBomb < xMiddle-50 || xBomb > xMiddle+50 ||
			 yBomb < yMiddle-50 || yBomb > yMiddle+50)) {
			setTime();
		}
	}
	public void setSpeedCalculation(double xBomb, double yBomb) {
		bSC.setSpeedCalculation((int)x, (int)y, width, height, xSpeed, ySpeed, (int)xBomb, (int)yBomb);
		// Any change of velocity from the calculation counts as a hit and triggers the explosion,
		// so this comparison must come before the new speeds are adopted.
		if(xSpeed != bSC.getXSpeed() || ySpeed != bSC.getYSpeed())
			setExplode();
		xSpeed = bSC.getXSpeed();
		ySpeed = bSC.getYSpeed();
	}
	
	public void setHindrance(String hindrance, double wallX, double wallY, int wallWidth, int wallHeight) {
		if("links".equals(hindrance) || "rechts".equals(hindrance)) {
			if("links".equals(hindrance)) {
				// For "links", xSpeed is reversed and damped by 5% only when moving toward the
				// wall (xSpeed >= 0), and the sprite is pushed out to the wall's left edge;
				// "rechts" mirrors this for negative xSpeed.
				if(0 <= xSpeed) {
					xSpeed = xSpeed * -0.95d;
					if(x+width > wallX)
						x = wallX - width;
				}
			}
			else {
				if(xSpeed < 0) {
					xSpeed = xSpeed * -0.95;
					if(x < wallX+wallWidth)
						x = wallX+wallWidth;
				}
			}
		}
		else if("oben".equals(hindrance)) {
			if(ySpeed > 0) {
				// A landing keeps 45% of the speed, upward: 1.0 becomes -0.45. Small bounces with
				// slow horizontal motion are zeroed, so the sprite rests on top.
				ySpeed = ySpeed * -0.45;
				if(y+height > wallY)
					y = wallY-height;
				if(Math.abs(ySpeed) < 0.5 && Math.abs(xSpeed) < 2)
						ySpeed = 0;
			}
		}
		else if("unten".equals(hindrance)) {
			if(ySpeed < 0) {
				ySpeed = ySpeed * -0.90;
				if(y < wallY+wallHeight)
					y = wallY+wallHeight;
			}
		}
		else if("linksHit".equals(hindrance) || "rechtsHit".equals(hindrance))
			xSpeed *= 0.99;
		else if("obenHit".equals(hindrance) || "untenHit".equals(hindrance))
			ySpeed *= 0.99;
	}
	
	public void render(Graphics2D gfx) {
        int sweetyMiddleX = (int)x+width/2;
        int sweetyMiddleY = (int)y+height/2;	
		if(y + height >= 0.0) {
			// setTransform replaces rather than composes, so the saved clone is restored after
			// drawing to undo the rotation about the centre.
			AffineTransform copy = (AffineTransform)gfx.getTransform().clone();
			if(0.0 != rotate)
				gfx.setTransform(AffineTransform.getRotateInstance(Math.toRadians(rotate), sweetyMiddleX, sweetyMiddleY));
			gfx.drawImage(iPic, (int)x, (int)y, null);
			gfx.setTransform(copy);
		}
		else {
			// When the sprite is entirely above the top edge, a 4-pixel black marker is drawn at
			// the top at its horizontal centre.
			gfx.setColor(Color.BLACK);
			gfx.fillRect(sweetyMiddleX-2, 1, 4, 4);
		}
		if(bSelected) {
			gfx.setColor(Color.RED);
			gfx.drawRect((int)x, (int)y, width-1, height-1);
		}
	}
}
