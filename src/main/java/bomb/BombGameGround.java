/*
 * Runs one playing field: it loads level objects from a BombLevel, handles mouse and keyboard
 * placement of bombs while no round runs, advances the round each tick and draws everything. Enter
 * (keyReleased) calls setThreadStart, which records the start time, and think is then called per
 * tick: it resolves wall and brick contacts, fires bombs by elapsed time, and ends the round
 * through setThreadStop as a loss when a sweety leaves the field or comes to rest outside a finish
 * area, or as a win when all rest inside one. bThread and bWin are mirrored into bombGame on every
 * start and stop. think needs setNewLevel and setBombArray to have filled the arrays first.
 */
package bomb;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class BombGameGround
{
	private BombGame bombGame;
	private BombImage bombImage;
	private BufferedImage iBackground;
	private BufferedImage iSweetyNormal;
	private BufferedImage iSweetyTime;
	private BufferedImage iTimeImage;
	private BufferedImage iWin;
	private BufferedImage iSweetyExplode;
	private BufferedImage iLevel;
	/**
	 * Starts as a single default sweety and is replaced by the level's sweeties in setNewLevel.
	 */
	private BombSweety[] sweetyArray;
	private BombBombe[] bombArray;
	private BombWall[] wallArray;
	private BombBrick[] brickArray;
	private BombFinish[] finishArray;
	/**
	 * One set of scream sounds shared by every sweety of every level.
	 */
	private BombSounds[] aSoundScream;
	
	private BombLevel bL;
	
	/**
	 * Zero-based level index; render shows it plus one.
	 */
	private int level;
	
	/**
	 * System.nanoTime() at round start, or 0 while stopped; render uses 0 to show a zeroed clock.
	 */
	private long time;
	
	private Font FontMiddle;
	
	private String fps;
	
	/**
	 * True while a round runs; most input handlers act only when it is false.
	 */
	private boolean bThread;
	/**
	 * Set when all sweeties rest in a finish area; while true, clicks and Enter advance to the
	 * next level.
	 */
	private boolean bWin;
	
	public BombGameGround(BombGame bombGame, BombImage bombImage)
	{
		this.bombGame = bombGame;
		this.bombImage = bombImage;
		
		iBackground = this.bombImage.setPicsMain("/images/game_background.jpg",false);
		iSweetyNormal = this.bombImage.setPicsMain("/images/Sweety_Normal.png", false);
		iSweetyTime = this.bombImage.setPicsMain("/images/Sweety_Bomb.png", false);
		iSweetyExplode = this.bombImage.setPicsMain("/images/Sweety_Tod.png", false);

		iTimeImage = this.bombImage.setPicsMain("/images/Time.png", false);
		iWin = this.bombImage.setPicsMain("/images/game_ground_win.png", false);
		iLevel = this.bombImage.setPicsMain("/images/game_ground_level.png", false);
		
		sweetyArray = new BombSweety[1];
		sweetyArray[0] = new BombSweety(50,40,iSweetyNormal.getWidth(),iSweetyNormal.getHeight(),iSweetyNormal,iSweetyTime,iSweetyExplode);
		
		aSoundScream = new BombSounds[16];
		
		// Loads Scream1.wav through Scream16.wav from the sounds folder under the working
		// directory, so index i holds file i+1.
		for(int i = 0; i < aSoundScream.length; i++)
			aSoundScream[i] = new BombSounds(new File(System.getProperty("user.dir") + File.separator + "sounds" + File.separator + "Scream" + (i+1) + ".wav"));

		sweetyArray[0].setSoundScream(aSoundScream);
		
		time = 0;
		
		level = 0;
		
		FontMiddle = new Font("Dialog", Font.BOLD, 19);
		
		fps = "";
		
		bWin = false;
	}
	
	public void setNewLevel(BombLevel bL, int level)
	{
		this.bL = bL;
		this.level = level;
		
		// If the level has no walls, nothing is replaced and the previous arrays stay in use,
		// though bL and level are already updated.
		if(bL.getWall(this.level) == null)
			return;
		
		wallArray = bL.getWall(level);
		brickArray = bL.getBrick(level);
		sweetyArray = bL.getSweety(level);
		
		// New sweeties from the level have no sounds until they are given the shared array here.
		for(int i = 0; i < sweetyArray.length; i++)
			sweetyArray[i].setSoundScream(aSoundScream);
		
		finishArray = bL.getFinish(level);
	}
	
	public boolean getbThread()
	{
		return bThread;
	}
	
	public void setThreadStart()
	{
		bThread = true;
		bombGame.setbThread(bThread);
		// Round start for bomb timing in setBombCheck and for the clock in render.
		time = System.nanoTime();
	}
	
	public void setThreadStop(boolean bRefresh)
	{
		bThread = false;
		bombGame.setbThread(bThread);
		bombGame.setbWin(bWin);
		fps = "";
		
		// With bRefresh, sweeties, bombs and bricks are reset; without it they keep their final
		// positions, which the win screen uses. bombArray must be set when bRefresh is true.
		if(bRefresh)
		{
			for(int i = 0; i < sweetyArray.length; i++)
				sweetyArray[i].setReset();
			
			for(int i = 0; i < bombArray.length; i++)
				bombArray[i].setReset();
			
			for(int i = 0; i < brickArray.length; i++)
				brickArray[i].setReset();
		}
		time = 0;
	}
	
	public void setBombArray(BombBombe[] bombArray)
	{
		this.bombArray = bombArray;
	}
	
	public void think(int iTimer)
	{
		// Collisions run before bombs, so a bomb's effect is applied to positions already
		// corrected this tick.
		setKollisionCheck();
		setBombCheck();
		
		// setOutCheck may already have stopped the round, so the rest check runs only when no
		// sweety left the field.
		if(!setOutCheck())
			setSpeedCheck();
	}
	
	private void setKollisionCheck()
	{
		for(int i = 0; i < sweetyArray.length; i++)
		{
			// Moves the sweety first; all later checks test its new position.
			sweetyArray[i].think();
			
			// Speeds from before any hindrance is applied; the middle and corner brick checks use
			// these rather than the updated ones.
			double ySpeed = sweetyArray[i].getYSpeed(); 
			double xSpeed = sweetyArray[i].getXSpeed();
			Vector<Integer> vBrick = new Vector<Integer>();
			
			for(int j = 0; j < brickArray.length; j++)
			{
				if((brickArray[j].getbBrick()) && (brickArray[j].getbWallHit(sweetyArray[i].getX(), sweetyArray[i].getY(),sweetyArray[i].getWidth(), sweetyArray[i].getHeight())))
					vBrick.add(j);
				
				// A brick that is no longer solid but still visible gets setExplode on each tick
				// until it stops being visible.
				if((!brickArray[j].getbBrick()) && (brickArray[j].getbVisible()))
					brickArray[j].setExplode();
			}
			
			Vector<Integer> vWall = new Vector<Integer>();
			
			for(int j = 0; j < wallArray.length; j++)
			{
				if(wallArray[j].getbWallHit(sweetyArray[i].getX(), sweetyArray[i].getY(),sweetyArray[i].getWidth(), sweetyArray[i].getHeight()))
					vWall.add(j);
			}
			
			// Only a sweety touching no wall or brick and with zero vertical speed gets
			// setYSpeed(); one resting on a surface keeps its zero vertical speed.
			if((vWall.size() == 0) && (vBrick.size() == 0) && (sweetyArray[i].getYSpeed() == 0))
				sweetyArray[i].setYSpeed();
			
			// Order matters: brick middle, wall middle, brick corner, and wall corner only if no
			// wall middle hit was applied, so a sweety gets at most one wall hindrance per tick.
			setBrickCheckMiddle(i,xSpeed, ySpeed, vBrick);
			boolean bWallMiddle = setWallCheckMiddle(i,vWall);
			setBrickCheckCorner(i,xSpeed, ySpeed);
			
			if(!bWallMiddle)
				setWallCheckCorner(i);
		}
	}
	
	private boolean setWallCheckMiddle(int i, Vector<Integer> vWall)
	{
		if((wallArray != null) && (wallArray.length > 0))
		{
			if(vWall.size() != 0)
			{
				String s = "";
				
				int contactWall = -1;
				// The first wall in vWall that gives a non-empty direction wins; the other
				// touching walls are ignored this tick.
				for(int j = 0; j < vWall.size(); j++)
				{
					s = wallArray[vWall.get(j)].getMiddleHindrance(sweetyArray[i].getX(),
											sweetyArray[i].getY(),
											sweetyArray[i].getWidth(),
											sweetyArray[i].getHeight());
				
					if(!s.equals(""))
					{
						contactWall = vWall.get(j);
						break;
					}
				}
				
				if(contactWall != -1)
				{
					sweetyArray[i].setHindrance(s,wallArray[contactWall].getX(),
							wallArray[contactWall].getY(),wallArray[contactWall].getWidth(),wallArray[contactWall].getHeight());
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
	private boolean setWallCheckCorner(int i)
	{
		Vector<Integer> vWall = new Vector<Integer>();
		
		if((wallArray != null) && (wallArray.length > 0))
		{
			// Walls are scanned again against the sweety's position after the earlier checks, and
			// the corner test gets the current speeds, not the ones from before the tick's
			// hindrances.
			for(int j = 0; j < wallArray.length; j++)
			{
				if(wallArray[j].getbWallHit(sweetyArray[i].getX(), sweetyArray[i].getY(),sweetyArray[i].getWidth(), sweetyArray[i].getHeight()))
					vWall.add(j);
			}
			
			String s = "";
			
			int contactWall = -1;
			for(int j = 0; j < vWall.size(); j++)
			{
				s = wallArray[vWall.get(j)].getCornerHindrance(sweetyArray[i].getX(),
											sweetyArray[i].getY(),
											sweetyArray[i].getWidth(),
											sweetyArray[i].getHeight(),
											sweetyArray[i].getXSpeed(),
											sweetyArray[i].getYSpeed());
				
				if(!s.equals(""))
				{
					contactWall = vWall.get(j);
					break;
				}
			}
			
			if(contactWall != -1)
			{
				sweetyArray[i].setHindrance(s,wallArray[contactWall].getX(),
						wallArray[contactWall].getY(),wallArray[contactWall].getWidth(),wallArray[contactWall].getHeight());
				return true;
			}
			return false;
		}
		return false;
	}
	
	private boolean setBrickCheckMiddle(int i, double xSpeed, double ySpeed, Vector<Integer> vBrick)
	{
		if(vBrick.size() != 0)
		{
			Vector<String> vString = new Vector<String>();
			Vector<Integer> vContactBrick = new Vector<Integer>();
			
			String s;
			
			for(int j = 0; j < vBrick.size(); j++)
			{
				if(brickArray[vBrick.get(j)].getbBrick())
				{
					s = brickArray[vBrick.get(j)].getMiddleHit(sweetyArray[i].getX(), sweetyArray[i].getY(),
							sweetyArray[i].getWidth(), sweetyArray[i].getHeight(),
							xSpeed, ySpeed);
				
					if(!s.equals(""))
					{
						vString.add(s);
						vContactBrick.add(vBrick.get(j));
					}
				}
			}
			
			if(vString.size() != 0)
			{
				// Unlike walls, each touching brick that reported a direction applies its own
				// hindrance, in array order, so one sweety can be stopped by several bricks in one
				// tick.
				for(int j = 0; j < vString.size(); j++)
				{
					sweetyArray[i].setHindrance(vString.get(j),brickArray[vContactBrick.get(j)].getX(),
							brickArray[vContactBrick.get(j)].getY(),brickArray[vContactBrick.get(j)].getWidth(),brickArray[vContactBrick.get(j)].getHeight());
				}
				return true;
			}
			return false;
		}
		return false;		
	}
	private boolean setBrickCheckCorner(int i, double xSpeed, double ySpeed)
	{
		Vector<Integer> vBrick = new Vector<Integer>();
		
		if((brickArray != null) && (brickArray.length > 0))
		{
			// Bricks are scanned again because the middle checks may have changed the sweety's
			// position since vBrick was built.
			for(int j = 0; j < brickArray.length; j++)
			{
				if((brickArray[j].getbBrick()) && (brickArray[j].getbWallHit(sweetyArray[i].getX(), sweetyArray[i].getY(),sweetyArray[i].getWidth(), sweetyArray[i].getHeight())))
					vBrick.add(j);	
			}
			
			if(vBrick.size() != 0)
			{
				Vector<String> vString = new Vector<String>();
				Vector<Integer> vContactBrick = new Vector<Integer>();
				String s;
				
				for(int j = 0; j < vBrick.size(); j++)
				{
					if(brickArray[vBrick.get(j)].getbBrick())
					{
						s = brickArray[vBrick.get(j)].getCornerHit(sweetyArray[i].getX(), sweetyArray[i].getY(),
								sweetyArray[i].getWidth(), sweetyArray[i].getHeight(),
								xSpeed, ySpeed);
					
						if(!s.equals(""))
						{
							vString.add(s);
							vContactBrick.add(vBrick.get(j));
						}
					}
				}
				
				if(vString.size() != 0)
				{
					for(int j = 0; j < vString.size(); j++)
					{
						sweetyArray[i].setHindrance(vString.get(j),brickArray[vContactBrick.get(j)].getX(),
								brickArray[vContactBrick.get(j)].getY(),brickArray[vContactBrick.get(j)].getWidth(),brickArray[vContactBrick.get(j)].getHeight());
					}
					return true;
				}
				return false;
			}
			return false;
		}
		return true;
	}
	
	private void setBombCheck()
	{
		for(int i = 0; i < bombArray.length; i++)
		{
			if(!bombArray[i].getbVisible())
			{
				// time is the field holding the start of the round.
				long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - time);
				
				// Gives seconds with one decimal that wrap at 60: t = 12345 ms gives 12%60*10 +
				// 123%10 = 123, then 12.3.
				double seconds = (t/1000)%60*10 + (t/100)%10;
				seconds = seconds/10;
				
				// A bomb with explode time 3 starts its warning at 2.0 s and explodes at 3.0 s;
				// because of the else, start and explosion never happen on the same tick.
				if( !bombArray[i].getbStart() && bombArray[i].getExplodeTime() - 1 <= seconds)
				{
					bombArray[i].setbStart(true);
					setTimeCheck(i);
				}
				else if( !bombArray[i].getbExplode() && bombArray[i].getExplodeTime() <= seconds)
				{
					bombArray[i].setExplodeBomb();
					setExplosionCheck(i);
				}
			}
		}
	}
	
	private void setTimeCheck(int bomb)
	{
		// Each sweety gets the bomb's center, e.g. x = 100 with width 32 gives 116.
		for(int i = 0; i < sweetyArray.length; i++)
			sweetyArray[i].setTimeCheck(bombArray[bomb].getX() + bombArray[bomb].getWidth()/2, bombArray[bomb].getY() + bombArray[bomb].getHeight()/2);
	}
	
	private void setExplosionCheck(int bomb)
	{
		for(int i = 0; i < sweetyArray.length; i++)
		{
			// Every sweety computes its own reaction from the same bomb center.
			sweetyArray[i].setSpeedCalculation(bombArray[bomb].getX() + bombArray[bomb].getWidth()/2, bombArray[bomb].getY() + bombArray[bomb].getHeight()/2);
		}
	}
	
	private boolean setOutCheck()
	{
		for(int i = 0; i < sweetyArray.length; i++)
		{
			// A sweety is out past 20 pixels beyond its own size on the left, right or bottom;
			// there is no top bound. With width 40 and a 640-wide background, x < -60 or x > 700
			// ends the round.
			if( (sweetyArray[i].getX() < (-sweetyArray[i].getWidth() - 20)) || (sweetyArray[i].getX() > (iBackground.getWidth() + sweetyArray[i].getWidth() + 20)) || (sweetyArray[i].getY() > (sweetyArray[i].getHeight() + iBackground.getHeight() + 20)))
			{
				setThreadStop(true);
				return true;
			}
		}
		return false;
	}
	
	private void setSpeedCheck()
	{
		// The round is judged only once every placed bomb has exploded; any bomb with
		// getbVisible() false and getbExplode() false keeps it running.
		for(int i = 0; i < bombArray.length; i++)
			if(!bombArray[i].getbVisible() && !bombArray[i].getbExplode())
				return;
		
		// Any sweety still moving on either axis keeps the round running.
		for(int i = 0; i < sweetyArray.length; i++)
			if((sweetyArray[i].getXSpeed() != 0) || (sweetyArray[i].getYSpeed() != 0))
				return;

		// All sweeties must be in a finish area to win; one outside makes it a loss with a reset.
		boolean bFinish = true;
		for(int i = 0; i < sweetyArray.length; i++)
		{
			if(!this.isInFinish(i))
			{
				bFinish = false;
				break;
			}
		}
		
		if(!bFinish)
			setThreadStop(true);
		else
		{
			// Stops without reset so the final positions stay drawn under the win image.
			bWin = true;
			bombGame.setbWin(bWin);
			setThreadStop(false);
		}
	}
	
	private boolean isInFinish(int j)
	{
		// Touching any one finish area is enough.
		for(int i = 0; i < finishArray.length; i++)
		{
			if(finishArray[i].getbFinishHit(sweetyArray[j].getX(), sweetyArray[j].getY(), sweetyArray[j].getWidth(), sweetyArray[j].getHeight()))
				return true;
		}
		return false;
	}
	
	public void setFPS(String fps)
	{
		this.fps = fps;
	}
	
	public void mouseReleasedRight(int x, int y)
	{
		if(bWin)
		{
			// Advances the level and wraps to 0 after the last one; e.g. with 5 levels, index 4
			// goes back to 0.
			level++;
			if(bL.getLevelCount() == level)
				level = 0;
			bWin = false;
			// The old arrays are reset before the next level's arrays replace them.
			setThreadStop(true);
			setNewLevel(bL, level);
			bombGame.setNewBomb(bL, level);
			return;
		}
		
			if(!bThread)
			{	
				// Right-clicking the first bomb under the cursor whose getbVisible() is false
				// calls its setHud.
				for(int i = 0; i < bombArray.length; i++)
				{
					if((bombArray[i].getX() <= x) && (bombArray[i].getX() + bombArray[i].getWidth() > x) && (bombArray[i].getY() <= y) && (bombArray[i].getY() + bombArray[i].getHeight() > y))
					{
						if(!bombArray[i].getbVisible())
						{
							bombArray[i].setHud();
							return;
						}
					}
				}
			}
			else if(bThread)
			{
				// A right-click during a round aborts it with a reset.
				bWin = false;
				setThreadStop(true);
				return;
			}
	}
	
	public void mouseReleased(int x, int y)
	{
		if(bWin)
		{
			level++;
			if(bL.getLevelCount() == level)
				level = 0;
			bWin = false;
			setThreadStop(true);
			setNewLevel(bL, level);
			bombGame.setNewBomb(bL, level);
			return;
		}
		
			if(!bThread)
			{	
				for(int i = 0; i < bombArray.length; i++)
				{
					// A bomb that was pressed, is still under the cursor and has getbVisible()
					// false keeps its selection; continue skips the deselect below.
					if((bombArray[i].getbPressed()) && (bombArray[i].getX() <= x) && (bombArray[i].getX() + bombArray[i].getWidth() > x) && (bombArray[i].getY() <= y) && (bombArray[i].getY() + bombArray[i].getHeight() > y))
					{
						if(!bombArray[i].getbVisible())
						{
							bombArray[i].setbPressed(false);
							continue;
						}
					}
					// Every other bomb loses both pressed and selected, so releasing elsewhere
					// clears all selections.
					bombArray[i].setbPressed(false);
					bombArray[i].setbSelected(false);
				}
			}
	}
	
	public void mousePressed(int x, int y)
	{
		if(bWin)
			return;
		
			if(!bThread)
			{
				// prüfen, ob man sich in einer der Bomben befindet
				// dazu wird auf das leere Feld verzichtet (im Feld der jeweiligen Bild enthalten)
				for(int i = 0; i < bombArray.length; i++)
				{
					// Only a hovered bomb with getbVisible() false that is not already selected
					// can be picked; the first hit under the cursor wins.
					if(!bombArray[i].getbVisible() && bombArray[i].getbOver() && !bombArray[i].getbSelected())
					{
						//Viereckverfahren des Selektierten
						if((bombArray[i].getX() <= x) && (bombArray[i].getX() + bombArray[i].getWidth() > x) && (bombArray[i].getY() <= y) && (bombArray[i].getY() + bombArray[i].getHeight() > y))
						{
							// Clears all others so at most one bomb is selected after a press.
							for(int j = 0; j < bombArray.length; j++)
							{
								bombArray[j].setbPressed(false);
								bombArray[j].setbSelected(false);
							}
								
							bombArray[i].setbPressed(true);
							bombArray[i].setbSelected(true);
							// Stores the offset from cursor to bomb corner so dragging keeps the
							// grab point: bomb at 100, click at 110 gives -10.
							bombArray[i].setXDiff(bombArray[i].getX() - x);
							bombArray[i].setYDiff(bombArray[i].getY() - y);
							// Reported one-based, matching the digit keys.
							bombGame.setBombSelect(i + 1);
							break;
						}
					}
				}
			}
	}
	
	public void mouseMove(int x, int y)
	{
		if(bWin)
			return;
		
			if(!bThread && (bombArray != null))
			{
				// prüfen, ob man sich in einer der Bomben befindet
				// dazu wird auf das leere Feld verzichtet (im Feld der jeweiligen Bild enthalten)
				for(int i = 0; i < bombArray.length; i++)
				{
					// Marks the first bomb with getbVisible() false under the cursor as hovered;
					// this method never clears the flag.
					if(!bombArray[i].getbVisible() && !bombArray[i].getbOver())
					{
						//Viereckverfahren des Selektierten
						if((bombArray[i].getX() <= x) && (bombArray[i].getX() + bombArray[i].getWidth() > x) && (bombArray[i].getY() <= y) && (bombArray[i].getY() + bombArray[i].getHeight() > y))
						{
							bombArray[i].setbOver(true);
							break;
						}
					}
				}
			}
	}
	
	public void mouseDragged(int x, int y)
	{
		if(bWin)
			return;
		
			if(!bThread)
			{
				for(int i = 0; i < bombArray.length; i++)
				{
					// The new position reduces to x + XDiff and y + YDiff; the move happens only
					// if the bomb's center stays inside 640 by 400. For width 40 the new x must
					// lie strictly between -20 and 620, and if either axis fails, neither moves.
					if(bombArray[i].getbSelected() && bombArray[i].getX() + (x - bombArray[i].getX() + bombArray[i].getXDiff())
							> 0 - bombArray[i].getWidth()/2
							&& bombArray[i].getX() + (x - bombArray[i].getX() + bombArray[i].getXDiff())
							< 640 - bombArray[i].getWidth()/2
							&& bombArray[i].getY() + (y - bombArray[i].getY() + bombArray[i].getYDiff())
							> 0 - bombArray[i].getHeight()/2
							&& bombArray[i].getY() + (y - bombArray[i].getY() + bombArray[i].getYDiff())
							< 400 - bombArray[i].getHeight()/2)
					{
						bombArray[i].setX(bombArray[i].getX() + (x - bombArray[i].getX() + bombArray[i].getXDiff()));
						bombArray[i].setY(bombArray[i].getY() + (y - bombArray[i].getY() + bombArray[i].getYDiff()));
					}
				}
			}
	}
	
	public void keyReleased(int key)
	{
		if(!bThread && !bWin)
		{
			if(key == KeyEvent.VK_ENTER)
			{
				bombGame.setKeyStart(true);
				setThreadStart();
			}
			else if ((key >= KeyEvent.VK_LEFT) && (key <= KeyEvent.VK_DOWN))
			{
				// Arrow keys nudge the first selected bomb with getbVisible() false by one pixel,
				// only while its current position is inside the same 640 by 400 center bounds used
				// for dragging.
				for(int i = 0; i < bombArray.length; i++)
				{
					if(!bombArray[i].getbVisible() && bombArray[i].getbSelected()
							&& bombArray[i].getX() > 0 - bombArray[i].getWidth()/2
							&& bombArray[i].getX() < 640 - bombArray[i].getWidth()/2
							&& bombArray[i].getY() > 0 - bombArray[i].getHeight()/2
							&& bombArray[i].getY() < 400 - bombArray[i].getHeight()/2)
					{
						if(key == KeyEvent.VK_LEFT)
						{
							bombArray[i].setX(bombArray[i].getX() - 1);
							break;
						}
						else if(key == KeyEvent.VK_RIGHT)
						{
							bombArray[i].setX(bombArray[i].getX() + 1);
							break;
						}
						else if(key == KeyEvent.VK_UP)
						{
							bombArray[i].setY(bombArray[i].getY() - 1);
							break;
						}
						else if(key == KeyEvent.VK_DOWN)
						{
							bombArray[i].setY(bombArray[i].getY() + 1);
							break;
						}
					}
				}
			}
			else if ((key >= KeyEvent.VK_1) && (key < KeyEvent.VK_1 + bombArray.length))
			{
				// Key '1' maps to index 0, '2' to 1, and so on; a bomb with getbVisible() true has
				// pressed and visible cleared, any other gets setHud.
				if(bombArray[key - KeyEvent.VK_1].getbVisible())
				{
					bombArray[key - KeyEvent.VK_1].setbPressed(false);
					bombArray[key - KeyEvent.VK_1].setbVisible(false);
				}
				else
				{
					bombArray[key - KeyEvent.VK_1].setHud();
				}
			}
		}
		else if (bThread)
		{
			// Enter during a round aborts it with a reset and clears the key-start flag in
			// bombGame.
			if((key == KeyEvent.VK_ENTER))
			{
				bombGame.setKeyStart(false);
				setThreadStop(true);
			}
		}
		else if (bWin)
		{
			if(key == KeyEvent.VK_ENTER)
			{
				// After a win, Enter advances the level the same way the mouse handlers do.
				level++;
				if(bL.getLevelCount() == level)
					level = 0;
				bWin = false;
				setThreadStop(true);
				setNewLevel(bL, level);
				bombGame.setNewBomb(bL, level);
			}
		}
	}
	
	public void render(Graphics2D gfx)
	{
		// Draw order sets overlap: later groups (walls, bricks, bombs, finish areas) are painted
		// over the sweeties.
		gfx.drawImage(iBackground,0,0,null);
		
		if(sweetyArray != null)
			for(int i = 0; i < sweetyArray.length; i++)
				sweetyArray[i].render(gfx);
		
		if(wallArray != null)
			for(int i = 0; i < wallArray.length; i++)
				wallArray[i].render(gfx);
		
		if(brickArray != null)
			for(int i = 0; i < brickArray.length; i++)
				brickArray[i].render(gfx);
		
		if(bombArray != null)
			for(int i = 0; i < bombArray.length; i++)
				bombArray[i].render(gfx,false);
		
		if(finishArray != null)
			for(int i = 0; i < finishArray.length; i++)
				finishArray[i].render(gfx);
		
		if(!fps.equals(""))
			gfx.drawString(fps, 280,50);

		// Shadows the field; shows zero when no round runs.
		long time;
		if(this.time == 0)
			time = 0;
		else
			time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.time);
		
		// Minutes, seconds and hundredths: 75432 ms gives 1, 15 and 43, shown as 1:15:43 after
		// zero padding.
		String min = ((time/1000)/60) + "";
		
		String sec = ((time/1000)%60) + "";
		String msec = ((time/10)%100) + "";
		
		if(sec.length() < 2)
			sec = "0" + sec;
		if(msec.length() < 2)
			msec = "0" + msec;
		
		String timeString = min + ":" + sec + ":" + msec;

		gfx.drawImage(iTimeImage,220,5,null);
		gfx.setFont(FontMiddle);
		gfx.setColor(Color.WHITE);
		gfx.drawString(timeString,235,26);
		gfx.drawImage(iLevel,330,5,null);
		
		int x = 0;
		// From index 9 the shown number has two digits, so it moves 10 pixels left.
		if(level >= 9)
			x -= 10;
		
		gfx.drawString((level + 1) + "",400 + x,28);
		
		// Drawn last so the win image covers the field.
		if(bWin)
			gfx.drawImage(iWin,20,0,null);
	}
}
