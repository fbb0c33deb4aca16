package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

/**
 * The HF functions of the application's code.
 */
public final class WDAPIHF
{
	/**
	 * @param info 1070 for the last HF error's message, 1089 for the file or query it concerns,
	 *             any other for its code
	 */
	public static WDObjet hErreurInfo(int info)
	{
		// With no HF context there is no last error either, and every info then gives an empty
		// string.
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		WDExceptionJNI erreur = contexte != null ? contexte.getErreur() : null;
		if (erreur == null)
			return new WDChaine();
		switch (info)
		{
			case 1070:
				return new WDChaine(erreur.getMessage());
			case 1089:
				return new WDChaine(erreur.getDetail());
			default:
				return new WDChaine(String.valueOf(erreur.getCode()));
		}
	}

	/**
	 * Runs the query of that name; the values given go to its parameters in their order, the others
	 * keep theirs (REQ.Param1). An error raises the HF error.
	 */
	public static boolean hExecuteRequete(String nomRequete, WDObjet... parametres)
	{
		HFSource source = WDHF_Manager.getSource(nomRequete);
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		// A source that is not a query is reported as the HF error ERR_REQUETE, naming the query.
		if (!source.isRequete())
			WDHF_Manager.handleJNIException(new WDExceptionJNI(HFNative.ERR_REQUETE, "Not a query", nomRequete), contexte);
		HFQuery requete = (HFQuery) source;
		requete.setParametres(parametres);
		// A failed run reports the error the context holds after it.
		if (!requete.execute())
			WDHF_Manager.handleJNIException(contexte.getErreur(), contexte);
		return true;
	}
}
