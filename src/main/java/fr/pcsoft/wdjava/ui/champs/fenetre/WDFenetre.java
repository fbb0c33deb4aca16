package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.Activite;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

/**
 * A window of the generated code. The project holds one of each; its activity has it create its controls
 * (creerChamps, initialiserObjet) each time the window opens.
 */
@SuppressWarnings("deprecation")
public abstract class WDFenetre extends Fenetre
{
	/**
	 * Names are case-insensitive: "Saisie1" and "SAISIE1" are the same key.
	 */
	private final Map<String, ChampBase> champs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final List<WDActivityListener> ecouteurs = new ArrayList<>();
	private Activite activite = null;
	private AbsoluteLayout conteneur = null;
	private boolean ouverte = false;
	private boolean initialisee = false;
	private int animationFenetre = 0;
	private int idThemeActivity = 0;

	protected abstract void creerChamps();

	public abstract int getModeActionBar();

	public abstract boolean isMaximisee();

	public abstract boolean isAvecBarreDeTitre();

	public abstract int getModeBarreSysteme();

	public abstract boolean isAvecAscenseurAuto();

	public abstract boolean isThemeDark();

	@Override
	public abstract String getNomGabarit();

	/**
	 * @param tableauLocale The parameters the window was opened with
	 */
	public void declarerGlobale(WDObjet[] tableauLocale)
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		conteneur = new AbsoluteLayout(contexte);
		if (!isAvecAscenseurAuto())
			return conteneur;
		ScrollView defilement = new ScrollView(contexte);
		defilement.setFillViewport(true);
		defilement.addView(conteneur, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return defilement;
	}

	/**
	 * Creates the window's controls for its activity
	 * @return The view to show
	 */
	public final View creer(Activite activite)
	{
		this.activite = activite;
		champs.clear();
		ecouteurs.clear();
		initialisee = false;
		ouverte = true;
		// Called after activite is set, so the flag reaches the new activity's window.
		setVeilleActive(WDAppManager.isVeilleActive());
		// The view and conteneur are made before creerChamps, whose calls to ajouter add into
		// conteneur.
		vue = creerVue(activite.getActivity());
		declarerGlobale(new WDObjet[0]);
		creerChamps();
		initialiserObjet();
		return vue;
	}

	/**
	 * The window's activity is destroyed
	 */
	public final void fermer(Activite activite)
	{
		// Only for the activity the window has now: an older activity destroyed after a new one
		// opened leaves the window open.
		if (this.activite == activite)
		{
			ouverte = false;
			this.activite = null;
		}
	}

	/**
	 * Opens the window: starts its activity
	 */
	public void ouvrir()
	{
		Activity devant = ActivityTracker.getCurrentActivity();
		// The front activity starts the next one unless it is finishing. Otherwise the application
		// context does, and Android then requires FLAG_ACTIVITY_NEW_TASK.
		Context contexte = devant != null && !devant.isFinishing() ? devant : WDAppManager.getContext();
		Intent intent = new Intent(contexte, getClasseActivite());
		if (!(contexte instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contexte.startActivity(intent);
	}

	/**
	 * @return The activity class the generated window declares
	 */
	private Class<?> getClasseActivite()
	{
		// The first nested class extending WDActivite; with none, IllegalStateException names the
		// window class.
		for (Class<?> classe : getClass().getDeclaredClasses())
		{
			if (WDActivite.class.isAssignableFrom(classe))
				return classe;
		}
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Lets the screen sleep while the window shows (true) or keeps it on (false)
	 */
	public void setVeilleActive(boolean active)
	{
		// Nothing to do without an activity; creer calls this again once one exists.
		if (activite == null)
			return;
		if (active)
			activite.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			activite.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public final boolean isOuverte()
	{
		return ouverte;
	}

	/**
	 * Raises an error when the window is not open
	 */
	public final void verifierOuverte()
	{
		if (!ouverte)
			WDErreurManager.raiseError("La fenêtre " + _getNom() + " n'est pas ouverte.");
	}

	public final WDFenetre getWDFenetreThis()
	{
		return this;
	}

	/**
	 * Puts a control in the window, over the controls of lower or equal altitude
	 */
	public void ajouter(String nom, ChampBase champ)
	{
		// Later children are drawn on top. With altitudes 1, 3 and 5 present, a control of
		// altitude 3 goes at index 2: over 1 and 3, under 5.
		int index = 0;
		for (ChampBase autre : champs.values())
		{
			if (autre.getAltitude() <= champ.getAltitude())
				index++;
		}
		champs.put(nom, champ);
		conteneur.addView(champ.getVue(), index);
	}

	/**
	 * @return The control of that name, or null
	 */
	public final ChampBase getChamp(String nom)
	{
		return champs.get(nom);
	}

	/**
	 * @return The control the focus goes to after the one that has it, in Android's forward order (by position
	 * on screen, round to the first), or null
	 */
	@Override
	public ChampBase getChampNavigableSuivant()
	{
		// Only a control's own view matches: focus moving to a view inside a control gives null.
		View suivante = FocusFinder.getInstance().findNextFocus(conteneur, conteneur.findFocus(), View.FOCUS_FORWARD);
		for (ChampBase champ : champs.values())
		{
			if (champ.getVue() == suivante)
				return champ;
		}
		return null;
	}

	@Override
	public void terminerInitialisation()
	{
		// Only marks the window; it does not call super, so the window's init code does not run
		// here.
		initialisee = true;
	}

	public final boolean isInitialisee()
	{
		return initialisee;
	}

	public void setAfficheClavierEnOuverture(boolean affiche)
	{
		// Needs the window's activity, so only after creer.
		activite.getActivity().getWindow().setSoftInputMode(affiche ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				: WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public void setTitre(String titre)
	{
		activite.getActivity().setTitle(titre);
	}

	/**
	 * The window fills the screen: the size is the least size of its area
	 */
	@Override
	public void setTailleInitiale(int largeur, int hauteur)
	{
		// A minimum, so the area can still grow to fill the screen; with auto scroll, a larger
		// size scrolls.
		conteneur.setMinimumWidth(ImageTransforms.dpToPx(largeur));
		conteneur.setMinimumHeight(ImageTransforms.dpToPx(hauteur));
	}

	@Override
	public void setPositionInitiale(int x, int y)
	{
	}

	/**
	 * @param animation How the window's activity comes in and goes (TransitionAnimations)
	 */
	public void setAnimationFenetre(int animation)
	{
		animationFenetre = animation;
	}

	public final int getAnimationFenetre()
	{
		return animationFenetre;
	}

	public boolean isAvecActionBarExt()
	{
		return getModeActionBar() != 0;
	}

	public void setIdThemeActivity(int idTheme)
	{
		idThemeActivity = idTheme;
	}

	public void ajouterEcouteurActivite(WDActivityListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	public void supprimerEcouteurActivite(WDActivityListener ecouteur)
	{
		ecouteurs.remove(ecouteur);
	}

	/**
	 * The window's activity has just been finished
	 */
	public final void onFinish(Activity activity)
	{
		// Iterates over a copy, so a listener can remove itself or others during the call.
		for (WDActivityListener ecouteur : new ArrayList<>(ecouteurs))
			ecouteur.onFinish(activity);
	}

	// Window settings with no effect here: the text colour and context menu of the window, its keeping in
	// memory and its grayed look behind another
	public void setCouleur(int couleur)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setGFI(boolean gfi)
	{
	}
}
