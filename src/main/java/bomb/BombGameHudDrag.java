/*
 * Runs a horizontal slider: a knob image moving along a background track, where the knob's screen
 * x is x + xDiff. mousePressed in the HUD stores the grab offset through setXMouse, then each drag
 * calls setXDiff(int), which turns the mouse x into an offset clamped to the track. setXDiff(int,
 * boolean) sets or shifts the offset directly, without clamping, for selection changes and the
 * time buttons.
 */
package bomb;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**************************************************
 * BombGameHudDrag, beinhaltet die funktionalität  *
 * des Ziehbalkens, für die Veränderung der         *
 * Explosionszeit                                  *
 **************************************************/
public class BombGameHudDrag {

	/***************************
	 * Attributdeklarationen   *
	 ***************************/
	
	private BufferedImage iBackground;
	private BufferedImage iDrag;	
	/**
	 * x and y are the track origin, xDiff the knob's offset from it (initially 20), and xMouse the
	 * grab point inside the knob.
	 */
	private int x, y, xDiff, xMouse;
	private int width, height;
	private boolean bOver, bPressed;
	
    /***************************
     * Konstruktor             *
     ***************************/
    
    public BombGameHudDrag( BufferedImage iBackground, BufferedImage iDrag, int x, int y )  {
    	this.iBackground = iBackground;
    	this.iDrag = iDrag;
    	this.x = x;
    	this.y = y;
    	// The hit area is the knob's size, and getX returns the knob's left edge.
    	this.width = this.iDrag.getWidth();
    	this.height = this.iDrag.getHeight();
    	this.xMouse  = 0;
    	this.xDiff = 20;
    }
    
    /***************************
     * Getter und Setter       *
     ***************************/

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	public int getX() {
		return x+xDiff;
	}

	public int getY() {
		return y;
	}
	
	public boolean getbOver() {
		return bOver;
	}

	public void setbOver( boolean bOver ) {
		this.bOver = bOver;
	}

	public boolean getbPressed() {
		return bPressed;
	}

	public void setbPressed( boolean bPressed ) {
		this.bPressed = bPressed;
	}
	
	public void setXMouse( int x ) {
		// With x=354, xDiff=20 and a press at 380, xMouse is 6.
		this.xMouse = x - this.x - this.xDiff;
	}
	
	public void setXDiff( int x, boolean bButton ) {
		if ( bButton ) {
			this.xDiff += x;
		} else {
			this.xDiff = x;
		}
	}
	
	public void setXDiff( int x ) {
		// The result is clamped to between 0 and track width minus knob width minus 2.
		this.xDiff = x - this.x - this.xMouse;
		if ( this.xDiff < 0 ) {
			this.xDiff = 0;
		} else if ( this.xDiff > this.iBackground.getWidth()-this.iDrag.getWidth() - 2 ) {
			this.xDiff = this.iBackground.getWidth()-this.iDrag.getWidth() - 2;
		}
	}
	
	public int getXDiff() {
		return this.xDiff;
	}
	
	/***************************
	 * Rendering               *
	 ***************************/

	public void render( Graphics2D gfx ) {
		// The track is drawn 1 px up and to the left of the origin.
		gfx.drawImage( iBackground, x-1, y-1, null );
   		gfx.drawImage( iDrag, x+xDiff, y, null );
	}
}
