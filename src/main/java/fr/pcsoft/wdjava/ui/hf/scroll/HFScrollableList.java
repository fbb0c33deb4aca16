package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.DelayedTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.records.HfException;
import fr.pcsoft.wdjava.database.hf.HFCursor;

/**
 * <p>
 * Défilement d'une table ou d'une liste liée à une source HF.
 * </p>
 * 
 */
public abstract class HFScrollableList
		extends
		fr.pcsoft.wdjava.ui.hf.source.HFSourceBinding
		implements
		fr.pcsoft.wdjava.ui.hf.IScrollableList
{
	protected boolean					suspended	= false;
	private DelayedTask	pendingTask	= null;
	
	protected fr.pcsoft.wdjava.ui.list.ListControl				control;
	
	// Constructeur
	/**
	 * <p>Constructeur de la classe permettant de créer l'interface de défilement.</p>
	 * 
	 * @param pControl Composant graphique lié au défilement.
	 */
	public HFScrollableList(	fr.pcsoft.wdjava.ui.list.ListControl pControl)
	{
		control = pControl;
	}
	
	// Méthodes d'information
	
	/**
	 * Annule et libère la tâche en attente, s'il y en a une.
	 */
	final void releasePendingTask()
	{
		if (pendingTask != null)
		{
			if (pendingTask.isRunning())
				pendingTask.cancel();
			pendingTask = null;
		}
	}
	
	/**
	 * Hauteur totale de tous les éléments, calculée ligne par ligne.
	 * 
	 * @return Hauteur en pixels de l'ensemble des éléments.
	 */
	protected final int getTotalHeight()
	{
		return (int) Math.ceil((double) getCount() / (double) control.getMaxElementsCountPerRow())
				* control.getElementHeight();
	}
	
	/**
	 * Nombre de lignes d'une page.
	 * 
	 * @return Nombre de lignes d'une page.
	 */
	public abstract int getVisibleRowCount();
	
	/**
	 * Position de l'enregistrement stocké dans la requête correspondant au dernier élément du
	 * composant attaché au défilement.
	 * 
	 * @return Position correspondant au dernier élément du composant graphique.
	 */
	protected final int getLastHFPosition()
	{
		return control.getHFPositionAt(control.getElementsCount() - 1);
	}
	
	/**
	 * Indice du premier élément visible dans le composant graphique concerné par le défilement.
	 * 
	 * @return Indice du premier élément visible.
	 */
	public abstract int getFirstVisible();
	
	/**
	 * Position de l'enregistrement correspondant au premier élément de la liste.
	 * 
	 * @return Position correspondant au premier élément du composant graphique.
	 */
	protected final int getFirstHFPosition()
	{
		return control.getHFPositionAt(0);
	}
	
	/**
	 * Nombre d'éléments sur la dernière ligne.
	 * 
	 * @return Nombre d'éléments de la dernière ligne.
	 */
	protected final int getLastPageCount()
	{
		int nMaxElementsLigne = control.getMaxElementsCountPerRow();
		int nNbrElementsSurLaLigne = getCount() % nMaxElementsLigne;
		if (nNbrElementsSurLaLigne != 0)
		{
			// C'est un modulo donc il y a au plus nMaxElementsLigne-1
			nMaxElementsLigne = nNbrElementsSurLaLigne;
		}
		return nMaxElementsLigne;
	}
	
	// Méthodes de défilement
	
	/**
	 * Teste si le dernier élément de la requête est atteint ou pas.
	 * 
	 * @return <code>true</code> si le dernier enregistrement de la requête est atteint ;
	 *         <code>false</code> sinon.
	 */
	protected abstract boolean isAtEnd();
	
	@Override
	public final void setSuspended(boolean bSuspended)
	{
		suspended = bSuspended;
	}
	
	@Override
	public final boolean deleteElement(int nIndice, int nRowsToMove)
	{
		int nHFPosition = control.getHFPositionAt(nIndice);
		if (nHFPosition > 0)
		{
			requete.restorePosition(nHFPosition, 2);
			if (nRowsToMove != 0)
			{
				// Déplace le curseur
				requete.move(buffer, nRowsToMove > 0, true, Math.abs(nRowsToMove));
			}
			if (!requete.isOut())
			{
				HFCursor cursor = requete.getCursor();
				requete.setCursor(this.cursor);
				requete.deleteRecord();
				requete.setCursor(cursor);
				cachedCount--;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Charge les éléments à afficher.
	 */
	public abstract int loadElements(boolean bForward);
	
	@Override
	public final void changeSourcePosition(int nPos)
	{
		if (!control.isChangeSourcePositionOnSelection())
			return;
		// Converti la position client en position fichier
		nPos = control.getHFPositionAt(nPos);
		if (nPos >= 0)
		{
			requete.restorePosition(nPos, 2);
		}
	}
	
	/**
	 * Supprime un certain nombre d'éléments de la liste.
	 * 
	 * @param nNombreElementsToRemove
	 *          Nombre d'éléments à supprimer.
	 * @param bIsFirst
	 *          <code>true</code> pour supprimer au début de la liste ; <code>false</code> sinon.
	 * @return Nombre d'éléments réellement supprimés.
	 */
	public final int removeElements(int nNombreElementsToRemove, boolean bIsFirst)
	{
		boolean bOldBooleanSelect = control.isSelectionParProgrammation();
		control.setSelectionParProgrammation(true);
		try
		{
			Integer nHFPosition;
			for (int i = 0; i < nNombreElementsToRemove; i++)
			{
				if (control.getElementsCount() > 0)
				{
					int nElementToRemove = 0;
					if (bIsFirst)
						nElementToRemove = 0;
					else
						nElementToRemove = control.getElementsCount() - 1;
					nHFPosition = new Integer(control.getHFPositionAt(nElementToRemove));
					if (nHFPosition.intValue() >= 0)
						releaseRow(nHFPosition);
					control.removeElementAt(nElementToRemove);
				}
				else
					return i;
			}
		}
		finally
		{
			control.setSelectionParProgrammation(bOldBooleanSelect);
		}
		return nNombreElementsToRemove;
	}
	
	@Override
	public final void init() throws WDException
	{
		super.init();
		if (requete != null)
		{
			control.initLiaisons();
		}
	}
	
	// Méthodes disponibles pour les classes dérivées
	
	/**
	 * Ajoute un élément au tableau.
	 * 
	 * @param nIndex
	 *          Indice d'insertion de l'élément.
	 * @param nHFPosition
	 *          Position HF de l'élément.
	 */
	protected void addRow(final int nIndex, int nHFPosition)
	{
		String sKey = secondaryContext.getString();
		String sFilter = null;
		if (tertiaryContext != null)
		{
			sFilter = tertiaryContext.getString();
		}
		if (targetContext != null)
		{
			WDObjet wdValueCell = targetContext.getValeur();
			control.addElement(sKey, sFilter, wdValueCell, nIndex, nHFPosition);
		}
		else
		{
			control.addElement(sKey, sFilter, nIndex, nHFPosition);
		}
	}
	
	@Override
	public final boolean onValueChanged(String pLiaison)
	{
		boolean bResult = super.onValueChanged(pLiaison);
		if (bResult)
		{
			if (!control.isExecCodeInit())
				return true;
			if (tertiaryContext == null)
				return true;
			// Synchronise la liaison filtre sur le client avec la requête
			for (int i = 0; i < control.getElementsCount(); i++)
			{
				int nHFPosition = control.getHFPositionAt(i);
				if (nHFPosition != -1)
				{
					// Modifie l'enregistrement dans la requête
					requete.restorePosition(nHFPosition, 2);
					// Change la valeur stockée dans l'élément
					WDObjet wdValueCell = tertiaryContext.getValeur();
					control.setElementStoredValue(i, wdValueCell);
				}
			}
		}
		return bResult;
	}
	
	/**
	 * Nombre d'éléments réellement affichables dans la page pour la liste donnée.
	 * 
	 * @return Nombre d'éléments affichables dans la page.
	 */
	public int getPageSize(boolean bLastElement)
	{
		int nNbrElementView = control.getMaxElementsCountPerRow();
		nNbrElementView = Math.min(bLastElement ? nNbrElementView
				* (getVisibleRowCount() - 1) + getLastPageCount()
				: nNbrElementView * getVisibleRowCount(), getCount());
		return nNbrElementView;
	}
	
	@Override
	public final boolean isInPage(int nPos)
	{
		int nFirst = getFirstVisible();
		if (nPos >= nFirst)
		{
			if (nPos < nFirst + getPageSize(isAtEnd()))
				return true;
		}
		return false;
	}
	
	@Override
	public final boolean handleCommand(String pWidgetId)
	{
		boolean bCmdExecuted = super.handleCommand(pWidgetId);
		if (bCmdExecuted)
		{
			if (control.isExecCodeInit())
				handleAction("");
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean deleteRowAt(int nNumRow)
	{
		return deleteElement(nNumRow, 0);
	}
	
	@Override
	public final boolean handleEdit(String pLiaison) throws WDException
	{
		boolean bCmdExecuted = super.handleEdit(pLiaison);
		if (bCmdExecuted)
		{
			control.initLiaisons();
			if (control.isExecCodeInit())
				handleAction("");
		}
		return bCmdExecuted;
	}
	
	@Override
	public final boolean handleNavigation(String pLiaison)
	{
		boolean bCmdExecuted = super.handleNavigation(pLiaison);
		if (bCmdExecuted)
		{
			if (control.isExecCodeInit())
				handleAction("");
			return true;
		}
		return false;
	}
	
	/**
	 * Rafraîchit l'affichage.
	 */
	public abstract void onRefresh();
	
	protected Object createElement(int nIndex)
	{
		String sKey = getStringValue();
		String sFilter = null;
		if (tertiaryContext != null)
		{
			sFilter = tertiaryContext.getString();
		}
		return targetContext != null ? control.createElement(sKey, sFilter, targetContext.getValeur(), nIndex)
				: control.createElement(sKey, sFilter, nIndex);
	}
	
	@Override
	public void adjustSelection()
	{
		super.adjustSelection();
	}
	
	@Override
	public final void release()
	{
		super.release();
		releasePendingTask();
		control = null;
	}
	
	/**
	 * Nombre total d'éléments présent dans la requête.
	 * 
	 * @return Nombre total d'éléments dans la requête.
	 */
	@Override
	protected final long getTotalCount()
	{
		if (requete == null)
			return 0;
		if (requete.isLinked())
		{
			releasePendingTask();
			cachedCount = 0;
			try
			{
				if (requete.isRequete())
				{
					// Calcul le nombre d'enregistrements dans la requête
					if (requete.getContext().isSynchronized(requete.getHandle()))
					{
						long lTotal = requete.getContext().getRecordCount(requete.getHandle());
						if (lTotal > 0)
						{
							lTotal = requete.computeCount(1, "", null);
							cachedCount = (int) lTotal;
						}
						else
						{
							// On prépare le total mais en asynchrone
							pendingTask = new RowCountTask(this);
							pendingTask.startDelayed(300);
						}
						return Math.abs(lTotal);
					}
					else
					{
						pendingTask = new ScrollSyncTask(this);
						pendingTask.start();
						return cachedCount;
					}
				}
				else
				{
					if (!requete.getContext().hasKey(requete.getHandle(), cursor.getKey()))
					{
						return requete.computeCount(0, "", null);
					}
					else
					{
						/*
						 * Calcul rapide, limité à lMax enregistrements
						 */
						long lResult;
						long lMax = 1000L;
						lResult = requete.getContext().countUpTo(requete.getHandle(), cursor.getKey(), lMax, 2);
						if (lResult < lMax)
						{
							if (lResult == 0)
							{
								requete.readFirst(buffer, true, true, 16384L);
								return !requete.isOut() ? 1 : 0;
							}
							else
							{
								return Math.max(0,lResult+1);
							}
						}
						else
						{
							pendingTask = new RowFetchTask(this);
							pendingTask.startDelayed(300);
							return lResult+1;
						}
					}
				}
			}
			catch (HfException hex)
			{
				WDErreurManager.handleException(hex);
			}
			catch (WDExceptionJNI jex)
			{
				WDHF_Manager.handleJNIException(jex, requete.getContext());
			}
			return 0;
		}
		else
			return super.getTotalCount();
	}
}
