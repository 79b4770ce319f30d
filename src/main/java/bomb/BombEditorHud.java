/*
 * Builds and drives the level editor's bottom HUD strip: a row of image buttons, a BombPanel of
 * text fields for the selected object's position (and a finish object's size), and a scrolling
 * list of level names. Mouse events come in from outside: mouseMoved sets hover, mousePressed arms
 * a hovered button, and mouseReleased fires the armed button by its function string. Each action
 * edits the four object lists and the current level index, then pushes the changed list back to
 * BombEditor or stores levels through BombLevel. The selected object is tracked as one encoded int
 * that maps onto an index in one of the four lists, and render draws the strip from y = 400 down.
 */
package bomb;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

public class BombEditorHud extends JPanel
{
	private static final long serialVersionUID = 1L;
//												Attribute

	private BombImage bombImage;
	private BombEditor bombEditor;
	private BufferedImage iBackground,iMiddle,iWall,iBrick,iSweety,iFinish;
	private BufferedImage iMiddleBomb, iMiddleChoose, iMiddleChooseChoose;
	/**
	 * Holds every level of the set. It stays null until setBombLevel, Save or Load supplies it,
	 * which is why setNewLevel, setDeleteLevel and drawChoose check it for null.
	 */
	private BombLevel bombLevel;
	/**
	 * Seventeen buttons, each with a screen rectangle and a function string. mouseReleased
	 * dispatches on that string, not on the array index.
	 */
	private BombButton[] Buttons;
	/**
	 * True only while a finish object is selected. It decides whether the width and height fields
	 * and the "W =" / "= H" labels are shown.
	 */
	private boolean bHud;
	/**
	 * Encoded selection: -1 or 0 means none, 1..999 is wall index + 1, 1001..1999 is sweety index
	 * + 1001, 2001..2999 is finish index + 2001, and 3001 and up is brick index + 3001. For
	 * example, 1002 means vSweety.get(1).
	 */
	private int selected;
	/**
	 * Index in bombLevel of the level being edited. The level-list arrows change it and Load
	 * resets it to 0.
	 */
	private int level;
	// vectoren die aktuelle map
	private Vector<BombSweety> vSweety;
	/**
	 * These four lists hold the objects of the level being edited. Every edit made here is handed
	 * back to bombEditor through the matching setVector call.
	 */
	private Vector<BombWall> vWall;
	private Vector<BombFinish> vFinish;
	private Vector<BombBrick> vBrick;
	
	/**
	 * Owns the text fields textX, textY, textWidth, textHeight, textBomb and textName that the HUD
	 * reads and fills.
	 */
	private BombPanel panel;
//											Constructor
	public BombEditorHud(BombEditor bombEditor, BombImage bombImage) 
	{
		this.bombEditor = bombEditor;
		this.bombImage = bombImage;
		
		// The panel must exist before anything calls setbHud or setSelected, because both touch
		// its fields.
		this.panel = new BombPanel(this.bombImage);
		
		
		// Bilder
		iBackground = this.bombImage.setPicsMain("/images/game_background_hud.png",false);
		iMiddle = this.bombImage.setPicsMain("/images/game_hud_editor_middle.png",false);
		iWall = this.bombImage.setPicsMain("/images/Wall.png",false);
		iSweety = this.bombImage.setPicsMain("/images/Sweety_Normal.png",false);
		iFinish = this.bombImage.setPicsMain("/images/Ziel.png",false);
		iMiddleBomb = this.bombImage.setPicsMain("/images/game_hud_editor_middlebomb.png",false);
		iMiddleChoose = this.bombImage.setPicsMain("/images/game_hud_editor_choose.png",false);
		iMiddleChooseChoose = this.bombImage.setPicsMain("/images/game_hud_editor_choose_choose.png",false);
		iBrick = this.bombImage.setPicsMain("/images/Brick.png",false);
				
		// Buttons
		Buttons = new BombButton[17];
		Buttons[0] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_menu.png",false),
				585,410,50,60,"Menu");
		Buttons[1] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_save.png",false),
				533,412,50,25,"Save");
		Buttons[2] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_load.png",false),
				533,443,50,25,"Load");
		Buttons[3] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_wall.png",false),
				5,405,30,30,"Wall");
		Buttons[4] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_brick.png",false),
				5,445,30,30,"Brick");
		Buttons[5] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_sweety.png",false),
				40,405,30,30,"Sweety");
		Buttons[6] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_finish.png",false),
				40,445,30,30,"Finish");
		Buttons[7] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_ok.png",false),
				85,406,40,22,"Ok");
		Buttons[8] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_delete.png",false),
				235,406,40,22,"Delete");
		Buttons[9] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_left.png",false),
				130,407,20,20,"Left");
		Buttons[10] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_right.png",false),
				210,407,20,20,"Right");
		Buttons[11] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_up.png",false),
				490,405,20,20,"UpChoose");
		Buttons[12] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_up_red.png",false),
				510,405,20,20,"UpChange");
		Buttons[13] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_down.png",false),
				490,455,20,20,"DownChoose");
		Buttons[14] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_down_red.png",false),
				510,455,20,20,"DownChange");
		Buttons[15] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_newLevel.png",false),
				490,430,20,20,"NewLevel");
		Buttons[16] = new BombButton(this.bombImage.setPicsMain("/images/game_hud_button_deleteLevel.png",false),
				510,430,20,20,"DeleteLevel");
		
		
		bHud = false;

		// Empty lists until setBombLevel or setAllVector pulls the editor's lists. This lets the
		// navigation methods run safely on an empty editor.
		vFinish = new Vector<BombFinish>();
		vSweety = new Vector<BombSweety>();
		vWall = new Vector<BombWall>();
		vBrick = new Vector<BombBrick>();
		
		// Starts with nothing selected.
		selected = -1;		
		level = 0;
	}

	public void setBombLevel(BombLevel bombLevel)
	{
		this.bombLevel = bombLevel;		
		// Refreshing the lists here keeps the HUD's indices in step with the editor's objects for
		// the new level set.
		setAllVector();
	}
	/**
	 * Replaces all four list references with what the editor returns now. It is needed after the
	 * editor rebuilds its lists, for example after a level reorder.
	 */
	public void setAllVector()
	{
		vFinish = bombEditor.getvFinish();
		vSweety = bombEditor.getvSweety();
		vWall = bombEditor.getvWall();
		vBrick = bombEditor.getvBrick();
	}
	/**
	 * Both branches make X and Y visible, so a caller that wants them hidden has to hide them
	 * after this call. Width and height follow the flag.
	 */
	public void setbHud(boolean bHud)
	{
		this.bHud = bHud;
		if(this.bHud)
		{
			panel.textX.setVisible(true);
			panel.textY.setVisible(true);
			panel.textWidth.setVisible(this.bHud);
			panel.textHeight.setVisible(this.bHud);
		}
		else
		{
			panel.textX.setVisible(true);
			panel.textY.setVisible(true);
			panel.textWidth.setVisible(this.bHud);
			panel.textHeight.setVisible(this.bHud);
		}
	}
	/**
	 * The old object's selected flag is cleared and its list pushed back only when the id changes.
	 * The new id then fills the fields and sets the new object's flag. Any positive id must point
	 * at an existing element, otherwise Vector.get throws ArrayIndexOutOfBoundsException.
	 */
	public void setSelected(int selected)
	{
		// altes selected wieder zurücksetzen
		if(selected != this.selected && this.selected > 0)
		{
			if(this.selected < 1000)
			{
				vWall.get((this.selected-1)).setbSelected(false);
				bombEditor.setVectorWall(vWall);
			}
			else if(this.selected < 2000)
			{
				vSweety.get((this.selected-1-1000)).setbSelected(false);
				bombEditor.setVectorSweety(vSweety);
			}
			else if(this.selected < 3000)
			{	
				vFinish.get((this.selected-1-2000)).setbSelected(false);
				bombEditor.setVectorFinish(vFinish);
			}
			else
			{
				vBrick.get((this.selected-1-3000)).setbSelected(false);
				bombEditor.setVectorBrick(vBrick);
			}
		}
		this.selected = selected;
		// setbHud(false) makes X and Y visible, so the hide calls must come after it.
		if(this.selected < 0)
		{
			this.setbHud(false);
			
			panel.textX.setText("");
			panel.textY.setText("");
			panel.textX.setVisible(false);
			panel.textY.setVisible(false);
			
			return;
		}
		if(this.selected < 1000)
		{
			this.setbHud(false);
			
			// textFelder setzen
			panel.textX.setText(""+vWall.get((this.selected-1)).getX());
			panel.textY.setText(""+vWall.get((this.selected-1)).getY());
			vWall.get((this.selected-1)).setbSelected(true);
			bombEditor.setVectorWall(vWall);
		}
		else if(this.selected < 2000)
		{
			this.setbHud(false);
			
			// textFelder setzen
			panel.textX.setText(""+(int)vSweety.get((this.selected-1-1000)).getX());
			panel.textY.setText(""+(int)vSweety.get((this.selected-1-1000)).getY());
			vSweety.get((this.selected-1-1000)).setbSelected(true);
			bombEditor.setVectorSweety(vSweety);
		}
		else if(this.selected < 3000)
		{	
			// Only a finish carries an editable size, so only this branch turns on the width and
			// height fields.
			this.setbHud(true);
			
			// textFelder setzen
			panel.textX.setText(""+vFinish.get((this.selected-1-2000)).getX());
			panel.textY.setText(""+vFinish.get((this.selected-1-2000)).getY());
			panel.textHeight.setText(""+vFinish.get((this.selected-1-2000)).getHeight());
			panel.textWidth.setText(""+vFinish.get((this.selected-1-2000)).getWidth());
			vFinish.get((this.selected-1-2000)).setbSelected(true);
			bombEditor.setVectorFinish(vFinish);
		}
		else
		{
			this.setbHud(false);
			
			// textFelder setzen
			panel.textX.setText(""+vBrick.get((this.selected-1-3000)).getX());
			panel.textY.setText(""+vBrick.get((this.selected-1-3000)).getY());
			vBrick.get((this.selected-1-3000)).setbSelected(true);
			bombEditor.setVectorBrick(vBrick);
		}
	}
	/**
	 * Called after the selected object was already removed from its list. It picks the next
	 * selection, or with -1 just drops the current one. An id that differs from the current
	 * selection is ignored.
	 */
	public void setDeleteSelected(int deletedSelected)
	{	
		// The -1 branch clears the old object's flag while it still exists and hides the fields,
		// again after setbHud so they stay hidden.
		if(deletedSelected == -1 && selected > 0) // bei delete!
		{
			// altes zurücksetzen
			if(selected < 1000)
			{
				vWall.get((selected-1)).setbSelected(false);
				bombEditor.setVectorWall(vWall);
			}
			else if(selected < 2000)
			{
				vSweety.get((selected-1-1000)).setbSelected(false);
				bombEditor.setVectorSweety(vSweety);
			}
			else if(selected < 3000)
			{	
				vFinish.get((selected-1-2000)).setbSelected(false);
				bombEditor.setVectorFinish(vFinish);
			}
			else
			{
				vBrick.get((selected-1-3000)).setbSelected(false);
				bombEditor.setVectorBrick(vBrick);
			}
			this.setbHud(false);
			
			panel.textX.setText("");
			panel.textY.setText("");
			panel.textX.setVisible(false);
			panel.textY.setVisible(false);
			
			selected = -1;
			return;
		}
		else if(this.selected != deletedSelected)
		{
			return;
		}

		// If the removed brick was not the first one, the selection moves down one slot. For
		// example, deleting 3003 selects 3002, which is index 1 of the shrunken list.
		if(deletedSelected > 3000)
		{
			bombEditor.setVectorBrick(vBrick);
			if(deletedSelected != 3001)
			{	
				this.selected--;
			}
			else
			{
				// When the first brick was removed, this falls back to the new first brick, then
				// the last sweety, the first finish, the first wall, or none.
				if(vBrick.size() > 0)
					this.selected = 3001;
				else if (vSweety.size() > 0)
					this.selected = 1000 + vSweety.size();
				else if (vFinish.size() > 0)
					this.selected = 2001;
				else if (vWall.size() > 0)
					this.selected = 1;
				else
					this.selected = -1;
			}
		}
		else if(deletedSelected > 2000)
		{
			bombEditor.setVectorFinish(vFinish);
			if(deletedSelected != 2001)
			{	
				this.selected--;
			}
			else
			{	
				if(vFinish.size() > 0)
					this.selected = 2001;
				else if (vSweety.size() > 0)
					this.selected = 1000 + vSweety.size();
				else if (vWall.size() > 0)
					this.selected = vWall.size();
				else if (vBrick.size() > 0)
					this.selected = 3001;
				else
					this.selected = -1;
			}
		}
		else if(deletedSelected > 1000)
		{
			bombEditor.setVectorSweety(vSweety);			
			if(deletedSelected != 1001)
			{	
				this.selected--;
			}
			else
			{
				if(vSweety.size() > 0)
					this.selected = 1000 + vSweety.size();
				else if (vFinish.size() > 0)
					this.selected = 2001;
				else if (vWall.size() > 0)
					this.selected = vWall.size();
				else if (vBrick.size() > 0)
					this.selected = 3001;
				else
					this.selected = -1;
			}
		}
		else
		{
			bombEditor.setVectorWall(vWall);
			if(deletedSelected != 1)
			{	
				this.selected--;
			}
			else
			{
				if(vWall.size() > 0)
					this.selected = 1;
				else if (vBrick.size() > 0)
					this.selected = 3001;
				else if (vSweety.size() > 0)
					this.selected = 1000 + vSweety.size();
				else if (vFinish.size() > 0)
					this.selected = 2001;
				else
					this.selected = -1;	
			}
		}
		// this.selected already holds the new id here, so setSelected sees no change and skips
		// clearing a flag on the removed object's old index.
		this.setSelected(this.selected);
	}
	/**
	 * Steps forward through the cycle walls → bricks → sweeties → finishes → walls, skipping empty
	 * lists. With nothing selected it starts at the first wall, sweety, finish or brick, in that
	 * order.
	 */
	private void setNextSelected()
	{
		int next = selected;
		
		if(selected <= 0)
		{
			if(vWall.size()!= 0)
				next = 1;
			else if(vSweety.size() != 0)
				next = 1001;
			else if(vFinish.size() != 0)
				next = 2001;
			else if(vBrick.size()!= 0)
				next = 3001;
			else return;
		}
		else if(selected < 1000)
		{
			// Example: with 3 walls, 2 bricks and 1 finish, 3 moves to 3001, and 3002 moves to
			// 2001 because there are no sweeties.
			if(selected < vWall.size())
				next++;
			else if(vBrick.size()> 0)
				next = 3001;
			else if(vSweety.size()> 0)
				next = 1001;
			else if(vFinish.size()> 0)
				next = 2001;
			else if(vWall.size() > 0)
				next = 1;
		}
		else if(selected < 2000)
		{
			if(selected < 1000 + vSweety.size())
				next++;
			else if(vFinish.size()> 0)
				next = 2001;
			else if(vWall.size()> 0)
				next = 1;
			else if(vBrick.size() > 0)
				next = 3001;
			else if(vSweety.size() > 0)
				next = 1001;
		}
		else if(selected < 3000)
		{
			if(selected < 2000 + vFinish.size())
				next++;
			else if(vWall.size()> 0)
				next = 1;
			else if(vBrick.size()> 0)
				next = 3001;
			else if(vSweety.size()> 0)
				next = 1001;
			else if(vFinish.size() > 0)
				next = 2001;	
		}
		else 
		{
			if(selected < 3000 + vBrick.size())
				next++;
			else if(vSweety.size()> 0)
				next = 1001;
			else if(vFinish.size()> 0)
				next = 2001;
			else if(vWall.size() > 0)
				next = 1;
			else if(vBrick.size() > 0)
				next = 3001;
		}
		
		// Applies the new id through setSelected so flags and fields update. When only one object
		// exists, next equals selected and nothing changes.
		this.setSelected(next);		
	}
	/**
	 * Steps backward through the same cycle, entering each list at its last element.
	 */
	private void setPreviousSelected()
	{
		int next = selected;
		
		// With nothing selected it starts at the last finish, then the last sweety, the last brick
		// or the last wall.
		if(selected <= 0)
		{
			if(vFinish.size() != 0)
				next = 2000 + vFinish.size();
			else if(vSweety.size() != 0)
				next = 1000 + vSweety.size();
			else if(vBrick.size() != 0)
				next = 3000 + vBrick.size();
			else if(vWall.size() != 0)
				next = 0 + vWall.size();
			else return;
		}
		
		else if(selected < 1000)
		{
			if(selected > 1)
				next--;
			else if(vFinish.size()> 0)
				next = 2000 + vFinish.size();
			else if(vSweety.size()> 0)
				next = 1000 + vSweety.size();
			else if(vBrick.size()> 0)
				next = 3000 + vBrick.size();
			else if(vWall.size() > 0)
				next = vWall.size();
		}
		else if(selected < 2000)
		{
			if(selected > 1001)
				next--;
			else if(vBrick.size()> 0)
				next = 3000 + vBrick.size();
			else if(vWall.size()> 0)
				next = vWall.size();
			else if(vFinish.size() > 0)
				next = 2000 + vFinish.size();
			else if(vSweety.size() > 0)
				next = 1000 + vSweety.size();
		}
		else if(selected < 3000)
		{
			if(selected > 2001)
				next--;
			else if(vSweety.size()> 0)
				next = 1000 + vSweety.size();
			else if(vBrick.size()> 0)
				next = 3000 + vBrick.size();
			else if(vWall.size()> 0)
				next = vWall.size();
			else if(vFinish.size() > 0)
				next = 2000 + vFinish.size();	
		}
		else 
		{
			if(selected > 3001)
				next--;
			else if(vWall.size()> 0)
				next = vWall.size();
			else if(vFinish.size()> 0)
				next = 2000 + vFinish.size();
			else if(vSweety.size() > 0)
				next = 1000 + vSweety.size();
			else if(vBrick.size() > 0)
				next = 3000 + vBrick.size();
		}
		
		this.setSelected(next);		
	}
	/**
	 * Reads the text fields into the selected object. Each bad number falls back to the object's
	 * current value, and each parsed value is clamped and written back to its field.
	 */
	private void setValue()
	{
		if(this.selected <= 0)
			return;
		
		int xValue, yValue, widthValue, heightValue;
		
		try
		{	
			// auslesen aus dem X Feld
			xValue = Integer.parseInt(this.panel.textX.getText());
			
			// Wenn außerhalb des Frames dann wieder in den Frame setzen
			if(xValue < 0)
				xValue = 0;
			else if(xValue > 616) // 640-24
				xValue = 616;
			
			// X is clamped to 0..616, and the clamped value is shown so the field matches what
			// gets stored.
			this.panel.textX.setText(""+xValue);
		}
		catch(NumberFormatException e)
		{
			// alten Wert setzen
			if(selected < 1000)
			{
				// The field keeps the unparsable text, but the object keeps its old coordinate.
				xValue = vWall.get(selected-1).getX();
			}
			else if(selected < 2000)
			{
				xValue = (int)vSweety.get(-1000+selected-1).getX();
			}
			else if(selected < 3000)
			{
				xValue = vFinish.get(-2000+selected-1).getX();
			}
			else
			{
				xValue = vBrick.get(-3000+selected-1).getX();
			}
		}
		
		try
		{
			// auslesen aus dem Y Feld
			yValue = Integer.parseInt(this.panel.textY.getText());
									
			// Wenn außerhalb des Frames dann wieder in den Frame setzen
			if(yValue < 0)
				yValue = 0;
			else if(yValue > 376) // 400-24
				yValue = 376;
				
			// Y is clamped to 0..376 the same way.
			this.panel.textY.setText(""+yValue);
		}
		catch(NumberFormatException e)
		{
			// alter Wert setzen
			if(selected < 1000)
			{
				yValue = vWall.get(selected-1).getY();
			}
			else if(selected < 2000)
			{
				yValue = (int)vSweety.get(-1000+selected-1).getY();
			}
			else if(selected < 3000)
			{
				yValue = vFinish.get(-2000+selected-1).getY();
			}
			else
			{
				yValue = vBrick.get(-3000+selected-1).getY();
			}
		}
		
		// A finish also takes a size, checked against the already clamped position.
		if(this.selected > 2000 && this.selected < 3000) // wenn Finish
		{
			try
			{
				// Height is at least 1 and never runs past y = 400. For example, y = 350 with an
				// entered height of 80 becomes 50.
				heightValue = Integer.parseInt(this.panel.textHeight.getText());
				
				// Wenn außerhalb des Frames dann wieder in den Frame setzen
				if(heightValue < 1)
					heightValue = 1;
				else if(heightValue + yValue > 400)
					heightValue = 400 - yValue;
					
				this.panel.textHeight.setText(""+heightValue);
			}
			catch(NumberFormatException e)
			{
				// alter Wert setzen
				heightValue = vFinish.get(-2000+selected-1).getHeight();
			}
			try
			{
				// Width is at least 1 and never runs past x = 640. For example, x = 600 with an
				// entered width of 100 becomes 40.
				widthValue = Integer.parseInt(this.panel.textWidth.getText());
				
				// Wenn außerhalb des Frames dann wieder in den Frame setzen
				if(widthValue < 1)
					widthValue = 1;
				else if(widthValue + xValue > 640)
					widthValue = 640 - xValue;
					
				this.panel.textWidth.setText(""+widthValue);
			}
			catch(NumberFormatException e)
			{
				// alter Wert setzen
				widthValue = vFinish.get(-2000+selected-1).getWidth();
			}
			// Wert verwenden
			vFinish.get(-2000+selected-1).setX(xValue);
			vFinish.get(-2000+selected-1).setY(yValue);
			vFinish.get(-2000+selected-1).setHeight(heightValue);
			vFinish.get(-2000+selected-1).setWidth(widthValue);
			bombEditor.setVectorFinish(vFinish);
		}
		else
		{
			// Walls, sweeties and bricks only take a position. The last branch receives bricks,
			// because finishes were handled above.
			if(this.selected < 1000)
			{
				vWall.get(selected-1).setX(xValue);
				vWall.get(selected-1).setY(yValue);
				bombEditor.setVectorWall(vWall);
			}
			else if(this.selected < 2000)
			{
				vSweety.get(-1000+selected-1).setX(xValue);
				vSweety.get(-1000+selected-1).setY(yValue);
				bombEditor.setVectorSweety(vSweety);
			}
			else 
			{
				vBrick.get(-3000+selected-1).setX(xValue);
				vBrick.get(-3000+selected-1).setY(yValue);
				bombEditor.setVectorBrick(vBrick);
			}
		}	
	}
	/**
	 * Removes the selected object from its list and hands the list to the editor before
	 * setDeleteSelected chooses what to select next. That order matters because the fallback
	 * checks the new list sizes.
	 */
	private void setDelete()
	{
		if(selected <= 0) return;
		if(selected < 1000)
		{
			vWall.remove(selected-1);
			bombEditor.setVectorWall(vWall);		
		}
		else if(selected < 2000)
		{
			vSweety.remove(selected-1-1000);
			bombEditor.setVectorSweety(vSweety);						
		}
		else if(selected < 3000)
		{
			vFinish.remove(selected-1-2000);
			bombEditor.setVectorFinish(vFinish);
		}
		else
		{
			vBrick.remove(selected-1-3000);
			bombEditor.setVectorBrick(vBrick);
		}
		this.setDeleteSelected(selected);
	}
	/**
	 * Saves the current level into bombLevel and loads the previous one, wrapping from 0 to the
	 * last level. With bDelete set, the save and reload happen even when the index did not change.
	 */
	private void setChooseUp(boolean bDelete)
	{
		int old = this.level;
		
		int bombCount;
		
		try
		{	
			bombCount = Integer.parseInt(this.panel.textBomb.getText());
		}
		catch(NumberFormatException e)
		{
			// An unparsable bomb count is saved as 5. Unlike Save, this path does not clamp the
			// count to 1..5.
			bombCount = 5;
		}
		
		// level verändern
		this.level--;
		
		if(this.level < 0)
			this.level = bombLevel.getLevelCount()-1;
		
		// The condition reads as (index changed and more than one level) or bDelete.
		if(old != this.level && bombLevel.getLevelCount() != 1 || bDelete)
		{
			setSelected(-1);
			panel.textX.setVisible(false);
			panel.textY.setVisible(false);
			
			// The current lists, count and name are stored into the old slot before the new
			// level's lists replace the references. Doing it the other way round would lose the
			// edits.
			bombLevel.setAll(vWall, vBrick, vSweety, vFinish, bombCount, this.panel.textName.getText(),old);
			vWall = bombLevel.getWallVector(level);
			vSweety = bombLevel.getSweetyVector(level);
			vFinish = bombLevel.getFinishVector(level);
			vBrick = bombLevel.getBrickVector(level);
			
			this.panel.textBomb.setText(""+bombLevel.getBombCount(level));
			this.panel.textName.setText(""+bombLevel.getName(level));
			// choose auswahl
			bombEditor.loadChoose(vWall, vBrick, vSweety, vFinish);
		}
		
	}
	/**
	 * Same as setChooseUp without the delete override, moving to the next level and wrapping from
	 * the last level to 0.
	 */
	private void setChooseDown()
	{
		int old = this.level;
		
		int bombCount;
		
		try
		{	
			bombCount = Integer.parseInt(this.panel.textBomb.getText());
		}
		catch(NumberFormatException e)
		{
			bombCount = 5;
		}
		
		// level verändern
		this.level++;
		
		if(this.level >= bombLevel.getLevelCount())
			this.level = 0;
		
		// With a single level, the wrap returns to the same index and nothing is saved or
		// reloaded.
		if(old != this.level && bombLevel.getLevelCount() != 1)
		{
			setSelected(-1);
			panel.textX.setVisible(false);
			panel.textY.setVisible(false);
			
			bombLevel.setAll(vWall, vBrick, vSweety, vFinish, bombCount, this.panel.textName.getText(), old);
			vWall = bombLevel.getWallVector(level);
			vSweety = bombLevel.getSweetyVector(level);
			vFinish = bombLevel.getFinishVector(level);
			vBrick = bombLevel.getBrickVector(level);
			
			this.panel.textBomb.setText(""+bombLevel.getBombCount(level));
			this.panel.textName.setText(""+bombLevel.getName(level));
			// choose auswahl
			bombEditor.loadChoose(vWall, vBrick, vSweety, vFinish);
		}
		
	}
	/**
	 * Stores the current level, then asks bombLevel to changeLevel between the old index and the
	 * one above it, wrapping to the last. level ends on the new index and the lists are re-read
	 * from the editor.
	 */
	private void setChangeUp()
	{
		int old = this.level;
		int bombCount;
		
		try
		{	
			bombCount = Integer.parseInt(this.panel.textBomb.getText());
		}
		catch(NumberFormatException e)
		{
			bombCount = 5;
		}
		// level verändern
		this.level--;
				
		if(this.level < 0)
			this.level = bombLevel.getLevelCount()-1;
		
		if(old != this.level && bombLevel.getLevelCount() != 1)
		{
			bombLevel.setAll(vWall, vBrick, vSweety, vFinish, bombCount, this.panel.textName.getText(), old);
			// Saving first means changeLevel works on the latest edits of the old slot.
			bombLevel.changeLevel(old, level);
			bombEditor.setBombLevel(bombLevel);
			setAllVector();
			this.panel.textBomb.setText(""+bombLevel.getBombCount(level));
			this.panel.textName.setText(""+bombLevel.getName(level));
		}
	}
	/**
	 * Mirror of setChangeUp, using the index below and wrapping to 0.
	 */
	private void setChangeDown()
	{
		int old = this.level;
		int bombCount;
		
		try
		{	
			bombCount = Integer.parseInt(this.panel.textBomb.getText());
		}
		catch(NumberFormatException e)
		{
			bombCount = 5;
		}
		// level verändern
		this.level++;
				
		if(this.level >= bombLevel.getLevelCount())
			this.level = 0;
		
		if(old != this.level && bombLevel.getLevelCount() != 1)
		{
			bombLevel.setAll(vWall, vBrick, vSweety, vFinish, bombCount, this.panel.textName.getText(), old);
			bombLevel.changeLevel(old, level);
			bombEditor.setBombLevel(bombLevel);
			setAllVector();
			this.panel.textBomb.setText(""+bombLevel.getBombCount(level));
			this.panel.textName.setText(""+bombLevel.getName(level));
		}
	}
	/**
	 * Only the selection is dropped. The lists of the current level stay loaded.
	 */
	private void setNewLevel()
	{	
		if(bombLevel != null)
		{
			// The selection is cleared before the new level is created, while the lists still
			// match the selected index.
			setSelected(-1);
			bombLevel.setNewLevel();
		}
	}
	/**
	 * Deletes the edited level when more than one exists. setChooseUp(true) first saves it and
	 * moves to the previous index, then the old index is deleted and level is clamped.
	 */
	private void setDeleteLevel()
	{
		if(bombLevel != null && bombLevel.getLevelCount() != 1)
		{
			int old = this.level;
			this.setChooseUp(true);
			bombLevel.setDelete(old);
			bombEditor.setBombLevel(bombLevel);
			// Example: with 3 levels and level 0, setChooseUp moves to 2, the delete leaves 2
			// levels, and level is clamped to 1.
			if(level >= bombLevel.getLevelCount())
				level = bombLevel.getLevelCount()-1;
		}
	}
	/**
	 * Reads from the given bombLevel, not the field, at the current index.
	 */
	public void setText(BombLevel bombLevel)
	{
		panel.textBomb.setText(""+bombLevel.getBombCount(this.level));
		panel.textName.setText(""+bombLevel.getName(this.level));
	}
//										Events

	public void mouseReleased(int x, int y)
	{
		// A button fires only if it was armed by mousePressed, is visible and the release falls
		// inside its half-open rectangle [x, x + width) × [y, y + height). Only the first such
		// button fires.
		for(int i = 0; i < Buttons.length; i++)
		{
			// wenn Button gedrückt und access x,y auf dem button freigegeben wird
			if(Buttons[i].getbPressed()
					&& Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x
					&& Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y && Buttons[i].getbVisible())
			{	
				// Disarmed before the action runs, so one press gives at most one action.
				Buttons[i].setbPressed(false);
				
				// Menu returns at once because control leaves the editor.
				if("Menu".equals(Buttons[i].getFunction()))
				{
					bombEditor.setMenu();
					return;
				}
				else if("Sweety".equals(Buttons[i].getFunction()))// neuen Sweety machen
				{
					bombEditor.setNewSweety();
					// The editor adds the new object, so the list reference is fetched again to
					// see it.
					vSweety = bombEditor.getvSweety();
				}
				else if("Wall".equals(Buttons[i].getFunction()))// neue Wall machen
				{
					bombEditor.setNewWall();
					vWall = bombEditor.getvWall();
				}
				else if("Brick".equals(Buttons[i].getFunction()))// neuen Brick machen
				{
					bombEditor.setNewBrick();
					vBrick = bombEditor.getvBrick();
				}
				else if("Finish".equals(Buttons[i].getFunction()))// neues Ziel machen
				{
					bombEditor.setNewFinish(true);
					vFinish = bombEditor.getvFinish();
				}
				else if("Save".equals(Buttons[i].getFunction()))// Speichern
				{	
					int bombCount;
					
					try
					{	
						bombCount = Integer.parseInt(this.panel.textBomb.getText());
					}
					catch(NumberFormatException e)
					{
						bombCount = 5;
					}
					
					// The bomb count is limited to 1..5, and unparsable input becomes 5.
					if(bombCount < 1)
						bombCount= 1;
					else if(bombCount > 5)
						bombCount = 5;
					
					// An empty name becomes "Apo" and a name longer than 10 characters is cut to
					// 10. For example, "LongLevelName" is saved as "LongLevelN".
					if(this.panel.textName.getText().length() == 0)
						this.panel.textName.setText("Apo");
					else if(this.panel.textName.getText().length() > 10)
						this.panel.textName.setText(this.panel.textName.getText().substring(0, 10));
									
					bombEditor.save(vWall, vBrick, vSweety, vFinish, bombCount, this.panel.textName.getText(),level);
					
					// So muss das Level aktualisiert werden
					bombLevel = bombEditor.getBombLevel();					
				}
				else if("Load".equals(Buttons[i].getFunction()))// Laden
				{
					// das erste zu beginn ausgewählt
					level = 0;
					bombEditor.load(level);
					// Load always opens level 0, and bombLevel is refreshed from the editor.
					bombLevel = bombEditor.getBombLevel();
				}
				else if("Ok".equals(Buttons[i].getFunction()))// Setwerte
				{
					setValue();
				}
				else if("Delete".equals(Buttons[i].getFunction()))// Objekt löschen
				{
					this.setDelete();
				}
				else if("Left".equals(Buttons[i].getFunction()))// Selected nach links springen
				{
					this.setPreviousSelected();
				}
				else if("Right".equals(Buttons[i].getFunction()))// Selected nach rechts springen
				{
					this.setNextSelected();
				}
				else if("UpChoose".equals(Buttons[i].getFunction()))// Auswahl oben
				{
					this.setChooseUp(false);
				}
				else if("UpChange".equals(Buttons[i].getFunction()))// Change oben
				{
					this.setChangeUp();
				}
				else if("DownChoose".equals(Buttons[i].getFunction()))// Auswahl unten
				{
					this.setChooseDown();
				}
				else if("DownChange".equals(Buttons[i].getFunction()))// Change unten
				{
					this.setChangeDown();
				}
				else if("NewLevel".equals(Buttons[i].getFunction()))// Neues Level erstellen
				{
					this.setNewLevel();
				}
				else if("DeleteLevel".equals(Buttons[i].getFunction()))// Level löschen
				{
					this.setDeleteLevel();
				}
				// Stops after the first firing button, so later buttons keep their hover and
				// pressed state.
				break;
			}
			else
			{
				// Buttons checked before the hit, or all buttons on a miss, lose hover and pressed
				// state.
				Buttons[i].setbOver(false);
				Buttons[i].setbPressed(false);
			}		
		}
	}
	/**
	 * Arms the first visible button that is hovered and under the cursor. Because it needs bOver,
	 * mouseMoved must have run over that button first.
	 */
	public void mousePressed(int x, int y)
	{
		for(int i = 0; i < Buttons.length; i++)
		{
			if(Buttons[i].getbVisible() && Buttons[i].getbOver()
					&& Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x
					&& Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y)
			{
				Buttons[i].setbPressed(true);	
				break;
			}	
		}
		// The panel always receives the press too, whether or not a button was hit.
		panel.mousePressed(x, y);
	}
	// wenn Mouse bewegt wird (x,y)
	public void mouseMoved(int x, int y) 
	{	
		// Sets hover when the cursor enters a visible button. Leaving a button clears both hover
		// and pressed, so dragging off a button cancels its click.
		for(int i = 0; i < Buttons.length; i++)
		{
			// wenn Mouse über button
			if(!Buttons[i].getbOver() && Buttons[i].getbVisible()
				&& Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x
				&& Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y)
			{
				Buttons[i].setbOver(true);			
			}
			// wenn Mouse nicht über einen button mit Button drauf
			else if(Buttons[i].getbOver() 
					&& (Buttons[i].getx() > x || Buttons[i].getx() + Buttons[i].getWidth() <= x
					|| Buttons[i].gety() > y || Buttons[i].gety() + Buttons[i].getHeight() <= y))
			{
				Buttons[i].setbOver(false);
				Buttons[i].setbPressed(false);
			}
		}	
	}
	/**
	 * Keys go straight to the panel's text fields.
	 */
	public void keyReleased(int key, char character)
	{ 	
		panel.keyReleased(key, character);
	}
//										Render

	public void render(Graphics2D gfx)
	{
		// Draws the HUD background below the 640×400 play area, then the middle editor frame and
		// bomb graphic.
		gfx.drawImage(iBackground,0,400,null);
		gfx.drawImage(iMiddle,80,403,null);
		
		gfx.drawImage(iMiddleBomb,283,417,null);
		
		gfx.setColor(Color.BLACK);
		// Width and height labels appear only for a selected finish.
		if(bHud)
		{
			gfx.drawString("W = ", 90, 470);
			gfx.drawString("= H", 250, 470);
			
		}
		// The position labels and a preview of the selected object's type appear only while
		// something is selected.
		if(selected > 0)
		{
			gfx.drawString("X = ", 90, 445);
			gfx.drawString("= Y", 250, 445);		
			if(selected >= 3000)
				gfx.drawImage(iBrick,168,408,null);
			else if(selected >= 2000) // Finish print
			{
				gfx.drawImage(iFinish,168,408,null);
			}
			else if(selected >= 1000) // Sweet print
			{
				// The sweety image is drawn from its 32×32 source corner, scaled down to 24×24.
				gfx.drawImage(iSweety, 168, 408, 168+24, 408+24, 0, 0, 32, 32, null);
			}
			else // Wall 
			{
				gfx.drawImage(iWall,168,408,null);
			}
		}
		
		// Drawing order puts the fields and level list under the buttons, which are drawn last on
		// top.
		panel.render(gfx);
		this.drawChoose(gfx);
		
		for(int i = 0 ; i < Buttons.length ; i++)
		{
			Buttons[i].render(gfx);
		}
	}
	/**
	 * Shows up to four level names starting at the current level. The window is shifted back so
	 * the last four levels stay visible, and the current level is highlighted.
	 */
	private void drawChoose(Graphics2D gfx)
	{
		gfx.drawImage(iMiddleChoose, 410, 405, null);
		
		if(bombLevel != null)	
		{
			int count = bombLevel.getLevelCount();
			int start = level;
			
			// Example: with 10 levels and level 8, start becomes 6 and levels 6..9 show. With 3
			// levels and level 1, start would be -1 and is clamped to 0.
			if(start+4 >= count)
				start = count-4;
			if(start < 0)
				start = 0;
			
			int y = 0;
			// Each row is 15 pixels below the previous one, and the loop also stops at the level
			// count.
			for(int i = start ; i < start+4 && bombLevel.getLevelCount() > i;i++)
			{
				if(level == i)
					gfx.drawImage(iMiddleChooseChoose, 413, 408 + y, null);
				
				String s = bombLevel.getName(i);
				// Names longer than 12 characters are cut so they fit the list box.
				if(s.length() > 12)
					s = s.substring(0, 12);
					
				gfx.drawString(s, 413+2,408+12 + y);
				y += 15;
			}
		}
	}
}
