/*
 * Builds the start window: a picture and a logo stacked at the top, three wide buttons below them
 * and a square help button at the bottom right. Each button's click handler opens one window held
 * by the project object: the singers' list, all songs, the song search or the help window. This
 * window holds no data and sets no global value. creerChamps only creates the six controls, and
 * initialiserObjet then configures, initialises and adds each one in order before
 * terminerInitialisation.
 */
package studio.minevel.glita_malagasy.wdgen;

/**
 * The first window: the songbook's picture and logo, the buttons that open the singers, all the songs and
 * the song search, and the help button.
 */
public class GWDFFEN_principale extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    public GWDIMG_IMAGE1 mWD_IMAGE1;
    public GWDIMG_SS_LOGOCOLOR1 mWD_SS_LOGOCOLOR1;
    public GWDBTN_Lisitry_ny_mpihira mWD_BTN_Lisitry_ny_mpihira;
    public GWDBTN_Hira_rehetra mWD_BTN_Hira_rehetra;
    public GWDBTN_Fitadiavana_hira mWD_BTN_Fitadiavana_hira;
    public GWDBTN_Aide mWD_BTN_Aide;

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
        // Must run before initialiserObjet, which calls initialiserObjet on each of these six
        // fields.
        mWD_IMAGE1 = new GWDIMG_IMAGE1();
        mWD_SS_LOGOCOLOR1 = new GWDIMG_SS_LOGOCOLOR1();
        mWD_BTN_Lisitry_ny_mpihira = new GWDBTN_Lisitry_ny_mpihira();
        mWD_BTN_Hira_rehetra = new GWDBTN_Hira_rehetra();
        mWD_BTN_Fitadiavana_hira = new GWDBTN_Fitadiavana_hira();
        mWD_BTN_Aide = new GWDBTN_Aide();
    }

    @Override
    public void initialiserObjet()
    {
        super.setNom("FEN_principale");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        // The 360 width is the reference for the layout below, where each centred control leaves
        // the same margin on the right as its x on the left.
        super.setTailleInitiale(360, 516);
        super.setTitre("Glita Malagasy");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        activerEcoute();
        mWD_IMAGE1.initialiserObjet();
        super.ajouter("IMAGE1", mWD_IMAGE1);
        mWD_SS_LOGOCOLOR1.initialiserObjet();
        super.ajouter("SS_LOGOCOLOR1", mWD_SS_LOGOCOLOR1);
        mWD_BTN_Lisitry_ny_mpihira.initialiserObjet();
        super.ajouter("BTN_Lisitry_ny_mpihira", mWD_BTN_Lisitry_ny_mpihira);
        mWD_BTN_Hira_rehetra.initialiserObjet();
        super.ajouter("BTN_Hira_rehetra", mWD_BTN_Hira_rehetra);
        mWD_BTN_Fitadiavana_hira.initialiserObjet();
        super.ajouter("BTN_Fitadiavana_hira", mWD_BTN_Fitadiavana_hira);
        mWD_BTN_Aide.initialiserObjet();
        super.ajouter("BTN_Aide", mWD_BTN_Aide);
        super.terminerInitialisation();
    }

    /**
     * This and the overrides below return constants that fix the window's display options; they
     * hold no state.
     */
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
            // Returns the window held in the project's field, the same instance the project opens.
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_principale;
        }
    }

    class GWDIMG_IMAGE1 extends fr.pcsoft.wdjava.ui.champs.image.ChampImage
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_principale.this.getWDFenetreThis());
            super.setNom("IMAGE1");
            super.setNote("");
            super.setEtatInitial(0);
            // x 80 plus width 200 ends at 280, leaving 80 on the right, so the picture is centred.
            // It covers y 8 to 158.
            super.setPositionInitiale(80, 8);
            super.setTailleInitiale(200, 150);
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setImage("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\IMAGE1.JPG");
            activerEcoute();
            super.terminerInitialisation();
        }
    }

    class GWDIMG_SS_LOGOCOLOR1 extends fr.pcsoft.wdjava.ui.champs.image.ChampImage
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_principale.this.getWDFenetreThis());
            super.setNom("SS_LOGOCOLOR1");
            super.setNote("");
            super.setEtatInitial(0);
            // 140 + 80 + 140 = 360 centres the logo, which starts at y 164, 6 below the picture's
            // bottom at 158.
            super.setPositionInitiale(140, 164);
            super.setTailleInitiale(80, 60);
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setImage("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\SS_LOGOCOLOR1.PNG");
            activerEcoute();
            super.terminerInitialisation();
        }
    }

    class GWDBTN_Lisitry_ny_mpihira extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_principale.this.getWDFenetreThis());
            super.setNom("BTN_Lisitry_ny_mpihira");
            super.setLibelle("Lisitry ny mpihira");
            super.setNote("");
            super.setEtatInitial(0);
            // The three wide buttons share x 40 and width 280, leaving 40 on each side. They step
            // down by 60 (230, 290, 350), each 48 high with a 12 gap between them.
            super.setPositionInitiale(40, 230);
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
            // Opens the singers' list, whose looper's ATT_artiste value is what FEN_hiraparartiste
            // passes to its query.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_Lisitry_ny_mpihira.ouvrir();
        }

        @Override
        public void activerEcoute()
        {
            // Turns on click listening for this button, the event that clicSurBoutonGauche
            // handles; the other buttons do the same.
            super.activerEcouteurClic();
        }
    }

    class GWDBTN_Hira_rehetra extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_principale.this.getWDFenetreThis());
            super.setNom("BTN_Hira_rehetra");
            super.setLibelle("Hira rehetra");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(40, 290);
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
            // Opens the all-songs window, whose looper FEN_hira reads when gnEtathira is 2.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_Hira_rehetra.ouvrir();
        }

        @Override
        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    class GWDBTN_Fitadiavana_hira extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_principale.this.getWDFenetreThis());
            super.setNom("BTN_Fitadiavana_hira");
            super.setLibelle("Fitadiavana hira");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(40, 350);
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
            // Opens the search window, whose looper runs its query again each time the typed text
            // changes.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_fitadiavana_hira.ouvrir();
        }

        @Override
        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    class GWDBTN_Aide extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_principale.this.getWDFenetreThis());
            super.setNom("BTN_Aide");
            super.setLibelle("Fanampiana");
            super.setNote("");
            super.setEtatInitial(0);
            // 256 + 96 = 352 and 416 + 96 = 512, leaving 8 on the right and 4 at the bottom of the
            // 360 by 516 window.
            super.setPositionInitiale(256, 416);
            super.setTailleInitiale(96, 96);
            super.setPlan(0);
            super.setCadrageHorizontal(1);
            super.setCadrageVertical(1);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setStyleLibelle(16777215, -1, creerPolice("MS Shell Dlg", -7.0, 1), 0);
            // The image is the project's AIDE.PNG?E5 entry: a selector with an image for each state.
            super.setImageFond("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\AIDE.PNG?E5", 1, 0, 1);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // Opens the help window through the project's field, in the same way as the three
            // buttons above.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_aide.ouvrir();
        }

        @Override
        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }
}
