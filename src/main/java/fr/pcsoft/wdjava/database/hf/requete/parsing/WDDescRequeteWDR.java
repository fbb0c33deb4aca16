package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * A query of the project. The generated code describes it as a tree (initArbre): the query's clauses, their
 * items, files, expressions and parameters.
 */
public abstract class WDDescRequeteWDR
{
	/**
	 * @return The query's name in the project (REQ_...)
	 */
	public abstract String getNomLogique();

	public abstract String getCodeSQLOriginal();

	public abstract Requete initArbre() throws WDInvalidSQLException;

	/**
	 * @return The name of the query's file at that position in FROM, or null
	 */
	public abstract String getNomFichier(int indice);

	public abstract String getAliasFichier(int indice);

	/**
	 * A node of the tree, with the nodes it holds in order
	 */
	public static class Element
	{
		protected int type = 0;
		protected String nom = null;
		protected String alias = null;
		protected String nomFichier = null;
		protected String aliasFichier = null;
		protected final List<Element> elements = new ArrayList<>();
		protected final EnumMap<EWDOptionRequete, String> options = new EnumMap<>(EWDOptionRequete.class);

		public void setType(int type)
		{
			this.type = type;
		}

		public void setNom(String nom)
		{
			this.nom = nom;
		}

		public void setAlias(String alias)
		{
			this.alias = alias;
		}

		public void setNomFichier(String nomFichier)
		{
			this.nomFichier = nomFichier;
		}

		public void setAliasFichier(String aliasFichier)
		{
			this.aliasFichier = aliasFichier;
		}

		public void ajouterElement(Element element)
		{
			elements.add(element);
		}

		public void ajouterOption(EWDOptionRequete option, String valeur)
		{
			options.put(option, valeur);
		}
	}

	/**
	 * The query: its clauses in order
	 */
	public static class Requete extends Element
	{
		public Requete(int type)
		{
			this.type = type;
		}

		public void ajouterClause(Element clause)
		{
			elements.add(clause);
		}
	}

	public static class Select extends Element
	{
	}

	public static class From extends Element
	{
	}

	public static class Where extends Element
	{
	}

	public static class OrderBy extends Element
	{
	}

	public static class Limit extends Element
	{
		protected int nbEnregs = 0;
		protected int offset = 0;

		public void setNbEnregs(int nbEnregs)
		{
			this.nbEnregs = nbEnregs;
		}

		public void setOffset(int offset)
		{
			this.offset = offset;
		}
	}

	/**
	 * An item of a file
	 */
	public static class Rubrique extends Element
	{
	}

	public static class Fichier extends Element
	{
	}

	/**
	 * An operator (type: its code) over the elements it holds
	 */
	public static class Expression extends Element
	{
		protected final String operateur;
		protected final String texte;

		public Expression(int type, String operateur, String texte)
		{
			this.type = type;
			this.operateur = operateur;
			this.texte = texte;
		}
	}

	/**
	 * A parameter of the query, given by name when it runs
	 */
	public static class Parametre extends Element
	{
	}
}
