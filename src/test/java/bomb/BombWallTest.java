/*
 * Tests for BombWall's overlap test and its side detection, using a 20 by 20 wall at (100,100)
 * against 20 by 20 boxes. Sides come back as "links", "rechts", "oben" or "unten", or "" when the
 * box is clear of the wall.
 */
package bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class BombWallTest {
	private final BombWall wall = new BombWall(100, 100, new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));

	@Test
	public void touchingEdgesDoNotHit() {
		// A box at x 80 ends exactly at the wall's edge at 100, so touching is no hit, while x 81
		// overlaps by one pixel.
		assertFalse(wall.getbWallHit(80, 100, 20, 20));
		assertFalse(wall.getbWallHit(100, 120, 20, 20));
		assertTrue(wall.getbWallHit(81, 100, 20, 20));
	}

	@Test
	public void middleHindranceNamesEachSideOrNone() {
		assertEquals("links", wall.getMiddleHindrance(85, 100, 20, 20));
		assertEquals("rechts", wall.getMiddleHindrance(115, 100, 20, 20));
		assertEquals("oben", wall.getMiddleHindrance(100, 85, 20, 20));
		assertEquals("unten", wall.getMiddleHindrance(100, 115, 20, 20));
		assertEquals("", wall.getMiddleHindrance(200, 200, 20, 20));
	}

	@Test
	public void cornerHindranceTakesTheSideOnlyWhenFallingFast() {
		// For the same corner box, a last argument of 0.5 or -0.5 gives the side, but 0.2 or 0.3
		// gives "oben".
		assertEquals("links", wall.getCornerHindrance(85, 88, 20, 20, 0, 0.5));
		assertEquals("oben", wall.getCornerHindrance(85, 88, 20, 20, 0, 0.2));
		assertEquals("rechts", wall.getCornerHindrance(115, 88, 20, 20, 0, -0.5));
		assertEquals("oben", wall.getCornerHindrance(115, 88, 20, 20, 0, 0.3));
		assertEquals("links", wall.getCornerHindrance(85, 110, 20, 20, 0, 0));
		assertEquals("unten", wall.getCornerHindrance(95, 115, 20, 20, 0, 0));
		assertEquals("", wall.getCornerHindrance(200, 200, 20, 20, 0, 1));
	}
}
