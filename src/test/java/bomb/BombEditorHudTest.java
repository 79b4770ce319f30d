/*
 * Walls are numbered from 1, sweeties from 1001, finishes from 2001 and bricks from 3001.
 */
package bomb;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import org.junit.Before;
import org.junit.Test;

/**
 * The selection rules of the editor HUD, reached through its Left, Right and Delete buttons.
 */
public class BombEditorHudTest {
	private BombEditor editor;

	@Before
	public void setUp() {
		BombLevel level = BombTestSupport.newLevel();
		level.setEmptyLevel();
		editor = new BombEditor(mock(BombMain.class), BombTestSupport.IMAGE);
		editor.setBombLevelHud(level);
	}

	private int selected() {
		return BombTestSupport.selected(editor);
	}

	private void click(int x, int y) {
		BombTestSupport.click(editor, x, y);
	}

	/**
	 * The buttons at (20, 420), (20, 460), (55, 420) and (55, 460) add a wall, brick, sweety and
	 * finish.
	 */
	private void add(int walls, int bricks, int sweeties, int finishes) {
		for (int i = 0; i < walls; i++) {
			click(20, 420);
		}
		for (int i = 0; i < bricks; i++) {
			click(20, 460);
		}
		for (int i = 0; i < sweeties; i++) {
			click(55, 420);
		}
		for (int i = 0; i < finishes; i++) {
			click(55, 460);
		}
	}

	/**
	 * Left is at x 135, Right at x 215 and Delete at x 250, all on row 415.
	 */
	private void assertSteps(int x, int... ids) {
		for (int id : ids) {
			click(x, 415);
			assertEquals(id, selected());
		}
	}

	@Test
	public void previousCycleLandsOnTheLastOfEachList() {
		add(2, 2, 2, 2);
		// The first step from no selection goes to the last finish, and stepping back past the
		// first wall wraps around to it again.
		assertSteps(135, 2002, 2001, 1002, 1001, 3002, 3001, 2, 1, 2002);
	}

	@Test
	public void nextCycleRunsThroughEachListInTurn() {
		add(2, 2, 2, 2);
		// The Right order runs walls, bricks, sweeties, finishes, then wraps to wall 1.
		assertSteps(215, 1, 2, 3001, 3002, 1001, 1002, 2001, 2002, 1);
	}

	@Test
	public void firstStepFromNoSelectionTakesTheFirstNonEmptyList() {
		assertSteps(215, -1);
		assertSteps(135, -1);
		add(0, 1, 2, 0);
		// With no finishes, Left starts at the last sweety; Right starts at sweety 1001 even
		// though brick 3001 exists.
		assertSteps(135, 1002);
		editor.setDeleteSelected(-1);
		assertSteps(215, 1001);
	}

	@Test
	public void deleteSelectsANeighbour() {
		add(2, 1, 2, 0);
		editor.setSelected(1002);
		// Each delete selects the object before the removed one, moving on to the last of the
		// previous list, until nothing is left and -1 is reported.
		click(250, 415);
		assertEquals(1001, selected());
		click(250, 415);
		assertEquals(2, selected());
		click(250, 415);
		assertEquals(1, selected());
		click(250, 415);
		assertEquals(3001, selected());
		click(250, 415);
		assertEquals(-1, selected());
	}
}
