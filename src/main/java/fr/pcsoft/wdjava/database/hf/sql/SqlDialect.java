/*
 * Builds SQL text for one database driver, with dialect-specific type names, identifier quoting
 * and table creation. A static block runs once at class load: it fills a format pattern and a
 * fixed table of 42 fragments through decode and toChars. Every other method then picks fragments
 * from that table by index. getTableDefinition walks a table's columns and returns one create
 * statement followed by any constraint statements. connect first lets the parent open the
 * connection, then tries to lower the isolation level on it.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.SqlDriver;
import fr.pcsoft.wdjava.database.hf.Table;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implémentation d'un dialecte SQL utilisé pour générer les instructions SQL.
 *
 */
public final class SqlDialect extends AbstractSqlBuilder implements SqlDriver {

    /** Masque de formatage pour les identifiants SQL. */
    private static final String formatPattern;
    /** Fragments SQL utilisés pour générer les requêtes SQL. */
    private static final String[] sqlFragments;

    static {
        // The size must stay at least 42 because index 41 is both assigned here and read by
        // wrapExpression; a smaller array would make class initialisation fail.
        final String[] fragments = new String[42];
        formatPattern = decode(toChars(""));
        fragments[0] = decode(toChars(""));
        fragments[1] = decode(toChars(""));
        fragments[2] = decode(toChars(""));
        fragments[3] = decode(toChars(""));
        fragments[4] = decode(toChars(""));
        fragments[5] = decode(toChars(""));
        fragments[6] = decode(toChars(""));
        fragments[7] = decode(toChars(""));
        fragments[8] = decode(toChars(""));
        fragments[9] = decode(toChars(""));
        fragments[10] = decode(toChars(""));
        fragments[11] = decode(toChars(""));
        fragments[12] = decode(toChars(""));
        fragments[13] = decode(toChars(""));
        fragments[14] = decode(toChars(""));
        fragments[15] = decode(toChars(""));
        fragments[16] = decode(toChars(""));
        fragments[17] = decode(toChars(""));
        fragments[18] = decode(toChars(""));
        fragments[19] = decode(toChars(""));
        fragments[20] = decode(toChars(""));
        fragments[21] = decode(toChars(""));
        fragments[22] = decode(toChars(""));
        fragments[23] = decode(toChars(""));
        fragments[24] = decode(toChars(""));
        fragments[25] = decode(toChars(""));
        fragments[26] = decode(toChars(""));
        fragments[27] = decode(toChars(""));
        fragments[28] = decode(toChars(""));
        fragments[29] = decode(toChars(""));
        fragments[30] = decode(toChars(""));
        fragments[31] = decode(toChars(""));
        fragments[32] = decode(toChars(""));
        fragments[33] = decode(toChars(""));
        fragments[34] = decode(toChars(""));
        fragments[35] = decode(toChars(""));
        fragments[36] = decode(toChars(""));
        fragments[37] = decode(toChars(""));
        fragments[38] = decode(toChars(""));
        fragments[39] = decode(toChars(""));
        fragments[40] = decode(toChars(""));
        fragments[41] = decode(toChars(""));
        // The static field is assigned only after every slot is filled, so no method can see a
        // partly filled table.
        sqlFragments = fragments;
    }

    /** Encadre l'expression donnée selon le type de champ indiqué. */
    public static String wrapExpression(String expression, int fieldType) {
        // Only field types 11, 14 and 34 get an opening and closing fragment around the
        // expression; any other type returns an empty string, not the bare expression, so
        // wrapExpression("x", 5) yields "".
        final StringBuffer buf = new StringBuffer();
        switch (fieldType) {
            case 11:
                buf.append(sqlFragments[38]).append(expression).append(sqlFragments[37]);
                break;
            case 14:
                buf.append(sqlFragments[40]).append(expression).append(sqlFragments[41]);
                break;
            case 34:
                buf.append(sqlFragments[39]).append(expression).append(sqlFragments[36]);
                break;
            default:
                break;
        }
        return buf.toString();
    }

    /** Décode une chaîne masquée. */
    private static String decode(char[] chars) {
        // Each character is XORed with one of five keys, chosen by its position modulo 5, and the
        // array is changed in place; interning means equal results share one String instance.
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        // Only a one-character input is altered here, by XOR with 0x1d, before decode applies its
        // position-0 key; longer or empty inputs pass through unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    /**
     * @see AbstractSqlBuilder#readTimestamp(Column, ResultSet, int)
     */
    @Override
    protected final Object readTimestamp(final Column column, final ResultSet rsData, final int index) throws SQLException {
        // The index is the JDBC column index, which JDBC counts from 1; the value is read as a
        // java.sql.Timestamp.
        return rsData.getTimestamp(index);
    }

    /**
     * @see SqlDriver#getName()
     */
    @Override
    public String getName() {
        return sqlFragments[2];
    }

    /**
     * @see AbstractSqlBuilder#getSqlTypeName(int)
     */
    @Override
    public String getSqlTypeName(final int type) {
        final String name;
        // Codes 50 and 51 share one type name and 54 and 55 share another; every other code is
        // resolved by the parent builder.
        switch (type) {
            case 50:
            case 51: {
                name = sqlFragments[9];
                break;
            }
            case 54:
            case 55: {
                name = sqlFragments[10];
                break;
            }
            default: {
                name = super.getSqlTypeName(type);
                break;
            }
        }
        return name;
    }

    /**
     * @see SqlDriver#quoteIdentifier(String)
     */
    @Override
    public String quoteIdentifier(final String id) {
        final String q = getIdentifierQuote();
        String brutid;
        // One character is stripped from each end only when the quote is non-empty, the id starts
        // and ends with it and is longer than one character; with a double quote, an id written as
        // "abc" in quotes becomes abc. The substring assumes the quote is a single character.
        if (q != null && !q.equals("") && id.startsWith(q) && id.endsWith(q) && id.length() > 1) {
            brutid = id.substring(1, id.length() - 1);
        } else {
            brutid = id;
        }
        // Both the stripped id and the id as given are passed to the pattern, so it can use either
        // form.
        return StringUtil.formatArgs(formatPattern, new String[]{brutid, id});
    }

    /**
     * @see SqlDriver#buildQuery(String,
     * String, String,String, int)
     */
    @Override
    public String buildQuery(final String nom, final String type, final
    String def, final String nullstate, final int longueur) {
        final StringBuffer sql = new StringBuffer("");
        // A non-negative length appends fragment 33 and then the number, so 20 gives fragment 33
        // followed by "20"; a negative length appends fragment 35 with no number. Name, fragment
        // 34, type, default and null clause then follow in that order.
        if (longueur >= 0) {
            sql.append(sqlFragments[33]).append(longueur);
        } else {
            sql.append(sqlFragments[35]);
        }
        sql.append(nom).append(sqlFragments[34]).append(type).append(def).append(
                nullstate);
        return sql.toString();
    }

    /**
     * @see AbstractSqlBuilder#connect(String,
     * String, String,String, String)
     */
    @Override
    public boolean connect(final String host, final String port, final String login, final String path, final String pass) {
        // The isolation change is attempted only when the parent reports a successful connection.
        final boolean connected = super.connect(host, port, login, path, pass);
        if (connected) {
            try {
                // The connection is switched to read-uncommitted only if its metadata says that
                // level is supported; otherwise it keeps the driver's default level.
                if (this.connection != null
                        && this.connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
                    this.connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                }
            } catch (final SQLException e) {
                // A failure here is only reported through the error manager, and connect still
                // returns the parent's true result.
                WDErreurManager.reportError(Messages.getDialogMessageWithTwoArgs(sqlFragments[3], host, path) + "\n" + Messages.getMessageWithThreeArgs(sqlFragments[4], path, String.valueOf(e.getErrorCode()), e.getMessage()));
            }
        }
        return connected;
    }

    /**
     * @see SqlDriver#buildPagedQuery(String, String, String, String, long, long)
     */
    @Override
    public String buildPagedQuery(final String nom, final String type, final String def, final String nullstate, final long autoincr, final long longueur) {
        // Any non-zero autoincr returns an empty string. The length is narrowed to int, so
        // 3000000000 becomes -1294967296 and takes the negative-length branch of buildQuery.
        return autoincr == 0L ? buildQuery(nom, type, def, nullstate, (int) longueur)
                : "";
    }

    /**
     * @see SqlDriver#getTableDefinition(Table)
     */
    @Override
    public String[] getTableDefinition(final Table table) {

        // Position used to copy the list into the returned array, in list order.
        int idx = 0;
        final ArrayList<String> array = new ArrayList<String>();

        // Construction de la définition de la table
        final StringBuffer sql = new StringBuffer(sqlFragments[0]);
        // La table
        sql.append(table.getName(true, this)).append("");
        // Les champs
        Column champ;
        // Columns are visited in the iteration order of the table's column map, and that order
        // sets the order of column lines and of constraints.
        for (final Iterator it = table.getColumns().values().iterator(); it.hasNext(); ) {
            champ = (Column) it.next();
            // Virtual columns get no column line, but they still reach the constraint step below.
            if (!champ.isVirtual()) {
                final StringBuffer sqlLine = new StringBuffer("");
                sqlLine.append(champ.getName(true, this)).append(" ");
                // Several codes share one fragment: 3 and 9 use 18; 11, 14 and 34 use 17; 25, 27
                // and 35 use 29; 5 and 26 use 20. Only codes 2, 39 and 28 add the column size. An
                // unlisted code leaves just the name and a space.
                switch (champ.getType()) {
                    case 2:
                    case 39:
                        sqlLine.append(sqlFragments[15]).append(champ.getSize()).append("");
                        break;
                    case 3:
                        sqlLine.append(sqlFragments[18]);
                        break;
                    case 4:
                        sqlLine.append(sqlFragments[14]);
                        break;
                    case 5:
                        sqlLine.append(sqlFragments[20]);
                        break;
                    case 6:
                        sqlLine.append(sqlFragments[24]);
                        break;
                    case 7:
                    case 41:
                        sqlLine.append(sqlFragments[26]);
                        break;
                    case 9:
                        sqlLine.append(sqlFragments[18]);
                        break;
                    case 11:
                        sqlLine.append(sqlFragments[17]);
                        break;
                    case 12:
                        sqlLine.append(sqlFragments[16]);
                        break;
                    case 14:
                        sqlLine.append(sqlFragments[17]);
                        break;
                    case 17:
                        sqlLine.append(sqlFragments[23]);
                        break;
                    case 24:
                        sqlLine.append(sqlFragments[25]);
                        break;
                    case 25:
                        sqlLine.append(sqlFragments[29]);
                        break;
                    case 26:
                        sqlLine.append(sqlFragments[20]);
                        break;
                    case 27:
                        sqlLine.append(sqlFragments[29]);
                        break;
                    case 28:
                        sqlLine.append(sqlFragments[30]).append(champ.getSize()).append("");
                        break;
                    case 29:
                    case 40:
                        sqlLine.append(sqlFragments[28]);
                        break;
                    case 30:
                        sqlLine.append(sqlFragments[21]);
                        break;
                    case 34:
                        sqlLine.append(sqlFragments[17]);
                        break;
                    case 35:
                        sqlLine.append(sqlFragments[29]);
                        break;
                    case 36:
                        sqlLine.append(sqlFragments[19]);
                        break;
                    case 37:
                        sqlLine.append(sqlFragments[32]);
                        break;
                    case 38:
                        sqlLine.append(sqlFragments[22]);
                        break;
                    default:
                        break;
                }
                // Auto-increment columns never get a default clause, even when a default value is
                // set.
                if (champ.getDefaultValue() != null && !champ.isAutoIncrement()) {
                    sqlLine.append(sqlFragments[27]).append(
                            formatValue(champ, champ.getDefaultValue(), 0));
                }

                // The clause in fragment 31 is added only when the column is neither nullable nor
                // optional.
                if (!champ.isNullable() && !champ.isOptional()) {
                    sqlLine.append(sqlFragments[31]);
                }
                sql.append(sqlLine.toString());
                // Fragment 1 follows every column line, including the last one, which is why the
                // trailing comma is removed below.
                sql.append(sqlFragments[1]);
            }
            // Contraintes de la table
            final String contrainte = getConstraint(table, champ);
            // A null or empty constraint is skipped; each other one becomes a separate statement
            // placed after the create statement.
            if (contrainte != null && !contrainte.equals("")) {
                array.add(contrainte.toString());
            }
        }

        // En protégeant contre l'oubli de la dernière virgule
        final String createsql = sql.toString().trim();
        // Inserting at index 0 puts the create statement ahead of all constraints. At most one
        // trailing comma is removed, after trimming, so text ending in "a," becomes "a".
        array.add(0,
                (createsql.lastIndexOf(',') == createsql.length() - 1
                        ? createsql.substring(0, createsql.length() - 1) : createsql) + "");

        array.trimToSize();
        // Element 0 of the result is always the create statement; the rest are constraints in
        // column order.
        final String[] ret = new String[array.size()];
        final Iterator<String> it = array.iterator();
        while (it.hasNext()) {
            ret[idx] = it.next();
            idx++;
        }

        return ret;
    }

    /**
     * @see SqlDriver#getMaxParams()
     */
    @Override
    public int getMaxParams() {
        return 0;
    }

    @Override
    public fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser createQueryParser() {
        // Each call returns a new parser bound to this dialect instance.
        return new fr.pcsoft.wdjava.database.hf.requete.parsing.SqlQueryParser(this);
    }

    @Override
    public boolean supportsSubqueries() {
        return false;
    }
}
