/*
 * Describes a query that joins artiste and hira rows on IDartiste, keeps the rows whose artiste
 * equals the parameter Para1, and sorts them by titre. The query is given twice: once as SQL text
 * in getCodeSQLOriginal, and once as a tree of clause objects that initArbre builds again on every
 * call. Both forms hold the same columns, tables, condition and order, so a change to one needs
 * the same change to the other. getNomFichier and getAliasFichier map the indices 0 and 1 to the
 * two joined tables.
 */
package studio.minevel.glita_malagasy.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_hiraparartista
extends WDDescRequeteWDR
{
public String getNomLogique()
{
	return "REQ_hiraparartista";
}

/**
 * Here {Para1#0} sits where the tree's Parametre node named Para1 sits, inside the second equality
 * of the WHERE.
 */
public final String getCodeSQLOriginal()
{
	return " SELECT  artiste.IDartiste AS IDartiste,\t artiste.artiste AS artiste,\t hira.IDhira AS IDhira,\t hira.titre AS titre,\t hira.accord AS accord,\t hira.description AS description,\t hira.IDartiste AS IDartiste_hi  FROM  artiste,\t hira  WHERE   artiste.IDartiste = hira.IDartiste  AND  ( artiste.artiste = {Para1#0} )  ORDER BY  titre ASC";
}

/**
 * Fills Select, From, Where, OrderBy and Limit objects and attaches them to one Requete in that
 * order, which is the clause order of the SQL text.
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

	 
		WDDescRequeteWDR.Rubrique element3 = new WDDescRequeteWDR.Rubrique();
	element3.setNom("IDhira");
	element3.setAlias("IDhira");
	element3.setNomFichier("hira");
	element3.setAliasFichier("hira");
	clause1.ajouterElement(element3);

	 
		WDDescRequeteWDR.Rubrique element4 = new WDDescRequeteWDR.Rubrique();
	element4.setNom("titre");
	element4.setAlias("titre");
	element4.setNomFichier("hira");
	element4.setAliasFichier("hira");
	clause1.ajouterElement(element4);

	 
		WDDescRequeteWDR.Rubrique element5 = new WDDescRequeteWDR.Rubrique();
	element5.setNom("accord");
	element5.setAlias("accord");
	element5.setNomFichier("hira");
	element5.setAliasFichier("hira");
	clause1.ajouterElement(element5);

	 
		WDDescRequeteWDR.Rubrique element6 = new WDDescRequeteWDR.Rubrique();
	element6.setNom("description");
	element6.setAlias("description");
	element6.setNomFichier("hira");
	element6.setAliasFichier("hira");
	clause1.ajouterElement(element6);

	 
		// This second IDartiste column comes from hira and is aliased IDartiste_hi, so it does not
		// share the name IDartiste with the artiste column above.
		WDDescRequeteWDR.Rubrique element7 = new WDDescRequeteWDR.Rubrique();
	element7.setNom("IDartiste");
	element7.setAlias("IDartiste_hi");
	element7.setNomFichier("hira");
	element7.setAliasFichier("hira");
	clause1.ajouterElement(element7);

	// artiste is listed before hira, and the two index lookups at the end of the class return the
	// tables in this same order.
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
	 
		// Root of the WHERE: an AND node whose text is the whole condition with line breaks, and
		// whose two children are the join equality and the Para1 test.
		WDDescRequeteWDR.Expression expLogic1 = new WDDescRequeteWDR.Expression(24, "AND", "artiste.IDartiste = hira.IDartiste\r\n\tAND\r\n\t(\r\n\t\tartiste.artiste = {Para1}\r\n\t)");
	 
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

	expLogic1.ajouterElement(element10);

	 
		// The second operand of the AND compares artiste.artiste with the parameter node, so a row
		// passes only when its artist name equals the Para1 value.
		WDDescRequeteWDR.Expression element13 = new WDDescRequeteWDR.Expression(9, "=", "artiste.artiste = {Para1}");
	 
		WDDescRequeteWDR.Rubrique element14 = new WDDescRequeteWDR.Rubrique();
	element14.setNom("artiste.artiste");
	element14.setAlias("artiste");
	element14.setNomFichier("artiste");
	element14.setAliasFichier("artiste");
	element13.ajouterElement(element14);

	 
		WDDescRequeteWDR.Parametre element15 = new WDDescRequeteWDR.Parametre();
	element15.setNom("Para1");
	element13.ajouterElement(element15);

	expLogic1.ajouterElement(element13);

	clause3.ajouterElement(expLogic1);

	clauseBase.ajouterClause(clause3);
	WDDescRequeteWDR.OrderBy clause4 = new WDDescRequeteWDR.OrderBy();
	 
		WDDescRequeteWDR.Rubrique tri16 = new WDDescRequeteWDR.Rubrique();
	tri16.setNom("titre");
	tri16.setAlias("titre");
	tri16.setNomFichier("hira");
	tri16.setAliasFichier("hira");
	tri16.ajouterOption(EWDOptionRequete.TRI, "0");
	// The value 3 matches titre's zero-based position in the select list (IDartiste 0, artiste 1,
	// IDhira 2, titre 3), so reordering those columns breaks the match.
	tri16.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
	clause4.ajouterElement(tri16);

	clauseBase.ajouterClause(clause4);
	// The SQL text has no LIMIT part, and this clause is added with type, record count and offset
	// all set to zero.
	WDDescRequeteWDR.Limit clause5 = new WDDescRequeteWDR.Limit();
	clause5.setType(0);
	clause5.setNbEnregs(0);
	clause5.setOffset(0);
	clauseBase.ajouterClause(clause5);

	return clauseBase;
}

/**
 * Maps an index to a table name in From order: 0 gives artiste, 1 gives hira, and any other index,
 * negatives included, gives null.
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
 * Gives the same results as getNomFichier because each alias equals its table name, so index 1
 * gives hira and 2 gives null.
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
