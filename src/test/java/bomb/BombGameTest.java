/*
 * Drives BombGame on the start set with the calls BombMain forwards, and reads the HUD bombs, the
 * ground's level index and its win flag by reflection. Rounds run on the ground's own thread, so
 * tests wait for them with time limits, and tearDown stops any round still running.
 */
package bomb;

import static bomb.BombTestSupport.field;
import static bomb.BombTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The game jobs, driven with the mouse and key calls that BombMain forwards.
 */
public class BombGameTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Graphics2D g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).createGraphics();
	private final BombMain main = mock(BombMain.class);
	private BombLevel level;
	private BombGame game;
	private BombGameGround ground;

	@Before
	public void setUp() {
		// The start set has two levels: the first is won with a bomb under the sweety, and the
		// second has a brick to break.
		level = BombTestSupport.readStartLevels();
		when(main.getBombLevelGame()).thenReturn(level);
		game = new BombGame(main, BombTestSupport.IMAGE);
		ground = game.getBombGameGround();
		// as BombMain.setLoadFirstLevel does; the level is taken over at the next frame
		game.setLoadLevel(level, 0);
		game.frameRenderer(g);
	}

	@After
	public void tearDown() {
		if (ground.getbThread()) {
			game.setThreadStop();
		}
	}

	private BombBombe[] bombs() {
		// The HUD's bomb array holds the bombs the player can still place; a placed bomb is hidden
		// there.
		return field(field(game, "bombGameHud"), "bombArray");
	}

	private int groundLevel() {
		return (Integer) field(ground, "level");
	}

	private void click(int x, int y) {
		game.mouseMoved(x, y);
		game.mousePressed(x, y);
		game.mouseReleased(x, y);
	}

	private void drag(int fromX, int fromY, int toX, int toY) {
		game.mouseMoved(fromX, fromY);
		game.mousePressed(fromX, fromY);
		game.mouseDragged(toX, toY);
		game.mouseReleased(toX, toY);
	}

	/** Places bomb 1 with the key, drags it to (x, y) and sets its time with the drag bar. */
	private void placeBomb(int x, int y, double time) {
		game.keyReleased(KeyEvent.VK_1);
		// The bomb appears with its top left at (304, 224), so grabbing it at (310, 230) and
		// letting go at (x + 6, y + 6) puts its corner at (x, y).
		drag(310, 230, x + 6, y + 6);
		// the handle sits at 354 + 10 px per second
		int handle = 354 + (int) (bombs()[0].getExplodeTime() * 10) + 2;
		game.mouseMoved(handle, 465);
		game.mousePressed(handle, 465);
		// Each 0.1 s of change is 1 px of drag.
		game.mouseDragged(handle + (int) Math.round((time - bombs()[0].getExplodeTime()) * 10), 465);
		game.mouseReleased(handle, 465);
	}

	@Test
	public void enterGameShowsFirstLevelWithItsBombCount() {
		assertEquals(2, level.getLevelCount());
		assertEquals(0, groundLevel());
		assertEquals(level.getBombCount(0), bombs().length);
		assertTrue(bombs()[0].getbVisible());
		// a zero start time shows the timer as 0:00:00
		assertEquals(0L, (long) (Long) field(ground, "time"));
	}

	@Test
	public void bombIsPlacedDraggedNudgedAndTakenBack() {
		BombBombe bomb = bombs()[0];
		// (90, 440) places bomb 1 at x 304 and hides it in the HUD.
		click(90, 440);
		assertFalse(bomb.getbVisible());
		assertEquals(304, bomb.getX());

		drag(310, 230, 110, 130);
		assertEquals(104, bomb.getX());
		assertEquals(124, bomb.getY());
		// Each arrow key moves the placed bomb by 1 px.
		game.keyReleased(KeyEvent.VK_RIGHT);
		game.keyReleased(KeyEvent.VK_DOWN);
		assertEquals(105, bomb.getX());
		assertEquals(125, bomb.getY());

		// A right-button release over the placed bomb, or pressing key 1 again, returns it to the
		// HUD.
		game.mouseReleasedRight(110, 130);
		assertTrue(bomb.getbVisible());
		game.keyReleased(KeyEvent.VK_1);
		assertFalse(bomb.getbVisible());
		game.keyReleased(KeyEvent.VK_1);
		assertTrue(bomb.getbVisible());
	}

	@Test
	public void bombIsChosenAndItsTimeSet() {
		BombLevel five = BombTestSupport.newLevel();
		five.setEmptyLevel();
		// An empty level brings five bombs, once the next frame is drawn.
		game.setLoadLevel(five, 0);
		game.frameRenderer(g);
		Object hud = field(game, "bombGameHud");
		BombBombe[] bombs = bombs();
		assertEquals(5, bombs.length);

		// (455, 410) selects the next bomb and (365, 410) the previous one, so two steps back from
		// bomb 2 wrap to bomb 5.
		click(455, 410);
		assertEquals(2, (int) (Integer) field(hud, "bombSelect"));
		assertTrue(bombs[1].getbSelected());
		click(365, 410);
		click(365, 410);
		assertEquals(5, (int) (Integer) field(hud, "bombSelect"));

		// Key 3 places bomb 3, and pressing on it selects it.
		game.keyReleased(KeyEvent.VK_3);
		game.mouseMoved(310, 230);
		game.mousePressed(310, 230);
		assertEquals(3, (int) (Integer) field(hud, "bombSelect"));

		// (455, 440) raises the time by 0.1 from 2.0, and (365, 440) lowers it.
		click(455, 440);
		assertEquals(2.1, bombs[2].getExplodeTime(), 0);
		click(365, 440);
		click(365, 440);
		assertEquals(1.9, bombs[2].getExplodeTime(), 0);
		// The handle of 1.9 s starts at x 373, so the press at 375 grabs it, and 30 px of drag
		// adds 3.0 s, giving 4.9.
		game.mouseMoved(375, 465);
		game.mousePressed(375, 465);
		game.mouseDragged(405, 465);
		assertEquals(4.9, bombs[2].getExplodeTime(), 0);
	}

	@Test
	public void playThrowsTheSweetyAndStopResetsTheRound() throws InterruptedException {
		BombSweety sweety = level.getSweety(0)[0];
		BombBombe bomb = bombs()[0];
		// The bomb sits under the sweety, which starts at x 60.
		placeBomb(30, 348, 0.5);
		assertEquals(0.5, bomb.getExplodeTime(), 0);

		click(30, 440);
		assertTrue(ground.getbThread());
		assertTrue(waitFor(bomb::getbExplode, 3000));
		assertTrue(bomb.getbStart());
		assertTrue(waitFor(() -> sweety.getX() > 70, 1000));

		// Stopping puts the sweety back at x 60 with no speed and clears the bomb's explosion.
		click(30, 440);
		assertFalse(ground.getbThread());
		assertEquals(60, sweety.getX(), 0);
		assertEquals(0, sweety.getXSpeed(), 0);
		assertFalse(bomb.getbExplode());

		// Enter starts and stops a round. A right-button release also stops a running one.
		game.keyReleased(KeyEvent.VK_ENTER);
		assertTrue(ground.getbThread());
		game.keyReleased(KeyEvent.VK_ENTER);
		assertFalse(ground.getbThread());
		game.keyReleased(KeyEvent.VK_ENTER);
		game.mouseReleasedRight(500, 100);
		assertFalse(ground.getbThread());
	}

	@Test
	public void sweetyLeavingTheFieldResetsTheRound() throws InterruptedException {
		BombSweety sweety = level.getSweety(0)[0];
		// Once the sweety is out of the field, the round ends by itself and the sweety goes back
		// to x 60.
		sweety.setX(-100);
		game.keyReleased(KeyEvent.VK_ENTER);
		assertTrue(waitFor(() -> !ground.getbThread(), 1000));
		assertEquals(60, sweety.getX(), 0);
	}

	@Test
	public void winningLevelOneAndClickingGoesToLevelTwo() throws InterruptedException {
		BombSweety sweety = level.getSweety(0)[0];
		placeBomb(30, 348, 1.0);
		game.keyReleased(KeyEvent.VK_ENTER);
		assertTrue(waitFor(() -> !ground.getbThread(), 12000));
		assertTrue((Boolean) field(ground, "bWin"));
		BombFinish finish = level.getFinish(0)[0];
		assertTrue(finish.getbFinishHit(sweety.getX(), sweety.getY(), sweety.getWidth(), sweety.getHeight()));

		// After a win, a click moves on to level 1 at the next frame and refills the HUD bombs.
		game.mouseReleased(300, 200);
		game.frameRenderer(g);
		assertFalse((Boolean) field(ground, "bWin"));
		assertEquals(1, groundLevel());
		assertEquals(60, sweety.getX(), 0);
		assertTrue(bombs()[0].getbVisible());
	}

	@Test
	public void blastBreaksTheBrickOnLevelTwoAndEnterWrapsToLevelOne() throws InterruptedException {
		// (555, 425) goes to the next level.
		click(555, 425);
		game.frameRenderer(g);
		assertEquals(1, groundLevel());
		BombBrick brick = level.getBrick(1)[0];
		placeBomb(300, 254, 1.0);
		game.keyReleased(KeyEvent.VK_ENTER);
		assertTrue(waitFor(() -> !ground.getbThread(), 12000));
		assertFalse(brick.getbBrick());
		assertTrue((Boolean) field(ground, "bWin"));

		// After a win, Enter wraps from the last level to level 0, and the brick is restored for
		// the next visit.
		game.keyReleased(KeyEvent.VK_ENTER);
		assertEquals(0, groundLevel());
		assertTrue(brick.getbBrick());
	}

	@Test
	public void levelButtonsWrapAroundBothEnds() {
		// (525, 425) from level 0 wraps to the last level.
		click(525, 425);
		game.frameRenderer(g);
		assertEquals(1, groundLevel());
		click(555, 425);
		game.frameRenderer(g);
		assertEquals(0, groundLevel());
	}

	@Test
	public void loadPlaysTheChosenSetFromItsFirstLevel() throws Exception {
		BombLevel chosen = BombTestSupport.newLevel();
		chosen.setEmptyLevel();
		// The chosen set has one level with three bombs, so the bomb count shows which set is
		// played.
		chosen.setAll(new Vector<BombWall>(), new Vector<BombBrick>(), new Vector<BombSweety>(), new Vector<BombFinish>(), 3, "Chosen", 0);
		String path = new File(folder.getRoot(), "chosen.bomb").getPath();
		chosen.writeLevel(path);
		// the file chooser's answer: BombMain.load reads the chosen file into the game's level
		doAnswer(call -> {
			level.readLevel(path);
			return null;
		}).when(main).load(false);
		// The game first moves to level 1, so the load can be seen to restart at level 0.
		click(555, 425);
		game.frameRenderer(g);

		click(540, 455);
		game.frameRenderer(g);
		verify(main).load(false);
		assertEquals(0, groundLevel());
		assertEquals("Chosen", level.getName(0));
		assertEquals(3, bombs().length);
	}

	@Test
	public void menuButtonReturnsOnlyWhenNoRoundRuns() {
		game.keyReleased(KeyEvent.VK_ENTER);
		// The menu button does nothing while a round runs.
		click(600, 440);
		verify(main, never()).setMenu();
		game.keyReleased(KeyEvent.VK_ENTER);
		click(600, 440);
		verify(main).setMenu();
	}
}
