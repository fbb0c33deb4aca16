package fr.pcsoft.wdjava.database.hf.reference;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnSource;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Implémentation d'une jointure secondaire dans un schéma.
 */
public final class ChainReference extends JoinReference
{
	/** Séparateur pour la décomposition du nom qualifié de la jointure. */
	private static final String tokenSeparator;

	static
	{
		char[] chars = "".toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 0x19;
		}
		int length = chars.length;
		for(int i = 0; length > i; i++)
		{
			char ch = chars[i];
			int key;
			switch(i % 5)
			{
				case 0:
					key = 16;
					break;
				case 1:
					key = 119;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		tokenSeparator = new String(chars).intern();
	}

	/** Le nom du schéma utilisé pour la jointure secondaire. */
	protected String chainedSchemaName = null;
	/** Le nom d'objet pour la jointure secondaire au sein de son schéma. */
	protected String chainedObjectName = null;
	/** Le nom de colonne de la jointure secondaire. */
	protected String chainedColumnName = null;

	/**
	 * Construit une nouvelle jointure secondaire pour le schéma associé à cette référence.
	 *
	 * @param qualifiedName le nom qualifié de la jointure.
	 * @param joinName le nom de la jointure principale utilisée par la jointure secondaire.
	 * @param chainName le nom de la jointure secondaire.
	 */
	public ChainReference(final String qualifiedName, final String joinName, final String chainName)
	{
		if(qualifiedName != null)
		{
			final String[] names = qualifiedName.split(tokenSeparator);
			if(names.length > 1)
			{
				schemaName = StringUtil.normalize(names[0].toLowerCase());
				objectName = StringUtil.normalize(names[1].toLowerCase());
				if(joinName != null)
				{
					final String[] linknames = joinName.split(tokenSeparator);
					if(linknames.length > 2)
					{
						linkedSchemaName = StringUtil.normalize(linknames[0].toLowerCase());
						linkedObjectName = StringUtil.normalize(linknames[1].toLowerCase());
						linkedColumnName = StringUtil.normalize(linknames[2].toLowerCase());
						if(chainName != null)
						{
							final String[] chainedNames = chainName.split(tokenSeparator);
							if(chainedNames.length > 2)
							{
								chainedSchemaName = StringUtil.normalize(chainedNames[0].toLowerCase());
								chainedObjectName = StringUtil.normalize(chainedNames[1].toLowerCase());
								chainedColumnName = StringUtil.normalize(chainedNames[2].toLowerCase());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final WDObjet getValue()
	{
		WDObjet resultat = null;
		// Contrôle de la présence de la table principale
		final Table table = (Table) getTable();
		if(table != null)
		{
			final Column champ = table.getColumn(this.objectName);
			if(champ != null)
			{
				// On charge la table de la jointure principale
				Table joinTable = WDHF_Contexte.getInstance().getTable(linkedSchemaName);
				if(joinTable == null) {
                    joinTable = WDHF_Contexte.getInstance().getSecondaryTable(linkedSchemaName);
                }

				if(joinTable != null)
				{
					// KEY
					final Column linkKeyField = joinTable.getColumn(this.linkedObjectName);
					if(linkKeyField != null)
					{
						// VALUE
						final Column linkValField = joinTable.getColumn(this.linkedColumnName);
						if(linkValField != null)
						{
							// Recherche du second niveau de jointure
							// On charge la table de la jointure secondaire
							final Table extTable = (Table) getOwnerTable();
							if(extTable != null)
							{
								// On charge le champ de la jointure secondaire
								// KEY
								final Column keyField = extTable.getColumn(this.chainedObjectName);
								if(keyField != null)
								{
									// VALUE
									final Column valueField = extTable.getColumn(this.chainedColumnName);
									if(valueField != null)
									{
										int joinid, exid;

										// Position mémorisée de la table de la jointure principale.
										joinid = joinTable.savePosition(linkKeyField);

										if(joinTable.seek(linkKeyField, champ.getValeur(), true, 0L) && joinTable.isFound())
										{

											// Position mémorisée de la table externe.
											exid = extTable.savePosition(keyField);

											if(extTable.seek(keyField, linkValField.getValeur(), true, 0L) && extTable.isFound()) {
                                                resultat = valueField.getValeur();
                                            }

											if(exid >= 0) WDHF_Manager.restorePosition(exid,
                                                    0);

										}
										if(joinid >= 0) WDHF_Manager.restorePosition(joinid, 0);
									}
								}
							}
						}
					}
				}
			}
		}
		return resultat == null ? fallbackValue : resultat;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ColumnSource getColumn()
	{
		ColumnSource result = null;
		final Table ownerTable = (Table) getOwnerTable();
		if(ownerTable != null) {
            result = ownerTable.getColumn(chainedColumnName);
        }
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void reset()
	{
		super.reset();
		chainedSchemaName = null;
		chainedObjectName = null;
		chainedColumnName = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TableSource getOwnerTable()
	{
		final Table database = WDHF_Contexte.getInstance().getTable(chainedSchemaName);
		return database != null ? database : WDHF_Contexte.getInstance().getSecondaryTable(
                chainedSchemaName);
	}

	@Override
	protected final String buildQualifiedName()
	{
		final StringBuffer buf = new StringBuffer(this.schemaName);
		buf.append("").append(this.objectName).append("\t");
		buf.append(linkedSchemaName).append("").append(linkedObjectName).append("").append(
                linkedColumnName).append("\t");
		buf.append(chainedSchemaName).append("").append(chainedObjectName).append("").append(
                chainedColumnName);
		return buf.toString();
	}
}
