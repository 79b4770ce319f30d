/*
 * Builds a fixed 640×480 window holding one canvas, loads the shared images and two levels, one
 * for play and one for editing, then runs the render loop from inside the constructor. The menu,
 * game and editor screens share the canvas, and volatile mode flags decide which one draws each
 * frame and which one gets mouse and key input. The menu switches modes by calling setGame or
 * setEditor, and level files are saved and loaded through the file chooser held here.
 */
package bomb;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class BombMain extends Canvas implements MouseListener, MouseMotionListener {
    private static final long serialVersionUID = 1L;
    private final JFileChooser fc = new JFileChooser();
    private final BombClassFileFilter cff = new BombClassFileFilter();
    private BufferStrategy strategy;
    private boolean bGameRunning = true;
    private Graphics2D g;
    private BombGame bombGame;
    private BombEditor bombEditor;
    private BombMenu bombMenu;
    private BombImage bombImage;
    private static BombKey bK;
    private BombLevel bombLevelGame;
    private BombLevel bombLevelEditor;
    private JFrame frame;
    /**
     * Set on the AWT event thread when input changes mode and read by the loop thread each frame;
     * volatile makes a switch visible to the next frame.
     */
    private volatile boolean bMenu, bEditor, bGame, bOptions;

    public BombMain() {
        fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
        fc.setFileFilter(cff);
        frame = new JFrame();
        frame.setPreferredSize(new Dimension(646, 512));
        frame.setTitle("=== BombSweety ===");
        bK = new BombKey(this);
        addKeyListener(bK);
        bombImage = new BombImage(this);
        bombGame = new BombGame(this, bombImage);
        bombMenu = new BombMenu(this, bombImage);
        JPanel panel = (JPanel) frame.getContentPane();
        panel.setLayout(null);
        panel.setPreferredSize(new Dimension(640, 480));
        panel.setLocation(0, 0);
        // With no layout manager the canvas keeps exactly these bounds.
        setBounds(0, 0, 640, 480);
        setSize(640, 480);
        panel.add(this);
        frame.setIconImage(bombImage.setPicsMain("/images/Icon.gif", false));
        setIgnoreRepaint(true);
        // Closing must end the process, because the render loop keeps the constructor's thread
        // busy.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        bombLevelGame = new BombLevel(
                bombImage.setPicsMain("/images/Wall.png", false),
                bombImage.setPicsMain("/images/Brick.png", false),
                bombImage.setPicsMain("/images/Brick_explode.png", false),
                bombImage.setPicsMain("/images/Sweety_Normal.png", false),
                bombImage.setPicsMain("/images/Sweety_Bomb.png", false),
                bombImage.setPicsMain("/images/Sweety_Tod.png", false));
        // Must follow the creation of bombGame and bombLevelGame, which it uses.
        setLoadFirstLevel();
        bombLevelEditor = new BombLevel(
                bombImage.setPicsMain("/images/Wall.png", false),
                bombImage.setPicsMain("/images/Brick.png", false),
                bombImage.setPicsMain("/images/Brick_explode.png", false),
                bombImage.setPicsMain("/images/Sweety_Normal.png", false),
                bombImage.setPicsMain("/images/Sweety_Bomb.png", false),
                bombImage.setPicsMain("/images/Sweety_Tod.png", false));
        bombLevelEditor.setEmptyLevel();
        addMouseListener(this);
        addMouseMotionListener(this);
        requestFocus();
        bombEditor = new BombEditor(this, bombImage);
        bombEditor.setBombLevelHud(bombLevelEditor);
        bGame = false;
        bEditor = false;
        bOptions = false;
        bMenu = true;
        // The frame must be packed and visible before createBufferStrategy, which fails on a
        // component that is not displayable.
        frame.pack();
        frame.setResizable(false);
        frame.setVisible(true);
        createBufferStrategy(2);
        strategy = getBufferStrategy();
        // Does not return while bGameRunning stays true, so everything the loop touches has to be
        // set up above.
        gameLoop();
    }

    /**
     * Each mode setter clears the other flags, leaving exactly one screen active.
     */
    public void setGame() {
        bEditor = false;
        bMenu = false;
        bOptions = false;
        bGame = true;
    }

    public void setEditor() {
        bEditor = true;
        bMenu = false;
        bOptions = false;
        bGame = false;
    }

    public void setMenu() {
        bEditor = false;
        bMenu = true;
        bOptions = false;
        bGame = false;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(640, 480);
    }

    public void setTitleInFrame(String title) {
        frame.setTitle(title);
    }

    /**
     * Checks game, then menu, then editor, so the first set flag wins; with none set nothing is
     * drawn but the buffer is still shown. The loop itself does not sleep: pacing is left to each
     * screen's frameRenderer, like the menu's 10 ms wait.
     */
    public void gameLoop() {
        while (bGameRunning) {
            g = (Graphics2D) strategy.getDrawGraphics();
            if (bombGame != null && bGame) {
                bombGame.frameRenderer(g);
            } else if (bombMenu != null && bMenu) {
                bombMenu.frameRenderer(g);
            } else if (bombEditor != null && bEditor) {
                bombEditor.frameRenderer(g);
            }
            g.dispose();
            strategy.show();
        }
        System.exit(0);
    }

    /**
     * Cancelling the dialog changes nothing; otherwise the given lists and values are passed to
     * the editor level with setAll before it is written.
     */
    public void save(Vector<BombWall> vWall, Vector<BombBrick> vBrick, Vector<BombSweety> vSweety, Vector<BombFinish> vFinish, int bombCount, String name, int level) {
        int result = fc.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = fc.getSelectedFile().getPath();
            // strip any extension from the file name only, not from the directories
            int dotIndex = path.indexOf('.', path.lastIndexOf(File.separatorChar) + 1);
            if (dotIndex != -1) {
                path = path.substring(0, dotIndex);
            }
            // Example: a chosen name map.v2.txt becomes map.bomb, since everything from the first
            // dot of the name on is dropped; a name with no dot just gets .bomb added.
            path = path + ".bomb";
            bombLevelEditor.setAll(vWall, vBrick, vSweety, vFinish, bombCount, name, level);
            bombLevelEditor.writeLevel(path);
        }
    }

    /**
     * The parameter shadows the mode field, so the caller, not the current mode, decides which
     * level is overwritten.
     */
    public void load(boolean bEditor) {
        int result = fc.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = fc.getSelectedFile().getPath();
            if (bEditor) {
                bombLevelEditor.readLevel(path);
            } else {
                bombLevelGame.readLevel(path);
            }
        }
    }

    public void setLoadFirstLevel() {
        // Resolved against the working directory, not the class path, so the program has to start
        // from the folder holding levels.
        String path = System.getProperty("user.dir") + File.separator + "levels" + File.separator + "Orginal.bomb";
        bombLevelGame.readLevel(path);
        bombGame.setLoadLevel(bombLevelGame, 0);
    }

    public BombLevel getBombLevelGame() {
        return bombLevelGame;
    }

    public BombLevel getBombLevelEditor() {
        return bombLevelEditor;
    }

    /**
     * Only the reference kept here changes; later save, load and getBombLevelEditor calls use the
     * new object.
     */
    public void setBombLevel(BombLevel bL) {
        bombLevelEditor = bL;
    }

    public static void main(String[] args) {
        new BombMain();
    }

    public void mouseClicked(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (e.getButton() == MouseEvent.BUTTON1 && bGame) {
            bombGame.mousePressed(x, y);
        } else if (e.getButton() == MouseEvent.BUTTON1 && bMenu) {
            bombMenu.mousePressed(x, y);
        } else if (e.getButton() == MouseEvent.BUTTON1 && bEditor) {
            bombEditor.mousePressed(x, y);
        }
    }

    /**
     * Right-button releases reach only the game and editor; the menu reacts to left releases
     * alone.
     */
    public void mouseReleased(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (e.getButton() == MouseEvent.BUTTON1 && bGame) {
            bombGame.mouseReleased(x, y);
        } else if (e.getButton() == MouseEvent.BUTTON3 && bGame) {
            bombGame.mouseReleasedRight(x, y);
        } else if (e.getButton() == MouseEvent.BUTTON1 && bMenu) {
            bombMenu.mouseReleased(x, y);
        } else if (e.getButton() == MouseEvent.BUTTON1 && bEditor) {
            bombEditor.mouseReleased(x, y);
        } else if (e.getButton() == MouseEvent.BUTTON3 && bEditor) {
            bombEditor.mouseReleasedRight(x, y);
        }
    }

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    /**
     * Drags are not forwarded to the menu, so its buttons follow the pointer only through
     * mouseMoved.
     */
    public void mouseDragged(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (bGame) {
            bombGame.mouseDragged(x, y);
        } else if (bEditor) {
            bombEditor.mouseDragged(x, y);
        }
    }

    public void mouseMoved(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (bGame) {
            bombGame.mouseMoved(x, y);
        } else if (bMenu) {
            bombMenu.mouseMoved(x, y);
        } else if (bEditor) {
            bombEditor.mouseMoved(x, y);
        }
    }

    /**
     * Key releases reach only the game or editor.
     */
    public void keyReleased(int key, char character) {
        if (bGame) {
            bombGame.keyReleased(key);
        } else if (bEditor) {
            bombEditor.keyReleased(key, character);
        }
    }
}
