/*
 * Checks the chooser filter for level sets: folders pass, and so do files ending in ".bomb" in any
 * letter case.
 */
package bomb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BombClassFileFilterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final BombClassFileFilter filter = new BombClassFileFilter();

	@Test
	public void acceptsFoldersAndBombFilesOnly() {
		assertTrue(filter.accept(folder.getRoot()));
		assertTrue(filter.accept(new File("set.bomb")));
		assertTrue(filter.accept(new File("SET.BOMB")));
		assertFalse(filter.accept(new File("set.txt")));
		assertFalse(filter.accept(new File("set.bomb.txt")));
		assertFalse(filter.accept(new File("bomb")));
		// A name that is only the extension, or that has nothing after the dot, is rejected.
		assertFalse(filter.accept(new File(".bomb")));
		assertFalse(filter.accept(new File("set.")));
	}
}
