/*
 * Draws an image-backed input box that holds up to 10 characters, with a cursor index.
 * mousePressed selects the box. keyReleased then edits text at the cursor or moves the cursor,
 * accepting only digits when bNumber is set and ASCII letters and digits otherwise. render draws
 * the text roughly centred, with a cursor mark when selected.
 */
package bomb;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

public class BombTextField {
	private BufferedImage iBackground;
	private int x, y, width, height, position;
	/**
	 * position is the cursor index, from 0 to text.length(); inserts and deletes happen there.
	 */
	private String text;
	
	private boolean bVisible;
	private boolean bSelected;
	private boolean bNumber;
	
	public BombTextField(BufferedImage iBackground, boolean bNumber) {
		this.iBackground = iBackground;
		this.bNumber = bNumber;
		x = 0;
		y = 0;
		width = this.iBackground.getWidth();
		height = this.iBackground.getHeight();
		position = 0;
		text = "";
		bVisible = true;
		bSelected = false;
	}
	
	public BombTextField(BufferedImage iBackground, String text, boolean bNumber) {
		this.iBackground = iBackground;
		this.text = text;
		this.bNumber = bNumber;
		x = 0;
		y = 0;
		width = this.iBackground.getWidth();
		height = this.iBackground.getHeight();
		// The cursor starts after the last character.
		position = this.text.length();
		bVisible = true;
		bSelected = false;
	}
	
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	
	public void setLocation (int x, int y) {
		this.x = x;
		this.y = y;
	}
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public boolean getSelected() {
		return bSelected;
	}
	public void setSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}
	
	public void setVisible(boolean bVisible) {
		this.bVisible = bVisible;
	}
	public boolean getVisible() {
		return bVisible;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
		// Cuts the text to 10 characters, so "abcdefghijkl" becomes "abcdefghij", and moves the
		// cursor to the end.
		if(this.text.length() > 10)
			this.text = this.text.substring(0, 10);
		position = this.text.length();
	}

	private void addText(char addChar) {
		if(text.length() < 10) {
			// Inserts at the cursor: "abc" with position 1 and 'x' becomes "axbc", with position
			// 2.
			text = text.substring(0, position) + addChar +
			       text.substring(position, text.length());
			position++;
		}
	}
	
	private void deleteTextBackspace() {
		// Nothing lies left of the cursor to remove.
		if(text.length() <= 0 || position == 0) return;
		
		text = text.substring(0, position-1) +
		       text.substring(position, text.length());
		position--;
	}
	
	private void deleteTextDelete() {
		// With the cursor at the end there is nothing to its right; after a delete the cursor
		// stays where it is.
		if(text.length() == position) return;
		
		text = text.substring(0, position) +
		       text.substring(position+1, text.length());
	}
	
	private void setPosition(int plusPosition) {
		if(position + plusPosition < 0 || position + plusPosition > text.length()) return;
		
		position += plusPosition;
	}
	
	protected void mousePressed(int x, int y) {
		// A click inside an unselected field selects it; any click while selected, or outside the
		// field, deselects it.
		if(!bSelected &&
		   x > this.x && x < this.x + width &&
		   y > this.y && y < this.y + height)
			bSelected = true;
		else
			bSelected = false;
	}
	
	protected void keyReleased(int key, char character) {
		if(!bSelected) return;
		
		if(key == KeyEvent.VK_BACK_SPACE)
			deleteTextBackspace();
		
		else if(key == KeyEvent.VK_DELETE)
			deleteTextDelete();
		
		else if(key == KeyEvent.VK_LEFT)
			setPosition(-1);
		
		else if(key == KeyEvent.VK_RIGHT)
			setPosition(1);
		
		else {
			if(bNumber) {
				if(character >= '0' && character <= '9')
					addText(character);
			}
			else {
				if((character >= '0' && character <= '9') ||
				   (character >= 'A' && character <= 'Z') ||
				   (character >= 'a' && character <= 'z'))
					addText(character);
		}
		}
	}

	public void render(Graphics2D g) {
		if(!bVisible) return;
		
		g.drawImage(iBackground, x, y, x + width, y + height,
				     0, 0, iBackground.getWidth(), iBackground.getHeight(), null);
		
		if(bSelected) {
			g.drawRect(x, y, width - 2, height - 2);
			// The cursor dot assumes about 7 pixels per character from the start of the text.
			g.drawRect((int)(x + width / 2 - text.length() * 2.6 + position * 7), y + height / 2 + 5, 1, 1);
		}
		// Centring estimates half the text width as 2.6 pixels per character, so width 100 with 5
		// characters starts at x + 37.
		g.drawString(text, (int)(x + width / 2 - text.length() * 2.6), y + height / 2 + 5);
	}
}
