/*
 * Checks that BombLevel writes a set of levels to a file and reads it back, adds, swaps and
 * deletes levels, and keeps what it has when a file is cut short or missing.
 */
package bomb;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BombLevelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final BufferedImage picture = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
	private BombLevel level;
	private String path;

	@Before
	public void setUp() {
		level = BombTestSupport.newLevel();
		level.setEmptyLevel();
		path = new File(folder.getRoot(), "set.bomb").getPath();
	}

	/** Fills level i with the given number of walls, one brick, sweety and finish each. */
	private void fill(int i, int walls, int bombs, String name) {
		// The level index is added to each coordinate and size, so that every level can be told
		// apart after a swap or a round trip through the file.
		Vector<BombWall> vWall = new Vector<BombWall>();
		for (int j = 0; j < walls; j++) {
			vWall.add(new BombWall(20 * j, 380, picture));
		}
		Vector<BombBrick> vBrick = new Vector<BombBrick>();
		vBrick.add(new BombBrick(200 + i, 360, picture, picture));
		Vector<BombSweety> vSweety = new Vector<BombSweety>();
		vSweety.add(new BombSweety(50 + i, 40, 32, 32, picture, picture, picture));
		Vector<BombFinish> vFinish = new Vector<BombFinish>();
		vFinish.add(new BombFinish(300 + i, 330, 120 + i, 50 + i));
		level.setAll(vWall, vBrick, vSweety, vFinish, bombs, name, i);
	}

	private void fillTwoLevels() {
		fill(0, 3, 2, "First");
		level.setNewLevel();
		fill(1, 5, 4, "Second");
	}

	@Test
	public void writtenSetReadsBackTheSame() {
		fillTwoLevels();
		level.writeLevel(path);

		BombLevel read = BombTestSupport.newLevel();
		read.readLevel(path);
		assertEquals(2, read.getLevelCount());
		for (int i = 0; i < 2; i++) {
			assertEquals(level.getName(i), read.getName(i));
			assertEquals(level.getBombCount(i), read.getBombCount(i));
			assertEquals(level.getWall(i).length, read.getWall(i).length);
			// Index 2 needs at least three walls, which both filled levels have.
			assertEquals(level.getWall(i)[2].getX(), read.getWall(i)[2].getX());
			assertEquals(1, read.getBrick(i).length);
			assertEquals(200 + i, read.getBrick(i)[0].getX());
			assertEquals(50 + i, read.getSweety(i)[0].getX(), 0);
			BombFinish finish = read.getFinish(i)[0];
			assertEquals(300 + i, finish.getX());
			assertEquals(120 + i, finish.getWidth());
			assertEquals(50 + i, finish.getHeight());
		}
	}

	@Test
	public void newLevelGetsFiveBombsAndTheDefaultName() {
		// Adding a level must not touch the name of an existing one.
		level.setName("Kept", 0);
		level.setNewLevel();
		assertEquals(2, level.getLevelCount());
		assertEquals("Kept", level.getName(0));
		assertEquals("Anonym", level.getName(1));
		assertEquals(5, level.getBombCount(1));
		assertEquals(0, level.getWall(1).length);
	}

	@Test
	public void changeLevelSwapsEveryPart() {
		fillTwoLevels();
		level.changeLevel(0, 1);
		assertEquals("Second", level.getName(0));
		assertEquals(4, level.getBombCount(0));
		assertEquals(5, level.getWall(0).length);
		assertEquals(201, level.getBrick(0)[0].getX());
		assertEquals(51, level.getSweety(0)[0].getX(), 0);
		assertEquals(301, level.getFinish(0)[0].getX());

		// the counts are swapped too: the file holds each level's own objects
		level.writeLevel(path);
		BombLevel read = BombTestSupport.newLevel();
		read.readLevel(path);
		assertEquals(5, read.getWall(0).length);
		assertEquals(3, read.getWall(1).length);
	}

	@Test
	public void deleteMovesLaterLevelsDown() {
		fill(0, 1, 1, "A");
		level.setNewLevel();
		fill(1, 2, 2, "B");
		level.setNewLevel();
		fill(2, 3, 3, "C");
		// Deleting the middle level moves "C" with its bombs and walls down to index 1.
		level.setDelete(1);
		assertEquals(2, level.getLevelCount());
		assertEquals("A", level.getName(0));
		assertEquals("C", level.getName(1));
		assertEquals(3, level.getBombCount(1));
		assertEquals(3, level.getWall(1).length);
	}

	@Test
	public void truncatedFileKeepsWhatWasRead() throws Exception {
		fillTwoLevels();
		level.writeLevel(path);
		try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
			// Cutting 20 bytes damages only the end of the last level. Both levels, and the walls
			// read before the cut, are still expected.
			file.setLength(file.length() - 20);
		}

		BombLevel read = BombTestSupport.newLevel();
		read.readLevel(path);
		assertEquals(2, read.getLevelCount());
		assertEquals("First", read.getName(0));
		assertEquals(3, read.getWall(0).length);
		assertEquals(5, read.getWall(1).length);
	}

	@Test
	public void missingFileLeavesTheStateAsItWas() {
		fill(0, 3, 2, "First");
		// Reading a file that does not exist must leave the filled level as it was.
		level.readLevel(new File(folder.getRoot(), "none.bomb").getPath());
		assertEquals(1, level.getLevelCount());
		assertEquals("First", level.getName(0));
		assertEquals(3, level.getWall(0).length);
	}
}
