/*
 * Declares a maximised window with three buttons, each of which opens a different window of the
 * project when clicked. creerChamps builds the three buttons. initialiserObjet then sets the
 * window's properties and, for each button in turn, calls the button's initialiserObjet and adds
 * it under its name. terminerInitialisation runs last. A button's own initialiserObjet calls its
 * activerEcoute, which turns on its click listener. A click then runs the base handling and opens
 * the target window held by the project object. No values are stored before a window opens, unlike
 * the taps of the two loopers.
 */
package studio.minevel.glita_malagasy.wdgen;

/**
 * The help window: buttons that open the explanation, the thanks and the contact address.
 */
public class GWDFFEN_aide extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    /**
     * One field per button; each is built in creerChamps and stays null before it.
     */
    public GWDBTN_Fanazavana mWD_BTN_Fanazavana;
    public GWDBTN_Fisaorana mWD_BTN_Fisaorana;
    public GWDBTN_Hifandray mWD_BTN_Hifandray;

    /**
     * Adds no globals: the local array goes straight to the base window.
     */
    @Override
    public void declarerGlobale( fr.pcsoft.wdjava.core.WDObjet[] tableauLocale )
    {
        super.declarerGlobale(tableauLocale);
    }

    /**
     * Empty: unlike its buttons, the window turns on no listener.
     */
    @Override
    public void activerEcoute()
    {
    }

    @Override
    protected void creerChamps()
    {
        mWD_BTN_Fanazavana = new GWDBTN_Fanazavana();
        mWD_BTN_Fisaorana = new GWDBTN_Fisaorana();
        mWD_BTN_Hifandray = new GWDBTN_Hifandray();
    }

    @Override
    public void initialiserObjet()
    {
        super.setNom("FEN_aide");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        super.setTailleInitiale(360, 516);
        super.setTitre("Fanampiana");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        activerEcoute();
        // The buttons are set up and added one by one (Fanazavana, Fisaorana, Hifandray), and
        // terminerInitialisation comes after all three.
        mWD_BTN_Fanazavana.initialiserObjet();
        super.ajouter("BTN_Fanazavana", mWD_BTN_Fanazavana);
        mWD_BTN_Fisaorana.initialiserObjet();
        super.ajouter("BTN_Fisaorana", mWD_BTN_Fisaorana);
        mWD_BTN_Hifandray.initialiserObjet();
        super.ajouter("BTN_Hifandray", mWD_BTN_Hifandray);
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
            // Returns the window kept in the project's mWD_FEN_aide field, so the activity shows
            // that same object.
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_aide;
        }
    }

    /**
     * The three button classes differ only in name, label, second coordinate and the window a
     * click opens; every other setting is the same.
     */
    class GWDBTN_Fanazavana extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_aide.this.getWDFenetreThis());
            super.setNom("BTN_Fanazavana");
            super.setLibelle("Fanazavana");
            super.setNote("");
            super.setEtatInitial(0);
            // The first coordinate is 40 for all three buttons, while the second steps by 70 from
            // one button to the next: 40, 110, 180.
            super.setPositionInitiale(40, 40);
            super.setTailleInitiale(280, 48);
            super.setPlan(0);
            super.setCadrageHorizontal(1);
            super.setCadrageVertical(1);
            super.setTailleMin(0, 0);
            // Integer.MAX_VALUE in both directions, the largest value an int holds.
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setStyleLibelle(16777215, 4279405, creerPolice("Rockwell", -9.0, 1), 0);
            super.setCadreExterieur(1, -1, 2829099, 2829099, 8, 8);
            // Called before terminerInitialisation, so the click listener is on by the time the
            // button's setup ends.
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // Opens the project's FEN_fanazavana window after the base click handling has run.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_fanazavana.ouvrir();
        }

        /**
         * Turns on click handling for this button only; the window's own activerEcoute does
         * nothing.
         */
        @Override
        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    class GWDBTN_Fisaorana extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_aide.this.getWDFenetreThis());
            super.setNom("BTN_Fisaorana");
            super.setLibelle("Fisaorana");
            super.setNote("");
            super.setEtatInitial(0);
            // The second of the three positions: 70 below the first button's 40.
            super.setPositionInitiale(40, 110);
            super.setTailleInitiale(280, 48);
            super.setPlan(0);
            super.setCadrageHorizontal(1);
            super.setCadrageVertical(1);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setStyleLibelle(16777215, 4279405, creerPolice("Rockwell", -9.0, 1), 0);
            super.setCadreExterieur(1, -1, 2829099, 2829099, 8, 8);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // Opens the project's FEN_fisaorana window once the base click handling has run.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_fisaorana.ouvrir();
        }

        @Override
        public void activerEcoute()
        {
            // Each button turns on its own click listener; without this call, this button would
            // have no listener turned on.
            super.activerEcouteurClic();
        }
    }

    class GWDBTN_Hifandray extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_aide.this.getWDFenetreThis());
            super.setNom("BTN_Hifandray");
            super.setLibelle("Hifandray");
            super.setNote("");
            super.setEtatInitial(0);
            // The last button, 70 past Fisaorana's 110.
            super.setPositionInitiale(40, 180);
            super.setTailleInitiale(280, 48);
            super.setPlan(0);
            super.setCadrageHorizontal(1);
            super.setCadrageVertical(1);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setStyleLibelle(16777215, 4279405, creerPolice("Rockwell", -9.0, 1), 0);
            super.setCadreExterieur(1, -1, 2829099, 2829099, 8, 8);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // Opens the project's FEN_hifandray window after the base click handling has run.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_hifandray.ouvrir();
        }

        @Override
        public void activerEcoute()
        {
            // Same click listener setup as the other two buttons, done from this button's
            // initialiserObjet.
            super.activerEcouteurClic();
        }
    }
}
