/*
 * Implements the SqlDialect operations of AbstractSqlBuilder for one dialect: create-table text,
 * column clauses, size-qualified names and an error-code mapping. buildTableStatements is the main
 * path. It writes each non-composite column with a type text from sqlTokens and a default or null
 * constraint. In the same pass it gathers key and index clauses for every column in a second
 * buffer, which is appended after the column list. The result is always a single statement.
 * formatValue, sizedName and the errorCode field are inherited, and all SQL text comes from the
 * static sqlTokens table filled at class initialization.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

import java.util.Iterator;

/**
 * Assure la gestion des requêtes sur les objets de la base de données
 */
public final class SchemaSqlBuilder extends AbstractSqlBuilder
		implements
		SqlDialect {

	/**
	 * Thirty-nine entries, indices 0 to 38, each built at class initialization; methods refer to
	 * them by fixed index, so order matters.
	 */
	private static final String[] sqlTokens = {
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars("")), // $NON-NLS-1$
			decodeChars(toDecodeChars(""))  // $NON-NLS-1$
	};

	/**
	 * Uses the same position-modulo-5 XOR scheme as the builder in the ddl package, but with its
	 * own five keys. It changes the passed array in place and returns an interned string.
	 */
	private static String decodeChars(char[] charArray) {

		final int length = charArray.length;

		for (int i = 0; length > i; i++) {
			char c = charArray[i];
			switch (i % 5) {
				case 0:
					c ^= 0x2;
					break;
				case 1:
					c ^= 0x1c;
					break;
				case 2:
					c ^= 0x49;
					break;
				case 3:
					c ^= 0x7d;
					break;
				default:
					c ^= 0x5a;
					break;
			}
			charArray[i] = c;
		}
		return new String(charArray).intern();
	}

	private static final char[] toDecodeChars(String instructionsString) {

		char[] data = instructionsString.toCharArray();

		// A one-char input is XORed with 0x5a here and with 0x02 in decodeChars, a combined key of
		// 0x58; longer or empty inputs are untouched.
		if (data.length == 1) {
			data[0] ^= 0x5a;
		}

		return data;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getCreateKeyword() {
		// Returns entry 9 of the token table.
		return sqlTokens[9];
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String prefixWith(String cnName) {
		// Prepends entry 38 of the token table to the given name.
		return sqlTokens[38] + cnName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String buildClause(String cnName, String cnAlias, String cnTypeName, String cnPhysicalName, int cnSize) {
		StringBuffer sbClause = new StringBuffer("");
		sbClause.append(sqlTokens[6])
				.append(cnName)
				.append(sqlTokens[2])
				.append(cnAlias)
				.append(cnTypeName)
				.append(cnPhysicalName);

		// A negative cnSize leaves out the size suffix, while zero keeps it.
		if(cnSize>=0){
			sbClause.append(sqlTokens[4])
					.append(cnSize);
		}

		return sbClause.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String buildRangeClause(String cnName, String cnAlias, String cnTypeName, String cnPhysicalName, long cnPrecision, long cnScale) {
		StringBuffer sbClause = new StringBuffer("");
		// Precision and scale are always appended: precision after token 4, scale after token 5.
		sbClause.append(sqlTokens[6])
				.append(cnName)
				.append(sqlTokens[2])
				.append(cnAlias)
				.append(cnTypeName)
				.append(cnPhysicalName)
				.append(sqlTokens[4])
				.append(cnPrecision)
				.append(sqlTokens[5])
				.append(cnScale);

		return sbClause.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean sizedName(String cnName, int cnSize) {
		// Only a size above zero is appended to the name before the call to the superclass. For
		// example, name "C" with size 10 passes "C" + sqlTokens[4] + "10", while size 0 passes "C"
		// unchanged.
		return super.sizedName(cnSize > 0 ? cnName + sqlTokens[4] + cnSize : cnName, cnSize);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String[] buildTableStatements(TableDefinition table) {

		StringBuffer queryCreateTableStartSb = new StringBuffer(sqlTokens[33]);

		queryCreateTableStartSb.append(table.getName(true, this));
		queryCreateTableStartSb.append(""); //$NON-NLS-1$

		int colType;
		int colSize;
		StringBuffer sbColumn;
		StringBuffer queryCreateConstraintSb = new StringBuffer();
		// Tracks whether the first key clause (token 37) has been written; every later primary or
		// candidate key uses token 36 instead.
		boolean hasPrimaryKey = false;
		// Decides whether a default value may be written. It is false for text above 256 in codes
		// 2 and 39 and for codes 24 and 38; every other code, unlisted ones included, sets it
		// true.
		boolean setter;

		for (ColumnDefinition column : table.getColumns().values()) {

			if (!column.isComposite()) {

				sbColumn = new StringBuffer("");//$NON-NLS-0$
				sbColumn.append(column.getName(true, this)).append(" "); //$NON-NLS-1$

				int colWdType = column.getType();
				switch (colWdType) {
					case 2:
					case 39:
						colSize = column.getSize();
						// A size of 256 or less gets token 24 with the explicit size and allows a
						// default. Above that, token 29 is used with no size and no default: size
						// 300 gives token 29, and size 256 gives token 24 followed by "256".
						if (colSize > 256) {
							sbColumn.append(sqlTokens[29]); //$NON-NLS-1$
							setter = false;
						} else {
							sbColumn.append(sqlTokens[24]) //$NON-NLS-1$
									.append(colSize)
									.append(""); //$NON-NLS-1$
							setter = true;
						}
						break;
					case 3:
						sbColumn.append(sqlTokens[21]); //$NON-NLS-1$
						setter = true;
						break;
					case 4:
						sbColumn.append(sqlTokens[28]); //$NON-NLS-1$
						setter = true;
						break;
					case 5:
						sbColumn.append(sqlTokens[30]); //$NON-NLS-1$
						setter = true;
						break;
					case 6:
						sbColumn.append(sqlTokens[18]); //$NON-NLS-1$
						setter = true;
						break;
					case 7:
					case 41:
						sbColumn.append(sqlTokens[32]); //$NON-NLS-1$
						setter = true;
						break;
					case 9:
						sbColumn.append(sqlTokens[31]); //$NON-NLS-1$
						setter = true;
						break;
					case 11:
						sbColumn.append(sqlTokens[16]);
						setter = true;
						break;
					case 12:
						sbColumn.append(sqlTokens[27]); //$NON-NLS-1$
						setter = true;
						break;
					case 14:
						sbColumn.append(sqlTokens[20]); //$NON-NLS-1$
						setter = true;
						break;
					case 17:
						sbColumn.append(sqlTokens[14]);
						setter = true;
						break;
					case 24:
						sbColumn.append(sqlTokens[17]);
						setter = false;
						break;
					case 25:
						sbColumn.append(sqlTokens[12]); //$NON-NLS-1$
						setter = true;
						break;
					case 26:
						sbColumn.append(sqlTokens[11]); //$NON-NLS-1$
						setter = true;
						break;
					case 27:
						sbColumn.append(sqlTokens[19]);
						setter = true;
						break;
					case 28:
						// Code 28 reuses token 24 with its size but, unlike codes 2 and 39, has no
						// 256 threshold.
						sbColumn.append(sqlTokens[24]) //$NON-NLS-1$
								.append(column.getSize())
								.append(""); //$NON-NLS-1$
						setter = true;
						break;
					case 29:
					case 40:
						sbColumn.append(sqlTokens[13]);
						setter = true;
						break;
					case 30:
						sbColumn.append(sqlTokens[25]); //$NON-NLS-1$
						setter = true;
						break;
					case 34:
						sbColumn.append(sqlTokens[26]);
						setter = true;
						break;
					case 35:
						sbColumn.append(sqlTokens[30]); //$NON-NLS-1$
						setter = true;
						break;
					case 36:
						sbColumn.append(sqlTokens[10]); //$NON-NLS-1$
						setter = true;
						break;
					case 37:
						sbColumn.append(sqlTokens[28]);
						setter = true;
						break;
					case 38:
						sbColumn.append(sqlTokens[15]);
						setter = false;
						break;

					// Unlisted type codes add no type text but still allow a default value.
					default:
						setter = true;
						break;
				}

				// When setter is false, a column with a default falls through to the
				// null-constraint check, so it can still get token 23.
				if (column.getDefaultValue() != null && setter) {
					sbColumn.append(sqlTokens[22])
							.append(formatValue(column, column.getDefaultValue(), 0));
				} else if (column.hasNullConstraint()) {
					sbColumn.append(sqlTokens[23]);
				}

				queryCreateTableStartSb.append(sbColumn.toString());
				queryCreateTableStartSb.append(sqlTokens[5]);
			}

			// The key clause is decided for every column, composite ones included. A primary key
			// is checked before a candidate key, and key kinds are checked last.
			if (column.isPrimaryKey()) {
				if (!hasPrimaryKey) {
					queryCreateConstraintSb.append(sqlTokens[37]);
					hasPrimaryKey = true;
				} else {
					queryCreateConstraintSb.append(sqlTokens[36]);
				}
			} else if (column.isCandidateKey()) {
				// clé créée comme primaire seulement si aucune autre clé primaire n'existe
				if (!hasPrimaryKey && !table.hasDeclaredPrimaryKey()) {
					queryCreateConstraintSb.append(sqlTokens[37]);
					hasPrimaryKey = true;
				} else {
					queryCreateConstraintSb.append(sqlTokens[36]);
				}
			} else if (column.getKeyKind() == 1) {
				queryCreateConstraintSb.append(sqlTokens[36]);
			} else if (column.getKeyKind() == 2) {
				queryCreateConstraintSb.append(sqlTokens[35]);
			}

			// For a composite column, its name is followed by its component names, in the
			// iteration order of the components map's keys, separated by token 5.
			if (column.isComposite()) {

				//on crée les colonnes
				queryCreateConstraintSb.append(column.getName(true, this)).append("");
				Iterator subColumns = column.getComponents().keySet().iterator();
				int i = 0;
				while (subColumns.hasNext()) {

					if (i > 0) {
						queryCreateConstraintSb.append(sqlTokens[5]);
					}
					queryCreateConstraintSb.append((String) subColumns.next());
					i++;
				}
				queryCreateConstraintSb.append("");
			} else if (column.isIndexed() || column.isPrimaryKey()) {

				queryCreateConstraintSb.append("").append(column.getName(true, this)); //$NON-NLS-1$

				colType = column.getType();
				// Text columns of code 2 or 39 longer than 256 get their size and token 34 after
				// the name in the index clause; all other columns get no size.
				if ((colType == 2 || colType == 39)
						&& column.getSize() > 256) {

					queryCreateConstraintSb.append("").append(column.getSize()).append(sqlTokens[34]);
				} else {

					queryCreateConstraintSb.append("");
				}
			}
		}

		// Each column text ends with token 5, so a single trailing ',' is removed before the
		// constraints are joined.
		String querySb = queryCreateTableStartSb.toString().trim();

		// FIN de liste des colonnes(liste de champs) on supprime la derniere virgule
		// (,)
		if (querySb.lastIndexOf(',') == querySb.length() - 1) {
			querySb = querySb.substring(0, querySb.length() - 1);
		}

		// Joint les contraintes
		querySb = querySb + (queryCreateConstraintSb.toString().trim());

		// Always a one-element array, unlike the ddl builder, which may add index statements.
		String[] strTable = new String[1];
		strTable[0] = querySb + "";
		return strTable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getTypeCode() {
		// Maps the inherited errorCode: 1054 gives 3, 1062 gives 1, 1146 gives 70018, and any
		// other value gives 99.
		switch (errorCode) {
			case 1054:
				return 3;

			case 1062:
				return 1;

			case 1146:
				return 70018;

			default:
				return 99;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean supportsConstraints() {
		// Always true for this dialect.
		return true;
	}
}
