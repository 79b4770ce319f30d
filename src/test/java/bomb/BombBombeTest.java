/*
 * Checks that BombBombe clamps its explode time to the range 0 to 9.9 and keeps one decimal place;
 * the sound files are given a missing path, so no sound is loaded.
 */
package bomb;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

public class BombBombeTest {
	@Test
	public void explodeTimeIsClampedAndRoundedToOneDecimal() {
		File none = new File("no-such.wav");
		BombBombe bomb = new BombBombe(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), null, 80, 24, none, none);
		bomb.setExplodeTime(-1);
		assertEquals(0, bomb.getExplodeTime(), 0);
		bomb.setExplodeTime(12);
		assertEquals(9.9, bomb.getExplodeTime(), 0);
		bomb.setExplodeTime(3.46);
		assertEquals(3.5, bomb.getExplodeTime(), 0);
		// 0.25 lies halfway between two steps and is expected to come back as 0.2, not 0.3.
		bomb.setExplodeTime(0.25);
		assertEquals(0.2, bomb.getExplodeTime(), 0);
	}
}
