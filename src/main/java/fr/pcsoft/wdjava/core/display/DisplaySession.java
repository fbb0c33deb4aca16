package fr.pcsoft.wdjava.core.display;

/**
 * What a display reads its elements from: for the lists bound to HF, the HF source.
 */
public interface DisplaySession
{
}
