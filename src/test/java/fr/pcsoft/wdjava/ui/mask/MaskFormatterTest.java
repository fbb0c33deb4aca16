/*
 * Checks MaskFormatter filling a mask: a quote makes the following # literal, U places take
 * letters in upper case, # places take digits, and empty places show as underscores. caretPosition
 * lands after the last place filled, and a character a place refuses leaves both text and caret
 * unchanged. fillMaskRange(4, 0, "9") turns the 1 into 9 and leaves the caret at 4.
 */
package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskFormatterTest {

	@Test
	public void fillsThePlacesAndPutsTheCaretAfterTheLastFilled() {
		MaskFormatter m = new MaskFormatter();
		m.setMask("'#U-##/##");
		assertEquals("#_-__/__", m.text);
		m.fillMask("b12");
		assertEquals("#B-12/__", m.text);
		assertEquals(5, m.caretPosition);
		m.fillMask("b1234");
		assertEquals("#B-12/34", m.text);
		assertEquals(8, m.caretPosition);
		m.fillMaskRange(4, 0, "9");
		assertEquals("#B-92/34", m.text);
		assertEquals(4, m.caretPosition);
	}

	@Test
	public void aRejectedCharacterLeavesTextAndCaret() {
		MaskFormatter m = new MaskFormatter();
		m.setMask("UU-##");
		m.fillMask("ab1");
		m.fillMask("ab1x");
		assertEquals("AB-1_", m.text);
		assertEquals(4, m.caretPosition);
	}
}
