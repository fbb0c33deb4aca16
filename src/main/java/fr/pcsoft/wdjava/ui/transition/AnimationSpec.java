package fr.pcsoft.wdjava.ui.transition;

public interface AnimationSpec {
	public abstract int getOpeningAnimation();

	public abstract int getClosingAnimation();
}
