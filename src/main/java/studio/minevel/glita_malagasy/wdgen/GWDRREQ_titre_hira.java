/*
 * Describes a query with no parameter that joins artiste and hira on IDartiste and sorts the rows
 * by titre, with titre and accord as the first two columns. The query is given both as SQL text
 * and as a clause tree that initArbre builds again on every call. The two forms must list the same
 * columns in the same order. Indices 0 and 1 map to the two joined tables.
 */
package studio.minevel.glita_malagasy.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_titre_hira
extends WDDescRequeteWDR
{
public String getNomLogique()
{
	return "REQ_titre_hira";
}

public final String getCodeSQLOriginal()
{
	// The WHERE holds only the join condition, so every hira row whose IDartiste matches an
	// artiste row is returned.
	return " SELECT  hira.titre AS titre,\t hira.accord AS accord,\t artiste.IDartiste AS IDartiste,\t artiste.artiste AS artiste,\t hira.IDhira AS IDhira,\t hira.IDartiste AS IDartiste_hi,\t hira.description AS description  FROM  artiste,\t hira  WHERE   artiste.IDartiste = hira.IDartiste   ORDER BY  titre ASC";
}

/**
 * Builds Select, From, Where, OrderBy and Limit in that order and attaches each to one Requete;
 * with a single condition, the Where holds the equality directly, with no AND node above it.
 */
public WDDescRequeteWDR.Requete initArbre()
throws WDInvalidSQLException
{
		WDDescRequeteWDR.Select clause1 = new WDDescRequeteWDR.Select();
	clause1.setType(1);
	 
		WDDescRequeteWDR.Rubrique element1 = new WDDescRequeteWDR.Rubrique();
	element1.setNom("titre");
	element1.setAlias("titre");
	element1.setNomFichier("hira");
	element1.setAliasFichier("hira");
	clause1.ajouterElement(element1);

	 
		WDDescRequeteWDR.Rubrique element2 = new WDDescRequeteWDR.Rubrique();
	element2.setNom("accord");
	element2.setAlias("accord");
	element2.setNomFichier("hira");
	element2.setAliasFichier("hira");
	clause1.ajouterElement(element2);

	 
		WDDescRequeteWDR.Rubrique element3 = new WDDescRequeteWDR.Rubrique();
	element3.setNom("IDartiste");
	element3.setAlias("IDartiste");
	element3.setNomFichier("artiste");
	element3.setAliasFichier("artiste");
	clause1.ajouterElement(element3);

	 
		WDDescRequeteWDR.Rubrique element4 = new WDDescRequeteWDR.Rubrique();
	element4.setNom("artiste");
	element4.setAlias("artiste");
	element4.setNomFichier("artiste");
	element4.setAliasFichier("artiste");
	clause1.ajouterElement(element4);

	 
		WDDescRequeteWDR.Rubrique element5 = new WDDescRequeteWDR.Rubrique();
	element5.setNom("IDhira");
	element5.setAlias("IDhira");
	element5.setNomFichier("hira");
	element5.setAliasFichier("hira");
	clause1.ajouterElement(element5);

	 
		// The IDartiste column from hira is aliased IDartiste_hi so it does not clash with
		// artiste's IDartiste, which is the third column.
		WDDescRequeteWDR.Rubrique element6 = new WDDescRequeteWDR.Rubrique();
	element6.setNom("IDartiste");
	element6.setAlias("IDartiste_hi");
	element6.setNomFichier("hira");
	element6.setAliasFichier("hira");
	clause1.ajouterElement(element6);

	 
		WDDescRequeteWDR.Rubrique element7 = new WDDescRequeteWDR.Rubrique();
	element7.setNom("description");
	element7.setAlias("description");
	element7.setNomFichier("hira");
	element7.setAliasFichier("hira");
	clause1.ajouterElement(element7);

	WDDescRequeteWDR.From clause2 = new WDDescRequeteWDR.From();
	 
		WDDescRequeteWDR.Fichier element8 = new WDDescRequeteWDR.Fichier();
	element8.setNom("artiste");
	element8.setAlias("artiste");
	clause2.ajouterElement(element8);

	 
		WDDescRequeteWDR.Fichier element9 = new WDDescRequeteWDR.Fichier();
	element9.setNom("hira");
	element9.setAlias("hira");
	clause2.ajouterElement(element9);

	WDDescRequeteWDR.Requete clauseBase = new WDDescRequeteWDR.Requete(1);
	clauseBase.ajouterClause(clause1);
	clauseBase.ajouterClause(clause2);
	WDDescRequeteWDR.Where clause3 = new WDDescRequeteWDR.Where();
	 
		// The join equality has two Rubrique children with the qualified names artiste.IDartiste
		// and hira.IDartiste, both under the alias IDartiste.
		WDDescRequeteWDR.Expression element10 = new WDDescRequeteWDR.Expression(9, "=", "artiste.IDartiste = hira.IDartiste");
	 
		WDDescRequeteWDR.Rubrique element11 = new WDDescRequeteWDR.Rubrique();
	element11.setNom("artiste.IDartiste");
	element11.setAlias("IDartiste");
	element11.setNomFichier("artiste");
	element11.setAliasFichier("artiste");
	element10.ajouterElement(element11);

	 
		WDDescRequeteWDR.Rubrique element12 = new WDDescRequeteWDR.Rubrique();
	element12.setNom("hira.IDartiste");
	element12.setAlias("IDartiste");
	element12.setNomFichier("hira");
	element12.setAliasFichier("hira");
	element10.ajouterElement(element12);

	clause3.ajouterElement(element10);

	clauseBase.ajouterClause(clause3);
	WDDescRequeteWDR.OrderBy clause4 = new WDDescRequeteWDR.OrderBy();
	 
		WDDescRequeteWDR.Rubrique tri13 = new WDDescRequeteWDR.Rubrique();
	tri13.setNom("titre");
	tri13.setAlias("titre");
	tri13.setNomFichier("hira");
	tri13.setAliasFichier("hira");
	tri13.ajouterOption(EWDOptionRequete.TRI, "0");
	// The value 0 matches titre's place as the first selected column, so moving titre away from
	// the front of the select list breaks the match.
	tri13.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
	clause4.ajouterElement(tri13);

	clauseBase.ajouterClause(clause4);
	// Added with type, record count and offset all zero, though the SQL text has no LIMIT part.
	WDDescRequeteWDR.Limit clause5 = new WDDescRequeteWDR.Limit();
	clause5.setType(0);
	clause5.setNbEnregs(0);
	clause5.setOffset(0);
	clauseBase.ajouterClause(clause5);

	return clauseBase;
}

/**
 * Index 0 gives artiste and 1 gives hira, in From order; any other index returns null.
 */
public final String getNomFichier(int indice)
{
	switch(indice)
	{
	case 0:
		return "artiste";
	case 1:
		return "hira";
	default :
		return null;
	}
}


/**
 * Matches getNomFichier for every index, because both tables use their own names as aliases.
 */
public final String getAliasFichier(int indice)
{
	switch(indice)
	{
	case 0:
		return "artiste";
	case 1:
		return "hira";
	default :
		return null;
	}
}


}
