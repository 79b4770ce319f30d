/*
 * Checks how the drag handle turns a pointer position into an offset clamped between 0 and 99, and
 * that a button press steps the offset while other input sets it directly.
 */
package bomb;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class BombGameHudDragTest {
	/**
	 * JUnit 4 creates a new test instance per test method, so each test starts from a freshly
	 * built handle.
	 */
	private final BombGameHudDrag drag = new BombGameHudDrag(new BufferedImage(111, 17, BufferedImage.TYPE_INT_ARGB),
			new BufferedImage(10, 15, BufferedImage.TYPE_INT_ARGB), 354, 460);

	@Test
	public void draggingKeepsTheGrabPointAndClampsAtBothEnds() {
		drag.setXMouse(380);
		assertEquals(374, drag.getX());
		drag.setXDiff(400);
		assertEquals(40, drag.getXDiff());
		drag.setXDiff(1000);
		assertEquals(99, drag.getXDiff());
		drag.setXDiff(0);
		assertEquals(0, drag.getXDiff());
	}

	@Test
	public void buttonsStepAndOthersSetTheOffset() {
		drag.setXDiff(1, true);
		assertEquals(21, drag.getXDiff());
		drag.setXDiff(35, false);
		assertEquals(35, drag.getXDiff());
	}
}
