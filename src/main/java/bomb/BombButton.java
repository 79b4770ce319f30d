/*
 * Draws one button from a horizontal sprite strip, picking the frame from hover, pressed and
 * visibility flags that the caller sets; the position, size and function string are only stored
 * and handed back through getters.
 */
package bomb;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Klasse für Buttons
 */
public class BombButton {
	private BufferedImage iPic;
	private int x, y;
	private int width, height;
	private String Function;
	// Booleans für Overbutton, Pressedbutton und Visible
	private boolean bOver, bPressed, bVisible;
	
	/**
	 * Width and Height are the size of one frame, which is both the drawn size and the step
	 * between frames in the strip.
	 */
	public BombButton(BufferedImage iPic, int x, int y, int Width, int Height, String Function) {
		this.iPic = iPic;
		this.x = x;
		this.y = y;
		width = Width;
		height = Height;
		this.Function = Function;
		bOver = false;
		bPressed = false;
		bVisible = true;
	}
		
	public BufferedImage getPic() {
		return iPic;
	}
	
	public int getx() {
		return x;
	}
	
	public int gety() {
		return y;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public String getFunction() {
		return Function;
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
	
	public void render(Graphics2D g) {
    	if (bVisible) {
    		// Pressed is checked before hover, so a pressed button shows frame 2 even while
    		// hovered; with width 50 that frame is source x 100 to 150.
    		if (bPressed) {
    			g.drawImage(iPic, x, y, x + width, y + height, 2 * width, 0, 3 * width, height, null);
    		} else if (bOver) {
    			g.drawImage(iPic, x, y, x + width, y + height, 1 * width, 0, 2 * width, height, null);
    		} else {
    			g.drawImage(iPic, x, y, x + width, y + height, 0, 0, 1 * width, height, null);
    		}
}
	}
}
