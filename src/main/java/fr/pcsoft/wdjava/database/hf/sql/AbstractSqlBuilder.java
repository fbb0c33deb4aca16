package fr.pcsoft.wdjava.database.hf.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.database.ddl.TableSqlBuilder;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.IndexStatementBuilder;
import fr.pcsoft.wdjava.database.hf.SqlDriver;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

/**
 * Base of the SQL builders: the connection to the server and the SQL that every dialect writes alike, the
 * generic forms being those of TableSqlBuilder. A dialect overrides what it writes otherwise.
 */
public abstract class AbstractSqlBuilder
{
	/** The connection to the server, null until connect succeeds. */
	protected Connection connection = null;
	/** The server's code of the last error. */
	protected int errorCode = 0;

	/**
	 * Connects to the database path of the server host:port through JDBC, the driver's name giving the URL's
	 * sub-protocol.
	 *
	 * @return False when the server refuses, its error code kept
	 */
	public boolean connect(String host, String port, String login, String path, String pass)
	{
		String driver = this instanceof SqlDriver ? ((SqlDriver) this).getName().toLowerCase() : "";
		try
		{
			// An empty port leaves the port out of the URL.
			connection = DriverManager.getConnection("jdbc:" + driver + "://" + host + (StringUtil.isEmpty(port) ? "" : ":" + port) + "/" + path, login, pass);
			return true;
		}
		catch (SQLException e)
		{
			// On failure, connection keeps its former value.
			errorCode = e.getErrorCode();
			return false;
		}
	}

	/**
	 * @return The value of a date and time column
	 */
	protected Object readTimestamp(Column column, ResultSet rsData, int index) throws SQLException
	{
		return rsData.getObject(index);
	}

	/**
	 * @return The server's name of the JDBC type, null when not connected or unknown
	 */
	public String getSqlTypeName(int type)
	{
		if (connection != null)
		{
			// try-with-resources closes the type list in every case, including the early return.
			try (ResultSet types = connection.getMetaData().getTypeInfo())
			{
				while (types.next())
					if (types.getInt("DATA_TYPE") == type)
						return types.getString("TYPE_NAME");
			}
			catch (SQLException e)
			{
				errorCode = e.getErrorCode();
			}
		}
		return null;
	}

	/**
	 * @return The character the server puts around identifiers, empty when not connected or when it has none
	 */
	public String getIdentifierQuote()
	{
		try
		{
			// Trimmed, because JDBC gives a single space when the server has no identifier
			// quoting.
			return connection != null ? connection.getMetaData().getIdentifierQuoteString().trim() : "";
		}
		catch (SQLException e)
		{
			errorCode = e.getErrorCode();
			return "";
		}
	}

	/**
	 * @return The identifier between the server's quotes, those inside doubled
	 */
	public String quoteIdentifier(String id)
	{
		String q = getIdentifierQuote();
		// With quote ", a"b gives "a""b". With none, the identifier comes back unchanged.
		return q.equals("") ? id : q + StringUtil.replace(id, q, q + q) + q;
	}

	/**
	 * @return The value as an SQL literal of the column's type: a number as it is, any other value between
	 * quotes (those inside doubled), dates and times in SQL's form
	 */
	public String formatValue(ColumnDefinition column, Object value, int mode)
	{
		// Converted first, so the literal follows the column's type rather than the value's.
		value = TableSqlBuilder.convert(value, column.getType());
		// A text o'k gives 'o''k'; a number is not quoted.
		return value instanceof Number ? value.toString() : "'" + StringUtil.replace(value.toString(), "'", "''") + "'";
	}

	/**
	 * @return The statement indexing the column, null when it is not indexed
	 */
	public String getConstraint(TableDefinition table, ColumnDefinition column)
	{
		return column.isIndexed() ? IndexStatementBuilder.build(table, column) : null;
	}

	/**
	 * @return The keyword before a created object's definition: none by default
	 */
	public String getCreateKeyword()
	{
		return "";
	}

	public String prefixWith(String cnName)
	{
		return TableSqlBuilder.withPrefix(cnName);
	}

	public String buildClause(String cnName, String cnAlias, String cnTypeName, String cnPhysicalName, int cnSize)
	{
		return TableSqlBuilder.buildClause(cnName, cnAlias, cnTypeName, cnPhysicalName, cnSize);
	}

	public String buildRangeClause(String cnName, String cnAlias, String cnTypeName, String cnPhysicalName, long cnPrecision, long cnScale)
	{
		return TableSqlBuilder.buildRangeClause(cnName, cnAlias, cnTypeName, cnPhysicalName, cnPrecision, cnScale);
	}

	/**
	 * @return True when the type name ends with its size
	 */
	public boolean sizedName(String cnName, int cnSize)
	{
		// "VARCHAR50" with size 50 gives true; a size of 0 or less never does.
		return cnSize > 0 && cnName.endsWith(String.valueOf(cnSize));
	}

	/**
	 * @return The statements that create the data file: its table, then its indexes
	 */
	public String[] buildTableStatements(TableDefinition table)
	{
		return TableSqlBuilder.buildTableStatements(table);
	}

	/**
	 * @return The HF error of the server's last error: the generic one (99), dialects that know the server's codes
	 * tell them apart
	 */
	public int getTypeCode()
	{
		return 99;
	}

	/**
	 * @return True when the dialect writes the keys as constraints of the table
	 */
	public boolean supportsConstraints()
	{
		return false;
	}
}
