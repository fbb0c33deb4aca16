/*
 * Declares what a list control exposes to the code that fills and drives it. Elements are created
 * and inserted with a displayed value, a hidden value, an optional stored value and a position in
 * a data source (hfPosition). The interface also covers selection state and the
 * programmatic-selection flag, row and visibility metrics for layout, the first visible element,
 * and change notifications that refresh the display.
 */
package fr.pcsoft.wdjava.ui.list;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;

public interface ListControl {
    boolean isChangeSourcePositionOnSelection();

    boolean isSelectionParProgrammation();

    void setSelectionParProgrammation(boolean selectionParProgrammation);

    void onValueChanged();

    void invalidateDrawCache();

    void gestionSaisieCascade();

    int getHFPositionAt(int position);

    int getRowCount();

    SelectionModel getSelectionModel();

    void initLiaisons();

    void setElementStoredValue(int position, WDObjet wdObjet);

    Object getElementAt(int position);

    String getName();

    /**
     * These overloads differ only in how values are given: a displayed and a hidden string, the
     * same plus a stored WDObjet, or an Object array of values with a stored value.
     */
    void addElement(String valeurAffichee, String valeurCache, int index, int hfPosition);

    void addElement(String valeurAffichee, String valeurCache, WDObjet valeurStockee, int index, int hfPosition);

    void addElement(Object[] valeurs, Object valeurStockee, int index, int hfPosition);

    Object createElement(int index);

    Object createElement(String valeurAffichee, String valeurCache, int index);

    Object createElement(String valeurAffichee, String valeurCache, WDObjet valeurStockee, int index);

    void execCodeInit();

    boolean isExecCodeInit();

    int getElementsCount();

    int getRowCount(int nbColonnes);

    int getMaxElementsCountPerRow();

    int getMaxVisibleRowCount();

    int getElementHeight();

    void removeElementAt(int index);

    int getFirstVisibleElement();

    void setFirstVisibleElement(int premierVisible);

    void notifyDataSetChanged();
}
