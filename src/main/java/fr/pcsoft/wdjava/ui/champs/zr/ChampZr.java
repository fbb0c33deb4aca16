package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.color.Colors;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;
import fr.pcsoft.wdjava.ui.draw.ViewUtils;
import fr.pcsoft.wdjava.ui.font.TypefaceHolder;
import fr.pcsoft.wdjava.ui.hf.scroll.DirectCursorList;
import fr.pcsoft.wdjava.ui.utils.UIUpdater;

/**
 * A looper: a row for each record of the query it browses, each row showing items of the record in its attributes.
 * Only the rows of the records on screen are made: its list (DirectCursorList) loads the others as it scrolls. A tap
 * selects the row, makes its record the query's current one and runs the looper's tap code. Rows are numbered from
 * 0 here; as a value, an attribute is the one of the selected row.
 */
@SuppressWarnings("deprecation")
public abstract class ChampZr extends ChampBase implements ZoneRepetee, ListField
{
	/**
	 * Translucent white drawn over the selected row.
	 */
	private static final int COULEUR_SELECTION = 0x55FFFFFF;

	/**
	 * Only the loaded rows: index i shows record premierVisible + i, in the same order as
	 * contenu's children.
	 */
	private final List<Ligne> lignes = new ArrayList<>();
	private final List<Attribut> attributs = new ArrayList<>();
	private final SelectionModel selection = new SelectionModel(0);
	/**
	 * One Runnable, so each notifyDataSetChanged posts the same object.
	 */
	private final Runnable miseEnPage = this::miseEnPage;
	private DirectCursorList liste = null;
	private String source = "";
	private AbsoluteLayout contenu = null;
	/**
	 * In px, never 0, because scroll offsets are divided by it.
	 */
	private int hauteurLigne = 1;
	private int premierVisible = 0;
	private boolean selectionParProgrammation = false;

	/**
	 * A loaded row: the values of its attributes, its stored value, the position of its record and its view
	 */
	private static final class Ligne
	{
		final Object[] valeurs;
		Object valeurStockee;
		final int positionHF;
		View vue = null;

		Ligne(Object[] valeurs, Object valeurStockee, int positionHF)
		{
			this.valeurs = valeurs;
			this.valeurStockee = valeurStockee;
			this.positionHF = positionHF;
		}
	}

	/**
	 * An attribute: an item of the records, shown in each row at its place (none when its width is 0)
	 */
	private static final class Attribut
	{
		final String nom;
		final String rubrique;
		final int x, y, largeur, hauteur, couleur;
		final TypefaceHolder police;
		HFItem item = null;

		Attribut(String nom, String rubrique, int x, int y, int largeur, int hauteur, TypefaceHolder police, int couleur)
		{
			this.nom = nom;
			this.rubrique = rubrique;
			this.x = x;
			this.y = y;
			this.largeur = largeur;
			this.hauteur = hauteur;
			this.police = police;
			this.couleur = couleur;
		}
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ScrollView defilement = new ScrollView(contexte);
		contenu = new AbsoluteLayout(contexte);
		defilement.addView(contenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		defilement.setOnScrollChangeListener((v, x, y, ancienX, ancienY) -> {
			// Scroll offset to first record: with rows of 40 px, 130 px gives record 3. Ignored
			// until terminerInitialisation has made the list.
			if (liste != null && y / hauteurLigne != premierVisible)
				setFirstVisibleElement(y / hauteurLigne);
		});
		// After each layout, the scroll is put back on premierVisible.
		contenu.addOnLayoutChangeListener((v, g, h, d, b, ag, ah, ad, ab) -> caler());
		return defilement;
	}

	/**
	 * @param hauteur Height of a row, in dp
	 */
	public void setHauteurLigne(int hauteur)
	{
		hauteurLigne = Math.max(1, ImageTransforms.dpToPx(hauteur));
	}

	/**
	 * @param requete The query the looper browses
	 */
	public void setFichierParcouru(String requete)
	{
		source = requete;
	}

	/**
	 * Adds an attribute, its place in the row in dp
	 * @param rubrique The item of the query it shows
	 */
	public void ajouterAttribut(String nom, String rubrique, int x, int y, int largeur, int hauteur, TypefaceHolder police, int couleur)
	{
		attributs.add(new Attribut(nom, rubrique, ImageTransforms.dpToPx(x), ImageTransforms.dpToPx(y), ImageTransforms.dpToPx(largeur),
				ImageTransforms.dpToPx(hauteur), police, Colors.getColor(couleur)));
	}

	/**
	 * Binds the looper to its query and shows it, its init code run first
	 */
	@Override
	public void terminerInitialisation()
	{
		// The query must be set by setFichierParcouru before this runs; the list is made from
		// source.
		liste = new DirectCursorList(this);
		liste.init(source, new String[] { "", "", "", "" }, "", true);
		liste.validate();
		liste.init();
		liste.handleAction("");
	}

	/**
	 * Shows the looper anew: its init code runs again (it may run its query anew), then it shows the records from the
	 * first. The actions' keywords are hidden: the empty action is the one there is.
	 */
	@Override
	public void listeAffiche(int option)
	{
		liste.handleAction("");
	}

	/**
	 * Overridden by the generated code of a tap on a row
	 */
	public void clicSurBoutonGauche()
	{
	}

	@Override
	protected void executerPCode(int nPCode)
	{
		if (nPCode == WDBouton.PCODE_CLIC)
			clicSurBoutonGauche();
		else
			super.executerPCode(nPCode);
	}

	private void toucher(Ligne ligne)
	{
		int indice = lignes.indexOf(ligne);
		// The selection counts records, the loaded rows count from premierVisible; the source
		// position takes the loaded row's index.
		selection.setSelectionInterval(premierVisible + indice, premierVisible + indice);
		liste.changeSourcePosition(indice);
		notifyDataSetChanged();
		// The tap code runs after the row's record has become the current one.
		appelPCode(WDBouton.PCODE_CLIC);
	}

	/**
	 * @return The attribute of that name: its value in the selected row
	 */
	@Override
	public WDObjet getMember(String nom)
	{
		for (int i = 0; i < attributs.size(); i++)
		{
			if (attributs.get(i).nom.equalsIgnoreCase(nom))
			{
				// The selected record's values. With no selection, or more attributes than values,
				// the member is "".
				int ligne = selection.getMaxSelectionIndex();
				Object[] valeurs = ligne >= 0 ? ((Ligne) liste.getItem(ligne)).valeurs : new Object[0];
				return new WDChaine(i < valeurs.length ? String.valueOf(valeurs[i]) : "");
			}
		}
		return super.getMember(nom);
	}

	@Override
	public WDObjet[] getValeurCelluleLiaisonFichier()
	{
		WDObjet[] valeurs = new WDObjet[attributs.size()];
		for (int i = 0; i < valeurs.length; i++)
		{
			HFItem item = attributs.get(i).item;
			// Read from the query's current record; "" when the query has no such item.
			valeurs[i] = new WDChaine(item != null ? item.getString() : "");
		}
		return valeurs;
	}

	/**
	 * Finds the items of the attributes in the query
	 */
	@Override
	public void initLiaisons()
	{
		for (Attribut attribut : attributs)
			attribut.item = liste.requete.getItem(attribut.rubrique);
	}

	@Override
	public void addElement(Object[] valeurs, Object valeurStockee, int indice, int positionHF)
	{
		Ligne ligne = new Ligne(valeurs, valeurStockee, positionHF);
		AbsoluteLayout vue = new AbsoluteLayout(contenu.getContext());
		// Attributes and values are matched by position; the extras on either side are dropped. An
		// attribute of width 0 keeps its index but shows nothing.
		for (int i = 0; i < attributs.size() && i < valeurs.length; i++)
		{
			Attribut attribut = attributs.get(i);
			if (attribut.largeur == 0)
				continue;
			TextView texte = new TextView(contenu.getContext());
			texte.setText(String.valueOf(valeurs[i]));
			texte.setSingleLine(true);
			texte.setEllipsize(TextUtils.TruncateAt.END);
			texte.setGravity(Gravity.CENTER_VERTICAL);
			texte.setTextColor(attribut.couleur);
			attribut.police.applyTo(texte);
			ViewUtils.setPosition(texte, attribut.x, attribut.y);
			ViewUtils.setSize(texte, attribut.largeur, attribut.hauteur);
			vue.addView(texte);
		}
		vue.setOnClickListener(v -> toucher(ligne));
		// With the first record 10, row 2 and rows of 40 px, the row goes at y = 480.
		ViewUtils.setPosition(vue, 0, (premierVisible + indice) * hauteurLigne);
		// The looper's own width, so its size must be set before rows load.
		ViewUtils.setSize(vue, getVue().getLayoutParams().width, hauteurLigne);
		ligne.vue = vue;
		// Same index in lignes and in contenu, which removeElementAt relies on.
		lignes.add(indice, ligne);
		contenu.addView(vue, indice);
	}

	@Override
	public void addElement(String valeurAffichee, String valeurCache, int indice, int positionHF)
	{
		addElement(new Object[] { new WDChaine(valeurAffichee) }, valeurCache, indice, positionHF);
	}

	@Override
	public void addElement(String valeurAffichee, String valeurCache, WDObjet valeurStockee, int indice, int positionHF)
	{
		// valeurStockee is stored; valeurCache is dropped.
		addElement(new Object[] { new WDChaine(valeurAffichee) }, valeurStockee, indice, positionHF);
	}

	@Override
	public Object createElement(int indice)
	{
		// Filled from the current record's items; position -1 and no view until added.
		return new Ligne(getValeurCelluleLiaisonFichier(), null, -1);
	}

	@Override
	public Object createElement(String valeurAffichee, String valeurCache, int indice)
	{
		return new Ligne(new Object[] { new WDChaine(valeurAffichee) }, valeurCache, -1);
	}

	@Override
	public Object createElement(String valeurAffichee, String valeurCache, WDObjet valeurStockee, int indice)
	{
		return new Ligne(new Object[] { new WDChaine(valeurAffichee) }, valeurStockee, -1);
	}

	@Override
	public void removeElementAt(int indice)
	{
		contenu.removeView(lignes.remove(indice).vue);
	}

	@Override
	public Object getElementAt(int indice)
	{
		return lignes.get(indice);
	}

	/**
	 * @return The position of the loaded row's record, -1 when there is no such row
	 */
	@Override
	public int getHFPositionAt(int indice)
	{
		return indice >= 0 && indice < lignes.size() ? lignes.get(indice).positionHF : -1;
	}

	@Override
	public void setElementStoredValue(int indice, WDObjet valeur)
	{
		lignes.get(indice).valeurStockee = valeur;
	}

	@Override
	public int getElementsCount()
	{
		return lignes.size();
	}

	@Override
	public int getRowCount()
	{
		return lignes.size();
	}

	@Override
	public int getRowCount(int nbColonnes)
	{
		// Rounded up: 7 rows in 3 columns give 3.
		return (lignes.size() + nbColonnes - 1) / nbColonnes;
	}

	@Override
	public int getMaxElementsCountPerRow()
	{
		return 1;
	}

	/**
	 * @return The number of rows the looper's height shows, the last one in part
	 */
	@Override
	public int getMaxVisibleRowCount()
	{
		// Rounded up: 100 px with rows of 40 px gives 3.
		return (getVue().getLayoutParams().height + hauteurLigne - 1) / hauteurLigne;
	}

	@Override
	public int getElementHeight()
	{
		return hauteurLigne;
	}

	@Override
	public int getFirstVisibleElement()
	{
		return premierVisible;
	}

	/**
	 * Shows the records from that one: the list loads those missing
	 */
	@Override
	public void setFirstVisibleElement(int premier)
	{
		int ancien = premierVisible;
		premierVisible = premier;
		// The list loads the missing records only when the first one changes; the layout is posted
		// either way.
		if (ancien != premier)
			liste.changeSelection(premier, ancien);
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged()
	{
		// Posted, not run now: the layout happens later on the UI thread.
		UIUpdater.post(miseEnPage);
	}

	/**
	 * Places the rows under their records, the selected one marked, in an area as high as all the records
	 */
	private void miseEnPage()
	{
		// The area is as high as all the records, so scrolling spans the query: 500 records of 40
		// px give 20000 px.
		contenu.setMinimumHeight(liste.getCount() * hauteurLigne);
		for (int i = 0; i < lignes.size(); i++)
		{
			View vue = lignes.get(i).vue;
			ViewUtils.setPosition(vue, 0, (premierVisible + i) * hauteurLigne);
			// Compared in record indices, as the selection holds them.
			vue.setBackgroundColor(selection.isSelectedIndex(premierVisible + i) ? COULEUR_SELECTION : Color.TRANSPARENT);
		}
		caler();
	}

	/**
	 * Scrolls the view to the first record shown when the code chose it
	 */
	private void caler()
	{
		// Scrolls only when the first record differs, so a scroll within one row is left alone and
		// the scroll listener is not started again.
		if (vue.getScrollY() / hauteurLigne != premierVisible)
			vue.scrollTo(0, premierVisible * hauteurLigne);
	}

	@Override
	public void onValueChanged()
	{
		notifyDataSetChanged();
	}

	@Override
	public void invalidateDrawCache()
	{
		vue.invalidate();
	}

	/**
	 * A looper takes no input: nothing cascades
	 */
	@Override
	public void gestionSaisieCascade()
	{
	}

	@Override
	public boolean isChangeSourcePositionOnSelection()
	{
		return true;
	}

	@Override
	public boolean isSelectionParProgrammation()
	{
		return selectionParProgrammation;
	}

	@Override
	public void setSelectionParProgrammation(boolean selectionParProgrammation)
	{
		this.selectionParProgrammation = selectionParProgrammation;
	}

	@Override
	public SelectionModel getSelectionModel()
	{
		return selection;
	}

	@Override
	public void execCodeInit()
	{
		appelPCode(PCODE_INIT);
	}

	/**
	 * @return True: the looper's init code runs again each time it is shown anew
	 */
	@Override
	public boolean isExecCodeInit()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return _getNom();
	}
}
