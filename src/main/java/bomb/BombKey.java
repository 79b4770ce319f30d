/*
 * Listens for keys and forwards only releases, with the key code and character, to BombMain;
 * presses and typed characters are ignored, so every action happens when a key is let go.
 */
package bomb;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**************************************************
 * BombKey, beinhaltet funktionalität der           *
 * Tastatureingabe                                 *
 **************************************************/
public class BombKey extends KeyAdapter {
	
	/***************************
	 * Attributdeklarationen   *
	 ***************************/
	
	private BombMain bombMain;

	/***************************
	 * Konstruktor             *
	 ***************************/
	
	public BombKey( BombMain bombMain ) {
		this.bombMain = bombMain; 
	}
	
	/*****************************************
	 * Gedrückte Taste wird nicht ausgewertet *
	 *****************************************/
	
	@Override
	public void keyPressed( KeyEvent e ) {

	}
	
	/*********************************************
	 * Losgelassene Taste an BombMain weiterreichen *
	 *********************************************/
	
    @Override
    public void keyReleased( KeyEvent e ) {
        // The release sends both the virtual key code, for control keys, and the character, for
        // text input.
        int key = e.getKeyCode();
        char character = e.getKeyChar();
        // With a null BombMain the release is dropped, so the listener works before one is
        // attached.
        if ( this.bombMain != null ) {
        	this.bombMain.keyReleased( key, character );
        }
    }

    /*********************************************
     * Getippte Zeichen werden nicht ausgewertet *
	 *********************************************/
    
	@Override
	public void keyTyped( KeyEvent e ) {

    }
}
