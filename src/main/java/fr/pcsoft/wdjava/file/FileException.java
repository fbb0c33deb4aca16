package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.FrameworkException;

/**
 * Erreur d'accès à un fichier, avec son message et son détail.
 */
public final class FileException extends FrameworkException
{
	public FileException(String message)
	{
		super(message);
	}

	/**
	 * Le détail est transmis à FrameworkException à part du message.
	 */
	public FileException(String message, String detail)
	{
		super(message, detail);
	}
}
