package fr.pcsoft.wdjava.core.context;

/**
 * The context code runs in, as a session hands it on.
 */
public interface ExecutionContext
{
}
