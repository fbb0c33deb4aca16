/*
 * Declares a maximised window with a title bar, holding a single label of thanks text, built the
 * same way as FEN_fanazavana. creerChamps creates the label. initialiserObjet applies the window
 * settings, then initialises the label and adds it. A static nested activity class returns this
 * window from the project object.
 */
package studio.minevel.glita_malagasy.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFEN_fisaorana
    extends WDFenetre
{
  /**
   * An inner class, so the label reaches its window through GWDFFEN_fisaorana.this.
   */
  class GWDLIB_Ny_Tompo_ray_ao
      extends WDLibelle
  {

    public void initialiserObjet()
    {
      // Base initialisation comes first, and terminerInitialisation runs last, after
      // activerEcoute.
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_fisaorana.this.getWDFenetreThis());
      super.setQuid(3110325920354446630L);
      super.setChecksum("");
      super.setNom("");
      super. setType(3);
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("Ny Tompo ray ao ambony nanome tombonandro ho antsika.\r\n\r\nIreo artista maro, hampirisihina hatrany izy ireo hamorina hira, ny Tompo anie homba anareo.\r\n\r\nNy Gasy Tablature nanome alalana handikana ny base de donn\u00E9es, misaotra.\t\r\n\r\nHisaorana ihany koa ianareo rehetra izay mampiasa ny Glita Malagasy.\r\n");
      super.setNote("");
      super.setEtatInitial(0);
      super.setPositionInitiale(3,3);
      super.setTailleInitiale(356,513);
      super.setPlan(0);
      super.setCadrageHorizontal(0);
      super.setCadrageVertical(0);
      super.setTailleMin(0,0);
      super.setTailleMax(134217727,134217727);
      super.setVisibleInitial(true);
      super.setAltitude(1);
      super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
      super.setEllipse(0);
      super.setPresenceLibelle(true);
      super.setStyleLibelle(-201326592, -1, creerPolice("", -9.0, 0)
          , 3);
      super.setCadreExterieur(1,-1, -251658240, -218103808, 4, 4);
      activerEcoute();
      super.terminerInitialisation();
    }

    /**
     * Empty, so the label attaches no listeners.
     */
    public void activerEcoute()
    {
    }

  }
  
  // Initialisation des champs
  protected void creerChamps()
  {
    // Creates the label that initialiserObjet later configures.
    mWD_LIB_Ny_Tompo_ray_ao = new GWDLIB_Ny_Tompo_ray_ao();
  }

  public GWDLIB_Ny_Tompo_ray_ao mWD_LIB_Ny_Tompo_ray_ao;

  public void declarerGlobale(WDObjet[] tabWDObjet)
  {
    super.declarerGlobale(tabWDObjet);
  }

  /**
   * Constant overrides, so every instance of this window reports the same settings.
   */
  public int getModeActionBar()
  {
     return 0;
  }

  public boolean isMaximisee()
  {
     return true;
  }

  public boolean isAvecBarreDeTitre()
  {
     return true;
  }

  public int getModeBarreSysteme()
  {
     return 1;
  }

  public boolean isAvecAscenseurAuto()
  {
     return true;
  }

  public boolean isThemeDark()
  {
     return false;
  }

  public String getNomGabarit()
  {
     return "";
  }

  public void initialiserObjet()
  {
    // Window settings come before the label is initialised and added.
    super.setQuid(3110325885992144233L);
    super.setChecksum("");
    super.setNom("FEN_fisaorana");
    super. setType(1);
    super.setMenuContextuelSysteme();
    super.setNote("");
    super.setCouleur(0);
    super.setCouleurFond(8695509);
    super.setPositionInitiale(0,0);
    super.setTailleInitiale(360,518);
    super.setTitre("Fisaorana");
    super.setTailleMin(-1,-1);
    super.setTailleMax(20000,20000);
    super.setVisibleInitial(true);
    super.setPersistant(true);
    super.setGFI(true);
    super.setAnimationFenetre(0);
    super.setImageFond("", 1, 0, 1);

    activerEcoute();

    // Needs creerChamps to have filled this field first, or this call throws NullPointerException.
    mWD_LIB_Ny_Tompo_ray_ao.initialiserObjet();
    super.ajouter("", mWD_LIB_Ny_Tompo_ray_ao );
    super.terminerInitialisation();
  }

  public void activerEcoute()
  {
  }

  /**
   * A static nested class that returns the window instance kept in GWDPGlita_Malagasy.ms_Project.
   */
  public static class WDActiviteFenetre extends WDActivite
  {

    protected WDFenetre getFenetre()
    {
      return GWDPGlita_Malagasy.ms_Project.mWD_FEN_fisaorana;
    }
  }

}
