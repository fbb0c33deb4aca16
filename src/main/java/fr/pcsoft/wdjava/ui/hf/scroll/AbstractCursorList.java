/*
 * Shows database query results in a list control by paging a cursor (requete over buffer) instead
 * of holding every record. It reads a window of rows around the visible position, then refills or
 * trims that window as the selection moves. changeSelection, selectIndex and locateSelection move
 * the cursor with readFirst plus a move count. They then call refreshCells, which adds rows with
 * addRow until the visible rows or the page size are filled. Several methods save and restore the
 * cursor position, or set the control's programmatic-selection flag, around their work. Subclasses
 * supply computeOffset, selectLastElement and scrollToIndex.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.access.AccessMode;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFBuffer;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.list.ListControl;
import fr.pcsoft.wdjava.ui.utils.UIUpdater;

public abstract class AbstractCursorList extends HFRepeatedZoneList
{
	/**
	 * Message keys for getItem's error dialogs: entries 1 and 2 for an empty or unready list,
	 * entry 0 for a position that yields no element.
	 */
	private static final String[] messageKeys = {
			xorChars(toXorChars("")),
			xorChars(toXorChars("")),
			xorChars(toXorChars(""))
	};

	/**
	 * Written by every getPageSize call with whether the page was sized for the end of the list; a
	 * backward move in changeSelection reads it to cap how many rows it removes.
	 */
	boolean limited = false;    
	/**
	 * Returned by isCacheEnabled; DirectCursorList clears it before a scroll that does not refresh
	 * other elements.
	 */
	protected boolean cacheEnabled = true;

	/**
	 * Set when changeSelection jumps to the end of the list; refreshCells then fills one grid row
	 * less, and the next backward move removes fewer rows; cleared after any other move.
	 */
	private boolean selectionCascading = false;

	/**
	 * XORs each character in place with one of five fixed characters chosen by its index modulo 5,
	 * then returns the interned string.
	 */
	private static String xorChars ( final char[] cs )
	{
    int length = cs.length;
    for ( int n = 0; length > n; n++ ) {
      char ch = cs[n];
      switch ( n % 5 ) {
        case 0:
          ch = ( char ) ( ch ^ '>' );
          break;
        case 1:
          ch = ( char ) ( ch ^ 'm' );
          break;
        case 2:
          ch = ( char ) ( ch ^ '\r' );
          break;
        case 3:
          ch = ( char ) ( ch ^ '1' );
          break;
        default:
          ch = ( char ) ( ch ^ '?' );
          break;
      }
      cs[n] = ch;
    }
    return new String( cs ).intern();
  }

	/**
	 * Only a one-character string has its char XORed with 63 here; any other length passes through
	 * unchanged.
	 */
	private static char[] toXorChars ( final String string )
	{
		final char[] cs = string.toCharArray();
    if ( cs.length == 1 ) {
      cs[0] ^= 63;
    }
    return cs;
  }

	public AbstractCursorList( final ListControl control )
	{
		super( control );
	}

	protected abstract int computeOffset();

	/**
	 * Finds the cle-th record matching value and returns its 1-based list row, or -1 when the list
	 * is not ready, no source is available, no named source is registered or nothing is found; a
	 * null key falls back to the list's own buffer, and a saved cursor position is restored
	 * afterwards.
	 */
	@Override
	public final int search(final HFSource key, final String value, final boolean sensDesc, final int cle) {
		if(!isReady()) {
			return -1;
		}
		HFSource source = key;
		if(source==null) {
			source = buffer;
			if(source==null) {
				return -1;
			}
		}
		int ordre = 0;
		if(!sensDesc) {
			ordre = 4096;
		}

		final HFSource occurrence = WDHF_Manager.getSource(source.getName());
		if(occurrence!=null) {
			HFBuffer curseur = (HFBuffer)source;
			int sauvegarde = requete.savePosition(curseur);
			requete.find(curseur, new WDChaine(value), forward, ordre + 16384);
			// Avance jusqu'a l'occurrence demandee
			for(int n=cle;n>1&&requete.isFound();n--) {
				requete.move( curseur, forward, true, 1L );
			}
			requete.loadCurrent(curseur);
			int position;
			if ( requete.isFound() ) {
				// Tells locateSelection the cursor was replaced when searching a buffer other than
				// the list's own; its 0-based row becomes 1-based, while -1 stays -1.
				position = locateSelection(curseur != buffer);
				if ( position >= 0 ) {
					position++;
				}
			}
			else {
				position = -1;
			}
			// A saved position of -1 means there is nothing to restore.
			if ( sauvegarde != -1 ) {
				requete.restorePosition( sauvegarde, 0);
			}
			return position;
		}

		return -1;
	}

	@Override
	public final AccessMode getAccessMode()
	{
		return AccessMode.DIRECT_ACCESS;
	}

	/**
	 * Rounds the target down to the start of its grid row and moves the cursor there. If
	 * scrollToIndex reports no scroll, the cells are refilled in place instead.
	 */
	@Override
	public void selectIndex(int absolutePosition)
  {
		control.invalidateDrawCache();
    control.setSelectionParProgrammation(true);
    if ( ( requete != null ) && ( buffer != null ) ) {
      adjustSelection();
      if ( absolutePosition >= 0 ) {
        removeElements(control.getElementsCount(), true);
        requete.readFirst(buffer, forward, true, 16384L);
        int visibleRow = control.getMaxElementsCountPerRow();
        // With 3 elements per row, position 7 becomes 6.
        absolutePosition = absolutePosition - (absolutePosition % visibleRow);
        if ( absolutePosition > 0 ) {
          requete.move(buffer, forward, true , absolutePosition);
        }
        if ( !scrollToIndex(absolutePosition) ) {
          refreshCells(true, true);
        }
      }
    }
    
    control.setSelectionParProgrammation(false);
  }

	/**
	 * Raises an error for an empty or unready list. A position inside the visible window is read
	 * from the control; any other is read by moving the cursor from the first record. A position
	 * out of range or past the last record also raises an error.
	 */
	@Override
	public final Object getItem(final int position)
	{
		Object item = null;

		final int size = (int) getTotalCount();
		if (size == 0 || !isReady()) {
			String string = Messages.getDialogMessage(messageKeys[1]);
			string += "\n" + Messages.getDialogMessageWithTwoArgs(messageKeys[2], control.getName(), String.valueOf( position + 1 ) );
			WDErreurManager.raiseError(string);
		}

		// Controle plage de position demandee
		if ( (position >= 0) && (position < size) ) {

			final int firstVisible = getFirstVisible();

	    // Controle si position demandee est visible dans la liste
			if (position >= firstVisible && position < (control.getElementsCount() + firstVisible)) {
				item = control.getElementAt(position - firstVisible);
			}
			else {
				// Recherche dans le BD
				// Placement debut BD
				requete.readFirst(buffer, forward, true, 16384L);
				// si plus d'un element a recherche
				if (position > 0) {
					requete.move(buffer, forward, true, position);
				}
				if(!requete.isOut()) {
					item = createElement(position);
				}
			}
		}

		if (item == null) {
			String string = Messages.getDialogMessageWithTwoArgs(messageKeys[0], String.valueOf( position + 1 ), control.getName() );
			WDErreurManager.raiseError(string);
		}
		
		return item;
	}

	/**
	 * Looks up occurrence through the linked buffer and loads it into the list buffer. When it is
	 * found, locateSelection scrolls to it; the linked buffer's position is restored either way.
	 */
	@Override
	public final boolean selectObject(final WDObjet occurrence)
	{
		boolean select = false;

		if ( linkedBuffer != null && isReady() ) {
			final int sauvegarde = requete.savePosition(linkedBuffer);
			requete.find(linkedBuffer, occurrence, forward, 0L);
			requete.loadCurrent(buffer);
			if(requete.isFound()) {
				locateSelection(buffer != linkedBuffer);
				select = true;
			}
			requete.restorePosition(sauvegarde, 0);
		}

		return select;
	}

	@Override
	public final boolean selectObjectAndRefresh(final WDObjet occurrence, final boolean annuler) {
		final boolean selected = super.selectObjectAndRefresh(occurrence, annuler);
		if ( selected ) {
			setSearchText("");
		}
		return selected;
	}

	/**
	 * Estimates the current record's row from the cursor's per-thousand relative position times
	 * the record count, then refines the estimate and scrolls there. Returns -1 when there is
	 * nothing to show.
	 */
	@Override
	public final int locateSelection(final boolean selectionHFRepl) {
		int position = -1;

		control.invalidateDrawCache();
		if ( selectionHFRepl ) {
			requete.resetPosition(buffer);
		}

		// An unfiltered query with no key values whose first read fails is treated as empty.
		if ( !requete.isFiltered() && requete.getKeyValues() == null && !requete.readFirst(buffer, forward, true, 16384L) ) {
			((ListField) control).listeAffiche(1);
			return position;
		}

		// Position relative dans le fichier, sur 1000
		int relative;
		try {
			relative = requete.getRelativePosition( buffer );
		} catch ( WDException xe ) {
			// On a filtered query, error 70019 gets one retry from the first record; any other
			// error propagates.
			if ( requete.isFiltered() && xe.getCode() == 70019 ) {
				if(!requete.readFirst(buffer, forward, true, 16384L)) {
					((ListField) control).listeAffiche(1);
					return position;
				}
				relative = requete.getRelativePosition(buffer);
			} else {
				throw xe;
			}
		}
		if(!forward) {
			// In a backward list the per-thousand value is mirrored.
			relative = 1000 - relative;
		}

		if(relative>=0) {
			// Relative 250 over 400 records gives 100, then 99 in a forward list.
			position = ( relative * getRecordCount() / 1000 ) ;
			if ( forward ) {
				position--;
			}
			else {
				position++;
			}
			boolean probleme = false;
			// Below 1000 the estimate is replaced by an exact count of the records stepped over
			// going backward. probleme then makes the window align to a grid row further down.
			if(position<1000) {
				// Compte les enregistrements precedents pour obtenir la position exacte
				final int sauvegarde = getCurrentPosition();
				requete.move(buffer, !forward, true, 1L);
				position = 0;
				while(!requete.isOut()) {
					position++;
					requete.move(buffer, !forward, true, 1L);
				}
				requete.restorePosition(sauvegarde, 0);
				probleme = true;
			}

			final int remplies = (int) getTotalCount();
			// The window starting at position would run past the filled count. Beyond 1000, the
			// position is recounted down from the last index, one step per record after the
			// current one.
			if ( ( control.getElementsCount() + position ) > remplies ) {
				final int nb = remplies - 1;
				if(position>=1000) {
					// Compte a rebours depuis la fin
					final int sauvegarde = getCurrentPosition();
					position = nb;
					while(true) {
						requete.move(buffer, forward, true, 1L);
						if(requete.isOut()) {
							break;
						}
						position--;
					}
					requete.restorePosition(sauvegarde, 0);
				}
				// A list that fits in one page is rebuilt from the start; a longer one jumps to
				// its last element.
				if ( remplies <= getPageSize(true) ) {
					removeElements(control.getElementsCount(), true);
					requete.readFirst(buffer, forward, true, 16384L);
					if(requete.isOut()) {
						resetCursor();
						return position;
					}
					refreshCells(true,true);
					return position;
				}
				selectLastElement();
				UIUpdater.flush();
				return position;
			}
			if(probleme) {
				// Position 7 with 3 per row gives saut 1, so the cursor steps back one record and
				// the window starts at 6.
				final int saut = position % control.getMaxElementsCountPerRow() ;
				if(saut>0) {
					requete.move(buffer, !forward, true, saut );
				} 
			}
			removeElements(control.getElementsCount(), true);
			refreshCells(true,true);
			scrollTo(position, false);
		}
		else {
			((ListField) control).listeAffiche(1);
		}
		return position;
	}

	/**
	 * position and previousPosition are grid rows, scaled by elements per row into record counts.
	 * Row 0 rebuilds from the first record. At the end, the rows are rebuilt from the opposite end
	 * in cascade mode. Other moves reuse the shown rows when the cursor can be restored to their
	 * edge, and rebuild otherwise.
	 */
	@Override
	public final void changeSelection(final int position, final int previousPosition) {
		if ( isReady() ) {
			final boolean handleSelection = control.isSelectionParProgrammation();
			control.setSelectionParProgrammation(true);
			if ( previousPosition == position ) {
				control.setSelectionParProgrammation(handleSelection);
			}
			else {
				try {
					if(position!=0) {
						if ( isAtEnd() ) {
							selectionCascading = true;
							removeElements(control.getElementsCount(), false);
							requete.readFirst(buffer, !forward, true, 24576L);
							control.gestionSaisieCascade();
							refreshCells(false, false);
						}
						else {
							if ( previousPosition < position ) {
								int iNombreLigneGrille = (position - previousPosition) * control.getMaxElementsCountPerRow();
								if (control.getElementsCount() > 0) {
									final int lastHFPosition = getLastHFPosition();
									boolean reuseRows = false;
									if ( lastHFPosition >= 0 ) {
										reuseRows = requete.restorePosition(lastHFPosition, 2);
									}
									if( reuseRows ) {
										// Moving 2 rows at 3 per row is 6 records; if 6 leading
										// rows are removed, the cursor moves 1 past the last shown
										// record.
										iNombreLigneGrille = iNombreLigneGrille - removeElements(iNombreLigneGrille, true) + 1;
		            	requete.move(buffer, forward, true, iNombreLigneGrille);
									}
									else {
										removeElements(control.getElementsCount(), true);
										requete.readFirst(buffer, forward, true, 16384L);
										if(requete.isOut()) {
											resetCursor();
										}
										else if(getFirstVisible()>0) {
											requete.move(buffer, forward, true, getFirstVisible());
										}
									}
								}
		            refreshCells(true, true);
							}
							else if (previousPosition > position) {
								final int iNombreLigneGrille = (previousPosition - position) * control.getMaxElementsCountPerRow();
								int reculeBD;
								// Near the end, the removal is capped at one screen of rows, less
								// the empty slots of the last page.
								if(limited) {
									reculeBD = Math.min(iNombreLigneGrille, getVisibleRowCount() * control.getMaxElementsCountPerRow()) - (control.getMaxElementsCountPerRow() - getLastPageCount());
								}
								else {
									reculeBD = iNombreLigneGrille;
								}

								if(control.getElementsCount()>0) {
									final int firstHFPosition = getFirstHFPosition();
									if ( firstHFPosition < 0 || !requete.restorePosition(firstHFPosition, 2) ) {
										removeElements(control.getElementsCount(), true);
										requete.readFirst(buffer, forward, true, 16384L);
										if(getFirstVisible()>0) {
											requete.move(buffer, forward, true, getFirstVisible());
										}
										refreshCells(true, true);
									}
									else {
										// After a cascade one grid row fewer was filled, so one
										// row's worth (or the last page count when limited) fewer
										// is removed.
										if(selectionCascading) {
											if ( limited ) {
												reculeBD -= getLastPageCount() * 1;
											} else {
												reculeBD -= control.getMaxElementsCountPerRow() * 1;
											}
										}
										removeElements(reculeBD, false);
										requete.move(buffer, !forward, true, iNombreLigneGrille);
										refreshCells(false, true);
									}
								}
								else {
									refreshCells(false, true);
								}
							}
							selectionCascading = false;
						}
					}
					else {
						removeElements(control.getElementsCount(), true);
	  				// Traitement pour retablir le bon cursus
	  				requete.readFirst(buffer, forward, true, 24576L);
	  				refreshCells(true, true);
	  				control.gestionSaisieCascade();
	  				selectionCascading = false;
					}
				}
				finally {
					control.setSelectionParProgrammation(handleSelection);
				}
			}
		}
	}

	/**
	 * When the cursor is out, an empty list with refreshAll reloads from the far end, stepping
	 * back by computeOffset. refreshAll with rows present does nothing. Otherwise it reloads from
	 * the start, skipping getFirstVisible()-1 records, and fills without refreshAll. Each reload
	 * recurses only after a successful read.
	 */
	protected final void refreshCells(boolean refreshAll, boolean refreshFlagValue) {
		if(isReady()) {
			if(requete.isOut()) {
				boolean handleSelection = control.isSelectionParProgrammation();
				control.setSelectionParProgrammation(true);
				try {
					if (( control.getElementsCount() == 0)&&refreshAll ) {
						final int remplies = computeOffset();
						requete.readFirst(buffer, !forward, true, 16384L);
						if(requete.isOut()) {
							resetCursor();
							return;
						}
						if ( remplies > 0 ) {
							requete.move(buffer, !forward, true, remplies);
							if(requete.isOut()) {
								resetCursor();
								return;
							}
						}
						refreshCells(true,true);
						return ;
					}
					else if(refreshAll) {
						return ;
					}
					else {
						int dejaAffiches = getFirstVisible() - 1;
						requete.readFirst(buffer, forward, true, 16384L);
						if(requete.isOut()) {
							resetCursor();
							return;
						}
						if ( dejaAffiches > 0 ) {
							requete.move(buffer, forward, true , dejaAffiches);
						}
						refreshCells(false,false);
						return;
					}
				} finally {
					control.setSelectionParProgrammation(handleSelection);
				}
			}
			// When refreshFlagValue is false, rows are read opposite to the list direction and
			// inserted at index 0.
			boolean direction = forward;
			if(!refreshFlagValue) {
				direction = !forward;
			}
			int loops = getPageSize(isAtEnd());
			final int nbCelluleVisible = getVisibleRowCount();
			int count = 0;
			// En cascade sur la fin, une ligne de moins a remplir
			if ( selectionCascading && isAtEnd() ) {
				loops = loops - (control.getMaxElementsCountPerRow() * 1);
			}
			while ( control.getRowCount(1) <= nbCelluleVisible && count < loops) {
				// The first pass uses the record already under the cursor.
				if ( count > 0 ) {
					requete.move(buffer, direction, true, 1L);
				}
				if ( requete.isOut() ) {
					break;
				}
				final int positionHF = getCurrentPosition();
				// Rows go at the end when refreshAll is set, at index count when only
				// refreshFlagValue is set, and at 0 otherwise.
				addRow((refreshFlagValue) ? (refreshAll) ? control.getElementsCount() : count : 0,positionHF);
				count++;
			}
		}
	}

	/**
	 * Returns how many elements the refill added.
	 */
	@Override
	public final int loadElements(boolean bForward)
	{
		final int avant = control.getElementsCount();
		refreshCells(bForward, bForward);
		return control.getElementsCount() - avant;
	}

	@Override
	public final int getPageSize(boolean isEnd)
	{
		this.limited = isEnd;  
		return super.getPageSize(isEnd);
	}

	/**
	 * Rebuilds rows from the first record; the current rows are not removed first.
	 */
	@Override
	public final void refreshCurrent() {
		requete.readFirst(buffer, forward, true, 16384L);
		refreshCells(true, true);
	}

	@Override
	public final void onRelease()
	{
	}

	public abstract void selectLastElement() ;

	/**
	 * Drops all rows and zeroes the cached count so it is recomputed.
	 */
	@Override
	public final void resetCursor()
	{
		removeElements(control.getElementsCount(), true);
		cachedCount = 0;
	}

	public abstract boolean scrollToIndex( final int position ) ;

	@Override
	public final boolean isCacheEnabled()
	{
		return cacheEnabled;
	}
}
