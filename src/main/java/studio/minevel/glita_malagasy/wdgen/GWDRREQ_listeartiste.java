/*
 * Describes a query that lists IDartiste and artiste for every artiste row, sorted by artiste,
 * with no filter and no parameter. The query is given as SQL text and as a clause tree that
 * initArbre builds again on each call, and a one-table index lookup goes with it.
 */
package studio.minevel.glita_malagasy.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_listeartiste
extends WDDescRequeteWDR
{
public String getNomLogique()
{
	return "REQ_listeartiste";
}

public final String getCodeSQLOriginal()
{
	return " SELECT  artiste.IDartiste AS IDartiste,\t artiste.artiste AS artiste  FROM  artiste  ORDER BY  artiste ASC";
}

/**
 * Attaches Select, From, OrderBy and Limit to one Requete; the SQL has no WHERE, so no Where
 * clause is built.
 */
public WDDescRequeteWDR.Requete initArbre()
throws WDInvalidSQLException
{
		WDDescRequeteWDR.Select clause1 = new WDDescRequeteWDR.Select();
	clause1.setType(1);
	 
		WDDescRequeteWDR.Rubrique element1 = new WDDescRequeteWDR.Rubrique();
	element1.setNom("IDartiste");
	element1.setAlias("IDartiste");
	element1.setNomFichier("artiste");
	element1.setAliasFichier("artiste");
	clause1.ajouterElement(element1);

	 
		WDDescRequeteWDR.Rubrique element2 = new WDDescRequeteWDR.Rubrique();
	element2.setNom("artiste");
	element2.setAlias("artiste");
	element2.setNomFichier("artiste");
	element2.setAliasFichier("artiste");
	clause1.ajouterElement(element2);

	WDDescRequeteWDR.From clause2 = new WDDescRequeteWDR.From();
	 
		WDDescRequeteWDR.Fichier element4 = new WDDescRequeteWDR.Fichier();
	element4.setNom("artiste");
	element4.setAlias("artiste");
	clause2.ajouterElement(element4);

	WDDescRequeteWDR.Requete clauseBase = new WDDescRequeteWDR.Requete(1);
	clauseBase.ajouterClause(clause1);
	clauseBase.ajouterClause(clause2);
	WDDescRequeteWDR.OrderBy clause5 = new WDDescRequeteWDR.OrderBy();
	 
		WDDescRequeteWDR.Rubrique tri17 = new WDDescRequeteWDR.Rubrique();
	tri17.setNom("artiste");
	tri17.setAlias("artiste");
	tri17.setNomFichier("artiste");
	tri17.setAliasFichier("artiste");
	tri17.ajouterOption(EWDOptionRequete.TRI, "0");
	// The value 1 matches the position of artiste in the select list, with IDartiste counted as 0.
	tri17.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
	clause5.ajouterElement(tri17);

	// Only the zero-valued Limit follows; as in the SQL text, the row count is not capped in the
	// SQL text.
	clauseBase.ajouterClause(clause5);
	WDDescRequeteWDR.Limit clause6 = new WDDescRequeteWDR.Limit();
	clause6.setType(0);
	clause6.setNbEnregs(0);
	clause6.setOffset(0);
	clauseBase.ajouterClause(clause6);

	return clauseBase;
}

/**
 * Only index 0 names a table, artiste, because the From clause holds one table; every other index
 * returns null.
 */
public final String getNomFichier(int indice)
{
	switch(indice)
	{
	case 0:
		return "artiste";
	default :
		return null;
	}
}


/**
 * Returns the same value as getNomFichier for each index, since the alias is the table name
 * itself.
 */
public final String getAliasFichier(int indice)
{
	switch(indice)
	{
	case 0:
		return "artiste";
	default :
		return null;
	}
}


}
