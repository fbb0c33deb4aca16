/*
 * Binds a list to an HF data source, either a file or a query. It holds the source in requete, up
 * to four items resolved by name from the names array, and a filter value in valeur. init or
 * openByName set up the source, setSourceName, setTarget and selectSource resolve items and record
 * their names, and validate registers the source, re-resolves released items through
 * refreshContexts, reapplies the filter and sets the search key. position caches the record count
 * from refreshContexts. After refresh, the name getters and getValueText return empty strings.
 */
package fr.pcsoft.wdjava.ui.list.binding;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

public abstract class AbstractHFBinding implements HFBinding
{
        /**
         * Returned by getStringValue when no secondary item is resolved; the static initializer
         * assigns it once.
         */
        private static final String DEFAULT_STRING;
        /**
         * Item names by slot: 0 for sourceContext, 1 for secondaryContext, 2 for targetContext and
         * 3 for tertiaryContext. init replaces the array with the caller's own array, and
         * refreshContexts reads all four slots, so that array needs at least four non-null
         * entries.
         */
        protected String[]         names         = new String[4];
        /**
         * The data source. It stays null until init receives a non-empty database name or
         * openByName receives a non-empty file name.
         */
        public HFSource          requete;
        public HFItem sourceContext;
        protected HFItem          secondaryContext;
        protected HFItem          targetContext;
        protected HFItem          tertiaryContext;
        /**
         * Record count cached by the last refreshContexts; a filter change made through setValue
         * does not update it.
         */
        public int                  position      = 0;
        /**
         * Filter value. init stores the query text here and setValue replaces it. openByName and
         * refreshContexts apply a non-empty value as a filter on sourceContext.
         */
        protected WDChaine         valeur = new WDChaine();
        /**
         * Taken from init and recomputed by setSourceName; getSourceName reads it.
         */
        protected boolean          prefixed      = true;

        /**
         * A negative handle is ignored, so -1 can be passed when nothing was opened. Exceptions
         * from the manager propagate unchanged.
         */
        public static void closeRequete(final int handleRequete) {
                if (handleRequete >= 0) {
                        try {
                                WDHF_Manager.closeRequete(handleRequete);
                        }
                        catch (final WDException e) {
                                throw e;
                        }
                }
        }

        /**
         * Reads the secondary item's current string. It falls back to DEFAULT_STRING until
         * setTarget or refreshContexts has resolved that item.
         */
        protected final String getStringValue() {
                try {
                        return secondaryContext != null ? secondaryContext.getString() : DEFAULT_STRING;
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public final void setSortOrder(final int columnIndex, final boolean descending) {
                if (columnIndex >= 0) {
                        requete.setSortOrder(columnIndex, descending ? 2 : 0);
                }
        }

        /**
         * Restores the source to a saved record position and, when sourceContext has a cursor,
         * moves that cursor to the same position. A null source or a negative position does
         * nothing. The Integer must not be null because it is unboxed, and sourceContext must be
         * resolved whenever requete is set.
         */
        public final void setCurrentElement(final Integer valeur) {
                try {
                        if (requete != null && valeur.intValue() >= 0) {
                                requete.restorePosition(valeur.intValue(), 0);
                                if (sourceContext.getCursor() != null) {
                                        sourceContext.getCursor().moveTo(valeur.intValue());
                                }
                        }
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public final void init(final String strDatabaseName, final String[] columnNames, final String query, final boolean prefixed) {
                try {
                        if (!strDatabaseName.equals("")) {
                                requete = WDHF_Manager.getSource(strDatabaseName);
                        }
                }
                catch (final WDException e) {
                        throw e;
                }
                names = columnNames;
                valeur.setValeur(query);
                this.prefixed = prefixed;
        }

        /**
         * True only when requete, sourceContext and secondaryContext are all non-null;
         * targetContext is not required.
         */
        public final boolean isReady() {
                try {
                        return requete == null || sourceContext == null || secondaryContext == null ? false : true;
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public boolean setValue(final WDObjet nouvelleValeur, final boolean filtrer) {
                try {
                        if (valeur != null) {
                                valeur.setValeur(nouvelleValeur);
                        }
                }
                catch (final WDException e) {
                        throw e;
                }
                if (filtrer) {
                        try {
                                if (requete == null || sourceContext == null) {
                                        return false;
                                }
                                if (valeur.equals("")) {
                                        requete.clearFilter();
                                }
                                else {
                                        requete.applyFilter(sourceContext, valeur);
                                }
                                return true;
                        }
                        catch (final WDException e) {
                                throw e;
                        }
                }
                return false;
        }

        @Override
        public void validate() throws WDException {
                try {
                        if (requete != null) {
                                if (requete.isRequete()) {
                                        if (requete.getCursor() == null && !((HFQuery) requete).execute()) {
                                                WDErreurManager.raiseError(WDAPIHF.hErreurInfo(1070).getString(), WDAPIHF.hErreurInfo(1089).getString());
                                        }
                                }
                                WDHF_Contexte.getInstance().addSource(requete, true);
                                final int sourceIndex = getSourceIndex();
                                refreshContexts();
                                reset();
                                if (sourceIndex >= 0) {
                                        requete.setSearchKey(sourceIndex, 0);
                                }
                        }
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public boolean selectSource(final String secondaryIndex) {
                try {
                        names[2] = secondaryIndex;
                        targetContext = null;
                        return !(requete == null || secondaryIndex.equals("")) ? (targetContext = requete.getItem(secondaryIndex)) != null : false;
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public boolean setTarget(final String key) {
                try {
                        stop();
                        names[1] = key;
                        secondaryContext = null;
                        if (requete != null) {
                                if (!key.equals("")) {
                                        secondaryContext = requete.getItem(key);
                                }
                                else {
                                        secondaryContext = sourceContext;
                                }
                        }
                        return secondaryContext == null && requete != null ? false : true;
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public boolean openByName(final String fileName) throws WDException {
                try {
                        stop();
                        if (fileName.equals("")) {
                                requete = null;
                                return false;
                        }
                        requete = WDHF_Manager.getSource(StringUtils.normalize(fileName.toLowerCase()));
                        if (!requete.open(null, 3)) {
                                WDErreurManager.raiseError(WDAPIHF.hErreurInfo(1070).getString(), WDAPIHF.hErreurInfo(1089).getString());
                        }
                        targetContext = (HFItem) requete.getMember(names[2]);
                        if (names[0].equals("")) {
                                sourceContext = requete.getDefaultItem();
                        }
                        else {
                                // setSourceName calls stop again and may change prefixed.
                                setSourceName(names[0]);
                        }
                        secondaryContext = (HFItem) requete.getMember(names[1]);
                        if (sourceContext == null || secondaryContext == null && !names[1].equals("")) {
                                return false;
                        }
                        if (valeur != null && !valeur.opEgal("")) {
                                requete.applyFilter(sourceContext, valeur);
                        }
                }
                catch (final WDException e) {
                        throw e;
                }
                return true;
        }

        @Override
        public final WDObjet getObject() {
                return requete;
        }

        @Override
        public boolean setSourceName(final String strPrimaryKey) {
                names[0] = strPrimaryKey;
                if (requete != null) {
                        String sourceName = strPrimaryKey;
                        final boolean preserveCase = sourceName.startsWith("");
                        if (preserveCase) {
                                sourceName = sourceName.substring(1, sourceName.length());
                        }
                        try {
                                if (sourceContext == null || !sourceContext.getName().equalsIgnoreCase(sourceName) || prefixed == preserveCase) {
                                        if (!sourceName.equals("")) {
                                                prefixed = !preserveCase;
                                                sourceContext = requete.getItem(sourceName);
                                        }
                                        else {
                                                sourceContext = requete.getDefaultItem();
                                        }
                                }
                                else {
                                        return false;
                                }
                        }
                        catch (final WDException e) {
                                throw e;
                        }
                }
                else {
                        sourceContext = null;
                }
                try {
                        stop();
                        return sourceContext != null || requete == null;
                }
                catch (final WDException e2) {
                        throw e2;
                }
        }

        /**
         * Returns the count cached by refreshContexts, the same value as getCount.
         */
        public final int getPositionIndex() {
                return position;
        }

        /**
         * Re-resolves each item that is null or released from its recorded name. An empty slot 0
         * gives the default item, a slot 1 equal to slot 0 reuses sourceContext, and empty slots 2
         * and 3 leave those items untouched. It then reapplies a non-empty filter and caches the
         * count. requete must be set; validate calls this only after checking that.
         */
        public void refreshContexts() {
                try {
                        if (sourceContext == null || sourceContext.isReleased()) {
                                if (names[0].equals("")) {
                                        sourceContext = requete.getDefaultItem();
                                }
                                else {
                                        sourceContext = requete.getItem(names[0]);
                                }
                        }
                        try {
                                if (secondaryContext == null || secondaryContext.isReleased()) {
                                        if (!names[1].equals(names[0])) {
                                                secondaryContext = requete.getItem(names[1]);
                                        }
                                        else {
                                                secondaryContext = sourceContext;
                                        }
                                }
                                if (targetContext == null || targetContext.isReleased()) {
                                        if (!names[2].equals("")) {
                                                targetContext = requete.getItem(names[2]);
                                        }
                                }
                                if (tertiaryContext == null || tertiaryContext.isReleased()) {
                                        if (!names[3].equals("")) {
                                                tertiaryContext = requete.getItem(names[3]);
                                        }
                                }
                                if (!valeur.opEgal("")) {
                                        requete.applyFilter(sourceContext, valeur);
                                }
                                // The long count is cast to int, so a count above
                                // Integer.MAX_VALUE wraps.
                                position = (int) getLongValue();
                        }
                        catch (final WDException e) {
                                throw e;
                        }
                }
                catch (final WDException e2) {
                        throw e2;
                }
        }

        /**
         * Record count from computeCount, or 0 with no source. This is the value that
         * refreshContexts caches in position.
         */
        public long getLongValue() {
                try {
                        return requete == null ? 0L : requete.computeCount(0, "", null);
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public final boolean isActive() {
                try {
                        return targetContext != null;
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        @Override
        public void refresh() {
                names = null;
                requete = null;
                sourceContext = null;
                secondaryContext = null;
                targetContext = null;
                tertiaryContext = null;
                valeur = null;
        }

        @Override
        public final int getCount() {
                return position;
        }

        @Override
        public final String getTargetName() {
                String retour = "";
                if (secondaryContext != null) {
                        retour = secondaryContext.getName();
                }
                else if (names != null) {
                        retour = names[1];
                }
                return retour;
        }

        @Override
        public final String getRequeteName() {
                return requete != null ? requete.getName() : "";
        }

        @Override
        public final String getTargetDataName() {
                String retour = "";
                if (targetContext != null) {
                        retour = targetContext.getName();
                }
                else if (names != null) {
                        retour = names[2];
                }
                return retour;
        }

        @Override
        public final String getSourceName() {
                String retour = "";

                if (sourceContext != null) {
                        retour = sourceContext.getName();
                }
                else if (names != null) {
                        retour = names[0];
                }
                if (!prefixed) {
                        retour = "" + retour;
                }
                return retour;
        }

        @Override
        public final String getValueText() {
                return valeur != null ? valeur.getString() : "";
        }

        @Override
        public final int getSourceIndex() {
                try {
                        return requete != null ? requete.getItemIndex(sourceContext) : -1;
                }
                catch (final WDException e) {
                        throw e;
                }
        }

        // XOR-decodes the default string
        static
        {
                final char[] chars = "".toCharArray();
                if (chars.length == 1) {
                        chars[0] ^= 0x5B;
                }
                for (int i = 0, length = chars.length; length > i; i++) {
                        chars[i] = (char) (chars[i] ^ mask(i));
                }
                DEFAULT_STRING = new String(chars).intern();
        }

        private static int mask(final int index) {
                final int[] mask = new int[5];
                mask[0] = 50;
                mask[1] = 65;
                mask[2] = 123;
                mask[3] = 27;
                mask[4] = 91;
                return mask[index % 5];
        }
}
