package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.context.ContextEntry;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.WDControl;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;
import fr.pcsoft.wdjava.ui.champs.zr.ZoneRepetee;
import fr.pcsoft.wdjava.ui.color.Colors;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;
import fr.pcsoft.wdjava.ui.draw.ViewUtils;
import fr.pcsoft.wdjava.ui.font.FontCache;
import fr.pcsoft.wdjava.ui.font.FontStyle;
import fr.pcsoft.wdjava.ui.font.TypefaceHolder;
import fr.pcsoft.wdjava.ui.image.ImageLoader;

/**
 * A control shown by an Android view. The generated code sets its properties one by one: positions and sizes in
 * dp, colours as 0x00BBGGRR.
 */
public abstract class ChampBase extends WDControl
{
	private static final int ETAT_GRISE = 4;
	/**
	 * The event of the control's initialisation
	 */
	public static final int PCODE_INIT = 0;

	private String nom = "";
	private ChampBase parent = null;
	private int altitude = 0;
	private int couleurFond = 0;
	protected View vue = null;

	/**
	 * @return The view that shows the control
	 */
	protected abstract View creerVue(Context contexte);

	public void initialiserObjet()
	{
		// Made in the activity ActivityTracker holds, which must be set current before this runs.
		vue = creerVue(ActivityTracker.getCurrentActivity());
	}

	/**
	 * Overridden by the generated code to listen to the events it has code for
	 */
	public void activerEcoute()
	{
	}

	/**
	 * The control is set up: its init code runs
	 */
	public void terminerInitialisation()
	{
		appelPCode(PCODE_INIT);
	}

	/**
	 * Overridden by the generated code of the control's initialisation
	 */
	public void init()
	{
	}

	public boolean isZoneRepetee()
	{
		return this instanceof ZoneRepetee;
	}

	public final View getVue()
	{
		return vue;
	}

	public void setFenetre(ChampBase fenetre)
	{
		parent = fenetre;
	}

	/**
	 * @return The nearest control of that type holding this one, or null
	 */
	public final <T> T getChampParent(Class<T> type)
	{
		// Starts at the parent: the control itself is never returned.
		for (ChampBase champ = parent; champ != null; champ = champ.parent)
		{
			if (type.isInstance(champ))
				return type.cast(champ);
		}
		return null;
	}

	@Override
	public UIComponent getFenetreMere()
	{
		// Null until setFenetre links the control under a Fenetre.
		return getChampParent(Fenetre.class);
	}

	@Override
	public String _getNom()
	{
		return nom;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	@Override
	public void prendreFocus()
	{
		ViewUtils.requestFocusSafely(vue);
	}

	/**
	 * Runs the control's code for an event, as the code running now
	 */
	public final void appelPCode(int nPCode)
	{
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		// Pushed before the code and popped in finally, so the context stack stays balanced even
		// when the event code throws.
		contexte.empiler(new ContextEntry(this, nPCode));
		try
		{
			executerPCode(nPCode);
		}
		finally
		{
			contexte.depiler();
		}
	}

	protected void executerPCode(int nPCode)
	{
		if (nPCode == PCODE_INIT)
			init();
	}

	protected static TypefaceHolder creerPolice(String nom, double taille, int style)
	{
		// style is a set of FontStyle bits: BOLD | ITALIC gives a bold italic font.
		return FontCache.getFont(nom, taille, (style & FontStyle.BOLD) != 0, (style & FontStyle.ITALIC) != 0,
				(style & FontStyle.UNDERLINE) != 0, (style & FontStyle.STRIKE_THROUGH) != 0);
	}

	public void setPositionInitiale(int x, int y)
	{
		ViewUtils.setPosition(vue, ImageTransforms.dpToPx(x), ImageTransforms.dpToPx(y));
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		ViewUtils.setSize(vue, ImageTransforms.dpToPx(largeur), ImageTransforms.dpToPx(hauteur));
	}

	public void setVisibleInitial(boolean visible)
	{
		// INVISIBLE keeps the control's place, unlike GONE.
		vue.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * @param etat 4 for a grayed control; the others (0 active, 1 inactive) show it as it is
	 */
	public void setEtatInitial(int etat)
	{
		// Only 4 disables the view; 0 and 1 leave it enabled.
		vue.setEnabled(etat != ETAT_GRISE);
	}

	/**
	 * @param altitude Controls of higher altitude are drawn over the others
	 */
	public void setAltitude(int altitude)
	{
		this.altitude = altitude;
	}

	public final int getAltitude()
	{
		return altitude;
	}

	public void setCouleurFond(int couleur)
	{
		// Kept so that setCadreExterieur fills its frame with the same colour. setBackgroundColor
		// replaces a frame or image set before.
		couleurFond = Colors.getColor(couleur);
		vue.setBackgroundColor(couleurFond);
	}

	/**
	 * The control's frame: a line of the given colour round its background, with rounded corners
	 * @param type 0 for no line
	 */
	public void setCadreExterieur(int type, int epaisseur, int couleur, int couleurOmbre, int arrondiX, int arrondiY)
	{
		GradientDrawable cadre = new GradientDrawable();
		// Takes the background colour as it is now: a later setCouleurFond replaces the whole
		// frame.
		cadre.setColor(couleurFond);
		// One radius for every corner, the larger of the two: 4 and 8 dp give 8 dp.
		cadre.setCornerRadius(ImageTransforms.dpToPx(Math.max(arrondiX, arrondiY)));
		if (type != 0)
			cadre.setStroke(ImageTransforms.dpToPx(Math.max(epaisseur, 1)), Colors.getColor(couleur));
		vue.setBackground(cadre);
	}

	/**
	 * @param image The image's key as the project declares it; empty for none
	 */
	public void setImageFond(String image, int mode, int x, int y)
	{
		// An image replaces the frame and background colour set before.
		if (!StringUtils.isEmpty(image))
			vue.setBackground(ImageLoader.loadDrawable(image));
	}

	public void setLibelle(String libelle)
	{
		((TextView) vue).setText(libelle.replace("\r\n", "\n"));
	}

	/**
	 * @param couleur Text colour
	 * @param fond Background colour
	 * @param police Font from creerPolice
	 */
	public void setStyleLibelle(int couleur, int fond, TypefaceHolder police, int options)
	{
		TextView texte = (TextView) vue;
		int couleurTexte = Colors.getColor(couleur);
		ViewUtils.setTextColorForEnabled(texte, couleurTexte, couleurTexte);
		// Through setCouleurFond, so a frame set afterwards is filled with this colour.
		setCouleurFond(fond);
		police.applyTo(texte);
	}

	public void setCadrageHorizontal(int cadrage)
	{
		ViewUtils.setHorizontalGravity((TextView) vue, cadrage);
	}

	public void setCadrageVertical(int cadrage)
	{
		ViewUtils.setVerticalGravity((TextView) vue, cadrage);
	}

	/**
	 * @param ellipse 0 to wrap the text, else to cut it with an ellipsis
	 */
	public void setEllipse(int ellipse)
	{
		((TextView) vue).setEllipsize(ellipse != 0 ? TextUtils.TruncateAt.END : null);
	}

	// Settings with no effect on how this runtime shows the controls: identity, notes, sizes allowed while
	// anchoring (no control is anchored), planes, input type and mask of labels
	public void setQuid(long quid)
	{
	}

	public void setChecksum(String checksum)
	{
	}

	public void setType(int type)
	{
	}

	public void setNote(String note)
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setPlan(int plan)
	{
	}

	public void setAncrageInitial(int ancrage, int x, int y, int largeur, int hauteur)
	{
	}

	public void setTypeSaisie(int type)
	{
	}

	public void setMasqueSaisie(WDChaineU masque)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
	}
}
