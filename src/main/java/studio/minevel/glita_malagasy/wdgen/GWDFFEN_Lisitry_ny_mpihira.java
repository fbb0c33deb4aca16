/*
 * Declares a maximised window holding a single looper over a query, with one visible attribute per
 * row. initialiserObjet sets the window's properties, then initialises the looper and adds it as
 * ZR_Mpihira before terminerInitialisation. creerChamps has to run first, since the looper field
 * is null until then. The nested activity class returns the window kept by the project object. A
 * tap stores a value in a project-wide global before opening FEN_hiraparartiste.
 */
package studio.minevel.glita_malagasy.wdgen;

/**
 * Window listing the singers A to Z: a looper on REQ_listeartiste. A tap on a singer opens FEN_hiraparartiste with
 * that singer's songs.
 */
public class GWDFFEN_Lisitry_ny_mpihira extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    /**
     * Null until creerChamps builds it; initialiserObjet then sets it up and adds it to the
     * window.
     */
    public GWDZR_Mpihira mWD_ZR_Mpihira;

    /**
     * Declares nothing itself and passes the local array on to the base window.
     */
    @Override
    public void declarerGlobale( fr.pcsoft.wdjava.core.WDObjet[] tableauLocale )
    {
        super.declarerGlobale(tableauLocale);
    }

    /**
     * Empty, so the window turns on no listener of its own.
     */
    @Override
    public void activerEcoute()
    {
    }

    @Override
    protected void creerChamps()
    {
        mWD_ZR_Mpihira = new GWDZR_Mpihira();
    }

    @Override
    public void initialiserObjet()
    {
        super.setNom("FEN_Lisitry_ny_mpihira");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        // Matches the looper's 360 by 516 size at position 0, 0.
        super.setTailleInitiale(360, 516);
        super.setTitre("Lisitry ny mpihira");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        activerEcoute();
        mWD_ZR_Mpihira.initialiserObjet();
        super.ajouter("ZR_Mpihira", mWD_ZR_Mpihira);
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
            // Returns the window kept in the project's mWD_FEN_Lisitry_ny_mpihira field, the one
            // the project also uses.
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_Lisitry_ny_mpihira;
        }
    }

    class GWDZR_Mpihira extends fr.pcsoft.wdjava.ui.champs.zr.ChampZr
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Lisitry_ny_mpihira.this.getWDFenetreThis());
            super.setNom("ZR_Mpihira");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(0, 0);
            super.setTailleInitiale(360, 516);
            super.setPlan(0);
            super.setTailleMin(0, 0);
            // Integer.MAX_VALUE for both sizes, the largest value an int holds.
            super.setTailleMax(2147483647, 2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            // One row a record of the query; each attribute shows an item of it, those of width 0 are not shown
            super.setHauteurLigne(48);
            // Unlike FEN_Hira_rehetra's looper, this one browses REQ_listeartiste, with rows of
            // height 48 and a single attribute.
            super.setFichierParcouru("REQ_listeartiste");
            super.ajouterAttribut("ATT_artiste", "artiste", 16, 4, 328, 40, creerPolice("Rockwell", -12.0, 1), 0);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // FEN_hiraparartiste reads the chosen singer from this window
            GWDPGlita_Malagasy.vWD_gnNetatmpihira.setValeur(new fr.pcsoft.wdjava.core.types.WDEntier(1));
            // The global set just before, vWD_gnNetatmpihira, is not the one FEN_Hira_rehetra's
            // looper sets, and it already holds 1 when this window opens.
            GWDPGlita_Malagasy.ms_Project.mWD_FEN_hiraparartiste.ouvrir();
        }
    }
}
