/*
 * Base of the SVG element tree: each node keeps its children in the order they were added, plus
 * one source element, and reset clears both. The four attribute setters only write the attribute's
 * name to the debug log and drop the value. An attribute therefore has an effect only where a
 * subclass overrides the matching setter.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG : enfants, element source et attributs (un attribut non gere est trace)
 */
abstract class SvgNode
		implements
		SvgChild,
		SvgSource
{
	private final List<SvgChild> children = new ArrayList<SvgChild>();

	private SvgSource source = null;

	public void reset()
	{
		children.clear();
		source = null;
	}

	public void addChild(SvgChild child) throws SvgException
	{
		children.add(child);
	}

	/**
	 * Returns the live list, so any change made through it changes this node's children.
	 */
	public List<SvgChild> getChildren()
	{
		return children;
	}

	public void setSource(SvgSource value) throws SvgException
	{
		source = value;
	}

	public void setLengthAttribute(SvgAttribute kind, SvgLength value) throws SvgException
	{
		DebugLog.log(kind.name());
	}

	public void setStringAttribute(SvgAttribute kind, String value) throws SvgException
	{
		DebugLog.log(kind.name());
	}

	public void setFloatAttribute(SvgAttribute kind, float value) throws SvgException
	{
		DebugLog.log(kind.name());
	}

	public void setPath(SvgAttribute kind, Path value) throws SvgException
	{
		DebugLog.log(kind.name());
	}
}
