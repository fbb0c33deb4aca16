package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Description of a query of the project: its name, its SQL text as written and its tree, which
 * gives the SQL that runs, with the values of its parameters bound as SQL parameters.
 */
public abstract class WDDescRequeteWDR
{
	public abstract String getNomLogique();

	public abstract String getCodeSQLOriginal();

	public abstract Requete initArbre() throws WDInvalidSQLException;

	public abstract String getNomFichier(int indice);

	public abstract String getAliasFichier(int indice);

	private static String identifiant(String nom)
	{
		// Double quotes go around the name and any inside are doubled: a"b gives "a""b". A name
		// therefore can't end the identifier.
		return "\"" + nom.replace("\"", "\"\"") + "\"";
	}

	/**
	 * A node of the tree: its children, its options, and the SQL it stands for.
	 */
	public static abstract class Element
	{
		final List<Element> elements = new ArrayList<Element>();
		private final EnumMap<EWDOptionRequete, String> options = new EnumMap<EWDOptionRequete, String>(EWDOptionRequete.class);

		public void ajouterElement(Element element)
		{
			elements.add(element);
		}

		public void ajouterOption(EWDOptionRequete option, String valeur)
		{
			options.put(option, valeur);
		}

		/**
		 * Tests presence, not value: an option set to "0" still counts, which INDEX_RUB 0 relies
		 * on.
		 */
		final boolean hasOption(EWDOptionRequete option)
		{
			return options.containsKey(option);
		}

		final int getOption(EWDOptionRequete option)
		{
			String valeur = options.get(option);
			// A missing option reads as 0. The value is trimmed before parsing, and a non-numeric
			// one throws NumberFormatException.
			return valeur != null ? Integer.parseInt(valeur.trim()) : 0;
		}

		/**
		 * Adds the names of the parameters under this node, in their order
		 */
		void getParametres(Collection<String> noms)
		{
			// Depth first, children in order, so names come in the order they are written.
			for (Element element : elements)
				element.getParametres(noms);
		}

		/**
		 * Appends this node's SQL; the values it takes go to valeurs, one for each '?'
		 */
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			// Nodes that don't write SQL throw, and execute turns that into the query error.
			throw new WDInvalidSQLException(getClass().getSimpleName());
		}

		final void ecrireListe(String motCle, StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			sql.append(motCle);
			for (int i = 0; i < elements.size(); i++)
			{
				// The separator goes before every child but the first.
				sql.append(i > 0 ? ", " : "");
				elements.get(i).ecrireSQL(sql, valeurs, parametres);
			}
		}
	}

	public static class Requete extends Element
	{
		private final int type;

		public Requete(int type)
		{
			this.type = type;
		}

		public void ajouterClause(Element clause)
		{
			ajouterElement(clause);
		}

		/**
		 * @return The SQL of the query; the values of its parameters go to valeurs, in order
		 */
		public String getSQL(Map<String, ? extends WDObjet> parametres, List<String> valeurs) throws WDInvalidSQLException
		{
			StringBuilder sql = new StringBuilder();
			// Clauses are written in the order they were added, which must be SQL's: SELECT, FROM,
			// WHERE, ORDER BY, LIMIT. Each clause but SELECT writes its own leading space.
			for (Element clause : elements)
				clause.ecrireSQL(sql, valeurs, parametres);
			return sql.toString();
		}

		/**
		 * @return The names of the data files the query reads
		 */
		public List<String> getFichiers()
		{
			List<String> noms = new ArrayList<String>();
			for (Element clause : elements)
				if (clause instanceof From)
					for (Element fichier : clause.elements)
						noms.add(((Fichier) fichier).nom);
			return noms;
		}

		/**
		 * @return The names of the items of its result, in order
		 */
		public List<String> getRubriques()
		{
			List<String> noms = new ArrayList<String>();
			for (Element clause : elements)
				if (clause instanceof Select)
					for (Element rubrique : clause.elements)
						noms.add(((Rubrique) rubrique).alias);
			return noms;
		}

		public List<String> getParametres()
		{
			List<String> noms = new ArrayList<String>();
			// A parameter written twice is listed twice.
			getParametres(noms);
			return noms;
		}
	}

	public static class Select extends Element
	{
		private int type;

		public void setType(int type)
		{
			this.type = type;
		}

		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			sql.append("SELECT ");
			for (int i = 0; i < elements.size(); i++)
			{
				Rubrique rubrique = (Rubrique) elements.get(i);
				sql.append(i > 0 ? ", " : "");
				rubrique.ecrireSQL(sql, valeurs, parametres);
				// Each item is renamed to its alias, so the result's columns bear the names
				// getRubriques gives.
				sql.append(" AS ").append(identifiant(rubrique.alias));
			}
		}
	}

	public static class From extends Element
	{
		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			ecrireListe(" FROM ", sql, valeurs, parametres);
		}
	}

	public static class Where extends Element
	{
		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			ecrireListe(" WHERE ", sql, valeurs, parametres);
		}
	}

	/**
	 * Its items sort on the SELECT item at their INDEX_RUB, texts without regard to case.
	 */
	public static class OrderBy extends Element
	{
		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			ecrireListe(" ORDER BY ", sql, valeurs, parametres);
		}
	}

	public static class Limit extends Element
	{
		private int type;
		private int nbEnregs;
		private int offset;

		public void setType(int type)
		{
			this.type = type;
		}

		public void setNbEnregs(int nbEnregs)
		{
			this.nbEnregs = nbEnregs;
		}

		public void setOffset(int offset)
		{
			this.offset = offset;
		}

		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres)
		{
			// A count of 0 or less writes no LIMIT, and the offset is then dropped too. A count of
			// 10 with offset 20 gives " LIMIT 10 OFFSET 20".
			if (nbEnregs > 0)
				sql.append(" LIMIT ").append(nbEnregs).append(" OFFSET ").append(offset);
		}
	}

	public static class Fichier extends Element
	{
		private String nom;
		private String alias;

		public void setNom(String nom)
		{
			this.nom = nom;
		}

		public void setAlias(String alias)
		{
			this.alias = alias;
		}

		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres)
		{
			// Rubrique refers to the file by this alias.
			sql.append(identifiant(nom)).append(" AS ").append(identifiant(alias));
		}
	}

	/**
	 * An item of a file; its name may be prefixed by its file's ("hira.titre").
	 */
	public static class Rubrique extends Element
	{
		private String nom;
		private String alias;
		private String nomFichier;
		private String aliasFichier;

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

		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres)
		{
			// With INDEX_RUB, the item is written as its SELECT position counted from 1, as ORDER
			// BY takes it: INDEX_RUB 0 gives "1".
			if (hasOption(EWDOptionRequete.INDEX_RUB))
				sql.append(getOption(EWDOptionRequete.INDEX_RUB) + 1);
			else
				sql.append(identifiant(aliasFichier)).append('.').append(identifiant(nom.substring(nom.lastIndexOf('.') + 1)));
			if (hasOption(EWDOptionRequete.TRI))
				sql.append(" COLLATE NOCASE").append(getOption(EWDOptionRequete.TRI) != 0 ? " DESC" : " ASC");
		}
	}

	/**
	 * A parameter, whose value is bound as an SQL parameter; one not given is empty.
	 */
	public static class Parametre extends Element
	{
		private String nom;

		public void setNom(String nom)
		{
			this.nom = nom;
		}

		String getValeur(Map<String, ? extends WDObjet> parametres)
		{
			WDObjet valeur = parametres.get(nom);
			// Bound as text, whatever the value's type.
			return valeur != null ? valeur.getString() : "";
		}

		@Override
		void getParametres(Collection<String> noms)
		{
			// Each occurrence is added, so a name may be listed more than once.
			noms.add(nom);
		}

		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres)
		{
			// The placeholder and its value are added together, keeping valeurs in the order of
			// the '?'.
			sql.append('?');
			valeurs.add(getValeur(parametres));
		}
	}

	/**
	 * An operator and its operands: 24 AND, 9 =, 32 LIKE (its options say where the value stands,
	 * NOT and the escape character; SQLite's LIKE is not case-sensitive).
	 */
	public static class Expression extends Element
	{
		private final int type;
		private final String operateur;
		private final String texte;

		public Expression(int type, String operateur, String texte)
		{
			this.type = type;
			this.operateur = operateur;
			this.texte = texte;
		}

		@Override
		void ecrireSQL(StringBuilder sql, List<String> valeurs, Map<String, ? extends WDObjet> parametres) throws WDInvalidSQLException
		{
			// Each expression is in parentheses, so an AND nested in another operator keeps its
			// grouping.
			sql.append('(');
			switch (type)
			{
				case 24:
					for (int i = 0; i < elements.size(); i++)
					{
						sql.append(i > 0 ? " AND " : "");
						elements.get(i).ecrireSQL(sql, valeurs, parametres);
					}
					break;
				case 9:
					// = takes its first two children, left then right.
					elements.get(0).ecrireSQL(sql, valeurs, parametres);
					sql.append(" = ");
					elements.get(1).ecrireSQL(sql, valeurs, parametres);
					break;
				case 32:
					elements.get(0).ecrireSQL(sql, valeurs, parametres);
					sql.append(getOption(EWDOptionRequete.NOT_LIKE) != 0 ? " NOT LIKE " : " LIKE ");
					Element motif = elements.get(1);
					if (motif instanceof Parametre)
					{
						// Wildcards go around the bound value, not into the SQL. For value "ab",
						// contains gives "%ab%", starts with gives "ab%" and ends with gives
						// "%ab". A '%' inside the value is kept as it is.
						boolean contient = getOption(EWDOptionRequete.LIKE_CONTIENT) != 0;
						String debut = contient || getOption(EWDOptionRequete.LIKE_FINI_PAR) != 0 ? "%" : "";
						String fin = contient || getOption(EWDOptionRequete.LIKE_COMMENCE_PAR) != 0 ? "%" : "";
						sql.append('?');
						valeurs.add(debut + ((Parametre) motif).getValeur(parametres) + fin);
					}
					else
						motif.ecrireSQL(sql, valeurs, parametres);
					// The code becomes a one-character value bound to ESCAPE, added after the
					// pattern's so valeurs follows the '?' order.
					int echappement = getOption(EWDOptionRequete.LIKE_CARACT_ECHAP);
					if (echappement != 0)
					{
						sql.append(" ESCAPE ?");
						valeurs.add(String.valueOf((char) echappement));
					}
					break;
				default:
					// No other operator can be written; its text goes into the message.
					throw new WDInvalidSQLException(operateur + ": " + texte);
			}
			sql.append(')');
		}
	}
}
