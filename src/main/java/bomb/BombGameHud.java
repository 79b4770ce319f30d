/*
 * Runs the HUD strip at the bottom of the playing field: the control buttons, a row of bomb slots,
 * a drag bar for the selected bomb's explode time and two number readouts. The mouse handlers work
 * in three steps: mouseMove sets hover flags, mousePressed presses only an element that is already
 * hovered, and mouseReleased acts only on an element that is still pressed and under the cursor.
 * Buttons are tested before bombs, and bombs before the drag bar. The handlers share bombSelect
 * (1-based), bThread (true while the simulation runs, which locks editing) and bWin (blocks
 * actions). Button actions call back into BombGame.
 */
package bomb;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

/**************************************************
 * BombGameHud, beinhaltet alles zum Hud innerhalb *
 * des Spielfeldes                                 *
 **************************************************/
public class BombGameHud {
	
	/***************************
	 * Attributdeklarationen   *
	 ***************************/
	
	private Font bombFont;
   	/**
   	 * Owner that receives the menu, load, start/stop and level-change requests.
   	 */
   	private BombGame bombGame; 
    private BombImage bombImage;
    private BufferedImage iBackground;
    private BufferedImage iBomb;
    private BufferedImage iBombBackground;
    private BufferedImage iPointBackground;
    private BufferedImage iDragBackground;
    private BufferedImage iDrag;
    private BufferedImage iLevel;
    /**
     * The order of this array matters: Play must sit directly before Stop, because the handlers
     * reach the partner button through i+1 and i-1, and setbThread uses indices 1 and 2 directly.
     */
    private BombButton[] Buttons;
    /**
     * One slot per bomb the current level allows; setNewLevel replaces it with an array of the
     * level's length.
     */
    private BombBombe[] bombArray;
    private BombGameHudDrag bombGameHudDrag;
    /**
     * 1-based index of the selected bomb; every access uses bombSelect-1, so it must stay between
     * 1 and bombArray.length.
     */
    private int bombSelect;
    /**
     * 0-based level index; the level buttons wrap it within the BombLevel's level count.
     */
    private int level;
    private boolean bThread;
    private boolean bWin;
    /**
     * Both files are resolved against the working directory, not the classpath, and every bomb
     * receives the same two files.
     */
    private File fileSoundStart, fileSoundExplode;
    private BombLevel bombLevel;
    
    /***************************
     * Konstruktor             *
     ***************************/
   	
    public BombGameHud( BombGame bombGame, BombImage bombImage ) {
    	this.bombGame = bombGame;
        this.bombImage = bombImage;
        // Hintergrund und Progressbar
    	this.iBackground = this.bombImage.setPicsMain( "/images/game_background_hud.png", false );
    	this.iBomb = this.bombImage.setPicsMain( "/images/bombe.png", false );
    	this.iBombBackground = this.bombImage.setPicsMain( "/images/game_hud_bombplace.png", false );
    	this.iPointBackground = this.bombImage.setPicsMain( "/images/game_hud_point_background.png", false );	
    	this.iLevel = this.bombImage.setPicsMain( "/images/game_hud_level.png", false );
    	// Drag
    	this.iDragBackground = bombImage.setPicsMain( "/images/game_hud_drag_background.png", false );
    	this.iDrag = bombImage.setPicsMain( "/images/game_hud_drag.png", false );
    	// The knob starts at xDiff 20 on a bar whose origin is (354, 460).
    	this.bombGameHudDrag = new BombGameHudDrag( this.iDragBackground, this.iDrag, 354, 460 );
    	// Startwerte
    	this.bombSelect = 1;
    	// Text
    	this.bombFont = new Font( "Dialog", Font.BOLD, 29 );
    	// Button
    	this.Buttons = new BombButton[10];
    	// Buttons use absolute screen coordinates inside the strip below y=400; Play and Stop
    	// share the rectangle at (10, 410), so only one of them may be visible at a time.
    	this.Buttons[0] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_menu.png", false ), 580, 410, 50, 60, "Menu" );
    	this.Buttons[1] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_play.png", false ), 10, 410, 50, 60, "Play" );
    	this.Buttons[2] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_stop.png", false ), 10, 410, 50, 60, "Stop" );
    	this.Buttons[2].setbVisible( false );
    	this.Buttons[3] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_left.png", false ), 360, 407, 20, 20, "Left" );
    	this.Buttons[4] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_right.png", false ), 450, 407, 20, 20, "Right" );
    	this.Buttons[5] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_left.png", false ), 360, 435, 20, 20, "LeftTime" );
    	this.Buttons[6] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_right.png", false ), 450, 435, 20, 20, "RightTime" );
    	this.Buttons[7] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_load.png", false ), 520, 445, 50, 25, "Load" );
    	this.Buttons[8] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_left.png", false ), 520, 421, 20, 20, "LeftLevel" );
    	this.Buttons[9] = new BombButton( this.bombImage.setPicsMain( "/images/game_hud_button_right.png", false ), 550, 421, 20, 20, "RightLevel" );
    	// Sound
    	this.fileSoundStart = new File( System.getProperty("user.dir") + "/sounds/Hiss.wav" );
    	this.fileSoundExplode = new File( System.getProperty("user.dir") + "/sounds/Explode.wav" );
    	// Bombe
    	this.bombArray = new BombBombe[5];
    	// Five default bombs are placed 55 px apart from x=80, at 80, 135, 190, 245 and 300;
    	// setNewLevel rebuilds them with the level's own count.
    	int iX = 80;
    	int iY = 24;
    	for ( int i = 0; i < this.bombArray.length; i++ ) {
    		this.bombArray[i] = new BombBombe( this.iBomb, this.iBombBackground, iX, iY, this.fileSoundStart, this.fileSoundExplode );
    		iX += 55;
    	}
    	// Sonstiges
    	this.level = 0;
    	this.bThread = false;
    	this.bWin = false;
    }
    
    /***************************
     * Level setzen            *
     ***************************/
    
    public void setNewLevel( BombLevel bombLevel, int level ) {
    	this.bombLevel = bombLevel;
    	this.level = level;
    	this.bombSelect = 1;
    	// Fresh bombs are created for the level's count and the selection resets to the first one;
    	// at least one bomb is needed because render reads bombArray[bombSelect-1].
    	this.bombArray = new BombBombe[bombLevel.getBombCount( this.level )];
    	int iX = 80;
    	int iY = 24;
    	for ( int i = 0; i < this.bombArray.length; i++ ) {
    		this.bombArray[i] = new BombBombe( this.iBomb, this.iBombBackground, iX, iY, this.fileSoundStart, this.fileSoundExplode );
    		iX += 55;
    	}
    }
    
    /***************************
     * Bomben abfragen         *
     ***************************/
    
    public BombBombe[] getBombArray() {
    	return this.bombArray;
    }
    
    /***************************
     * Wird gesetzt wenn gewonnen *
     ***************************/
    
    public void setbWin( boolean bWin ) {
    	this.bWin = bWin;
    }
    
    /***************************
     * Wird gesetzt, wenn die Simulation läuft  *
     ***************************/
    
    public void setbThread( boolean bThread ) {
    	this.bThread = bThread;
    	// When the simulation ends while Stop is showing, Play is swapped back in. Play is also
    	// flagged as hovered, because mousePressed accepts only hovered buttons, so it can be
    	// clicked again without a new mouse move.
    	if ( this.Buttons[2].getbVisible() && !this.bThread ) {
        	this.Buttons[1].setbOver( true );
        	this.Buttons[1].setbVisible( true );
        	this.Buttons[2].setbOver( false );
        	this.Buttons[2].setbVisible( false );
    	}
    }
    
    /***************************
     * Ausgewählte Bombe       *
     ***************************/
    
    public void setBombSelect( int iBombSelect ) {
    	this.bombSelect = iBombSelect;
    	// The knob position is derived from the bomb's time at 10 px per second, truncated by the
    	// cast: 2.5 s gives xDiff 25. iBombSelect must be between 1 and bombArray.length.
    	this.bombGameHudDrag.setXDiff( (int)(this.bombArray[this.bombSelect-1].getExplodeTime()*10.0), false );
    }
    
    /***************************
     * Play und Stop Buttons   *
     ***************************/
    
    public void setStart( boolean bStart ) {
    	// This toggles only visibility; the hover flags are left as they are, unlike in
    	// setbThread.
    	if ( bStart ) {
    		this.Buttons[1].setbVisible( false );
    		this.Buttons[2].setbVisible( true );
    	} else {
    		this.Buttons[1].setbVisible( true );
    		this.Buttons[2].setbVisible( false );
    	}
    }
    
    /***************************
     * Thinking                *
     ***************************/
    
    public void think() {
    	
    }
    
    /***************************
     * Mauseingabe             *
     ***************************/
    
    public void mouseReleased( int iX, int iY ) {
    	// bReady records that an earlier stage handled the release, so the bomb and drag stages
    	// skip it.
    	boolean bReady = false;
    	for ( int i = 0; i < this.Buttons.length; i++ ) {
        	// Hit test is half-open, x <= iX < x+width; the button must also have been pressed by
        	// mousePressed and still be visible.
        	if ( this.Buttons[i].getbPressed() && this.Buttons[i].getx() <= iX && ( this.Buttons[i].getx() + this.Buttons[i].getWidth() ) > iX && this.Buttons[i].gety() <= iY && ( this.Buttons[i].gety() + this.Buttons[i].getHeight() ) > iY && this.Buttons[i].getbVisible() ) {
        		this.Buttons[i].setbPressed( false );
        		// After a win the press is cleared but no action runs, and bombs and the drag bar
        		// are not touched either.
        		if ( this.bWin ) {
        			return;
        		}
    			if ( "Menu".equals(this.Buttons[i].getFunction()) ) {
            		// While the simulation runs, Menu and Load do nothing but still consume the
            		// release through bReady below.
            		if ( !this.bThread ) {
            			this.bombGame.setMenu();
                		return;
            		}
    			} else if ( "Load".equals(this.Buttons[i].getFunction()) ) {
            		if ( !this.bThread ) {
            			this.bombGame.load();
            		}
    			} else if ( "Play".equals(this.Buttons[i].getFunction()) ) {
    				// Play hides itself and reveals Stop at i+1, then starts the simulation
    				// thread.
    				this.Buttons[i].setbOver( true );
    				this.Buttons[i].setbVisible( false );
    				this.Buttons[i+1].setbOver( true );
    				this.Buttons[i+1].setbVisible( true );
    				this.bombGame.setThreadStart();
    			} else if ( "Stop".equals(this.Buttons[i].getFunction()) ) {
    				// Stop hands visibility back to Play at i-1 and stops the thread.
    				this.Buttons[i-1].setbOver( true );
    				this.Buttons[i-1].setbVisible( true );
    				this.Buttons[i].setbOver( true );
    				this.Buttons[i].setbVisible( false );
    				this.bombGame.setThreadStop();
    			} else if ( "Left".equals(this.Buttons[i].getFunction()) ) {
    				if ( !this.bThread ) {
    					for ( int j = 0; j < this.bombArray.length; j++ ) {
    						this.bombArray[j].setbSelected( false );
    					}
    					// Stepping below the first bomb wraps to the last one; Right wraps the other
    					// way.
    					this.bombSelect -= 1;
    					if ( this.bombSelect <= 0 ) {
    						this.bombSelect = this.bombArray.length;
    					}
    					// Only the newly selected bomb keeps its flag; all the others were cleared
    					// just above.
    					this.bombArray[this.bombSelect-1].setbSelected( true );
    					bReady = true;
                    	// The knob jumps to the new bomb's time so the bar shows that bomb's
                    	// value.
                    	this.bombGameHudDrag.setXDiff( (int)(this.bombArray[this.bombSelect-1].getExplodeTime()*10.0), false );
    					break;
    				}
    			} else if ( "Right".equals(this.Buttons[i].getFunction()) ) {
    				if ( !this.bThread ) {
    					for ( int j = 0; j < this.bombArray.length; j++ ) {
    						this.bombArray[j].setbSelected( false );
    					}
    					this.bombSelect += 1;
    					if ( this.bombSelect > this.bombArray.length ) {
    						this.bombSelect = 1;
    					}
    					this.bombArray[this.bombSelect-1].setbSelected( true );
    					bReady = true;
                    	this.bombGameHudDrag.setXDiff( (int)(this.bombArray[this.bombSelect-1].getExplodeTime()*10.0), false );
    					break;
    				}
    			} else if ( "LeftTime".equals(this.Buttons[i].getFunction()) ) {
    				if ( !this.bThread ) {
    					// A step of 0.1 s matches a 1 px shift of the knob under the 10 px per
    					// second scale; this shift is not clamped to the bar's range.
    					this.bombArray[this.bombSelect-1].setExplodeTime( this.bombArray[this.bombSelect-1].getExplodeTime()-0.1 );
                    	this.bombGameHudDrag.setXDiff( -1, true );
    				}
    			} else if ( "RightTime".equals(this.Buttons[i].getFunction()) ) {
    				if ( !this.bThread ) {
    		    		this.bombArray[this.bombSelect-1].setExplodeTime( this.bombArray[this.bombSelect-1].getExplodeTime()+0.1 );
                    	this.bombGameHudDrag.setXDiff( 1, true );
    				}
    			} else if ( "LeftLevel".equals(this.Buttons[i].getFunction()) ) {
    				// Level changes are not locked by bThread; bombLevel must already be set by
    				// setNewLevel. With 5 levels, stepping left from 0 gives 4.
    				this.level -= 1;
    				if ( this.level < 0 ) {
    					this.level = this.bombLevel.getLevelCount() - 1;
    				}
    				this.bombGame.setLoadLevel( this.bombLevel, this.level );
    			} else if ( "RightLevel".equals(this.Buttons[i].getFunction()) ) {
    				this.level += 1;
    				// With 5 levels, stepping right from 4 wraps to 0.
    				if ( this.level >= this.bombLevel.getLevelCount() ) {
    					this.level = 0;
    				}
    				this.bombGame.setLoadLevel( this.bombLevel, this.level );
    			}
    			bReady = true;
        		break;
        	} else {
        		// Buttons that do not match lose hover and press; buttons after the matched one
        		// keep theirs because of the break.
        		this.Buttons[i].setbOver( false );
        		this.Buttons[i].setbPressed( false );
        	}
    	}
		if ( this.bWin ) {
			return;
		}
    	if ( !bReady ) {
        	for ( int i = 0; i < this.bombArray.length; i++ ) {
            	// Bomb coordinates are measured from the top of the strip, where the background is
            	// drawn at y=400, so the click's y is shifted. A click at y=430 is tested as 30
            	// against getYBackground.
            	if ( !this.bThread && this.bombArray[i].getbPressed() && this.bombArray[i].getXBackground() <= iX && ( this.bombArray[i].getXBackground() + this.bombArray[i].getWidth() ) > iX && this.bombArray[i].getYBackground() <= iY - 400 && ( this.bombArray[i].getYBackground() + this.bombArray[i].getHeight() ) > iY - 400 && this.bombArray[i].getbVisible() ) {
            		this.bombArray[i].setbPressed( false );
            		// Releasing on a bomb hides it; hidden bombs fail the visibility test in every
            		// handler until setNewLevel creates new ones.
            		this.bombArray[i].setbVisible( false );
        			bReady = true;
            		break;
            	}
        	}
    	}
    	if ( !bReady ) {
        	// A release on the knob only ends the drag; a release anywhere else also clears its
        	// hover.
        	if ( !this.bThread && this.bombGameHudDrag.getbPressed() && this.bombGameHudDrag.getX() <= iX && ( this.bombGameHudDrag.getX() + this.bombGameHudDrag.getWidth() ) > iX && this.bombGameHudDrag.getY() <= iY && ( this.bombGameHudDrag.getY() + this.bombGameHudDrag.getHeight() ) > iY ) {
    			this.bombGameHudDrag.setbPressed( false );
        	} else {
        		this.bombGameHudDrag.setbOver( false );
            	this.bombGameHudDrag.setbPressed( false );
        	}
    	}
    }

    public void mousePressed( int iX, int iY ) {
    	boolean bReady = false;
    	for ( int i = 0; i < this.Buttons.length; i++ ) {
        	// A press counts only when mouseMove has already set bOver for the button.
        	if (  this.Buttons[i].getbVisible() && this.Buttons[i].getbOver() && this.Buttons[i].getx() <= iX && ( this.Buttons[i].getx() + this.Buttons[i].getWidth() ) > iX && this.Buttons[i].gety() <= iY && ( this.Buttons[i].gety() + this.Buttons[i].getHeight() ) > iY ) {
        		this.Buttons[i].setbPressed( true );
    			bReady = true;
        		break;
        	}
    	}
    	if ( !bReady ) {
        	for ( int i = 0; i < this.bombArray.length; i++ ) {
            	if ( !this.bThread && this.bombArray[i].getbVisible() && this.bombArray[i].getbOver() && this.bombArray[i].getXBackground() <= iX && ( this.bombArray[i].getXBackground() + this.bombArray[i].getWidth() ) > iX && this.bombArray[i].getYBackground() <= iY - 400 && ( this.bombArray[i].getYBackground() + this.bombArray[i].getHeight() ) > iY - 400 ) {
            		this.bombArray[i].setbPressed( true );
        			bReady = true;
            		break;
            	}
        	}
    	}
    	if ( !bReady ) {
            // Unlike the bomb slots, the drag bar also refuses a press after a win.
            if ( !this.bWin && !this.bThread && this.bombGameHudDrag.getbOver() && this.bombGameHudDrag.getX() <= iX && ( this.bombGameHudDrag.getX() + this.bombGameHudDrag.getWidth() ) > iX && this.bombGameHudDrag.getY() <= iY && ( this.bombGameHudDrag.getY() + this.bombGameHudDrag.getHeight() ) > iY ) {
            	this.bombGameHudDrag.setbPressed( true );
                // Stores where inside the knob it was grabbed, so dragging moves the knob without
                // a jump.
                this.bombGameHudDrag.setXMouse( iX );
            } else {
            	this.bombGameHudDrag.setbOver( false );
                this.bombGameHudDrag.setbPressed( false );
            }
    	}
    }
    
    public void mouseMove( int iX, int iY ) {
    	boolean bReady = false;
    	for ( int i = 0; i < this.Buttons.length; i++ ) {
        	// There is no break, so every button is updated on each move: it gains hover on entry
        	// and loses hover and press on exit.
        	if ( this.Buttons[i].getbVisible() && !this.Buttons[i].getbOver() && this.Buttons[i].getx() <= iX && ( this.Buttons[i].getx() + this.Buttons[i].getWidth() ) > iX && this.Buttons[i].gety() <= iY && ( this.Buttons[i].gety() + this.Buttons[i].getHeight() ) > iY ) {
        		this.Buttons[i].setbOver( true );
    			bReady = true;
        	} else if ( this.Buttons[i].getbOver() && ( this.Buttons[i].getx() > iX || ( this.Buttons[i].getx() + this.Buttons[i].getWidth() ) <= iX || this.Buttons[i].gety() > iY || ( this.Buttons[i].gety() + this.Buttons[i].getHeight() ) <= iY ) )  {
        		this.Buttons[i].setbOver( false );
            	this.Buttons[i].setbPressed( false );
        	}
    	}
    	if ( !bReady ) {
        	for ( int i = 0; i < this.bombArray.length; i++ ) {
            	// Bombs only gain hover here; they are not locked by bWin, but they are locked by
            	// bThread.
            	if ( !this.bThread && this.bombArray[i].getbVisible() && !this.bombArray[i].getbOver() && this.bombArray[i].getXBackground() <= iX && ( this.bombArray[i].getXBackground() + this.bombArray[i].getWidth() ) > iX && this.bombArray[i].getYBackground() <= iY - 400 && ( this.bombArray[i].getYBackground() + this.bombArray[i].getHeight() ) > iY - 400 ) {
            		this.bombArray[i].setbOver( true );
        			bReady = true;
            		break;
            	}
        	}
    	}
    	if ( !bReady ) {
        	if ( !this.bThread && !this.bombGameHudDrag.getbOver() && this.bombGameHudDrag.getX() <= iX && ( this.bombGameHudDrag.getX() + this.bombGameHudDrag.getWidth() ) > iX && this.bombGameHudDrag.getY() <= iY && ( this.bombGameHudDrag.getY() + this.bombGameHudDrag.getHeight() ) > iY ) {
        		this.bombGameHudDrag.setbOver( true );
        	} else if ( this.bombGameHudDrag.getbOver() && ( this.bombGameHudDrag.getX() > iX || ( this.bombGameHudDrag.getX() + this.bombGameHudDrag.getWidth() ) <= iX || this.bombGameHudDrag.getY() > iY || ( this.bombGameHudDrag.getY() + this.bombGameHudDrag.getHeight() ) <= iY ) ) {
        		this.bombGameHudDrag.setbOver( false );
            	this.bombGameHudDrag.setbPressed( false );
        	}
    	}
    }
    
    public void mouseDragged( int iX ) {
    	if ( !this.bThread && this.bombGameHudDrag.getbPressed() ) {
    		int xDiffOld = this.bombGameHudDrag.getXDiff();
        	this.bombGameHudDrag.setXDiff( iX );
            // The time change comes from the clamped knob shift: moving from 20 to 35 px gives
            // +15, which is +1.5 s. Once the knob hits an end of the bar, the time stops changing.
            double explodeChange = -xDiffOld + this.bombGameHudDrag.getXDiff();
            this.bombArray[this.bombSelect-1].setExplodeTime( this.bombArray[this.bombSelect-1].getExplodeTime() + ( explodeChange / 10.0 ) );
    	}
    }
    
    public void render( Graphics2D gfx ) {
    	// Draws the strip background at y=400, the same offset the bomb hit tests subtract.
    	gfx.drawImage( this.iBackground, 0, 400, null );
    	gfx.drawImage( this.iLevel, 519, 404, null );
    	for ( int i = 0; i < this.Buttons.length; i++ ) {
    		this.Buttons[i].render( gfx );
    	}
    	for ( int i = 0; i < this.bombArray.length; i++ ) {
    		this.bombArray[i].render( gfx, true );
    	}
    	gfx.drawImage( this.iPointBackground, 390, 404, null );
    	// Draws the bomb image scaled to a 24x24 icon next to the selection readout.
    	gfx.drawImage( this.iBomb, 403, 405, 403 + 24, 405 + 24, 0, 0, iBomb.getWidth(), iBomb.getHeight(), null );
    	gfx.drawImage( this.iPointBackground, 390, 432, null );
    	this.bombGameHudDrag.render( gfx );
    	gfx.setFont( this.bombFont );
    	gfx.setColor( Color.WHITE );
    	// Shows the 1-based selection number and that bomb's explode time in the two readout
    	// boxes.
    	gfx.drawString( "" + this.bombSelect, 410, 428 );
    	gfx.drawString( "" + this.bombArray[this.bombSelect-1].getExplodeTime(), 395, 456 );
    }
    
   
}
