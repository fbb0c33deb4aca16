/*
 * Builds table-creation text from a TableDefinition. buildTableStatements walks the table's
 * columns and maps each non-composite column's integer type code to one entry of the static
 * sqlParts table. It then adds a default-value or null-constraint suffix and collects any index
 * statements from IndexStatementBuilder. The other static helpers build column clauses and
 * prefixed names from the same table, and convert reshapes a value for three type codes. Every
 * piece of SQL text comes from sqlParts, which is filled once when the class is initialized.
 */
package fr.pcsoft.wdjava.database.ddl;

import fr.pcsoft.wdjava.core.NumberFormatter;
import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.IndexStatementBuilder;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

import java.util.LinkedList;
import java.util.List;

public final class TableSqlBuilder implements SqlDialect {

	/**
	 * Thirteen entries, indices 0 to 12, each built at class initialization by passing a literal
	 * through toDecodeChars and then decodeChars; methods refer to them only by fixed index, so
	 * reordering the array changes every statement built.
	 */
	private static final String[] sqlParts = { decodeChars(toDecodeChars("")), //$NON-NLS-1$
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
			decodeChars(toDecodeChars("")) // $NON-NLS-1$
	};

	/**
	 * In the returned array, element 0 is always the table statement, followed by the index
	 * statements in column iteration order.
	 */
	public static final String[] buildTableStatements(TableDefinition table) {
		List lstInstructions = new LinkedList();

		StringBuffer sbTable = new StringBuffer(sqlParts[12]);
		sbTable.append(table.getName(true, null))
				.append(""); //$NON-NLS-1$
		StringBuffer sbColumn;
		// Composite columns add no column text, but they still reach the index check further down.
		for (ColumnDefinition column : table.getColumns().values()) {
			if (!column.isComposite()) {
				sbColumn = new StringBuffer(""); //$NON-NLS-1$
				sbColumn.append(column.getName(true, null)).append(" "); //$NON-NLS-1$
				int colWdType = column.getType();
				// A type code not listed here appends no type text, so the column text is just the
				// name and a space.
				switch (colWdType) {
					case 2:
					case 11:
					case 12:
					case 14:
					case 17:
					case 29:
					case 34:
					case 35:
					case 39:
					case 40:
						sbColumn.append(sqlParts[6]);
						break;
					case 3:
					case 4:
					case 5:
					case 9:
					case 25:
					case 26:
					case 27:
					case 36:
					case 37:
						sbColumn.append(sqlParts[10]);
						break;
					case 6:
					case 7:
					case 41:
						sbColumn.append(sqlParts[9]);
						break;
					case 24:
					case 38:
						sbColumn.append(sqlParts[8]);
						break;
					case 28:
					case 30:
						sbColumn.append(sqlParts[7]);
				}

				// Primary-key columns never get a default. A column that does get a default takes
				// this branch and skips the null constraint, even when it has one.
				if (column.getDefaultValue() != null && !column.isPrimaryKey()) {
					sbColumn.append(sqlParts[5])
							.append(table.getSqlBuilder().formatValue(column, column.getDefaultValue(), 0));
				} else if (column.hasNullConstraint()) {
					sbColumn.append(sqlParts[4]);
				}

				sbTable.append(sbColumn.toString());
				sbTable.append(sqlParts[3]);
			}

			// A null or empty result from IndexStatementBuilder adds no statement.
			if (column.isIndexed()) {
				String sqlConstraint = IndexStatementBuilder.build(table, column);
				if (sqlConstraint != null && !sqlConstraint.equals("")) {
					lstInstructions.add(sqlConstraint);
				}
			}
		}
		// Every column is followed by sqlParts[3], so the trimmed text can end with a separator;
		// only a single trailing ',' is cut off.
		String querySb = sbTable.toString().trim();
		// FIN de liste des colonnes(liste de champs) on supprime la derniere virgule
		// (,)
		if (querySb.lastIndexOf(',') == querySb.length() - 1) {
			querySb = querySb.substring(0, querySb.length() - 1);
		}

		// Inserting at index 0 puts the table statement ahead of the index statements already
		// collected.
		lstInstructions.add(0, querySb+"");
		return (String[]) lstInstructions.toArray(new String[lstInstructions.size()]);
	}

	public static final String buildClause(String cnName, String cnAlias, String cnTypeName, String cnPhysicalName, int cnSize) {
		StringBuffer sbClause = new StringBuffer("");
		sbClause.append(sqlParts[2])
				.append(cnName)
				.append(sqlParts[1])
				.append(cnAlias)
				.append(cnTypeName)
				.append(cnPhysicalName);

		// Any negative cnSize leaves out the size suffix, while 0 is kept: cnSize 0 appends
		// sqlParts[0] and then "0".
		if(cnSize>=0){
			sbClause.append(sqlParts[0])
					.append(cnSize);
		}

		return sbClause.toString();
	}

	public static final String buildRangeClause(String cnName, String cnAlias, String cnTypeName, String cnPhysicalName, long cnPrecision, long cnScale) {
		StringBuffer sbClause = new StringBuffer("");
		// Unlike buildClause, precision and scale are always appended, joined by sqlParts[3], with
		// no check on their values.
		sbClause.append(sqlParts[2])
				.append(cnName)
				.append(sqlParts[1])
				.append(cnAlias)
				.append(cnTypeName)
				.append(cnPhysicalName)
				.append(sqlParts[0])
				.append(cnPrecision)
				.append(sqlParts[3])
				.append(cnScale);

		return sbClause.toString();
	}

	public static final String withPrefix(String cnName) {
		return sqlParts[11] + cnName;
	}

	/**
	 * <p>Conversion de la valeur en valeur correspondant au type.</p>
	 */
	public static final Object convert(Object value, int columnType) {
		// Only type codes 11, 14 and 34 are converted, through NumberFormatter; any other code
		// returns the value unchanged. For those three codes value must be non-null, because
		// toString is called on it.
		switch (columnType) {
			case 11:
				value = NumberFormatter.convertType11(value.toString());
				break;
			case 14:
				value = NumberFormatter.convertType14(value.toString());
				break;
			case 34:
				value = NumberFormatter.convertType34(value.toString());
		}
		return value;
	}


	/**
	 * Each char is XORed in place with one of five keys, chosen by its position modulo 5, so the
	 * keys repeat every five chars. The passed array itself is modified, and the result is
	 * interned.
	 */
	private static String decodeChars(char[] charArray) {

		final int length = charArray.length;

		for (int i = 0; length > i; i++) {
			char c = charArray[i];
			switch (i % 5) {
				case 0:
					c ^= 0x15;
					break;
				case 1:
					c ^= 0x78;
					break;
				case 2:
					c ^= 0x6a;
					break;
				case 3:
					c ^= 0x13;
					break;
				default:
					c ^= 0x2f;
					break;
			}
			charArray[i] = c;
		}
		return new String(charArray).intern();
	}

	private static final char[] toDecodeChars(String instructionsString) {

		char[] data = instructionsString.toCharArray();

		// Only a one-char input is changed here: its char is XORed with 0x2f, then with 0x15 in
		// decodeChars, a combined key of 0x3a. Longer or empty inputs pass through unchanged.
		if (data.length == 1) {
			data[0] ^= 0x2f;
		}

		return data;
	}
}
