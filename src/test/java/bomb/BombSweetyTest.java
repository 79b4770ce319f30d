/*
 * Checks how BombSweety bounces off walls on each side, moves and slows down each think step, and
 * which picture it shows near a bomb or after a blast. Sweeties are thrown with blasts whose
 * speeds are checked in BombSpeedCalculationTest.
 */
package bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

public class BombSweetyTest {
	private final BufferedImage normal = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
	private final BufferedImage time = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
	private final BufferedImage explode = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);

	/** A sweety at (100, 100), thrown by a bomb at the given centre. */
	private BombSweety thrown(int xBomb, int yBomb) {
		BombSweety sweety = new BombSweety(100, 100, 20, 20, normal, time, explode);
		// The scream sound has a missing file, so it stays silent.
		sweety.setSoundScream(new BombSounds[] {new BombSounds(new File("no-such.wav"))});
		sweety.setSpeedCalculation(xBomb, yBomb);
		return sweety;
	}

	@Test
	public void sideHindrancesBounceAndPutTheSweetyBackAgainstTheWall() {
		// The bomb on the left gives an x speed of 3.4. A wall on the right at x 118 turns it into
		// -0.95 times that speed and puts the sweety at 118 - 20 = 98.
		BombSweety left = thrown(95, 110);
		left.setHindrance("links", 118, 100, 20, 20);
		assertEquals(-3.4 * 0.95, left.getXSpeed(), 1e-9);
		assertEquals(98, left.getX(), 0);
		// moving away already: no second bounce
		left.setHindrance("links", 118, 100, 20, 20);
		assertEquals(-3.4 * 0.95, left.getXSpeed(), 1e-9);

		BombSweety right = thrown(125, 110);
		// A wall at x 85 puts the sweety at 85 + 20 = 105.
		right.setHindrance("rechts", 85, 100, 20, 20);
		assertEquals(3.4 * 0.95, right.getXSpeed(), 1e-9);
		assertEquals(105, right.getX(), 0);
	}

	@Test
	public void topAndBottomHindrancesBounceAndSettle() {
		BombSweety falling = thrown(110, 95);
		// A floor at y 115 reverses the fall at 0.45 times its speed and puts the sweety at 115 -
		// 20 = 95.
		falling.setHindrance("oben", 100, 115, 20, 20);
		assertEquals(9.15 * -0.45, falling.getYSpeed(), 1e-9);
		assertEquals(95, falling.getY(), 0);

		BombSweety resting = new BombSweety(100, 100, 20, 20, normal, time, explode);
		// After one step of gravity, the sweety lands on a floor directly below it and its y speed
		// becomes 0.
		resting.setYSpeed();
		resting.setHindrance("oben", 100, 120, 20, 20);
		assertEquals(0, resting.getYSpeed(), 0);

		BombSweety rising = thrown(110, 125);
		rising.setHindrance("unten", 100, 85, 20, 20);
		// A ceiling at y 85 puts the sweety at 85 + 20 = 105, and the speed is expected to be 0.9
		// times 9.15.
		assertEquals(9.15 * 0.9, rising.getYSpeed(), 1e-9);
		assertEquals(105, rising.getY(), 0);

		// "obenHit" only scales the y speed by 0.99.
		rising.setHindrance("obenHit", 100, 85, 20, 20);
		assertEquals(9.15 * 0.9 * 0.99, rising.getYSpeed(), 1e-9);
	}

	@Test
	public void thinkCapsSpeedAppliesFrictionAndStops() {
		BombSweety fast = new BombSweety(100, 100, 20, 20, normal, time, explode);
		for (int i = 0; i < 250; i++) {
			fast.setYSpeed();
		}
		// After 250 gravity steps, one think moves the sweety 12.5 px. That is 10 times the 1.25
		// factor seen below, so the speed is capped before it is used.
		fast.think();
		assertEquals(112.5, fast.getY(), 1e-9);
		assertEquals(10.04905, fast.getYSpeed(), 1e-9);

		BombSweety rolling = thrown(95, 110);
		rolling.think();
		// A think moves the sweety by 1.25 times its speed. Rolling at a y speed of 0 keeps 0.992
		// of the x speed, and in flight 0.998 is kept.
		assertEquals(100 + 3.4 * 1.25, rolling.getX(), 1e-9);
		assertEquals(3.4 * 0.992, rolling.getXSpeed(), 1e-9);

		BombSweety flying = thrown(110, 125);
		flying.think();
		assertEquals(-1.1 * 0.998, flying.getXSpeed(), 1e-9);

		// After 1000 thinks the speed has fallen far enough to be set to exactly 0.
		for (int i = 0; i < 1000; i++) {
			rolling.think();
		}
		assertEquals(0, rolling.getXSpeed(), 0);
	}

	@Test
	public void timeCheckReachesFiftyPixelsFromTheMiddle() {
		BombSweety sweety = new BombSweety(100, 100, 20, 20, normal, time, explode);
		// A bomb 51 px to the right shows the normal picture. One 50 px right and 50 px up shows
		// the time picture, though it is about 70.7 px away in a straight line, so the reach is
		// measured along each axis.
		sweety.setTimeCheck(161, 110);
		assertSame(normal, sweety.getImage());
		sweety.setTimeCheck(160, 60);
		assertSame(time, sweety.getImage());
	}

	@Test
	public void blastChangesThePictureOnlyWhenTheSpeedChanges() {
		// Only a bomb close enough to change the speed switches to the explode picture.
		assertSame(normal, thrown(161, 110).getImage());
		assertSame(explode, thrown(95, 110).getImage());
	}
}
