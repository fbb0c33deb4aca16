/*
 * Binds a repeated-zone or list control to an HF data source, mapping scrolling, selection and row
 * creation onto that control. handleAction dispatches keyword actions that run the control's init
 * code, run the query, jump to the first visible row or reload, and then may select the first row.
 * addRow and createElement build rows from the repeated zone's bound cell values when the control
 * is one, and otherwise fall back to the string-key path of HFScrollableList. adjustSelection
 * trims the selection after the parent recomputes the count.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;
import fr.pcsoft.wdjava.ui.champs.zr.ZoneRepetee;

public abstract class HFRepeatedZoneList
		extends
		HFScrollableList
{
	private static final String[]	KEYWORDS	= new String[]
																					{
																							xorChars(toXorChars("")),
																							xorChars(toXorChars("")),
																							xorChars(toXorChars("")) };
	
	public HFRepeatedZoneList(	fr.pcsoft.wdjava.ui.list.ListControl pControl)
	{
		super(pControl);
	}
	
	/**
	 * Applies a five-value rotating XOR key to each character in place, then returns the interned
	 * string.
	 */
	private static String xorChars(char[] pcCar)
	{
		for (int i = 0,len=pcCar.length; len>i; i++)
		{
			int nKey;
			switch (i % 5)
			{
				case 0:
					nKey = 5;
					break;
				case 1:
					nKey = 83;
					break;
				case 2:
					nKey = 6;
					break;
				case 3:
					nKey = 88;
					break;
				default:
					nKey = 72;
					break;
			}
			pcCar[i]^= nKey;
		}
		return (new String(pcCar)).intern();
	}
	private static char[] toXorChars(String psTxt)
	{
		char[] pc=psTxt.toCharArray();
		if (pc.length==1)
		{
			pc[0]^=0x48;
		}
		return pc;
	}
	
	@Override
	public final int getVisibleRowCount()
	{
		// Reports one row more than the control's maximum visible rows; getPageSize and isAtEnd
		// build on this value.
		return control.getMaxVisibleRowCount() + 1;
	}
	
	@Override
	public final int getFirstVisible()
	{
		return control.getFirstVisibleElement();
	}
	
	@Override
	protected final boolean isAtEnd()
	{
		// Example: first visible 10, page size 5, count 14 gives 10+5-1=14>=14, so the end is
		// reached.
		return getFirstVisible() + getPageSize(false) - 1 >= getCount();
	}
	
	@Override
	public final void handleAction(String pAction)
	{
		boolean bSelectRow;
		boolean bExecInit = pAction.equalsIgnoreCase(KEYWORDS[1]);
		if (bExecInit || pAction.equalsIgnoreCase(""))
		{
			if (bExecInit)
			{
				control.execCodeInit();
			}
			// A query with no cursor yet must run first; the recursive call does that and does the
			// first-row selection itself, so returning here avoids selecting twice.
			if ((requete != null) && requete.isRequete() && requete.getCursor() == null)
			{
				// Réexécute la requête
				handleAction(KEYWORDS[0]);
				return;
			}
			selectIndex(0);
			bSelectRow = true;
		}
		else if (pAction.equalsIgnoreCase(KEYWORDS[0]))
		{
			if (!requete.isRequete())
			{
				handleAction("");
				return;
			}
			// Exécute la requète
			prepareQuery();
			// On failure a detailed HF error is raised and no row is selected.
			boolean bError = !((HFQuery) requete).execute();
			if (bError)
			{
				WDErreurManager.raiseDetailedError(WDAPIHF.hErreurInfo(1070)
						.getString(), WDAPIHF.hErreurInfo(1089)
						.getString());
				bSelectRow = false;
			}
			else
			{
				if (names[0].equals(""))
					cursor = requete.getCursor();
				selectIndex(0);
				bSelectRow = true;
			}
		}
		else if (pAction.equalsIgnoreCase(""))
		{
			selectIndex(getFirstVisible());
			bSelectRow = false;
		}
		else if (pAction.equalsIgnoreCase(""))
		{
			adjustSelection();
			loadElements(true);
			bSelectRow = false;
		}
		else
		{
			// Any action not matched above raises an error message built from the action text.
			WDErreurManager.raiseError(Messages.getDialogMessageWithArg(KEYWORDS[2],
					pAction));
			bSelectRow = false;
		}
		// Sélectionne le premier élément ?
		if (bSelectRow && getCount() > 0)
		{
			SelectionModel model = control.getSelectionModel();
			model.setSelectionInterval(0, 0);
			if (model.getSelectionMode() != 99)
			{
				if (model.isSelectedIndex(0))
					((ChampBase) control).appelPCode(33);
			}
		}
	}
	
	@Override
	public void scrollTo(int nFirstRow, boolean bRefreshOther)
	{
		// bRefreshOther is ignored; only the control's first visible element moves.
		control.setFirstVisibleElement(nFirstRow);
	}
	
	@Override
	protected final void addRow(int nIndex, int nHFPosition)
	{
		if (((ChampBase) control).isZoneRepetee())
		{
			// A repeated zone takes its bound cell values and an optional filter object instead of
			// a key string.
			WDObjet oValueCells[] = ((ZoneRepetee)control).getValeurCelluleLiaisonFichier();
			WDObjet oFilter = null;
			if (tertiaryContext != null)
			{
				oFilter = tertiaryContext.getValeur();
			}
			control.addElement(oValueCells, oFilter, nIndex,nHFPosition);
		}
		else
			super.addRow(nIndex, nHFPosition);
	}
	
	@Override
	public final void onRefresh()
	{
	}
	
	@Override
	protected final Object createElement(int nIndex)
	{
		if (control instanceof ZoneRepetee)
			return control.createElement(nIndex);
		else
			return super.createElement(nIndex);
	}
	
	@Override
	public final void adjustSelection()
	{
		int nOldCount = getCount();
		super.adjustSelection();
		int nNewCount = getCount();
		// Example: 5 rows shrink to 3 with row 4 selected, so the selection moves to row 2; if
		// nothing beyond row 2 was selected, the interval 3..4 is removed instead.
		if (nOldCount > nNewCount && nNewCount >= 0)
		{
			SelectionModel selectionModel = control.getSelectionModel();
			if (nNewCount == 0)
			{
				// Aucun élément sélectionné
				selectionModel.clearSelection();
			}
			else
			{
				if (!selectionModel.isSelectionEmpty() && selectionModel.getMaxSelectionIndex() >= nNewCount)
				{
					// Sélectionne le dernier élément
					nNewCount--;
					selectionModel.setSelectionInterval(nNewCount, nNewCount);
				}
				else
				{
					// On interval de sélection dont une partie est supprimée
					nOldCount--;
					selectionModel.removeSelectionInterval(nNewCount, nOldCount);
				}
			}
		}
	}
}
