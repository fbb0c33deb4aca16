package fr.pcsoft.wdjava.thread;

/**
 * A task waiting to be run on the main thread.
 */
final class PendingTask
{
}
