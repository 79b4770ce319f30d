package bomb;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads the pictures of the game, menu and editor from the classpath, for example
 * "/images/Wall.png".
 */
public class BombImage {
    /**
     * The pictures come from the classpath, so nothing of BombMain is needed to read them.
     */
    public BombImage(BombMain bombMain) {
    }

    /**
     * Returns null, after printing the error, when the picture cannot be read. The flag is passed
     * as false by every caller and changes nothing.
     */
    public BufferedImage setPicsMain(String path, boolean bFlag) {
        URL url = BombImage.class.getResource(path);
        try {
            if (url == null) {
                throw new IOException("no picture at " + path);
            }
            return ImageIO.read(url);
        } catch (IOException e) {
            System.out.println("Error: " + e);
            return null;
        }
    }
}
