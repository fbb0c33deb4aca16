/*
 * Framework exception that carries only a text message given to FrameworkException.
 */
package fr.pcsoft.wdjava.error;

import fr.pcsoft.wdjava.core.exception.FrameworkException;

public final class TextError extends FrameworkException {
	public TextError(String message) {
		super(message);
	}
}
