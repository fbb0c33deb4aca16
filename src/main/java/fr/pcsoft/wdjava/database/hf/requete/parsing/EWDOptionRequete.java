package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Options a node of a query's tree can carry.
 */
public enum EWDOptionRequete
{
	/** LIKE: "1" when the comparison is case-sensitive */
	LIKE_CASE_SENSITIVE,
	/** LIKE: "1" when the value must start the item */
	LIKE_COMMENCE_PAR,
	/** LIKE: "1" when the value may stand anywhere in the item */
	LIKE_CONTIENT,
	/** LIKE: "1" when the value must end the item */
	LIKE_FINI_PAR,
	/** LIKE: "1" for NOT LIKE */
	NOT_LIKE,
	/** LIKE: code of the escape character, "0" for none */
	LIKE_CARACT_ECHAP,
	/** ORDER BY: "0" ascending, "1" descending */
	TRI,
	/** ORDER BY: position of the sorted item in the SELECT list, from 0 */
	INDEX_RUB
}
