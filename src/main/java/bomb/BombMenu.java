/*
 * Draws the main menu, a background image with four image buttons, and turns clicks on those
 * buttons into mode changes on BombMain or a process exit. Hover is set by mouseMoved, a press
 * counts only on a hovered button, and the action fires on a release inside the same pressed
 * button, so a click needs a move, a press and a release in that order. Each frame first waits out
 * the rest of a 10 ms slot before drawing.
 */
package bomb;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class BombMenu implements BombInterface {
    private long lastLoopTime = BombSystemTimer.getTime();
    private BombMain bombMain;
    private BombImage bombImage;
    /**
     * Fixed layout in canvas pixels; each button is identified by its function string, which
     * mouseReleased compares to choose the action.
     */
    private BombButton[] Buttons;
    private BufferedImage iBackground;
    public boolean bLogic;

    public BombMenu(BombMain bombMain, BombImage bombImage) {
        this.bombMain = bombMain;
        this.bombImage = bombImage;
        iBackground = this.bombImage.setPicsMain("/images/menu_background.jpg", false);
        Buttons = new BombButton[4];
        Buttons[0] = new BombButton(this.bombImage.setPicsMain("/images/menu_button_quit.png", false), 570, 410, 60, 60, "Quit");
        Buttons[1] = new BombButton(this.bombImage.setPicsMain("/images/menu_button_game.png", false), 215, 205, 200, 60, "Game");
        Buttons[2] = new BombButton(this.bombImage.setPicsMain("/images/menu_button_editor.png", false), 215, 285, 200, 60, "Editor");
        Buttons[3] = new BombButton(this.bombImage.setPicsMain("/images/menu_button_options.png", false), 215, 365, 200, 60, "Options");
        bLogic = false;
    }

    public Dimension getPreferredSize() {
        return new Dimension(640, 480);
    }

    public boolean getRenderAble() {
        return false;
    }

    public boolean getLogicAble() {
        return bLogic;
    }

    public void frameRenderer(Graphics2D g) {
        // Sleeps until 10 ms after the previous frame's timestamp, capping the menu at about 100
        // frames per second.
        BombSystemTimer.sleep(lastLoopTime + 10 - BombSystemTimer.getTime());
        lastLoopTime = BombSystemTimer.getTime();
        logic();
        render(g);
    }

    public void logic() {
        getLogicAble();
    }

    public void mousePressed(int x, int y) {
        for (int i = 0; i < Buttons.length; i++) {
            // The hit test includes the left and top edges and excludes the right and bottom: the
            // Game button at 215,205 sized 200×60 accepts x 215 to 414 and y 205 to 264. The first
            // matching button wins.
            if (Buttons[i].getbVisible() && Buttons[i].getbOver() && Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x && Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y) {
                Buttons[i].setbPressed(true);
                break;
            }
        }
    }

    public void mouseReleased(int x, int y) {
        for (int i = 0; i < Buttons.length; i++) {
            // Every button that does not fire here loses both hover and pressed state, so a
            // release outside cancels the press.
            if (Buttons[i].getbPressed() && Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x && Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y && Buttons[i].getbVisible()) {
                Buttons[i].setbPressed(false);
                if (Buttons[i].getFunction().equals("Quit")) {
                    System.exit(0);
                } else if (Buttons[i].getFunction().equals("Game")) {
                    bombMain.setGame();
                } else if (Buttons[i].getFunction().equals("Editor")) {
                    bombMain.setEditor();
                } else if (Buttons[i].getFunction().equals("Options")) {

                }
            } else {
                Buttons[i].setbOver(false);
                Buttons[i].setbPressed(false);
            }
        }
    }

    public void mouseMoved(int x, int y) {
        for (int i = 0; i < Buttons.length; i++) {
            if (Buttons[i].getbVisible() && !Buttons[i].getbOver() && Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x && Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y) {
                Buttons[i].setbOver(true);
            } else {
                // Leaving a button clears its hover and any pending press.
                if (Buttons[i].getbOver() && (!(Buttons[i].getx() <= x && Buttons[i].getx() + Buttons[i].getWidth() > x && Buttons[i].gety() <= y && Buttons[i].gety() + Buttons[i].getHeight() > y))) {
                    Buttons[i].setbOver(false);
                    Buttons[i].setbPressed(false);
                }
            }
        }
    }

    public void render(Graphics2D gfx) {
        // Background first, then buttons, so the buttons appear on top.
        gfx.drawImage(iBackground, 0, 0, null);
        for (int i = 0; i < Buttons.length; i++) {
            Buttons[i].render(gfx);
        }
    }
}
