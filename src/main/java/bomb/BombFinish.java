package bomb;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A finish area. The round is won when every sweety comes to rest touching one of them.
 */
public class BombFinish {
	private int x, y, width, height, xDiff, yDiff;
	private boolean bPressed;
	private boolean bSelected;
	
	public BombFinish(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		bPressed = false;
		bSelected = false;
		xDiff = 0;
		yDiff = 0;
	}
	
	public boolean getbPressed() {
		return bPressed;
	}
	public void setbPressed(boolean bPressed) {
		this.bPressed = bPressed;
	}
	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}
	public int getXDiff() {
		return xDiff;
	}
	public void setXDiff(int x) {
		// Offset of the grabbing point from the area's left edge.
		this.xDiff = x - this.x;
	}
	public int getYDiff() {
		return yDiff;
	}
	public void setYDiff(int y) {
		this.yDiff = y - this.y;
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
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	
	public boolean getbFinishHit(double sweetyX, double sweetyY, int width, int height) {
		Rectangle2D finishRect = new Rectangle2D.Double(x, y, this.width, this.height);
		Rectangle2D sweetyRect = new Rectangle2D.Double(sweetyX, sweetyY, width, height);
		// As with walls, rectangles that only touch at an edge do not count.
		return finishRect.intersects(sweetyRect);
	}
	
	public void render(Graphics2D g) {
		g.setColor(new Color(48, 176, 64, 128));
		g.fillRect(x, y, width, height);
		g.setColor(new Color(48, 176, 64));
		g.drawRect(x, y, width-1, height-1);
		if(bSelected) {
			g.setColor(Color.RED);
			g.drawRect(x, y, width-1, height-1);
		}
	}
}
