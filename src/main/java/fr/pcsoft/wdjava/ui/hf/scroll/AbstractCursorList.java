package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.access.AccessMode;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFBuffer;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.hf.ListControl;
import fr.pcsoft.wdjava.ui.utils.UIUpdater;

public abstract class AbstractCursorList extends HFRepeatedZoneList
{
	private static final String[] messageKeys = {
			xorChars(toXorChars("")),
			xorChars(toXorChars("")),
			xorChars(toXorChars(""))
	};

	boolean limited = false;    
	protected boolean cacheEnabled = true;

	private boolean selectionCascading = false;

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

	private static char[] toXorChars ( final String string )
	{
		final char[] cs = string.toCharArray();
    if ( cs.length < 2 ) {
      cs[0] ^= 63;
    }
    return cs;
  }

	public AbstractCursorList( final ListControl control )
	{
		super( control );
	}

	protected abstract int computeOffset();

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

		final HFSource occurrence = db.getSource(source.getName());
		if(occurrence!=null) {
			HFBuffer curseur = (HFBuffer)source;
			int sauvegarde = db.savePosition(curseur);
			db.find(curseur, new WDChaine(value), forward, ordre + 16384);
			// Avance jusqu'a l'occurrence demandee
			for(int n=cle;n>1&&db.isFound();n--) {
				db.move( curseur, forward, true, 1L );
			}
			db.loadCurrent(curseur);
			int position;
			if ( db.isFound() ) {
				position = locateSelection(curseur != buffer);
				if ( position >= 0 ) {
					position++;
				}
			}
			else {
				position = -1;
			}
			if ( sauvegarde != -1 ) {
				db.restorePosition( sauvegarde, 0);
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

	@Override
	public void selectIndex(int absolutePosition)
  {
		control.invalidateDrawCache();
    control.setSelectionParProgrammation(true);
    if ( ( db != null ) && ( buffer != null ) ) {
      adjustSelection();
      if ( absolutePosition >= 0 ) {
        removeElements(control.getElementsCount(), true);
        db.readFirst(buffer, forward, true, 16384L);
        int visibleRow = control.getMaxElementsCountPerRow();
        absolutePosition = absolutePosition - (absolutePosition % visibleRow);
        if ( absolutePosition > 0 ) {
          db.move(buffer, forward, true , absolutePosition);
        }
        if ( !scrollToIndex(absolutePosition) ) {
          refreshCells(true, true);
        }
      }
    }
    
    control.setSelectionParProgrammation(false);
  }

	@Override
	public final Object getItemAt(final int position)
	{
		Object item = null;

		final int size = getTotalCount();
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
				db.readFirst(buffer, forward, true, 16384L);
				// si plus d'un element a recherche
				if (position > 0) {
					db.move(buffer, forward, true, position);
				}
				if(!db.isOut()) {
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

	@Override
	public final boolean selectObject(final WDObjet occurrence)
	{
		boolean select = false;

		if ( linkedBuffer != null && isReady() ) {
			final int sauvegarde = db.savePosition(linkedBuffer);
			db.find(linkedBuffer, occurrence, forward, 0L);
			db.loadCurrent(buffer);
			if(db.isFound()) {
				locateSelection(buffer != linkedBuffer);
				db.restorePosition(sauvegarde, 0);
				select = true;
			}
		}

		return select;
	}

	@Override
	public final boolean selectObjectAndRefresh(final WDObjet occurrence, final boolean annuler) {
		final boolean b = super.selectObjectAndRefresh(occurrence, annuler);
		if ( b ) {
			setSearchText("");
		}
		return b;
	}

	@Override
	public final int locateSelection(final boolean selectionHFRepl) {
		int position = -1;

		control.invalidateDrawCache();
		if ( selectionHFRepl ) {
			db.resetPosition(buffer);
		}

		if ( !db.isFiltered() && db.getKeyValues() == null && !db.readFirst(buffer, forward, true, 16384L) ) {
			((ListField) control).listeAffiche(1);
			return position;
		}

		// Position relative dans le fichier, sur 1000
		int relative;
		try {
			relative = db.getRelativePosition( buffer );
		} catch ( WDException xe ) {
			if ( db.isFiltered() && WDException.getCode() == 70019 ) {
				if(!db.readFirst(buffer, forward, true, 16384L)) {
					((ListField) control).listeAffiche(1);
					return position;
				}
				relative = db.getRelativePosition(buffer);
			} else {
				throw xe;
			}
		}
		if(!forward) {
			relative = 1000 - relative;
		}

		if(relative>=0) {
			position = ( relative * getRecordCount() / 1000 ) ;
			if ( forward ) {
				position--;
			}
			else {
				position++;
			}
			boolean probleme = false;
			if(position<1000) {
				// Compte les enregistrements precedents pour obtenir la position exacte
				final int avancementDu = getCurrentPosition();
				db.move(buffer, !forward, true, 1L);
				position = 0;
				while(!db.isOut()) {
					position++;
					db.move(buffer, !forward, true, 1L);
				}
				db.restorePosition(avancementDu, 0);
				probleme = true;
			}

			final int remplies = getTotalCount();
			if ( ( control.getElementsCount() + position ) > remplies ) {
				final int nb = remplies - 1;
				if(position>=1000) {
					// Compte a rebours depuis la fin
					final int avancementDu = getCurrentPosition();
					position = nb;
					while(true) {
						db.move(buffer, forward, true, 1L);
						if(db.isOut()) {
							break;
						}
						position--;
					}
					db.restorePosition(avancementDu, 0);
				}
				if ( remplies <= getPageSize(true) ) {
					removeElements(control.getElementsCount(), true);
					db.readFirst(buffer, forward, true, 16384L);
					if(db.isOut()) {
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
				final int saut = position % control.getMaxElementsCountPerRow() ;
				if(saut>0) {
					db.move(buffer, !forward, true, saut );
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
							db.readFirst(buffer, !forward, true, 24576L);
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
										reuseRows = db.restorePosition(lastHFPosition, 2);
									}
									if( reuseRows ) {
										iNombreLigneGrille = iNombreLigneGrille - removeElements(iNombreLigneGrille, true) + 1;
		            	db.move(buffer, forward, true, iNombreLigneGrille);
									}
									else {
										removeElements(control.getElementsCount(), true);
										db.readFirst(buffer, forward, true, 16384L);
										if(db.isOut()) {
											resetCursor();
										}
										else if(getFirstVisible()>0) {
											db.move(buffer, forward, true, getFirstVisible());
										}
									}
								}
		            refreshCells(true, true);
							}
							else if (previousPosition > position) {
								final int iNombreLigneGrille = (previousPosition - position) * control.getMaxElementsCountPerRow();
								int reculeBD;
								if(limited) {
									reculeBD = Math.min(iNombreLigneGrille, getVisibleRowCount() * control.getMaxElementsCountPerRow()) - (control.getMaxElementsCountPerRow() - getLastPageCount());
								}
								else {
									reculeBD = iNombreLigneGrille;
								}

								if(control.getElementsCount()>0) {
									final int firstHFPosition = getFirstHFPosition();
									if ( firstHFPosition < 0 || !db.restorePosition(firstHFPosition, 2) ) {
										removeElements(control.getElementsCount(), true);
										db.readFirst(buffer, forward, true, 16384L);
										if(getFirstVisible()>0) {
											db.move(buffer, forward, true, getFirstVisible());
										}
										refreshCells(true, true);
									}
									else {
										if(selectionCascading) {
											if ( limited ) {
												reculeBD -= getLastPageCount() * 1;
											} else {
												reculeBD -= control.getMaxElementsCountPerRow() * 1;
											}
										}
										removeElements(reculeBD, false);
										db.move(buffer, !forward, true, iNombreLigneGrille);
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
	  				db.readFirst(buffer, forward, true, 24576L);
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

	protected final void refreshCells(boolean refreshAll, boolean refreshFlagValue) {
		if(isReady()) {
			if(db.isOut()) {
				boolean handleSelection = control.isSelectionParProgrammation();
				control.setSelectionParProgrammation(true);
				try {
					if (( control.getElementsCount() == 0)&&refreshAll ) {
						final int remplies = computeOffset();
						db.readFirst(buffer, !forward, true, 16384L);
						if(db.isOut()) {
							resetCursor();
							return;
						}
						if ( remplies > 0 ) {
							db.move(buffer, !forward, true, remplies);
							if(db.isOut()) {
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
						db.readFirst(buffer, forward, true, 16384L);
						if(db.isOut()) {
							resetCursor();
							return;
						}
						if ( dejaAffiches > 0 ) {
							db.move(buffer, forward, true , dejaAffiches);
						}
						refreshCells(false,false);
						return;
					}
				} finally {
					control.setSelectionParProgrammation(handleSelection);
				}
			}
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
				if ( count > 0 ) {
					db.move(buffer, direction, true, 1L);
				}
				if ( db.isOut() ) {
					break;
				}
				final int saut = getCurrentPosition();
				addRow((refreshFlagValue) ? (refreshAll) ? control.getElementsCount() : count : 0,saut);
				count++;
			}
		}
	}

	@Override
	public final int getPageSize(boolean isEnd)
	{
		this.limited = isEnd;  
		return super.getPageSize(isEnd);
	}

	@Override
	public final void refreshCurrent() {
		db.readFirst(buffer, forward, true, 16384L);
		refreshCells(true, true);
	}

	@Override
	public final void onRelease()
	{
	}

	public abstract void selectLastElement() ;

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
