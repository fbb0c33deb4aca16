/*
 * Declares what a list needs from its HF data binding: sorting on a column, filtering by a value,
 * choosing the source, secondary and target items by name, opening a source by file name, reading
 * back names and the filter text, and binding a record.
 */
package fr.pcsoft.wdjava.ui.list.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.display.Display;
import fr.pcsoft.wdjava.database.hf.HFRecord;

public interface HFBinding extends Display {

	void setSortOrder(int columnIndex, boolean descending);

	boolean setValue(WDObjet valeur, boolean filtrer);

	boolean selectSource(String secondaryIndex);

	boolean setTarget(String key);

	boolean openByName(String fileName);

	boolean setSourceName(String primaryKey);

	String getTargetName();

	String getRequeteName();

	String getTargetDataName();

	String getSourceName();

	String getValueText();

	int getSourceIndex();
    int bindRecord(HFRecord record, String strDatabaseName, boolean optimizeLoad, int columnIndex);
}
