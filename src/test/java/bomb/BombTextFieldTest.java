/*
 * Tests for BombTextField's cursor editing, its digit-only and length rules, and its
 * select-on-click behaviour, driven by direct calls to the field's key and mouse handlers. Each
 * test starts from the field helper, which leaves the field selected with the cursor after the
 * text.
 */
package bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BombTextFieldTest {
	/**
	 * Places a 50 by 20 field at (100,100), so the press at (110,110) lands inside it and selects
	 * it, which the key handlers need before they edit.
	 */
	private static BombTextField field(String text, boolean bNumber) {
		BombTextField field = new BombTextField(new BufferedImage(50, 20, BufferedImage.TYPE_INT_ARGB), text, bNumber);
		field.setLocation(100, 100);
		field.mousePressed(110, 110);
		return field;
	}

	private static void key(BombTextField field, int key, int times) {
		for (int i = 0; i < times; i++) {
			// CHAR_UNDEFINED means only the key code acts, so the cursor and delete keys insert
			// nothing.
			field.keyReleased(key, KeyEvent.CHAR_UNDEFINED);
		}
	}

	@Test
	public void editsAtTheCursorWithinItsBounds() {
		BombTextField field = field("abc", false);
		// One step left from the end of "abc" puts the cursor before 'c', so X gives "abXc".
		key(field, KeyEvent.VK_LEFT, 1);
		field.keyReleased(KeyEvent.VK_X, 'X');
		assertEquals("abXc", field.getText());
		key(field, KeyEvent.VK_DELETE, 1);
		assertEquals("abX", field.getText());
		// Delete at the end of the text changes nothing.
		key(field, KeyEvent.VK_DELETE, 1);
		assertEquals("abX", field.getText());
		// Five steps left on three characters stop at the start, where backspace has nothing to
		// remove.
		key(field, KeyEvent.VK_LEFT, 5);
		key(field, KeyEvent.VK_BACK_SPACE, 1);
		assertEquals("abX", field.getText());
		field.keyReleased(KeyEvent.VK_1, '1');
		assertEquals("1abX", field.getText());
		key(field, KeyEvent.VK_RIGHT, 9);
		key(field, KeyEvent.VK_BACK_SPACE, 1);
		assertEquals("1ab", field.getText());
	}

	@Test
	public void numberFieldsTakeDigitsOnlyAndTextStopsAtTheCap() {
		BombTextField number = field("", true);
		// The number field rejects 'a' and keeps '7'.
		number.keyReleased(KeyEvent.VK_A, 'a');
		number.keyReleased(KeyEvent.VK_7, '7');
		assertEquals("7", number.getText());

		BombTextField name = field("", false);
		for (char c : "abcdefghijklm-".toCharArray()) {
			name.keyReleased(0, c);
		}
		// Input stops at ten characters, so "klm-" is dropped, and setText truncates the same way.
		assertEquals("abcdefghij", name.getText());
		name.setText("abcdefghijklm");
		assertEquals("abcdefghij", name.getText());
	}

	@Test
	public void clickInsideSelectsAndAnyClickDeselects() {
		BombTextField field = field("5", true);
		assertTrue(field.getSelected());
		// A second press inside the field deselects it rather than keeping it selected.
		field.mousePressed(110, 110);
		assertFalse(field.getSelected());
		field.mousePressed(100, 110);
		assertFalse(field.getSelected());
		// A deselected field ignores typed keys.
		field.keyReleased(KeyEvent.VK_7, '7');
		assertEquals("5", field.getText());
	}
}
