package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Options of a query's elements: sort, LIKE matching.
 */
public enum EWDOptionRequete
{
	TRI, INDEX_RUB, LIKE_CASE_SENSITIVE, LIKE_COMMENCE_PAR, LIKE_CONTIENT, LIKE_FINI_PAR, NOT_LIKE, LIKE_CARACT_ECHAP
}
