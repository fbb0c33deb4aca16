/*
 * Tests the SVG node classes that receive parsed attributes. Each setter takes an SvgAttribute
 * kind and a value, a node keeps the kinds it supports, and reset drops what it holds and detaches
 * the lengths it owned. Values a node cannot accept, such as a child of the wrong type, a negative
 * path length or certain negative lengths, raise SvgException. length builds an SvgLength bound to
 * its owner node, and rejects asserts that setting a negative value for a kind fails.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SvgNodesTest {

	private static SvgLength length(float value, SvgNode owner) {
		SvgLength l = new SvgLength();
		l.value = value;
		l.owner = owner;
		return l;
	}

	private static void rejects(SvgNode node, SvgAttribute kind, float value) {
		try {
			// pathLength goes through the float setter; every other kind is passed as an
			// SvgLength.
			if (kind == SvgAttribute.pathLength)
				node.setFloatAttribute(kind, value);
			else
				node.setLengthAttribute(kind, length(value, node));
			// Reached only when the setter accepted the value, which fails the test with the
			// attribute's name.
			fail(kind.name());
		} catch (SvgException expected) {
		}
	}

	@Test
	public void groupHoldsMatrixProvidersAndSpanLengthsThenResets() throws Exception {
		SvgGroup group = new SvgGroup();
		SvgDefs defs = new SvgDefs();
		group.addChild(defs);
		try {
			// A group refuses an SvgStop as a child, although it accepts defs.
			group.addChild(new SvgStop());
			fail();
		} catch (SvgException expected) {
		}
		SvgLength x1 = length(1, group);
		group.setLengthAttribute(SvgAttribute.x, x1);
		group.setLengthAttribute(SvgAttribute.x, length(8, group));
		group.setLengthAttribute(SvgAttribute.height, length(4, group));
		group.setLengthAttribute(SvgAttribute.cx, length(4, group)); // logged, kept nowhere
		// Repeated x values accumulate in the group's list. y was never set, so its list is still
		// null.
		assertEquals(2, group.xValues.size());
		assertEquals(1, group.heightValues.size());
		assertNull(group.yValues);
		assertEquals(1, group.getChildren().size());

		defs.setSource(group);
		assertSame(group, defs.getGroup());
		SvgDefs other = new SvgDefs();
		other.setSource(defs);
		// setSource follows a chain of defs down to the group: other leads to defs, which leads to
		// group.
		assertSame(group, other.getGroup());
		try {
			// A rect is refused as a source.
			other.setSource(new SvgRect());
			fail();
		} catch (SvgException expected) {
		}

		group.reset();
		assertNull(group.xValues);
		// reset detaches the lengths the group held: x1 loses its owner.
		assertNull(x1.owner);
		assertTrue(group.getChildren().isEmpty());
	}

	@Test
	public void useTakesHrefAndLengthsAndRejectsNegativeWidthOrHeight() throws Exception {
		SvgAnchor use = new SvgAnchor();
		use.setStringAttribute(SvgAttribute.href, "#shape");
		SvgLength w = length(30, use);
		// Negative x and y are accepted on the use node; only negative width and height are
		// rejected.
		use.setLengthAttribute(SvgAttribute.x, length(-10, use));
		use.setLengthAttribute(SvgAttribute.y, length(-5, use));
		rejects(use, SvgAttribute.width, -1);
		use.setLengthAttribute(SvgAttribute.width, w);
		use.setLengthAttribute(SvgAttribute.height, length(40, use));
		assertEquals("#shape", use.getHref());
		assertEquals(-5, use.yLength.value, 0);
		assertSame(w, use.widthLength);
		assertEquals(-10, use.xLength.value, 0);
		rejects(use, SvgAttribute.height, -1);
		use.reset();
		assertNull(use.getHref());
		assertNull(use.widthLength);
		assertNull(w.owner);
	}

	@Test
	public void shapesTakeTheirAttributesAndRejectNegativeValues() throws Exception {
		SvgPath path = new SvgPath();
		Path d = new Path();
		path.setPath(SvgAttribute.d, d);
		path.setFloatAttribute(SvgAttribute.pathLength, 12);
		assertSame(d, path.getPath());
		// A negative path length is rejected, while 12 was accepted.
		rejects(path, SvgAttribute.pathLength, -1);
		path.reset();
		assertNull(path.getPath());

		SvgPolyline polyline = new SvgPolyline();
		for (int i = 0; i < 10; i++)
			polyline.setFloatAttribute(SvgAttribute.points, i);
		assertEquals(10, polyline.points.size());
		assertEquals(9, polyline.points.get(9), 0);
		try {
			// An index past the ten stored points must throw ArrayIndexOutOfBoundsException.
			polyline.points.get(10);
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		polyline.reset();
		polyline.setFloatAttribute(SvgAttribute.points, 4);
		// After reset, the points list starts again from empty.
		assertEquals(1, polyline.points.size());

		SvgRect rect = new SvgRect();
		SvgLength rx = length(2, rect);
		rect.setLengthAttribute(SvgAttribute.rx, rx);
		rect.setLengthAttribute(SvgAttribute.width, length(20, rect));
		assertEquals(20, rect.width.value, 0);
		rect.reset();
		// reset clears rx and detaches it from the rect.
		assertNull(rect.rx);
		assertNull(rx.owner);

		SvgEllipse ellipse = new SvgEllipse();
		ellipse.setLengthAttribute(SvgAttribute.cx, length(5, ellipse));
		// A negative fy is accepted, while a negative cy is rejected.
		ellipse.setLengthAttribute(SvgAttribute.fy, length(-2, ellipse));
		assertEquals(-2, ellipse.fy.value, 0);
		rejects(ellipse, SvgAttribute.cy, -1);

		SvgLine line = new SvgLine();
		line.setLengthAttribute(SvgAttribute.x2, length(-3, line));
		// x2 is stored in endX and may be negative; a negative x1 is rejected.
		assertEquals(-3, line.endX.value, 0);
		rejects(line, SvgAttribute.x1, -1);

		SvgStop stop = new SvgStop();
		stop.setFloatAttribute(SvgAttribute.offset, 0.5f);
		// A stop ignores a child without throwing, unlike the group above, which rejects a wrong
		// child.
		stop.addChild(new SvgGroup());
		assertEquals(0.5f, stop.offset, 0);
		assertTrue(stop.getChildren().isEmpty());

		// SvgConstant.of(0) returns the shared ZERO instance; other values keep their number.
		assertSame(SvgConstantBase.ZERO, SvgConstant.of(0));
		assertEquals(7, SvgConstant.of(7).getValue());
	}
}
