/*
 * Runs the InputFilter masks on typed text through a fake TextInputField whose caret sits at the
 * end of its text. type feeds one key at a time and appends whatever apply returns, so a filter
 * can add separators or a computed key after the last digit. MaskHost.selectionRange holds the
 * selection the last filter call left. Each filter is built with a null argument, and direct apply
 * calls check whole-string transformations.
 */
package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.ui.champs.TextInputField;
import org.junit.Test;

public class MaskFiltersTest {

	/** An edit field's text with the caret at its end. */
	private static TextInputField field(final String text) {
		return new TextInputField() {
			public String getTexteAffiche() { return text; }
			public int getDebutSelection() { return text.length(); }
			public int getFinSelection() { return text.length(); }
		};
	}

	/** Types the keys one by one at the end of the field, as the field inserts what the mask gives. */
	private static String type(InputFilter f, String keys) {
		String text = "";
		for (char k : keys.toCharArray())
			text += f.apply(String.valueOf(k), text.length(), field(text));
		return text;
	}

	@Test
	public void checkDigitMasksAppendTheKey() {
		// After the eighth digit the filter appends a check digit, 0 here, and selects it, range 8
		// to 9.
		assertEquals("732829320", type(new ChecksumSuffixFilter(null), "73282932"));
		assertArrayEquals(new int[] {8, 9}, MaskHost.selectionRange);
		assertEquals("73282932000074", type(new ExtendedChecksumFilter(null), "732829320007"));
		// Two characters are appended after the twelve digits, and the selection covers only the
		// last one.
		assertArrayEquals(new int[] {13, 14}, MaskHost.selectionRange);
		// The hyphens typed pass through, and the final 7 is computed from the twelve digits.
		assertEquals("978-0-306-40615-7", type(new Ean13MaskFilter(null), "9780-306-40615-"));
		assertEquals("0-306-40615-2", type(new Isbn10MaskFilter(null), "0-306-40615-"));
		assertEquals("0-306-40611-X", type(new Isbn10MaskFilter(null), "0-306-40611-X")); // 10 waits for X
	}

	@Test
	public void separatorMasksPlaceTheirSeparators() {
		// A dot follows every two digits, the last pair included; the caret ends at 6 with nothing
		// selected.
		assertEquals("12.34.", type(new DecimalPointMask(null), "1234"));
		assertArrayEquals(new int[] {6, 6}, MaskHost.selectionRange);
		// The letter is dropped and the five digits are paired from the right: 1, 23, 45.
		assertEquals("1.23.45", new PairDotMask(null).apply("12a345", 0, field("")));
		// Thirteen digits become three groups of three and a final group of four.
		assertEquals("123 456 789 0123", new GroupSpaceMask(null).apply("1234567890123", 0, field("")));
		// The lower-case a is upper-cased, and spaces fall after the 5th, 10th and 21st
		// characters.
		assertEquals("30004 00031 000123A4567 89", type(new UpperCaseMask(null), "3000400031000123a456789"));
		// The second dot is refused, so only one decimal point is kept.
		assertEquals("1.5", type(new DecimalPointFilter(null), "1..5"));
	}

	@Test
	public void caseMasksChangeTheCase() {
		assertEquals("àbc", new LowerCaseMask(null).apply("ÀbC", 0, field("")));
		assertEquals("ÉTÉ", new UpperCaseFilter(null).apply("été", 0, field("")));
		// Besides upper-casing, the normalized filter strips the accents.
		assertEquals("ETE", new NormalizedUpperCaseFilter(null).apply("été", 0, field("")));
	}

	@Test
	public void masksWithHiddenTablesLoadAndKeepTheText() {
		InputFilter[] blank = {new MappedTextFilter(null), new MappedTextFilterAlt(null), new MappedTextFilterAlt2(null),
				new MappedTextFilterAlt3(null), new MappedTextFilterAlt4(null), new SwappedMappedTextFilter(null),
				new SwappedMappedTextFilterAlt(null), new ReplaceMask(null)};
		// Built with null, each of these filters returns the text unchanged; the trimmed one also
		// removes the outer spaces.
		for (InputFilter f : blank)
			assertEquals("a b", f.apply("a b", 0, field("")));
		assertEquals("a b", new TrimmedMappedTextFilter(null).apply(" a b ", 0, field("")));
	}
}
