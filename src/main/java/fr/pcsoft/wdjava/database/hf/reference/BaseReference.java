package fr.pcsoft.wdjava.database.hf.reference;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.ColumnSource;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/**
 * Classe de base de la notion de référence dans le moteur de requêtes.
 *
 */
public class BaseReference implements Reference
{
	/** Le séparateur utilisé pour découper un nom qualifié. */
	private static final String tokenSeparator = decode(toChars(""));
	/** La valeur retournée quand la référence ne peut pas être résolue. */
	protected static final WDChaine fallbackValue = new WDChaine(decode(toChars("")));

	/** Le nom de schéma. */
	protected String schemaName = null;
	/** Le nom d'objet. */
	protected String objectName = null;
	/** Le nom qualifié de l'objet. */
	protected String cachedName;
	/** Mémorise si le schéma existe. */
	private boolean exists = true;

	/**
	 * Constructeur.
	 */
	public BaseReference()
	{
	}

	/**
	 * Construit une référence à partir d'un nom qualifié.
	 *
	 * @param qualifiedName un nom qualifié.
	 */
	public BaseReference(String qualifiedName)
	{
		if(qualifiedName != null)
		{
			String[] names = qualifiedName.split(tokenSeparator);
			if(names.length > 1)
			{
				schemaName = StringUtil.normalize(names[0].toLowerCase());
				objectName = StringUtil.normalize(names[1].toLowerCase());
			}
		}
	}

	/**
	 * Construit une nouvelle référence.
	 *
	 * @param schemaName le nom du schéma de départ.
	 * @param objectName le nom d'objet dans le schéma de départ.
	 */
	public BaseReference(String schemaName, String objectName)
	{
		this.schemaName = schemaName;
		this.objectName = objectName;
	}

	/**
	 * Décode une chaîne masquée.
	 */
	private static String decode(char[] chars)
	{
		int length = chars.length;
		for(int i = 0; length > i; i++)
		{
			char ch = chars[i];
			int key;
			switch(i % 5)
			{
				case 0:
					key = 46;
					break;
				case 1:
					key = 69;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 114;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String text)
	{
		char[] chars = text.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 0x72;
		}
		return chars;
	}

	/**
	 * Permet de mettre à jour le nom de schéma de la référence. Cela provoque
	 * la mise à jour de l'indicateur d'existence du schéma.
	 */
	@Override
	public final void setSchemaName(String schemaName)
	{
		this.schemaName = StringUtil.normalize(schemaName.toLowerCase());
		this.exists = getTable() != null;
		this.cachedName = null;
	}

	/**
	 * @see Reference#setExists(boolean)
	 */
	@Override
	public final void setExists(boolean exists)
	{
		this.exists = exists;
	}

	/**
	 * @see Reference#getValue()
	 */
	@Override
	public WDObjet getValue()
	{
		ColumnSource colonne = findColumn();
		return colonne == null ? fallbackValue : ((WDObjet) colonne).getValeur();
	}

	/**
	 * @see Reference#isExists()
	 */
	@Override
	public final boolean isExists()
	{
		return exists;
	}

	/**
	 * @see Reference#getColumn()
	 */
	@Override
	public ColumnSource getColumn()
	{
		return findColumn();
	}

	/**
	 * Affecte le nom qualifié mis en cache.
	 *
	 * @param cachedName le nom qualifié.
	 */
	public final void setCachedName(String cachedName)
	{
		this.cachedName = cachedName;
	}

	/**
	 * Retourne le nom du schéma (le nom de la table virtuelle).
	 *
	 * @return le nom du schéma.
	 */
	@Override
	public final String getSchemaName()
	{
		return schemaName;
	}

	/**
	 * @see Reference#getFullName()
	 */
	@Override
	public final String getFullName()
	{
		return cachedName != null ? cachedName : buildQualifiedName();
	}

	/**
	 * @see Reference#findColumn()
	 */
	@Override
	public final ColumnSource findColumn()
	{
		Table table = (Table) getTable();
		return table != null ?  (table.getColumn(objectName)) : null;
	}

	/**
	 * @return la table du schéma associé à cette référence.
	 */
	public final TableSource getTable()
	{
		// Recherche de la table, puis d'une table secondaire si elle est absente.
		Table table = WDHF_Contexte.getInstance().getTable(schemaName);
		return table != null ? table : WDHF_Contexte.getInstance().getSecondaryTable(schemaName);
	}

	/**
	 * @see fr.pcsoft.wdjava.database.hf.reference.Reference#reset()
	 */
	@Override
	public void reset()
	{
		this.schemaName = null;
		this.objectName = null;
		this.cachedName = null;
	}

	/**
	 * Retourne la table liée à cette référence.
	 *
	 * @return la table liée à cette référence ou null.
	 */
	public TableSource getOwnerTable()
	{
		return getTable();
	}

	/**
	 * Reconstruit le nom qualifié de la référence.
	 *
	 * @return le nom qualifié de la référence.
	 */
	protected String buildQualifiedName()
	{
		return new StringBuffer(this.schemaName).append("").append(this.objectName).toString();
	}
}
