package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.ContextEntry;

/**
 * Raised in code that waited while its window was closed: it ends that code. Its message names the control
 * whose code it ends.
 */
public final class WindowClosedException extends RuntimeException
{
	public WindowClosedException(ContextEntry caller)
	{
		// The message is null when there is no entry or the entry has no control.
		super(caller != null && caller.getChamp() != null ? caller.getChamp()._getNom() : null);
	}
}
