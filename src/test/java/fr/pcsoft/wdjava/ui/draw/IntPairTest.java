package fr.pcsoft.wdjava.ui.draw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntPairTest {

	/** The separator is a hidden string, so it stays blank. */
	@Test
	public void textFormJoinsBothValues() {
		// The second value keeps its minus sign.
		assertEquals("3" + "" + "-4", new IntPair(3, -4).toString());
	}
}
