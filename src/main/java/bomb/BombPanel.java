/*
 * Holds six editor text fields that share one background image: position and size fields in a
 * two-by-two grid, hidden at first, and a bomb count (default 5) and a name (default Player)
 * beside them. The panel does no hit testing or focus handling itself; every mouse press, key
 * release and render call is passed to all six fields.
 */
package bomb;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class BombPanel {
    public BombTextField textX;
    public BombTextField textY;
    public BombTextField textWidth;
    public BombTextField textHeight;
    public BombTextField textBomb;
    public BombTextField textName;

    public BombPanel(BombImage bombImage) {
        // Loaded once and shared by all fields.
        BufferedImage iBackground = bombImage.setPicsMain("/images/text_field.png", false);
        textX = new BombTextField(iBackground, true);
        // Columns at x 115 and 195, rows at y 430 and 455, each field 50×20.
        textX.setLocation(115, 430);
        textX.setSize(50, 20);
        textX.setVisible(false);
        textY = new BombTextField(iBackground, true);
        textY.setLocation(195, 430);
        textY.setSize(50, 20);
        textY.setVisible(false);
        textWidth = new BombTextField(iBackground, true);
        textWidth.setLocation(115, 455);
        textWidth.setSize(50, 20);
        textWidth.setVisible(false);
        textHeight = new BombTextField(iBackground, true);
        textHeight.setLocation(195, 455);
        textHeight.setSize(50, 20);
        textHeight.setVisible(false);
        textBomb = new BombTextField(iBackground, "5", true);
        textBomb.setLocation(295, 455);
        textBomb.setSize(30, 20);
        textName = new BombTextField(iBackground, "Player", false);
        textName.setLocation(335, 455);
        textName.setSize(70, 20);
    }

    public void mousePressed(int x, int y) {
        textX.mousePressed(x, y);
        textY.mousePressed(x, y);
        textWidth.mousePressed(x, y);
        textHeight.mousePressed(x, y);
        textBomb.mousePressed(x, y);
        textName.mousePressed(x, y);
    }

    public void keyReleased(int key, char character) {
        textX.keyReleased(key, character);
        textY.keyReleased(key, character);
        textWidth.keyReleased(key, character);
        textHeight.keyReleased(key, character);
        textBomb.keyReleased(key, character);
        textName.keyReleased(key, character);
    }

    public void render(Graphics2D g) {
        textX.render(g);
        textY.render(g);
        textWidth.render(g);
        textHeight.render(g);
        // The name is drawn before the bomb field; their spans (295 to 325 and 335 to 405) do not
        // overlap, so the order has no visible effect.
        textName.render(g);
        textBomb.render(g);
    }
}
