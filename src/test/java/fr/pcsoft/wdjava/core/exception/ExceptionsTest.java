/*
 * Checks the framework's exception types: message lookups whose bundle text is blank, errors that
 * carry a component, a type error that describes a control through its _getNom but not a plain
 * value, and a focus error that gives focus back on the main looper's thread. Control is the
 * test's component; its calls list records what the exceptions invoke and, for focus, on which
 * thread.
 */
package fr.pcsoft.wdjava.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.error.TextError;
import fr.pcsoft.wdjava.ui.UIComponent;

@RunWith(RobolectricTestRunner.class)
public class ExceptionsTest {

	/** A control as the type checks see it: an object of the application's code with a name. */
	static class Control extends WDObjet implements UIComponent {
		/**
		 * Records each call in order, so a test can check which methods ran, how often and on
		 * which thread.
		 */
		final List<String> calls = new ArrayList<>();

		@Override
		public boolean isObjetAPCode() {
			// Returning true makes the type checks treat this object as one of the application's
			// controls.
			return true;
		}

		@Override
		public String _getNom() {
			calls.add("_getNom");
			return "BTN_OK";
		}

		@Override
		public void prendreFocus() {
			calls.add("prendreFocus on " + Thread.currentThread().getName());
		}
	}

	@Test
	public void hiddenMessagesLoadBlankAndCarryWhatTheyWereGiven() throws Exception {
		// The bundle's name is hidden: lookups give blank text rather than failing.
		assertEquals("", Messages.getMessage("ERR"));
		assertEquals("", Messages.getDialogMessageWithTwoArgs("ERR", "a", "b"));
		assertEquals("", new ContextException(AndroidVersion.LOLLIPOP).getMessage());
		assertEquals("bad text", new TextError("bad text").getMessage());
		assertEquals("no window", new NotFoundException("no window").getMessage());
		Control c = new Control();
		assertSame(c, new ComponentError(c).getComponent());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new SilentError().printStackTrace(new PrintStream(out));
		// SilentError prints only a line separator, no stack trace.
		assertEquals(System.lineSeparator(), out.toString());
		try {
			throw new NotFoundException("thrown");
		} catch (FrameworkException e) {
			assertEquals("thrown", e.getMessage());
		}
	}

	@Test
	public void typeErrorTellsAControlFromAValue() {
		Control c = new Control();
		// The description's text is not checked, only that it was built by asking the control for
		// its name.
		new WDTypeException(c).describeObject();
		assertEquals(List.of("_getNom"), c.calls);
		// A plain string value is not a control, so its description is blank.
		assertEquals("", new WDTypeException(new WDChaine("x")).describeObject());
	}

	@Test
	public void focusGoesBackToTheComponentOnTheUiThread() throws Exception {
		Control c = new Control();
		new FocusError(c).restoreFocus();
		assertEquals("prendreFocus on " + Thread.currentThread().getName(), c.calls.get(0));

		Control later = new Control();
		// Called off the main thread, restoreFocus must not call prendreFocus directly; the empty
		// list checked below shows it was deferred.
		Thread worker = new Thread(() -> new FocusError(later).restoreFocus(), "worker");
		worker.start();
		worker.join();
		assertTrue(later.calls.isEmpty());
		// Running the main looper's queued tasks delivers the deferred focus call, on the test's
		// own thread, which Robolectric uses as the main thread.
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("prendreFocus on " + Thread.currentThread().getName()), later.calls);

		FocusError cleared = new FocusError(c);
		// After clearComponent the error no longer holds c, so restoreFocus does nothing and c
		// keeps its single call.
		cleared.clearComponent();
		cleared.restoreFocus();
		assertEquals(1, c.calls.size());
	}
}
