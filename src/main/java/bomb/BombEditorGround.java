/*
 * Holds the level editor's play field: four lists of placeable items (sweeties, finish markers,
 * walls and bricks) drawn over a background image, and turns mouse input into picking, dragging
 * and deleting those items. Each pick or deletion is reported to the editor as one code: index+1
 * for walls, 1000+index+1 for sweeties, 2000+index+1 for finish markers, 3000+index+1 for bricks,
 * and -1 for nothing. A press marks the hit item pressed and hands it the press point. A drag then
 * moves the first pressed item inside a 640x400 area, and a release clears the pressed flag again.
 */
package bomb;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class BombEditorGround {
	private BombEditor bombEditor;
	private BombImage bombImage;
	private BufferedImage iBackground;
	private BufferedImage iBrick;
	private BufferedImage iBrickExplode;
	private BufferedImage iSweetyNormal;
	private BufferedImage iSweetyTime;
	private BufferedImage iSweetyExplode;
	private BufferedImage iWall;
	private Vector<BombSweety> vSweety;
	private Vector<BombWall> vWall;
	private Vector<BombFinish> vFinish;
	private Vector<BombBrick> vBrick;
	private boolean bFinish;
	
	/**
	 * Loads every sprite once through bombImage. Items made later share these images, and the
	 * background's size is used to center each new item.
	 */
	public BombEditorGround(BombEditor bombEditor, BombImage bombImage) {
		super();
		this.bombEditor = bombEditor;
		this.bombImage = bombImage;
		
		iBackground = this.bombImage.setPicsMain("/images/game_background.jpg", false);
		iSweetyNormal = this.bombImage.setPicsMain("/images/Sweety_Normal.png", false);
		iSweetyTime = this.bombImage.setPicsMain("/images/Sweety_Bomb.png", false);
		iSweetyExplode = this.bombImage.setPicsMain("/images/Sweety_Tod.png", false);
		iWall = this.bombImage.setPicsMain("/images/Wall.png", false);
		iBrick = this.bombImage.setPicsMain("/images/Brick.png", false);
		iBrickExplode = this.bombImage.setPicsMain("/images/Brick_explode.png", false);
		
		vFinish = new Vector<BombFinish>();
		vSweety = new Vector<BombSweety>();
		vWall = new Vector<BombWall>();
		vBrick = new Vector<BombBrick>();
		
		bFinish = false;
	}
	
	public void setNewSweety() {
		// Places a new sweety at the center of the background. With a 640x400 background and a
		// 40x40 sprite it lands at (300, 180). Each call appends one more sweety.
		vSweety.add(new BombSweety(iBackground.getWidth() / 2 - iSweetyNormal.getWidth() / 2, iBackground.getHeight() / 2 - iSweetyNormal.getHeight() / 2, iSweetyNormal.getWidth(), iSweetyNormal.getHeight(), iSweetyNormal, iSweetyTime, iSweetyExplode));
	}
	
	public Vector<BombSweety> getvSweety() {
		return vSweety;
	}

	public void setvSweety(Vector<BombSweety> vSweety) {
		this.vSweety = vSweety;
	}

	public void setNewWall() {
		// Like a sweety, a new wall is centered on the background using its own image's size.
		vWall.add(new BombWall(iBackground.getWidth() / 2 - iWall.getWidth() / 2, iBackground.getHeight() / 2 - iWall.getHeight() / 2, iWall));
	}
	
	public Vector<BombWall> getvWall() {
		return vWall;
	}

	public void setvWall(Vector<BombWall> vWall) {
		this.vWall = vWall;
	}
	
	public void setNewBrick() {
		// Centering uses the wall image's size rather than the brick's, so a new brick starts
		// where a new wall would.
		vBrick.add(new BombBrick(iBackground.getWidth() / 2 - iWall.getWidth() / 2, iBackground.getHeight() / 2 - iWall.getHeight() / 2, iBrick, iBrickExplode));
	}

	public Vector<BombBrick> getvBrick() {
		return vBrick;
	}

	public void setvBrick(Vector<BombBrick> vBrick) {
		this.vBrick = vBrick;
	}

	public Vector<BombFinish> getvFinish() {
		return vFinish;
	}

	public void setvFinish(Vector<BombFinish> vFinish) {
		this.vFinish = vFinish;
	}

	public void setbFinish(boolean bFinish) {
		this.bFinish = bFinish;
		
		if (this.bFinish) {
			// Only a true value adds anything, and each true call appends another 24x24 marker
			// offset 40 up and left from the center. A false value removes no existing marker.
			vFinish.add(new BombFinish(iBackground.getWidth() / 2 - 40, iBackground.getHeight() / 2 - 40, 24, 24));
		}
	}

	/**
	 * Deletes only the first item under the point, searching sweeties, then finish markers, then
	 * walls, then bricks. Hit tests include the left and top edges and exclude the right and
	 * bottom ones, so an item at x=100 of width 32 covers x 100..131.
	 */
	public void mouseReleasedRight(int x, int y) {
		for (int i = 0; i < vSweety.size(); i++) {
			if (vSweety.get(i).getX() <= x && vSweety.get(i).getX() + vSweety.get(i).getWidth() > x && vSweety.get(i).getY() <= y && vSweety.get(i).getY() + vSweety.get(i).getHeight() > y) {
				vSweety.remove(i);
				
				// The code uses the index the item had before removal, so the first sweety reports
				// 1001. Returning right away keeps the shifted vector from being walked further.
				bombEditor.setDeleteSelected(1000 + i + 1);
				return;
			}
		}
		
		for (int i = 0; i < vFinish.size(); i++) {
			if (vFinish.get(i).getX() <= x && vFinish.get(i).getX() + vFinish.get(i).getWidth() > x && vFinish.get(i).getY() <= y && vFinish.get(i).getY() + vFinish.get(i).getHeight() > y) {
				vFinish.remove(i);
				
				bombEditor.setDeleteSelected(2000 + i + 1);
				return;
			}
		}
		
		for (int i = 0; i < vWall.size(); i++) {
			if (vWall.get(i).getX() <= x && vWall.get(i).getX() + vWall.get(i).getWidth() > x && vWall.get(i).getY() <= y && vWall.get(i).getY() + vWall.get(i).getHeight() > y) {
				vWall.remove(i);
				
				bombEditor.setDeleteSelected(i + 1);
				return;
			}
		}
		
		for (int i = 0; i < vBrick.size(); i++) {
			if (vBrick.get(i).getX() <= x && vBrick.get(i).getX() + vBrick.get(i).getWidth() > x && vBrick.get(i).getY() <= y && vBrick.get(i).getY() + vBrick.get(i).getHeight() > y) {
				vBrick.remove(i);
				
				bombEditor.setDeleteSelected(3000 + i + 1);
				return;
			}
		}
		
		// Reached only when no item was under the point, telling the editor nothing was deleted.
		bombEditor.setDeleteSelected(-1);
	}
	
	/**
	 * A release ends every drag, wherever it happens, so no item stays pressed.
	 */
	public void setAllReleased() {
		for (int i = 0; i < vFinish.size(); i++) {
			vFinish.get(i).setbPressed(false);
		}
		
		for (int i = 0; i < vSweety.size(); i++) {
			vSweety.get(i).setbPressed(false);
		}
		
		for (int i = 0; i < vWall.size(); i++) {
			vWall.get(i).setbPressed(false);
		}
		
		for (int i = 0; i < vBrick.size(); i++) {
			vBrick.get(i).setbPressed(false);
		}
	}
	
	/**
	 * Clears the pressed flag on only the first item under the point, searching finish markers,
	 * sweeties, walls, then bricks. When something is hit it returns without notifying the editor.
	 */
	public void mouseReleased(int x, int y) {
		for (int i = 0; i < vFinish.size(); i++) {
			if (vFinish.get(i).getX() <= x && vFinish.get(i).getX() + vFinish.get(i).getWidth() > x && vFinish.get(i).getY() <= y && vFinish.get(i).getY() + vFinish.get(i).getHeight() > y) {
				vFinish.get(i).setbPressed(false);
				return;
			}
		}
		
		for (int i = 0; i < vSweety.size(); i++) {
			if (vSweety.get(i).getX() <= x && vSweety.get(i).getX() + vSweety.get(i).getWidth() > x && vSweety.get(i).getY() <= y && vSweety.get(i).getY() + vSweety.get(i).getHeight() > y) {
				vSweety.get(i).setbPressed(false);
				return;
			}
		}
		
		for (int i = 0; i < vWall.size(); i++) {
			if (vWall.get(i).getX() <= x && vWall.get(i).getX() + vWall.get(i).getWidth() > x && vWall.get(i).getY() <= y && vWall.get(i).getY() + vWall.get(i).getHeight() > y) {
				vWall.get(i).setbPressed(false);
				return;
			}
		}
		
		for (int i = 0; i < vBrick.size(); i++) {
			if (vBrick.get(i).getX() <= x && vBrick.get(i).getX() + vBrick.get(i).getWidth() > x && vBrick.get(i).getY() <= y && vBrick.get(i).getY() + vBrick.get(i).getHeight() > y) {
				vBrick.get(i).setbPressed(false);
				return;
			}
		}
		
		// A release over empty ground reports -1 as the deletion code.
		bombEditor.setDeleteSelected(-1);
	}

	/**
	 * Each list is checked in turn, and a later setSelected call replaces an earlier one, so a hit
	 * finish marker wins over everything else. Sweety and finish loops stop at their first hit.
	 * Wall and brick loops press every overlapping item they hit.
	 */
	public void mousePressed(int x, int y) {
		for (int i = 0; i < vSweety.size(); i++) {
			if (vSweety.get(i).getX() <= x && vSweety.get(i).getX() + vSweety.get(i).getWidth() > x && vSweety.get(i).getY() <= y && vSweety.get(i).getY() + vSweety.get(i).getHeight() > y) {
				bombEditor.setSelected(1000 + i + 1);
				
				vSweety.get(i).setbPressed(true);
				vSweety.get(i).setXDiff(x);
				vSweety.get(i).setYDiff(y);
				
				break;
			}
		}
		
		for (int i = 0; i < vWall.size(); i++) {
			if (vWall.get(i).getX() <= x && vWall.get(i).getX() + vWall.get(i).getWidth() > x && vWall.get(i).getY() <= y && vWall.get(i).getY() + vWall.get(i).getHeight() > y) {
				bombEditor.setSelected(i + 1);
				
				vWall.get(i).setbPressed(true);
				vWall.get(i).setXDiff(x);
				vWall.get(i).setYDiff(y);
			} else if ((vWall.get(i).getX() > x || vWall.get(i).getX() + vWall.get(i).getWidth() < x || vWall.get(i).getY() > y || vWall.get(i).getY() + vWall.get(i).getHeight() < y) && vWall.get(i).getbPressed()) {
				vWall.get(i).setbPressed(false);
			}
		}
		
		for (int i = 0; i < vBrick.size(); i++) {
			if (vBrick.get(i).getX() <= x && vBrick.get(i).getX() + vBrick.get(i).getWidth() > x && vBrick.get(i).getY() <= y && vBrick.get(i).getY() + vBrick.get(i).getHeight() > y) {
				bombEditor.setSelected(3000 + i + 1);
				
				vBrick.get(i).setbPressed(true);
				vBrick.get(i).setXDiff(x);
				vBrick.get(i).setYDiff(y);
			} else if ((vBrick.get(i).getX() > x || vBrick.get(i).getX() + vBrick.get(i).getWidth() < x || vBrick.get(i).getY() > y || vBrick.get(i).getY() + vBrick.get(i).getHeight() < y) && vBrick.get(i).getbPressed()) {
				vBrick.get(i).setbPressed(false);
			}
		}
		
		for (int i = 0; i < vFinish.size(); i++) {
			// A finish marker that is already pressed is skipped, so a second press on it neither
			// re-selects it nor resets its stored press point.
			if (vFinish.get(i).getX() <= x && vFinish.get(i).getX() + vFinish.get(i).getWidth() > x && vFinish.get(i).getY() <= y && vFinish.get(i).getY() + vFinish.get(i).getHeight() > y && !vFinish.get(i).getbPressed()) {
				vFinish.get(i).setbPressed(true);
				vFinish.get(i).setXDiff(x);
				vFinish.get(i).setYDiff(y);
				
				bombEditor.setSelected(2000 + i + 1);
				
				break;
			}
		}
	}

	/**
	 * Takes hover events but does nothing with them.
	 */
	public void mouseMoved(int x, int y) {

	}

	/**
	 * Moves only the first pressed item, checking finish markers, walls, bricks, then sweeties.
	 * Its new corner is the mouse position minus the stored diff, and the editor is told the
	 * item's selection code.
	 */
	public void mouseDragged(int x, int y) {
		for (int i = 0; i < vFinish.size(); i++) {
			if (vFinish.get(i).getbPressed()) {										
				// Each axis is clamped on its own: the move applies only if the item stays within
				// 0..640. Otherwise x keeps its old value while y may still move. With width 32,
				// diff 10 and x=675, the result 665+32 exceeds 640, so x stays put.
				if (x - vFinish.get(i).getXDiff() + vFinish.get(i).getWidth() <= 640 && x - vFinish.get(i).getXDiff() >= 0) {
					vFinish.get(i).setX(x - vFinish.get(i).getXDiff());
				}
				
				if (y - vFinish.get(i).getYDiff() + vFinish.get(i).getHeight() <= 400 && y - vFinish.get(i).getYDiff() >= 0) {
					vFinish.get(i).setY(y - vFinish.get(i).getYDiff());
				}
				
				bombEditor.setSelected(2000 + i + 1);
				
				return;
			}
		}
		
		for (int i = 0; i < vWall.size(); i++) {
			if (vWall.get(i).getbPressed()) {
				// Walls and bricks must not overlap. If the proposed rectangle hits any other wall
				// or brick, the whole drag step is dropped on both axes and no selection is
				// reported.
				for (int j = 0; j < vWall.size(); j++) {
					if (i != j) {
						if (vWall.get(j).getbWallHit(x - vWall.get(i).getXDiff(), y - vWall.get(i).getYDiff(), vWall.get(i).getWidth(), vWall.get(i).getHeight())) {
							return;
						}
					}
				}
				
				for (int j = 0; j < vBrick.size(); j++) {
					if (vBrick.get(j).getbWallHit(x - vWall.get(i).getXDiff(), y - vWall.get(i).getYDiff(), vWall.get(i).getWidth(), vWall.get(i).getHeight())) {
						return;
					}
				}
				
				if (x - vWall.get(i).getXDiff() + vWall.get(i).getWidth() <= 640 && x - vWall.get(i).getXDiff() >= 0) {
					vWall.get(i).setX(x - vWall.get(i).getXDiff());
				}
				
				if (y - vWall.get(i).getYDiff() + vWall.get(i).getHeight() <= 400 && y - vWall.get(i).getYDiff() >= 0) {
					vWall.get(i).setY(y - vWall.get(i).getYDiff());
				}
				
				bombEditor.setSelected(i + 1);
				
				return;
			}
		}
		
		for (int i = 0; i < vBrick.size(); i++) {
			if (vBrick.get(i).getbPressed()) {
				// A brick runs the same overlap check as a wall, skipping only itself in the brick
				// list.
				for (int j = 0; j < vWall.size(); j++) {
					if (vWall.get(j).getbWallHit(x - vBrick.get(i).getXDiff(), y - vBrick.get(i).getYDiff(), vBrick.get(i).getWidth(), vBrick.get(i).getHeight())) {
						return;
					}
				}
				
				for (int j = 0; j < vBrick.size(); j++) {
					if (i != j) {
						if (vBrick.get(j).getbWallHit(x - vBrick.get(i).getXDiff(), y - vBrick.get(i).getYDiff(), vBrick.get(i).getWidth(), vBrick.get(i).getHeight())) {
							return;
						}
					}
				}
				
				if (x - vBrick.get(i).getXDiff() + vBrick.get(i).getWidth() <= 640 && x - vBrick.get(i).getXDiff() >= 0) {
					vBrick.get(i).setX(x - vBrick.get(i).getXDiff());
				}
				
				if (y - vBrick.get(i).getYDiff() + vBrick.get(i).getHeight() <= 400 && y - vBrick.get(i).getYDiff() >= 0) {
					vBrick.get(i).setY(y - vBrick.get(i).getYDiff());
				}
				
				bombEditor.setSelected(3000 + i + 1);
				
				return;
			}
		}
		
		// Sweeties, like finish markers, move without any overlap check against walls or bricks.
		for (int i = 0; i < vSweety.size(); i++) {
			if (vSweety.get(i).getbPressed()) {										
				if (x - vSweety.get(i).getXDiff() + vSweety.get(i).getWidth() <= 640 && x - vSweety.get(i).getXDiff() >= 0) {
					vSweety.get(i).setX(x - vSweety.get(i).getXDiff());
				}
				
				if (y - vSweety.get(i).getYDiff() + vSweety.get(i).getHeight() <= 400 && y - vSweety.get(i).getYDiff() >= 0) {
					vSweety.get(i).setY(y - vSweety.get(i).getYDiff());
				}
				
				bombEditor.setSelected(1000 + i + 1);
				
				return;
			}
		}
	}
	
	/**
	 * Takes key releases but does nothing with them.
	 */
	public void keyReleased(int iKey) {
		
	}

	/**
	 * Draws the background first, then walls, bricks, finish markers and sweeties, so sweeties
	 * appear on top of everything else.
	 */
	public void render(Graphics2D gfx) {
		gfx.drawImage(iBackground, 0, 0, null);
		
		for (int i = 0; i < vWall.size(); i++) {
			vWall.get(i).render(gfx);
		}
		
		for (int i = 0; i < vBrick.size(); i++) {
			vBrick.get(i).render(gfx);
		}
		
		for (int i = 0; i < vFinish.size(); i++) {
			vFinish.get(i).render(gfx);
		}
		
		for (int i = 0; i < vSweety.size(); i++) {
			vSweety.get(i).render(gfx);
		}
	}
}
