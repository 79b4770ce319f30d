/*
 * Models a rectangular obstacle sized by its image, with drag and selection flags. getbWallHit
 * tests overlap with a sprite rectangle. The two hindrance methods sort the contact into "links",
 * "rechts", "oben" or "unten", the strings BombSweety.setHindrance handles, and return "" when no
 * case matches.
 */
package bomb;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class BombWall {
	/**
	 * Position is stored as int; setX, setY and the diff setters truncate their double arguments.
	 */
	private int x, y, width, height, xDiff, yDiff;
	private BufferedImage iPic;
	private boolean bPressed;
	private boolean bSelected;
	
	public BombWall(int x, int y, BufferedImage iPic) {
		this.x = x;
		this.y = y;
		this.iPic = iPic;
		width = this.iPic.getWidth();
		height = this.iPic.getHeight();
		bPressed = false;
		bSelected = false;
		xDiff = 0;
		yDiff = 0;
	}
	
	public BufferedImage getIPic() {
		return iPic;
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
		this.xDiff = (int)x - this.x;
	}
	public double getYDiff() {
		return yDiff;
	}
	public void setYDiff(double y) {
		this.yDiff = (int)y - this.y;
	}
	public int getX() {
		return x;
	}
	public void setX(double x) {
		this.x = (int)x;
	}
	public int getY() {
		return y;
	}
	public void setY(double y) {
		this.y = (int)y;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	
	public boolean getbWallHit(double sweetyX, double sweetyY, int width, int height) {
		Rectangle2D wallRect = new Rectangle2D.Double(x, y, this.width, this.height);
		Rectangle2D sweetyRect = new Rectangle2D.Double(sweetyX, sweetyY, width, height);
		return wallRect.intersects(sweetyRect);
	}

	public String getMiddleHindrance(double sweetyX, double sweetyY, int width, int height) {
		// The tests run in order and the first match wins. "links" means the sprite's vertical
		// centre is within the wall's height and its right edge lies in the wall's left half;
		// "rechts" means its left edge lies in the right half. "oben" and "unten" mean the
		// horizontal centre is within the wall's width and the sprite straddles the top or bottom
		// edge.
		if(sweetyY + height/2 >= y && sweetyY + height/2 < y + this.height &&
		  sweetyX + width   >  x && sweetyX + width < x + this.width/2) {
			return "links";
		}
		else if(sweetyY + height/2 >= y && sweetyY + height/2 < y + this.height &&
			   sweetyX < x + this.width && sweetyX > x + this.width/2) {
			return "rechts";
		}
		else if(sweetyX + width/2 >= x && sweetyX + width/2 < x + this.width &&
			   sweetyY + height/2 < y && sweetyY + height > y) {
			return "oben";
		}
		else if(sweetyX + width/2 >= x && sweetyX + width/2 < x + this.width &&
			    sweetyY + height/2 > y + this.height && sweetyY < y + this.height) {
			return "unten";
		} else {
				return "";
		}
	}
	
	public String getCornerHindrance(double sweetyX, double sweetyY, int width, int height, double xSpeed, double ySpeed) {
		// The branches test which sprite corner lies inside the wall: bottom-right, then
		// top-right, bottom-left and top-left.
		if(sweetyY + height >= y && sweetyY + height <= y + this.height &&
			sweetyX + width >= x && sweetyX + width   <= x + this.width) {
			// Picks the side with the smaller overlap. A right edge 3 past x and a bottom 10 past
			// y gives "links" if |ySpeed| > 0.3, else "oben", so slow vertical motion favours
			// "oben".
			if(Math.abs(sweetyX + width - x) < Math.abs(sweetyY + height - y) && Math.abs(ySpeed) > 0.3)
				return "links";
			else
				return "oben";
		}
		else if(sweetyY > y && sweetyY < y + this.height &&
				sweetyX + width   > x && sweetyX + width < x + this.width) {
			if(Math.abs(sweetyX + width - x) <= Math.abs(sweetyY - (y+this.height)))
				return "links";
			else
				return "unten";
		}
		else if(sweetyY + height >= y && sweetyY + height <= y + this.height &&
				sweetyX >= x && sweetyX <= x + this.width) {
			if(Math.abs(sweetyX - (x+this.width)) < Math.abs(sweetyY + height - y) && Math.abs(ySpeed) > 0.3)
				return "rechts";
			else
				return "oben";
		}
		else if(sweetyY > y && sweetyY < y + this.height &&
				sweetyX > x && sweetyX < x + this.width) {
			if(Math.abs(sweetyX - (x+this.width)) <= Math.abs(sweetyY - (y+this.height)))
				return "rechts";
			else
				return "unten";
		} else {
				return "";
		}
	}
	
	public void render(Graphics2D g) {
		g.drawImage(iPic, x, y, null);
		if(bSelected) {
			g.setColor(Color.RED);
			g.drawRect(x, y, width-1, height-1);
		}
	}
}
