/*
 * Describes a stored query that joins hira rows to their artiste row, keeps those whose titre
 * starts with Param1, and sorts them by titre. getCodeSQLOriginal returns the query as SQL text.
 * initArbre builds the same query as a tree of Select, From, Where, OrderBy and Limit clauses, and
 * that tree must stay consistent with the text. getNomFichier and getAliasFichier report the two
 * tables by position, in the order they are added to the From clause.
 */
package studio.minevel.glita_malagasy.wdgen;

public class GWDRREQ_fitadiavana_hira extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR
{
    @Override
    public String getNomLogique()
    {
        return "REQ_fitadiavana_hira";
    }

    @Override
    public final String getCodeSQLOriginal()
    {
        // The trailing % after {Param1#0} makes the test a prefix match: with Param1 set to "Ma",
        // a titre of "Manga" is kept and "Ima" is dropped. The join keeps only pairs whose
        // hira.IDartiste equals artiste.IDartiste, so a hira row with no matching artiste does not
        // appear.
        return " SELECT  artiste.IDartiste AS IDartiste,\t artiste.artiste AS artiste,\t hira.IDhira AS IDhira,\t hira.titre AS titre,\t hira.accord AS accord,\t hira.description AS description,\t hira.IDartiste AS IDartiste_hi  FROM  artiste,\t hira  WHERE   artiste.IDartiste = hira.IDartiste  AND  ( hira.titre LIKE {Param1#0}% )  ORDER BY  titre ASC";
    }

    @Override
    public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
    {
        // The seven Select entries follow the column order of the SQL text. That order matters
        // because the OrderBy entry below refers to titre by its index.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select clauseSelect1 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Select();
        clauseSelect1.setType(1);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique2.setNom("IDartiste");
        elementRubrique2.setAlias("IDartiste");
        elementRubrique2.setNomFichier("artiste");
        elementRubrique2.setAliasFichier("artiste");
        clauseSelect1.ajouterElement(elementRubrique2);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique3.setNom("artiste");
        elementRubrique3.setAlias("artiste");
        elementRubrique3.setNomFichier("artiste");
        elementRubrique3.setAliasFichier("artiste");
        clauseSelect1.ajouterElement(elementRubrique3);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique4 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique4.setNom("IDhira");
        elementRubrique4.setAlias("IDhira");
        elementRubrique4.setNomFichier("hira");
        elementRubrique4.setAliasFichier("hira");
        clauseSelect1.ajouterElement(elementRubrique4);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique5 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique5.setNom("titre");
        elementRubrique5.setAlias("titre");
        elementRubrique5.setNomFichier("hira");
        elementRubrique5.setAliasFichier("hira");
        clauseSelect1.ajouterElement(elementRubrique5);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique6 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique6.setNom("accord");
        elementRubrique6.setAlias("accord");
        elementRubrique6.setNomFichier("hira");
        elementRubrique6.setAliasFichier("hira");
        clauseSelect1.ajouterElement(elementRubrique6);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique7 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique7.setNom("description");
        elementRubrique7.setAlias("description");
        elementRubrique7.setNomFichier("hira");
        elementRubrique7.setAliasFichier("hira");
        clauseSelect1.ajouterElement(elementRubrique7);
        // hira.IDartiste is aliased IDartiste_hi because artiste.IDartiste already uses the alias
        // IDartiste; without it, two output columns would share one name.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique8 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique8.setNom("IDartiste");
        elementRubrique8.setAlias("IDartiste_hi");
        elementRubrique8.setNomFichier("hira");
        elementRubrique8.setAliasFichier("hira");
        clauseSelect1.ajouterElement(elementRubrique8);
        // artiste is added before hira, which gives them positions 0 and 1; getNomFichier and
        // getAliasFichier repeat that order.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From clauseFrom9 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier elementFichier10 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
        elementFichier10.setNom("artiste");
        elementFichier10.setAlias("artiste");
        clauseFrom9.ajouterElement(elementFichier10);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier elementFichier11 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
        elementFichier11.setNom("hira");
        elementFichier11.setAlias("hira");
        clauseFrom9.ajouterElement(elementFichier11);
        // The query is assembled clause by clause: Select and From now, Where only after its
        // expression tree is complete, then OrderBy and Limit.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete elementRequete12 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete(1);
        elementRequete12.ajouterClause(clauseSelect1);
        elementRequete12.ajouterClause(clauseFrom9);
        // The root AND node has two children, the equality join and the LIKE test. Its text is the
        // condition from the SQL laid out with line breaks, and it writes the parameter as
        // {Param1}.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression elementExpression13 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(24, "AND", "artiste.IDartiste = hira.IDartiste\r\n\tAND\r\n\t(\r\n\t\thira.titre LIKE {Param1}%\r\n\t)");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression elementExpression14 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(9, "=", "artiste.IDartiste = hira.IDartiste");
        // Inside expressions the Rubrique names are qualified with their table, as in
        // artiste.IDartiste, whereas the Select entries use bare names and set the table
        // separately.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique15 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique15.setNom("artiste.IDartiste");
        elementRubrique15.setAlias("IDartiste");
        elementRubrique15.setNomFichier("artiste");
        elementRubrique15.setAliasFichier("artiste");
        elementExpression14.ajouterElement(elementRubrique15);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique16 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique16.setNom("hira.IDartiste");
        elementRubrique16.setAlias("IDartiste");
        elementRubrique16.setNomFichier("hira");
        elementRubrique16.setAliasFichier("hira");
        elementExpression14.ajouterElement(elementRubrique16);
        elementExpression13.ajouterElement(elementExpression14);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression elementExpression17 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Expression(32, "LIKE", "(\r\n\t\thira.titre LIKE {Param1}%\r\n\t)");
        // Of the five match flags, only LIKE_COMMENCE_PAR is 1, which agrees with the % placed
        // after the parameter in the SQL; LIKE_CASE_SENSITIVE is 0. These flags describe the same
        // pattern as the text, so edit both together.
        elementExpression17.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
        elementExpression17.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_COMMENCE_PAR, "1");
        elementExpression17.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_CONTIENT, "0");
        elementExpression17.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_FINI_PAR, "0");
        elementExpression17.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.NOT_LIKE, "0");
        elementExpression17.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_CARACT_ECHAP, "92");
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique18 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique18.setNom("hira.titre");
        elementRubrique18.setAlias("titre");
        elementRubrique18.setNomFichier("hira");
        elementRubrique18.setAliasFichier("hira");
        elementExpression17.ajouterElement(elementRubrique18);
        // The parameter node carries only the name Param1, without the #0 seen in the SQL text. It
        // is added after hira.titre, so the LIKE node holds the field first and the pattern
        // second.
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre elementParametre19 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
        elementParametre19.setNom("Param1");
        elementExpression17.ajouterElement(elementParametre19);
        elementExpression13.ajouterElement(elementExpression17);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where clauseWhere20 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Where();
        clauseWhere20.ajouterElement(elementExpression13);
        elementRequete12.ajouterClause(clauseWhere20);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.OrderBy clauseOrderBy21 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.OrderBy();
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique elementRubrique22 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Rubrique();
        elementRubrique22.setNom("titre");
        elementRubrique22.setAlias("titre");
        elementRubrique22.setNomFichier("hira");
        elementRubrique22.setAliasFichier("hira");
        elementRubrique22.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.TRI, "0");
        // 3 is titre's zero-based position in the Select list: IDartiste 0, artiste 1, IDhira 2,
        // titre 3. Reordering the Select entries would make this index point to another column.
        elementRubrique22.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.INDEX_RUB, "3");
        clauseOrderBy21.ajouterElement(elementRubrique22);
        elementRequete12.ajouterClause(clauseOrderBy21);
        fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit clauseLimit23 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Limit();
        // The SQL text has no LIMIT clause, and this clause is added with type, row count and
        // offset all set to 0.
        clauseLimit23.setType(0);
        clauseLimit23.setNbEnregs(0);
        clauseLimit23.setOffset(0);
        elementRequete12.ajouterClause(clauseLimit23);
        return elementRequete12;
    }

    @Override
    public final String getNomFichier(int position)
    {
        String resultat;
        // Positions follow the From clause, with 0 for artiste and 1 for hira. Any other position,
        // including a negative one, yields null, so callers must handle that.
        switch (position) {
            case 0:
                resultat = "artiste";
                break;
            case 1:
                resultat = "hira";
                break;
            default:
                resultat = null;
                break;
        }
        return resultat;
    }

    @Override
    public final String getAliasFichier(int position)
    {
        // The alias equals the table name at both positions because the query gives no separate
        // alias. As in getNomFichier, a position other than 0 or 1 returns null.
        String resultat;
        switch (position) {
            case 0:
                resultat = "artiste";
                break;
            case 1:
                resultat = "hira";
                break;
            default:
                resultat = null;
                break;
        }
        return resultat;
    }
}
