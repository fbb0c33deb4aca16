/*
 * Shows one song in four labels: its title, singer, chords and lyrics. The window holds no song
 * data of its own. Each label's init asks fWD_hiraVoafidy for the looper of the list window the
 * song was tapped in, chosen by the global gnEtathira, and copies one attribute of that looper
 * into its text. The list window must therefore set gnEtathira before it opens this one. The
 * labels copy the values at init rather than being bound to the list.
 */
package studio.minevel.glita_malagasy.wdgen;

/**
 * Window showing the chosen song: its title, singer, chords and lyrics, read from the song list it was opened from.
 */
public class GWDFFEN_hira extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    /**
     * The four labels are stacked from the top: title at y 8 to 44, singer at 46 to 76, chords at
     * 84 to 140 and lyrics at 146 to 1146.
     */
    public GWDLIB_Titre mWD_LIB_Titre;
    public GWDLIB_Mpihira mWD_LIB_Mpihira;
    public GWDLIB_Accord mWD_LIB_Accord;
    public GWDLIB_Tonony mWD_LIB_Tonony;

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
        // Only creates the labels. initialiserObjet calls methods on all four fields, so it relies
        // on this having run.
        mWD_LIB_Titre = new GWDLIB_Titre();
        mWD_LIB_Mpihira = new GWDLIB_Mpihira();
        mWD_LIB_Accord = new GWDLIB_Accord();
        mWD_LIB_Tonony = new GWDLIB_Tonony();
    }

    @Override
    public void initialiserObjet()
    {
        super.setNom("FEN_hira");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        super.setTailleInitiale(360, 516);
        super.setTitre("Hira");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        activerEcoute();
        // Each label is initialised, then added under its name, and terminerInitialisation runs
        // only after all four are in.
        mWD_LIB_Titre.initialiserObjet();
        super.ajouter("LIB_Titre", mWD_LIB_Titre);
        mWD_LIB_Mpihira.initialiserObjet();
        super.ajouter("LIB_Mpihira", mWD_LIB_Mpihira);
        mWD_LIB_Accord.initialiserObjet();
        super.ajouter("LIB_Accord", mWD_LIB_Accord);
        mWD_LIB_Tonony.initialiserObjet();
        super.ajouter("LIB_Tonony", mWD_LIB_Tonony);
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

    /**
     * Returns true as in the other windows, while the lyrics label's bottom at 1146 lies well past
     * the window's 516 height.
     */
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
            // Returns the window held in the project's field, the same instance that the list
            // windows open with ouvrir.
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_hira;
        }
    }

    /**
     * The looper of the song list FEN_hira was opened from, as gnEtathira records it
     */
    public fr.pcsoft.wdjava.ui.champs.zr.ChampZr fWD_hiraVoafidy()
    {
        // Maps the value a list window stores before opening this one: 1 selects the singer's
        // songs window and 2 the all-songs window. 3, set by the search window, falls into the
        // default.
        switch (GWDPGlita_Malagasy.vWD_gnEtathira.getInt())
        {
            case 1:
                // Returns the whole looper through the project's getter, and each caller then
                // takes one attribute from it with getMember.
                return GWDPGlita_Malagasy.ms_Project.getFEN_hiraparartiste().mWD_ZR_Hira;
            case 2:
                return GWDPGlita_Malagasy.ms_Project.getFEN_Hira_rehetra().mWD_ZR_Hira;
            // The default also catches any other value, such as a gnEtathira never set, and then
            // reads the search window's looper.
            default:
                return GWDPGlita_Malagasy.ms_Project.getFEN_fitadiavana_hira().mWD_ZR_Hira;
        }
    }

    class GWDLIB_Titre extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_hira.this.getWDFenetreThis());
            super.setNom("LIB_Titre");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
            super.setLibelle("");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(8, 8);
            super.setTailleInitiale(344, 36);
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            super.setCadrageVertical(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setEllipse(1);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(0, -1, creerPolice("Rockwell", -12.0, 1), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void init()
        {
            super.init();
            // Copies ATT_titre from the looper that fWD_hiraVoafidy picks, and getString turns it
            // into the label text. A gnEtathira naming the wrong list shows that list's row
            // instead.
            super.setLibelle(GWDFFEN_hira.this.fWD_hiraVoafidy().getMember("ATT_titre").getString());
        }
    }

    class GWDLIB_Mpihira extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_hira.this.getWDFenetreThis());
            super.setNom("LIB_Mpihira");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
            super.setLibelle("");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(8, 46);
            super.setTailleInitiale(344, 30);
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            super.setCadrageVertical(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setEllipse(1);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(4279405, -1, creerPolice("MS Shell Dlg", -10.0, 2), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void init()
        {
            super.init();
            // Uses the same lookup as the title with ATT_artiste. Each label calls fWD_hiraVoafidy
            // again, so all four read the same looper only while gnEtathira stays unchanged.
            super.setLibelle(GWDFFEN_hira.this.fWD_hiraVoafidy().getMember("ATT_artiste").getString());
        }
    }

    class GWDLIB_Accord extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_hira.this.getWDFenetreThis());
            super.setNom("LIB_Accord");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
            super.setLibelle("");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(8, 84);
            super.setTailleInitiale(344, 56);
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            super.setCadrageVertical(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setEllipse(0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(0, -1, creerPolice("MS Shell Dlg", -9.0, 1), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void init()
        {
            super.init();
            // The chords come from ATT_accord, which the list loopers hold at zero size, so this
            // label is the only place they are shown.
            super.setLibelle(GWDFFEN_hira.this.fWD_hiraVoafidy().getMember("ATT_accord").getString());
        }
    }

    class GWDLIB_Tonony extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_hira.this.getWDFenetreThis());
            super.setNom("LIB_Tonony");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
            super.setLibelle("");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(8, 146);
            // Height 1000 from y 146 puts the label's bottom at 1146, more than twice the 516-high
            // window.
            super.setTailleInitiale(344, 1000);
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            super.setCadrageVertical(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setEllipse(0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(0, -1, creerPolice("MS Shell Dlg", -9.0, 0), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void init()
        {
            super.init();
            // The lyrics are the ATT_description attribute, also kept at zero size in the list
            // loopers.
            super.setLibelle(GWDFFEN_hira.this.fWD_hiraVoafidy().getMember("ATT_description").getString());
        }
    }
}
