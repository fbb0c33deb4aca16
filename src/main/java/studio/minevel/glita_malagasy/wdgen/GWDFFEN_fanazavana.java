/*
 * Declares a maximised window with a title bar, showing one label of text about guitar chord
 * notation. creerChamps creates the label. initialiserObjet then applies the window settings,
 * initialises the label and registers it with ajouter before finishing, so creerChamps must have
 * run first. The nested activity class finds this window through a static field on the project
 * object.
 */
package studio.minevel.glita_malagasy.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFEN_fanazavana
    extends WDFenetre
{
  /**
   * An inner rather than static class, so the label can reach its enclosing window through
   * GWDFFEN_fanazavana.this.
   */
  class GWDLIB_Ny_glita_malagasy_dia
      extends WDLibelle
  {

    public void initialiserObjet()
    {
      // Base initialisation runs first, then the settings below; terminerInitialisation closes the
      // sequence after activerEcoute.
      super.initialiserObjet();
      // Links the label to the window instance that owns it.
      super.setFenetre(GWDFFEN_fanazavana.this.getWDFenetreThis());
      super.setQuid(3110319452122100075L);
      super.setChecksum("");
      super.setNom("LIB_Ny_glita_malagasy_dia");
      super. setType(3);
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("Ny glita malagasy dia natao hitendrena sy hianarana ireo hira malagasy.\r\nNy fomba fampiasaina azy dia natao tsotra dia tsotra araka izay azo natao.\r\n\r\nIreto avy ny accord ampiasaina amin\u2019izany :\r\nA=La, B=Si, C=Do, D= Re, E=Mi, F= Fa, G=Sol\r\nNy \u00ab m \u00bb no milaza fa mineur ilay accord\r\nNy \u00ab 7 \u00bb no milaza fa septi\u00E8me ilay accord\r\n\r\nRehefa tsy miseho eo ambony ny accord dia accord tsotra no atao izany hoe eo amin\u2019ny case 3 voalohany (accord tamin\u2019ny nianatra guitare voalohany). Raha toa kosa ka sarotra ilay accord dia aseho eo ambony ny fipetrakin\u2019ny tanana\r\nOhatra : Bm :  x24432\r\n\r\nSI mineur ny accord eto, ny filahatr\u2019ireo soratra ireo (x24432) ny filaharan\u2019ny corde midina(Mi-La-Re-Sol-Si-M). Ny soratra kosa no milaza ny case hipetrahan\u2019ny tanana. \u00ab x \u00bb tsy tendrena ny corde Mi be, \u00ab 2 \u00bb eo amin\u2019ny case faharoa ny tanana amin\u2019ny corde La. Si mineur barrage ny accord tsika eto.\r\n\r\nMazotoa ary milalao e !!!!!\r\n\r\n");
      super.setNote("");
      super.setEtatInitial(1);
      super.setPositionInitiale(3,3);
      super.setTailleInitiale(352,711);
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
      super.setStyleLibelle(-201326592, -1, creerPolice("Rockwell", -9.0, 0)
          , 3);
      super.setCadreExterieur(1,-1, -251658240, -218103808, 4, 4);
      // activerEcoute is empty here, so no listeners are attached.
      activerEcoute();
      super.terminerInitialisation();
    }

    public void activerEcoute()
    {
    }

  }
  
  // Initialisation des champs
  protected void creerChamps()
  {
    // Only creates the label object; its properties are set later in initialiserObjet.
    mWD_LIB_Ny_glita_malagasy_dia = new GWDLIB_Ny_glita_malagasy_dia();
  }

  public GWDLIB_Ny_glita_malagasy_dia mWD_LIB_Ny_glita_malagasy_dia;

  public void declarerGlobale(WDObjet[] tabWDObjet)
  {
    super.declarerGlobale(tabWDObjet);
  }

  /**
   * These overrides return constants, so every instance of this window reports the same settings.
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
    // Window settings are applied before the label is initialised and added.
    super.setQuid(3110319409169861946L);
    super.setChecksum("");
    super.setNom("FEN_fanazavana");
    super. setType(1);
    super.setMenuContextuelSysteme();
    super.setNote("");
    super.setCouleur(0);
    super.setCouleurFond(8695509);
    super.setPositionInitiale(0,0);
    super.setTailleInitiale(358,719);
    super.setTitre("Fanazavana");
    super.setTailleMin(-1,-1);
    super.setTailleMax(20000,20000);
    super.setVisibleInitial(true);
    super.setPersistant(true);
    super.setGFI(true);
    super.setAnimationFenetre(0);
    super.setImageFond("", 1, 0, 1);

    activerEcoute();

    // Dereferences the field set by creerChamps, so that call must come first. The label is
    // initialised before ajouter registers it under its name.
    mWD_LIB_Ny_glita_malagasy_dia.initialiserObjet();
    super.ajouter("LIB_Ny_glita_malagasy_dia", mWD_LIB_Ny_glita_malagasy_dia );
    super.terminerInitialisation();
  }

  public void activerEcoute()
  {
  }

  /**
   * A static nested class, so it cannot use an enclosing instance. It returns the window stored in
   * GWDPGlita_Malagasy.ms_Project instead.
   */
  public static class WDActiviteFenetre extends WDActivite
  {

    protected WDFenetre getFenetre()
    {
      return GWDPGlita_Malagasy.ms_Project.mWD_FEN_fanazavana;
    }
  }

}
