/*
 * Builds the song search window, with an edit field on top and a looper of songs filling the rest
 * of the window. creerChamps only creates the two controls. initialiserObjet then sets up the
 * window and initialises each control, adding it under its name before terminerInitialisation.
 * Each change of the typed text asks the looper to refill, and its init runs REQ_fitadiavana_hira
 * again with the field as parameter. A tap stores 3 in the global gnEtathira before opening
 * FEN_hira, which uses that value to read the tapped song from this window's looper.
 */
package studio.minevel.glita_malagasy.wdgen;

/**
 * Window searching the songs by the beginning of their title: an edit field and a looper on REQ_fitadiavana_hira, its
 * Param1 the text typed, run again as the text changes. A tap on a song opens FEN_hira.
 */
public class GWDFFEN_fitadiavana_hira extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    /**
     * Read by the looper's init, which passes this field itself as the query's parameter.
     */
    public GWDSAI_Fitadiavana mWD_SAI_Fitadiavana;
    /**
     * Public so that FEN_hira can reach it through getFEN_fitadiavana_hira().mWD_ZR_Hira when
     * gnEtathira is 3, or any value other than 1 and 2.
     */
    public GWDZR_Hira mWD_ZR_Hira;

    @Override
    public void declarerGlobale( fr.pcsoft.wdjava.core.WDObjet[] tableauLocale )
    {
        super.declarerGlobale(tableauLocale);
    }

    @Override
    public void activerEcoute()
    {
    }

    @Override
    protected void creerChamps()
    {
        // Must run before initialiserObjet, which calls initialiserObjet on both fields and would
        // hit null without them.
        mWD_SAI_Fitadiavana = new GWDSAI_Fitadiavana();
        mWD_ZR_Hira = new GWDZR_Hira();
    }

    @Override
    public void initialiserObjet()
    {
        super.setNom("FEN_fitadiavana_hira");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        // The window is 360 by 516, and the edit field and looper below are placed to fit inside
        // these sizes.
        super.setTailleInitiale(360, 516);
        super.setTitre("Fitadiavana hira");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        activerEcoute();
        // Each control is initialised before it is added, and terminerInitialisation comes only
        // after both are in place.
        mWD_SAI_Fitadiavana.initialiserObjet();
        super.ajouter("SAI_Fitadiavana", mWD_SAI_Fitadiavana);
        mWD_ZR_Hira.initialiserObjet();
        super.ajouter("ZR_Hira", mWD_ZR_Hira);
        super.terminerInitialisation();
    }

    @Override
    public int getModeActionBar()
    {
        return 0;
    }

    @Override
    public boolean isMaximisee()
    {
        return true;
    }

    @Override
    public boolean isAvecBarreDeTitre()
    {
        return true;
    }

    @Override
    public int getModeBarreSysteme()
    {
        return 1;
    }

    @Override
    public boolean isAvecAscenseurAuto()
    {
        return true;
    }

    @Override
    public boolean isThemeDark()
    {
        return false;
    }

    @Override
    public String getNomGabarit()
    {
        return "";
    }

    public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite
    {
        @Override
        protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
        {
            // The activity returns the window held in the project's field, so the activity and the
            // project share one instance.
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_fitadiavana_hira;
        }
    }

    class GWDSAI_Fitadiavana extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_fitadiavana_hira.this.getWDFenetreThis());
            super.setNom("SAI_Fitadiavana");
            super.setType(20001);
            super.setNote("");
            super.setEtatInitial(0);
            // The field spans x 8 to 352 and y 8 to 52, leaving 8 at the left and right of the
            // 360-wide window.
            super.setPositionInitiale(8, 8);
            super.setTailleInitiale(344, 44);
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setStyleLibelle(0, 16777215, creerPolice("MS Shell Dlg", -11.0, 0), 0);
            super.setCadreExterieur(1, -1, 2829099, 2829099, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void modification()
        {
            super.modification();
            // The looper's init code runs the search again with the new text
            mWD_ZR_Hira.listeAffiche(1);
        }

        @Override
        public void activerEcoute()
        {
            // Turns on the listener for text changes, the event that modification above handles.
            super.activerEcouteurModification();
        }
    }

    class GWDZR_Hira extends fr.pcsoft.wdjava.ui.champs.zr.ChampZr
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_fitadiavana_hira.this.getWDFenetreThis());
            super.setNom("ZR_Hira");
            super.setNote("");
            super.setEtatInitial(0);
            // Starts at y 60, 8 below the edit field's bottom at 52. With height 456 it reaches
            // 516, the window's bottom.
            super.setPositionInitiale(0, 60);
            super.setTailleInitiale(360, 456);
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            // One row a record of the query; each attribute shows an item of it, those of width 0 are not shown
            super.setHauteurLigne(52);
            super.setFichierParcouru("REQ_fitadiavana_hira");
            // In the 52-high row the title covers x 16 to 344 and y 2 to 32, and the singer line
            // below covers y 30 to 50, so both fit.
            super.ajouterAttribut("ATT_titre", "titre", 16, 2, 328, 30, creerPolice("Rockwell", -11.0, 1), 0);
            super.ajouterAttribut("ATT_artiste", "artiste", 16, 30, 328, 20, creerPolice("MS Shell Dlg", -8.0, 2), 4279405);
            // Chords and lyrics have zero size here, yet FEN_hira reads both from the tapped row
            // through getMember.
            super.ajouterAttribut("ATT_accord", "accord", 0, 0, 0, 0, creerPolice("MS Shell Dlg", -8.0, 0), 0);
            super.ajouterAttribut("ATT_description", "description", 0, 0, 0, 0, creerPolice("MS Shell Dlg", -8.0, 0), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void init()
        {
            super.init();
            // The songs whose title begins with the text typed
            fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", mWD_SAI_Fitadiavana);
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // FEN_hira reads the chosen song from this window
            GWDPGlita_Malagasy.vWD_gnEtathira.setValeur(new fr.pcsoft.wdjava.core.types.WDEntier(3));
            // gnEtathira must be set before ouvrir, because FEN_hira's labels pick their looper by
            // that value when they initialise.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_hira.ouvrir();
        }
    }
}
