package fr.pcsoft.wdjava.database.hf.requete;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFCursor;
import fr.pcsoft.wdjava.database.hf.HFDatabase;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * A query of the project: its items are those of its SELECT, its parameters members of the same
 * names (REQ.Param1); running it turns its tree into SQL, the parameters' values bound.
 */
public class HFQuery extends HFSource
{
	private final WDDescRequeteWDR.Requete arbre;
	private final List<String> nomsParametres;
	private final Map<String, WDChaine> parametres = new TreeMap<String, WDChaine>(String.CASE_INSENSITIVE_ORDER);

	public HFQuery(WDDescRequeteWDR description)
	{
		super(description.getNomLogique());
		WDDescRequeteWDR.Requete requete = null;
		try
		{
			requete = description.initArbre();
		}
		catch (WDInvalidSQLException e)
		{
			WDErreurManager.handleException(e);
		}
		arbre = requete;
		List<String> rubriques = arbre.getRubriques();
		for (int i = 0; i < rubriques.size(); i++)
			ajouterItem(new HFItem(this, rubriques.get(i), i));
		nomsParametres = arbre.getParametres();
		for (String nom : nomsParametres)
			parametres.put(nom, new WDChaine());
	}

	@Override
	public boolean isRequete()
	{
		return true;
	}

	/**
	 * @return The item, else the parameter of that name
	 */
	@Override
	public WDObjet getMember(String nom)
	{
		WDObjet membre = super.getMember(nom);
		return membre != null ? membre : parametres.get(nom);
	}

	/**
	 * Gives the values to the parameters in their order in the query
	 */
	public void setParametres(WDObjet... valeurs)
	{
		for (int i = 0; i < valeurs.length && i < nomsParametres.size(); i++)
			parametres.get(nomsParametres.get(i)).setValeur(valeurs[i]);
	}

	/**
	 * Runs the query on the data files; an error is kept as the HF context's last one.
	 *
	 * @return False on error
	 */
	public boolean execute()
	{
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		try
		{
			HFDatabase base = contexte.getDatabase();
			for (String fichier : arbre.getFichiers())
				base.ouvrirFichier(fichier);
			List<String> valeurs = new ArrayList<String>();
			String sql = arbre.getSQL(parametres, valeurs);
			HFCursor resultat = new HFCursor(base.executer(sql, valeurs.toArray(new String[0])));
			if (cursor != null)
				cursor.close();
			cursor = resultat;
			return true;
		}
		catch (WDExceptionJNI e)
		{
			contexte.setErreur(e);
		}
		catch (WDInvalidSQLException e)
		{
			contexte.setErreur(new WDExceptionJNI(HFNative.ERR_REQUETE, e.getMessage(), getName()));
		}
		return false;
	}
}
