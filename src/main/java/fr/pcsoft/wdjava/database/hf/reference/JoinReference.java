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
 * Classe de base de la notion de jointure dans le moteur de requêtes.
 *
 *
 */
public class JoinReference extends BaseReference
{
	/** Séparateur pour la décomposition du nom qualifié. */
	private static final String tokenSeparator;

	static
	{
		char[] chars = "".toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 8;
		}
		int length = chars.length;
		for(int i = 0; length > i; i++)
		{
			char ch = chars[i];
			int key;
			switch(i % 5)
			{
				case 0:
					key = 114;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 59;
					break;
				default:
					key = 8;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		tokenSeparator = new String(chars).intern();
	}

	/** Le nom de schéma de la source de la jointure. */
	protected String linkedSchemaName = null;
	/** Le nom d'objet de la source de la jointure. */
	protected String linkedObjectName = null;
	/** Le nom de colonne de la source de la jointure. */
	protected String linkedColumnName = null;

	/**
	 * Constructeur.
	 */
	public JoinReference()
	{
	}
	/**
	 * Construit une jointure à partir d'un nom de référence qualifié.
	 *
	 * @param qualifiedName la référence qualifiée.
	 * @param linkedName le nom de la source de la jointure.
	 */
	public JoinReference(String qualifiedName, String linkedName)
	{
		if(qualifiedName != null)
		{
			String[] names = qualifiedName.split(tokenSeparator);
			if(names.length > 1)
			{
				schemaName = StringUtil.normalize(names[0].toLowerCase());
				objectName = StringUtil.normalize(names[1].toLowerCase());
				if(linkedName != null)
				{
					names = linkedName.split(tokenSeparator);
					if(names.length > 2)
					{
						linkedSchemaName = StringUtil.normalize(names[0].toLowerCase());
						linkedObjectName = StringUtil.normalize(names[1].toLowerCase());
						linkedColumnName = StringUtil.normalize(names[2].toLowerCase());
					}
				}
			}
		}
	}

	/**
	 * Retourne la valeur associée à la jointure.
	 *
	 * @return la valeur associée à la jointure.
	 */
	@Override
	public WDObjet getValue()
	{
		WDObjet resultat = null;
		// Contrôle de la présence de la table principale
		Table table = (Table) getTable();
		if(table != null)
		{
			Column champ = table.getColumn(this.objectName);
			if(champ != null)
			{
				// Contrôle de la jointure
				Table ownerTable = (Table) getOwnerTable();
				if(ownerTable != null)
				{
					// KEY
					Column keyField = ownerTable.getColumn(linkedObjectName);

					if (keyField!=null)
					{
						// VALUE
						Column valField = ownerTable.getColumn(linkedColumnName);
						if(valField!=null)
						{
							// Position mémorisée de la table externe.
							int exid = ownerTable.savePosition(keyField);

							if(ownerTable.seek(keyField, champ.getValeur(), true, 0L) &&
									ownerTable.isFound())
							{
									resultat = valField.getValeur();
							}

							if(exid >= 0) WDHF_Manager.restorePosition(exid, 0);

						}
					}

				}
			}
		}
		return resultat == null ? fallbackValue : resultat;
	}

	/**
	 * @see fr.pcsoft.wdjava.database.hf.reference.Reference#getColumn()
	 */
	@Override
	public ColumnSource getColumn()
	{
		ColumnSource result = null;
		Table ownerTable = (Table) getOwnerTable();
		if(ownerTable != null) {
			result = ownerTable.getColumn(linkedColumnName);
		}
		return result;
	}

	/**
	 * @see fr.pcsoft.wdjava.database.hf.reference.Reference#reset()
	 */
	@Override
	public void reset()
	{
		super.reset();
		this.linkedSchemaName = null;
		this.linkedObjectName = null;
		this.linkedColumnName = null;
	}

	/**
	 * Retourne la table correspondant au schéma externe de cette référence.
	 *
	 * @return la table correspondant au schéma externe de cette référence ou null.
	 */
	@Override
	public TableSource getOwnerTable()
	{
		Table database = WDHF_Contexte.getInstance().getTable(linkedSchemaName);
		return database!=null ? database : WDHF_Contexte.getInstance().getSecondaryTable(linkedSchemaName);
	}

	/**
	 * Reconstruit le nom qualifié de la référence.
	 *
	 * @return le nom qualifié de la référence.
	 */
	@Override
	protected String buildQualifiedName()
	{
		StringBuffer buf = new StringBuffer(this.schemaName);
		buf.append("").append(this.objectName).append("\t");
		buf.append(linkedSchemaName).append("").append(linkedObjectName).append("").append(linkedColumnName);
		return buf.toString();
	}
}
