package bomb;

import java.awt.Graphics2D;

/**************************************************
 * BombInterface, interface aller klassen, welche  *
 * innerhalb des Gamethreads angesteuert werden    *
 **************************************************/
public interface BombInterface {
	
	/***************************
	 * Abfrage auf Rendering   *
	 ***************************/
	
	boolean getRenderAble();
	
	/***************************
	 * Abfrage auf Logic   *
	 ***************************/
	
	boolean getLogicAble();
	
	/***************************
	 * Anzeige der Bilder      *
	 ***************************/
	
	void frameRenderer( Graphics2D gfx );
	
	/***************************
	 * Positionen/Computung    *
	 ***************************/
	
	void logic();
}
