package fr.pcsoft.wdjava.ui.scroll;

/**
 * A control whose content scrolls.
 */
public interface Scrollable
{
}
