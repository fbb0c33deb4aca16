/*
 * Sets up the application around one project object. A static initializer builds it in ms_Project,
 * and its constructor creates ten window objects and four query descriptors and registers each of
 * them by name. The nested launcher works in two steps: init calls initialiserProjet, and run
 * opens FEN_principale. initProjet creates two integer globals, and declarerRessources maps the
 * database and image files to Android resources. Other classes reach windows through ms_Project,
 * either by the public fields or by getters that first call verifierOuverte.
 */
package studio.minevel.glita_malagasy.wdgen;

public class GWDPGlita_Malagasy extends fr.pcsoft.wdjava.core.application.WDProjet
{
    /**
     * Both globals hold the shared WDVarNonAllouee.ref object until initProjet assigns each a new
     * WDEntier, so reading them earlier yields that shared object.
     */
    public static fr.pcsoft.wdjava.core.WDObjet vWD_gnEtathira = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
    public static fr.pcsoft.wdjava.core.WDObjet vWD_gnNetatmpihira = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
    /**
     * Java runs instance field initializers after super() and before the rest of the constructor
     * body, so every window exists by the time ajouterFenetre registers it.
     */
    public GWDFFEN_Lisitry_ny_mpihira mWD_FEN_Lisitry_ny_mpihira = new GWDFFEN_Lisitry_ny_mpihira();
    public GWDFFEN_principale mWD_FEN_principale = new GWDFFEN_principale();
    public GWDFFEN_hira mWD_FEN_hira = new GWDFFEN_hira();
    public GWDFFEN_Hira_rehetra mWD_FEN_Hira_rehetra = new GWDFFEN_Hira_rehetra();
    public GWDFFEN_hiraparartiste mWD_FEN_hiraparartiste = new GWDFFEN_hiraparartiste();
    public GWDFFEN_fitadiavana_hira mWD_FEN_fitadiavana_hira = new GWDFFEN_fitadiavana_hira();
    public GWDFFEN_fisaorana mWD_FEN_fisaorana = new GWDFFEN_fisaorana();
    public GWDFFEN_fanazavana mWD_FEN_fanazavana = new GWDFFEN_fanazavana();
    public GWDFFEN_aide mWD_FEN_aide = new GWDFFEN_aide();
    public GWDFFEN_hifandray mWD_FEN_hifandray = new GWDFFEN_hifandray();

    public static GWDPGlita_Malagasy ms_Project;

    static
    {
        // The constructor runs during class initialization. The first access to this class, such
        // as a window's activity reading ms_Project, therefore builds the project and all ten
        // windows.
        ms_Project = new GWDPGlita_Malagasy();
        ms_Project.setLangueProjet(new int[]{1},  new int[]{0}, 1);
        ms_Project.setNomAnalyseProjet("glita_malagasy");
        ms_Project.setModeGestionFichier(true);
        ms_Project.setCreationAutomatiqueFichierDonnees(true);
        ms_Project.setNomCollectionProcedure(new String[]{} );
    }
    public GWDPGlita_Malagasy()
    {
        super();
        // The registration names are the strings other code uses to find windows; run, for
        // example, starts the project with the name FEN_principale registered here.
        ajouterFenetre("FEN_Lisitry_ny_mpihira", mWD_FEN_Lisitry_ny_mpihira);
        ajouterFenetre("FEN_principale", mWD_FEN_principale);
        ajouterFenetre("FEN_hira", mWD_FEN_hira);
        ajouterFenetre("FEN_Hira_rehetra", mWD_FEN_Hira_rehetra);
        ajouterFenetre("FEN_hiraparartiste", mWD_FEN_hiraparartiste);
        ajouterFenetre("FEN_fitadiavana_hira", mWD_FEN_fitadiavana_hira);
        ajouterFenetre("FEN_fisaorana", mWD_FEN_fisaorana);
        ajouterFenetre("FEN_fanazavana", mWD_FEN_fanazavana);
        ajouterFenetre("FEN_aide", mWD_FEN_aide);
        ajouterFenetre("FEN_hifandray", mWD_FEN_hifandray);
        // Each query descriptor carries its own logical name, SQL text and parsed tree, so
        // registering the instance is all the project needs to do here.
        ajouterRequeteWDR(new GWDRREQ_listeartiste());
        ajouterRequeteWDR(new GWDRREQ_titre_hira());
        ajouterRequeteWDR(new GWDRREQ_hiraparartista());
        ajouterRequeteWDR(new GWDRREQ_fitadiavana_hira());
    }
    public static class WDLanceur extends fr.pcsoft.wdjava.core.application.WDAbstractLanceur
    {
        @Override
        public void init()
        {
            // init only delegates to the static helper below, which calls initialiserProjet on the
            // existing ms_Project; run then starts that same object on FEN_principale.
            GWDPGlita_Malagasy.GWDPGlita_Malagasy_InitProjet$3231c38a();
        }
        @Override
        public void run()
        {
            GWDPGlita_Malagasy.ms_Project.lancerProjet("FEN_principale");
        }
    }

    public final GWDFFEN_Lisitry_ny_mpihira getFEN_Lisitry_ny_mpihira()
    {
        // verifierOuverte is called before the window is returned. Only these four windows have
        // such getters; the others are read straight from the public fields.
        mWD_FEN_Lisitry_ny_mpihira.verifierOuverte();
        return mWD_FEN_Lisitry_ny_mpihira;
    }

    public final GWDFFEN_Hira_rehetra getFEN_Hira_rehetra()
    {
        mWD_FEN_Hira_rehetra.verifierOuverte();
        return mWD_FEN_Hira_rehetra;
    }

    public final GWDFFEN_hiraparartiste getFEN_hiraparartiste()
    {
        mWD_FEN_hiraparartiste.verifierOuverte();
        return mWD_FEN_hiraparartiste;
    }

    public final GWDFFEN_fitadiavana_hira getFEN_fitadiavana_hira()
    {
        mWD_FEN_fitadiavana_hira.verifierOuverte();
        return mWD_FEN_fitadiavana_hira;
    }

    @Override
    public void initProjet()
    {
        // Each global gets a fresh WDEntier and is registered under its name without the vWD_
        // prefix. A second call would replace the static field with a new object.
        vWD_gnEtathira = new fr.pcsoft.wdjava.core.types.WDEntier();
        super.ajouterVariableGlobale("gnEtathira", vWD_gnEtathira);
        vWD_gnNetatmpihira = new fr.pcsoft.wdjava.core.types.WDEntier();
        super.ajouterVariableGlobale("gnNetatmpihira", vWD_gnNetatmpihira);

    }

    @Override
    public String getVersionApplication()
    {
        return "1.1.1807";
    }

    @Override
    public String getNomAPK()
    {
        return "Glita Malagasy";
    }

    @Override
    public int getIdNomApplication()
    {
        return studio.minevel.glita_malagasy.R.string.app_name;
    }

    @Override
    public boolean isModeAnsi()
    {
        return false;
    }

    @Override
    public String getPackageRacine()
    {
        return "studio.minevel.glita_malagasy";
    }

    @Override
    public boolean isActiveThemeMaterialDesign()
    {
        return false;
    }

    @Override
    protected void declarerRessources()
    {
        // The five data files go to target paths under ##BDD##, while the three images below pass
        // an empty third argument. hira ships .mmo, .ndx and .fic files, and artiste ships only
        // .ndx and .fic.
        super.ajouterFichierAssocie("hira.mmo", studio.minevel.glita_malagasy.R.raw.hira_3, "##BDD##/hira.mmo");
        super.ajouterFichierAssocie("hira.ndx", studio.minevel.glita_malagasy.R.raw.hira_4, "##BDD##/hira.ndx");
        super.ajouterFichierAssocie("hira.fic", studio.minevel.glita_malagasy.R.raw.hira_5, "##BDD##/hira.fic");
        super.ajouterFichierAssocie("artiste.ndx", studio.minevel.glita_malagasy.R.raw.artiste_6, "##BDD##/artiste.ndx");
        super.ajouterFichierAssocie("artiste.fic", studio.minevel.glita_malagasy.R.raw.artiste_7, "##BDD##/artiste.fic");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\IMAGE1.JPG", studio.minevel.glita_malagasy.R.drawable.image1_8, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\SS_LOGOCOLOR1.PNG", studio.minevel.glita_malagasy.R.drawable.ss_logocolor1_9, "");

        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\AIDE.PNG?E5", studio.minevel.glita_malagasy.R.drawable.aide_10_selector, "");
    }

    static void GWDPGlita_Malagasy_InitProjet$3231c38a()
    {
        // Called from the launcher's init. It works on the ms_Project instance that the static
        // initializer has already built, and passes null as the third argument.
        ms_Project.initialiserProjet("Glita Malagasy", "Application Android", null);
    }
}
