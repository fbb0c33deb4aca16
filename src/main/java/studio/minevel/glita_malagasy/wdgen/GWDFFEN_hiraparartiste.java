/*
 * Lists the songs of one singer in a single looper that fills the whole window. The looper's init
 * runs REQ_hiraparartista with the singer read from the singers' list window, but only when
 * gnNetatmpihira is 1; for any other value no query is run here. A tap stores 1 in gnEtathira and
 * opens FEN_hira. FEN_hira's labels then read the tapped song from this looper through the public
 * mWD_ZR_Hira field.
 */
package studio.minevel.glita_malagasy.wdgen;

/**
 * Window listing the songs of the chosen singer by title: a looper on REQ_hiraparartista, its Para1 the singer chosen in
 * the singers' list. A tap on a song opens FEN_hira.
 */
public class GWDFFEN_hiraparartiste extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    /**
     * Public so FEN_hira can reach it through getFEN_hiraparartiste() when gnEtathira is 1.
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
        // Must run before initialiserObjet, which initialises and adds this field.
        mWD_ZR_Hira = new GWDZR_Hira();
    }

    @Override
    public void initialiserObjet()
    {
        super.setNom("FEN_hiraparartiste");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        super.setTailleInitiale(360, 516);
        super.setTitre("Hiran'ny mpihira");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        activerEcoute();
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
            // Returns the window held in the project's field, so the activity and the project
            // share one instance.
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_hiraparartiste;
        }
    }

    class GWDZR_Hira extends fr.pcsoft.wdjava.ui.champs.zr.ChampZr
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_hiraparartiste.this.getWDFenetreThis());
            super.setNom("ZR_Hira");
            super.setNote("");
            super.setEtatInitial(0);
            // At (0, 0) with size 360 by 516, the looper covers the whole window area.
            super.setPositionInitiale(0, 0);
            super.setTailleInitiale(360, 516);
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            // One row a record of the query; each attribute shows an item of it, those of width 0 are not shown
            super.setHauteurLigne(52);
            super.setFichierParcouru("REQ_hiraparartista");
            // The row layout matches the search window: title at y 2 to 32 and singer at y 30 to
            // 50 in a 52-high row, both from x 16 to 344. Chords and lyrics are zero-size.
            super.ajouterAttribut("ATT_titre", "titre", 16, 2, 328, 30, creerPolice("Rockwell", -11.0, 1), 0);
            super.ajouterAttribut("ATT_artiste", "artiste", 16, 30, 328, 20, creerPolice("MS Shell Dlg", -8.0, 2), 4279405);
            super.ajouterAttribut("ATT_accord", "accord", 0, 0, 0, 0, creerPolice("MS Shell Dlg", -8.0, 0), 0);
            super.ajouterAttribut("ATT_description", "description", 0, 0, 0, 0, creerPolice("MS Shell Dlg", -8.0, 0), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void init()
        {
            super.init();
            // gnNetatmpihira tells the singers' list the chosen singer is read from
            if (GWDPGlita_Malagasy.vWD_gnNetatmpihira.getInt() == 1)
            {
                // The parameter is the ATT_artiste value of the singers' looper, fetched through
                // the project's getter and taken from that looper's state at the moment this init
                // runs.
                fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete("REQ_hiraparartista", GWDPGlita_Malagasy.ms_Project.getFEN_Lisitry_ny_mpihira().mWD_ZR_Mpihira.getMember("ATT_artiste"));
            }
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // FEN_hira reads the chosen song from this window
            GWDPGlita_Malagasy.vWD_gnEtathira.setValeur(new fr.pcsoft.wdjava.core.types.WDEntier(1));
            // gnEtathira is set before opening, so FEN_hira's fWD_hiraVoafidy takes case 1 and
            // reads this looper.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_hira.ouvrir();
        }
    }
}
