/*
 * Defines one window with two text labels: a long message label covering almost the whole window,
 * and a smaller label that shows an address inside it. creerChamps only allocates the two label
 * objects. initialiserObjet then sets the window's own properties, initializes each label,
 * registers it under its name, and ends with terminerInitialisation. For that reason creerChamps
 * must already have run, or the label fields are still null. Each label is an inner class that
 * attaches itself to the enclosing window instance. The nested activity class gives the platform
 * the single instance held by the project object.
 */
package studio.minevel.glita_malagasy.wdgen;

public class GWDFFEN_hifandray extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
    /**
     * Both label fields stay null until creerChamps assigns them, and initialiserObjet
     * dereferences them with no null check.
     */
    public GWDLIB_Libelle mWD_LIB_Libelle;
    public GWDLIB_SansNom1 mWD_LIB_SansNom1;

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
        // Only allocation happens here; each label's position, text and style are set later in its
        // own initialiserObjet, which the window calls after its own settings.
        mWD_LIB_SansNom1 = new GWDLIB_SansNom1();
        mWD_LIB_Libelle = new GWDLIB_Libelle();
    }

    @Override
    public void initialiserObjet()
    {
        super.setQuid(3118475659433533874L);
        super.setChecksum("752363858");
        super.setNom("FEN_hifandray");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setCouleur(0);
        super.setCouleurFond(8695509);
        super.setPositionInitiale(0, 0);
        // The window is 360 by 516; the first label starts at (3,23) with size 355 by 490, so it
        // ends at x 358 and y 513, inside these bounds.
        super.setTailleInitiale(360, 516);
        super.setTitre("Hifandray");
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("", 1, 0, 1);
        // activerEcoute has an empty body in this class, so this call attaches nothing.
        activerEcoute();
        // Each label is initialized before it is added. The name passed to ajouter is the same
        // string the label sets with setNom, including the accented character in LIB_Libellé, so
        // keep the two in step.
        mWD_LIB_SansNom1.initialiserObjet();
        super.ajouter("LIB_SansNom1", mWD_LIB_SansNom1);
        mWD_LIB_Libelle.initialiserObjet();
        super.ajouter("LIB_Libellé", mWD_LIB_Libelle);
        // terminerInitialisation comes last, once both labels are registered with the window.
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

    /**
     * Ties the platform activity to this window by returning the instance stored in the project's
     * static ms_Project field, so the activity never receives a new window object from here.
     */
    public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite
    {
        @Override
        protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
        {
            return GWDPGlita_Malagasy.ms_Project.mWD_FEN_hifandray;
        }
    }

    class GWDLIB_SansNom1 extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            // setFenetre receives the enclosing window through GWDFFEN_hifandray.this, which only
            // works because this label class is an inner, non-static class.
            super.setFenetre(GWDFFEN_hifandray.this.getWDFenetreThis());
            super.setQuid(3118475753923492371L);
            super.setChecksum("747523224");
            super.setNom("LIB_SansNom1");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
            super.setLibelle("Misaotra anao mampiasa ny Glita Malagasy, Raha hifandray aminay dia afaka mampiasa ny adiresy :");
            super.setNote("");
            super.setEtatInitial(0);
            super.setPositionInitiale(3, 23);
            super.setTailleInitiale(355, 490);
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
            super.setStyleLibelle(-201326592, -1, creerPolice("MS Shell Dlg", -9.0, 0), 4);
            super.setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void activerEcoute()
        {
        }
    }

    class GWDLIB_Libelle extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_hifandray.this.getWDFenetreThis());
            super.setQuid(3121112614732991761L);
            super.setChecksum("745995724");
            super.setNom("LIB_Libellé");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
            super.setLibelle("contact@mail.example");
            super.setNote("");
            super.setEtatInitial(0);
            // At (74,136) with size 226 by 29, the address label spans x 74 to 300 and y 136 to
            // 165. That lies inside the first label's area (x 3 to 358, y 23 to 513), and this
            // label is given altitude 2 against that label's 1.
            super.setPositionInitiale(74, 136);
            super.setTailleInitiale(226, 29);
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            super.setCadrageVertical(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(134217727, 134217727);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
            super.setEllipse(0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(12582912, -1, creerPolice("MS Shell Dlg", -9.0, 6), 3);
            super.setCadreExterieur(1, -1, -251658240, -218103808, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void activerEcoute()
        {
        }
    }
}
