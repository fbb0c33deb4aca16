/*
 * Gives access to a session's database and execution context, and produces another AppSession
 * through copy().
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ExecutionContext;
import fr.pcsoft.wdjava.database.hf.HFDatabase;

public interface AppSession {

	public <T extends HFDatabase> T getDatabase();
	public ExecutionContext getContext();
	public AppSession copy();
}
