/*
 * Checks the speed a blast gives the sweety. The arguments are the sweety's x, y, width and
 * height, its x and y speed, and then the bomb's x and y.
 */
package bomb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BombSpeedCalculationTest {
	private final BombSpeedCalculation calculation = new BombSpeedCalculation();

	private void assertSpeed(double xSpeed, double ySpeed) {
		assertEquals(xSpeed, calculation.getXSpeed(), 1e-9);
		assertEquals(ySpeed, calculation.getYSpeed(), 1e-9);
	}

	@Test
	public void workedExampleFromTheComment() {
		// This input is expected to give an x speed of 0.3 and a y speed of -8.3.
		calculation.setSpeedCalculation(0, 0, 20, 20, 3, 0, 10, 30);
		assertSpeed(0.3, -8.3);
	}

	@Test
	public void bombLeftRightOrAbovePushesAway() {
		// The sweety's middle is (110, 110). A bomb 15 px to its left or right pushes it away at
		// 3.4, and a bomb 15 px above gives (-1.1, 9.15).
		calculation.setSpeedCalculation(100, 100, 20, 20, 0, 0, 95, 110);
		assertSpeed(3.4, 0);
		calculation.setSpeedCalculation(100, 100, 20, 20, 0, 0, 125, 110);
		assertSpeed(-3.4, 0);
		calculation.setSpeedCalculation(100, 100, 20, 20, 0, 0, 110, 95);
		assertSpeed(-1.1, 9.15);
	}

	@Test
	public void aFarBombOnEitherSideNeverPullsTheSweetyIn() {
		// Bombs below and to either side give no speed at all.
		calculation.setSpeedCalculation(100, 100, 20, 20, 0, 0, 150, 155);
		assertSpeed(0, 0);
		calculation.setSpeedCalculation(100, 100, 20, 20, 0, 0, 70, 155);
		assertSpeed(0, 0);
	}

	@Test
	public void bombOutOfReachPassesTheSpeedThrough() {
		// A bomb 51 px from the middle is out of reach, so the speed passed in comes back
		// unchanged.
		calculation.setSpeedCalculation(100, 100, 20, 20, 3, -1, 161, 110);
		assertSpeed(3, -1);
	}
}
