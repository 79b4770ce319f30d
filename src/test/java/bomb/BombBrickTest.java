/*
 * Checks how BombBrick answers a sweety coming from each side: hits below the breaking speed
 * bounce and keep the brick, faster ones break it and start a timed explosion.
 */
package bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class BombBrickTest {
	private static BombBrick brick() {
		return new BombBrick(100, 100, new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB),
				new BufferedImage(20, 80, BufferedImage.TYPE_INT_ARGB));
	}

	@Test
	public void softHitBouncesAndKeepsTheBrick() {
		BombBrick brick = brick();
		// An x speed of 3 only bounces, while 3.5 in the next test breaks, so the breaking speed
		// lies between them.
		assertEquals("links", brick.getMiddleHit(85, 100, 20, 20, 3, 4.5));
		assertEquals("oben", brick.getCornerHit(85, 88, 20, 20, 0, 0.2));
		assertTrue(brick.getbBrick());
	}

	@Test
	public void hardHitFromEachSideBreaksIt() {
		BombBrick left = brick();
		assertEquals("linksHit", left.getMiddleHit(85, 100, 20, 20, 3.5, 0));
		assertFalse(left.getbBrick());
		// Once broken, the brick no longer reports any hit, so the same approach gives "".
		assertEquals("", left.getMiddleHit(85, 100, 20, 20, 1, 0));
		assertEquals("rechtsHit", brick().getMiddleHit(115, 100, 20, 20, -3.5, 0));
		assertEquals("obenHit", brick().getMiddleHit(100, 85, 20, 20, 0, 5));
		assertEquals("untenHit", brick().getMiddleHit(100, 115, 20, 20, 0, -5));
		// When both speeds are given, an x speed of 3.5 with a y speed of 1 still reports the top
		// side.
		assertEquals("obenHit", brick().getMiddleHit(100, 85, 20, 20, 3.5, 1));
	}

	@Test
	public void explosionRunsFourFramesThenTheBrickDisappears() throws InterruptedException {
		BombBrick brick = brick();
		brick.getMiddleHit(85, 100, 20, 20, 3.5, 0);
		long start = System.nanoTime();
		// setExplode is called repeatedly, as the game loop does, until the brick hides, with a
		// two second cap so a stuck brick cannot hang the test.
		while (brick.getbVisible() && System.nanoTime() - start < 2000000000L) {
			brick.setExplode();
			Thread.sleep(5);
		}
		assertFalse(brick.getbVisible());
		// The explosion must last longer than four frames of 90 ms.
		assertTrue(System.nanoTime() - start > 4 * 90000000L);
	}
}
