/*
 * Cursor list that scrolls the control directly. scrollTo either notifies the control of changed
 * data at once, or disables the cache and posts a RefreshRunnable to the main thread.
 * syncElementCount tops up or trims the rows to match the page size.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.thread.MainThreadRunner;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.utils.UIHelper;
import fr.pcsoft.wdjava.ui.list.ListControl;

public final class DirectCursorList extends AbstractCursorList
{
	/**
	 * Records from the first visible one to the end; refreshCells steps back this many from the
	 * last record when rebuilding an empty list.
	 */
	@Override
	protected final int computeOffset()
	{
		return getRecordCount() - getFirstVisible();
	}

	public DirectCursorList( final ListControl control )
	{
		super( control );
	}

	/**
	 * Ignores positions out of range or equal to the current first visible element.
	 */
	@Override
	public final void setSelection(int nouvPosition)
	{
		int nbElem = (int) getTotalCount();

		// Controle plage de position demandee
		if (nouvPosition >= 0 && nouvPosition < nbElem && nouvPosition != getFirstVisible()) {
			scrollTo(nouvPosition, true);
		}
	}

	/**
	 * After repositioning, prepares a UI update and reports a value change to the control.
	 */
	@Override
	public final void selectIndex(int absolutePosition)
	{
		super.selectIndex( absolutePosition );
		UIHelper.prepareUpdate();
		control.onValueChanged();
	}

	@Override
	public final void scrollTo(final int position, final boolean refreshOther) {
		// The notification is skipped while the call context has updates suspended.
		if (refreshOther) {
			super.scrollTo(position,refreshOther);
			if(!WDAppelContexte.getContexte().isUpdateSuspended()) {
				UIHelper.prepareUpdate();
				control.notifyDataSetChanged();
			}
		}
		else {
			cacheEnabled = false;
			super.scrollTo(position,refreshOther);
			MainThreadRunner.getHandler().post( new RefreshRunnable( this ) );
		}
	}

  @Override
  public final void selectLastElement()
  {
    isAtEnd();
    // An empty list scrolls to 0.
    scrollTo((int) Math.max(0, getTotalCount() - 1), true);
  }

	@Override
	public final boolean scrollToIndex( final int position )
	{
		// No scroll, and false, when position is already the control's first visible element.
		final boolean scrolled = (position != control.getFirstVisibleElement());
    if ( scrolled ) {
			scrollTo(position, true);
		}
		return scrolled;
	}

	/**
	 * With fewer rows than the page size, it resumes one record past the last shown one and
	 * refills. With more, it removes one element at a time, always leaving at least one. A saved
	 * linked-buffer position greater than 0 is restored at the end.
	 */
	@Override
	public final void syncElementCount()
  {
		if ( isReady() ) {
			control.invalidateDrawCache();

			final boolean handleSelection = control.isSelectionParProgrammation();
			control.setSelectionParProgrammation(true);

			final int currentPosition = requete.savePosition(linkedBuffer);
			try {
				final int actualNumRows = control.getElementsCount();
				final int expectedNumRows = getPageSize(isAtEnd());

				if (actualNumRows < expectedNumRows) {
					// to refresh last cell
					final int lastHFPosition = getLastHFPosition();
					if (lastHFPosition >= 0) {
						requete.restorePosition(lastHFPosition, 2);
						requete.move(buffer, forward, true, 1L);
					}
					refreshCells(true,true);
				} else if (actualNumRows > expectedNumRows) {
					int iNumRows = actualNumRows;
					while (iNumRows > expectedNumRows && control.getElementsCount() > 1) {
						removeElements(1, false);
						iNumRows = control.getElementsCount();
					}
				}
			}
			finally {
	      if ( currentPosition > 0) {
	        requete.restorePosition (currentPosition, 0);
	      }
				control.setSelectionParProgrammation(handleSelection);
	    }
		}
  }
}
