/*
 * Drives BombEditor with the same mouse and key calls that BombMain forwards, and checks its
 * objects, the HUD fields and the calls it makes back to a mocked BombMain. The HUD panel is
 * reached by reflection so that its text fields can be read.
 */
package bomb;

import static bomb.BombTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/**
 * The editor jobs, driven with the mouse and key calls that BombMain forwards.
 */
public class BombEditorTest {
	private final BombMain main = mock(BombMain.class);
	private BombLevel level;
	private BombEditor editor;
	private BombPanel panel;

	@Before
	public void setUp() {
		// as BombMain builds the editor and its empty level
		level = BombTestSupport.newLevel();
		level.setEmptyLevel();
		when(main.getBombLevelEditor()).thenReturn(level);
		editor = new BombEditor(main, BombTestSupport.IMAGE);
		editor.setBombLevelHud(level);
		panel = field(field(editor, "bombEditorHud"), "panel");
	}

	private int selected() {
		return BombTestSupport.selected(editor);
	}

	private void click(int x, int y) {
		BombTestSupport.click(editor, x, y);
	}

	private void drag(int fromX, int fromY, int toX, int toY) {
		editor.mousePressed(fromX, fromY);
		editor.mouseDragged(toX, toY);
		editor.mouseReleased(toX, toY);
	}

	private void type(String keys) {
		for (char c : keys.toCharArray()) {
			// Backspace is sent as its own key code, and every other character as the extended key
			// code of that character.
			editor.keyReleased(c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c), c);
		}
	}

	@Test
	public void enterEditorShowsOneEmptyLevel() {
		// The set holds one level named "Anonym", yet the name field shows "Player" and the bomb
		// field shows 5.
		assertEquals(1, level.getLevelCount());
		assertEquals("Anonym", level.getName(0));
		assertTrue(editor.getvWall().isEmpty());
		assertEquals("5", panel.textBomb.getText());
		assertEquals("Player", panel.textName.getText());
	}

	@Test
	public void buttonsAddEachKindOfObject() {
		click(20, 420);
		click(20, 460);
		click(55, 420);
		click(55, 460);
		assertEquals(1, editor.getvWall().size());
		assertEquals(1, editor.getvBrick().size());
		assertEquals(1, editor.getvSweety().size());
		assertEquals(1, editor.getvFinish().size());
		// A new wall appears at x 310; a new finish is 24 px wide.
		assertEquals(310, editor.getvWall().get(0).getX());
		assertEquals(24, editor.getvFinish().get(0).getWidth());
	}

	@Test
	public void draggingStopsAtOtherWallsAndAtTheGroundEdge() {
		click(20, 420);
		BombWall first = editor.getvWall().get(0);
		// The press at (315, 195) grabs the new wall at (310, 190) 5 px in, so a release at (115,
		// 95) puts it at (110, 90).
		drag(315, 195, 115, 95);
		assertEquals(110, first.getX());
		assertEquals(90, first.getY());

		click(20, 460);
		BombBrick brick = editor.getvBrick().get(0);
		// Dragging the new brick on top of the moved wall is refused, so the brick stays at x 310.
		drag(315, 195, 125, 95);
		assertEquals(310, brick.getX());

		// Moving to x 695 would pass the ground edge, so the x move is dropped; the y move of -45
		// still applies and gives 45.
		drag(115, 95, 700, 50);
		assertEquals(110, first.getX());
		assertEquals(45, first.getY());
	}

	@Test
	public void releasingAnywhereEndsEveryDrag() {
		click(55, 420);
		BombSweety sweety = editor.getvSweety().get(0);
		// let go over the HUD
		editor.mousePressed(320, 200);
		editor.mouseDragged(320, 300);
		editor.mouseReleased(320, 420);
		drag(100, 100, 150, 150);
		assertEquals(284, sweety.getY(), 0);

		// a sweety on a wall, pressed together: the wall moves, the sweety must not stay pressed
		click(20, 420);
		// The wall is first moved 100 px down to (310, 290), under the sweety, so that one press
		// catches both.
		drag(315, 195, 315, 295);
		drag(315, 295, 115, 95);
		// A drag on empty ground must leave the sweety where it was.
		drag(500, 100, 550, 150);
		assertEquals(304, sweety.getX(), 0);
		assertEquals(284, sweety.getY(), 0);

		// a press that comes while the wall is still pressed from a press with no release
		BombWall wall = editor.getvWall().get(0);
		// A press with no release leaves the wall pressed, and the following press and drag
		// elsewhere must not move it.
		editor.mousePressed(115, 95);
		drag(500, 300, 550, 350);
		assertEquals(110, wall.getX());
		assertEquals(90, wall.getY());
	}

	@Test
	public void clickSelectsAndHudButtonsStepInTheCodesOrder() {
		click(20, 420);
		drag(315, 195, 115, 95);
		click(20, 460);
		drag(315, 195, 215, 95);
		click(55, 420);
		click(55, 460);

		// (285, 165) lies on the finish at x 280. A finish shows the width field, and a wall hides
		// it.
		click(285, 165);
		assertEquals(2001, selected());
		assertEquals("280", panel.textX.getText());
		assertEquals("24", panel.textHeight.getText());
		assertTrue(panel.textWidth.getVisible());

		editor.mousePressed(115, 95);
		editor.mouseReleased(115, 95);
		assertEquals(1, selected());
		assertEquals("110", panel.textX.getText());
		assertEquals("90", panel.textY.getText());
		assertFalse(panel.textWidth.getVisible());

		// Right from wall 1 visits each list in the order brick, sweety, finish, then wraps to the
		// wall; Left from the wall goes back to the finish.
		int[] next = {3001, 1001, 2001, 1};
		for (int id : next) {
			click(215, 415);
			assertEquals(id, selected());
		}
		click(135, 415);
		assertEquals(2001, selected());
	}

	@Test
	public void okAppliesClampedFieldsAndKeepsWhatDoesNotParse() {
		click(20, 420);
		editor.mousePressed(315, 195);
		editor.mouseReleased(315, 195);
		// (140, 440) focuses the X field. Three backspaces clear "310", the letters are ignored,
		// and the field reads 700.
		click(140, 440);
		type("\b\b\bab700");
		assertEquals("700", panel.textX.getText());
		click(220, 440);
		type("\b\b\b");
		// OK at (100, 415) clamps x 700 to 616, and the emptied Y field does not parse, so y stays
		// 190.
		click(100, 415);
		BombWall wall = editor.getvWall().get(0);
		assertEquals(616, wall.getX());
		assertEquals(190, wall.getY());

		click(55, 460);
		editor.mousePressed(285, 165);
		editor.mouseReleased(285, 165);
		// (220, 465) is the height field when a finish is selected.
		click(220, 465);
		type("\b\b90");
		click(100, 415);
		assertEquals(90, editor.getvFinish().get(0).getHeight());

		click(370, 465);
		type("\b\b\b\b\b\bMy Set");
		// The space is dropped from the name as it is typed.
		assertEquals("MySet", panel.textName.getText());
	}

	@Test
	public void deleteButtonAndRightClickRemoveObjects() {
		click(20, 420);
		drag(315, 195, 115, 95);
		click(20, 420);
		click(55, 420);
		editor.mousePressed(315, 195);
		editor.mouseReleased(315, 195);
		assertEquals(2, selected());

		click(250, 415);
		assertEquals(1, editor.getvWall().size());
		assertEquals(1, selected());

		// A right-button release over the sweety removes it, without any selection.
		editor.mouseReleasedRight(310, 190);
		assertTrue(editor.getvSweety().isEmpty());
	}

	@Test
	public void levelsAreAddedSwitchedMovedAndDeleted() {
		click(20, 420);
		// (500, 440) adds a level, (500, 465) goes to the next one, and (500, 415) goes back.
		click(500, 440);
		assertEquals(2, level.getLevelCount());
		click(500, 465);
		assertTrue(editor.getvWall().isEmpty());
		click(370, 465);
		type("\b\b\b\b\b\bSecond");

		click(500, 415);
		assertEquals(1, editor.getvWall().size());
		assertEquals("Player", panel.textName.getText());
		click(500, 465);
		assertEquals("Second", panel.textName.getText());

		// (520, 415) moves the current level "Second" up to index 0, and it stays current, so the
		// delete at (520, 440) removes it.
		click(520, 415);
		assertEquals("Second", level.getName(0));
		assertEquals("Player", level.getName(1));

		click(520, 440);
		assertEquals(1, level.getLevelCount());
		assertEquals("Player", level.getName(0));
		// The last level cannot be deleted.
		click(520, 440);
		assertEquals(1, level.getLevelCount());
	}

	@Test
	public void saveHandsOverClampedBombCountAndANameNeverEmpty() {
		click(20, 420);
		// The bomb field at (310, 465) reads 9 and the name field is emptied, yet save receives 5
		// bombs and the name "Apo" for level 0.
		click(310, 465);
		type("\b9");
		click(370, 465);
		type("\b\b\b\b\b\b");
		click(555, 425);
		verify(main).save(eq(editor.getvWall()), any(), any(), any(), eq(5), eq("Apo"), eq(0));

		click(310, 465);
		type("\b\b0");
		// A bomb count of 0 is raised to 1.
		click(555, 425);
		verify(main).save(any(), any(), any(), any(), eq(1), anyString(), anyInt());
	}

	@Test
	public void loadShowsTheFirstLevelOfTheChosenSet() {
		// The mocked load(true) reads the start set into the editor's level, as the file chooser's
		// answer would.
		doAnswer(call -> {
			level.readLevel(BombTestSupport.readStartLevels().getFileName());
			return null;
		}).when(main).load(true);
		click(555, 450);
		editor.frameRenderer(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).createGraphics());
		verify(main).load(true);
		assertEquals(32, editor.getvWall().size());
		assertEquals(1, editor.getvSweety().size());
		assertEquals("1", panel.textBomb.getText());
		assertEquals("Start", panel.textName.getText());
	}

	@Test
	public void menuButtonLeavesTheEditor() {
		// (600, 440) is the menu button.
		click(600, 440);
		verify(main).setMenu();
	}
}
