package bomb;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared pieces of the tests: levels built as BombMain builds them, and a look at private state.
 */
final class BombTestSupport {
	static final BombImage IMAGE = new BombImage(null);

	private BombTestSupport() {
	}

	static BombLevel newLevel() {
		return new BombLevel(IMAGE.setPicsMain("/images/Wall.png", false),
				IMAGE.setPicsMain("/images/Brick.png", false),
				IMAGE.setPicsMain("/images/Brick_explode.png", false),
				IMAGE.setPicsMain("/images/Sweety_Normal.png", false),
				IMAGE.setPicsMain("/images/Sweety_Bomb.png", false),
				IMAGE.setPicsMain("/images/Sweety_Tod.png", false));
	}

	/** The level set the game starts with, read from the path BombMain.setLoadFirstLevel uses. */
	static BombLevel readStartLevels() {
		BombLevel level = newLevel();
		level.readLevel(System.getProperty("user.dir") + File.separator + "levels" + File.separator + "Orginal.bomb");
		return level;
	}

	/** A click as BombMain forwards it: a press counts only on a button hovered before. */
	static void click(BombEditor editor, int x, int y) {
		editor.mouseMoved(x, y);
		editor.mousePressed(x, y);
		editor.mouseReleased(x, y);
	}

	static int selected(BombEditor editor) {
		return (Integer) field(field(editor, "bombEditorHud"), "selected");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}
}
