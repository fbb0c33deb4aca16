/*
 * Resolves runtime objects to UI controls and windows. getControl and getFenetre accept either an
 * object that already is the target or a string name, and a null or empty name means the current
 * control or window of the active call context. A failed lookup raises NotFoundException with a
 * message built from an entry of messageKeys. A found object of the wrong class raises
 * WDTypeException. The private char helpers only build messageKeys during class initialisation.
 */
package fr.pcsoft.wdjava.ui.draw;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.NotFoundException;
import fr.pcsoft.wdjava.core.exception.WDTypeException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.WDControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDWindow;

public class ControlHelper
{
  /**
   * Index 3 is used when a control lookup fails and index 0 when a window lookup fails; the other
   * two entries are not read in this class.
   */
  private static final String messageKeys[]={decryptChars(stringToChars("")),
                                            decryptChars(stringToChars("")),
                                            decryptChars(stringToChars("")),
                                            decryptChars(stringToChars(""))};
  
  public static final <T extends WDControl> T getControl( WDObjet pIdOuNomClasse, Class<T> pControlClass ) throws NotFoundException, WDTypeException 
  {
    WDObjet lControleTemp=null;
    String lNomClasseRecherche;

    // Only null and string arguments go through name lookup; any other object is taken as the
    // control itself, and only its type is checked.
    if (pIdOuNomClasse==null || pIdOuNomClasse.isChaine()) 
    {
      lNomClasseRecherche=pIdOuNomClasse!=null ? (pIdOuNomClasse.getString()) : ("");
      if (lNomClasseRecherche.equals("")) 
      {
        lControleTemp=WDAppelContexte.getContexte().getCurrentControl();
      }
      else 
      {
        lControleTemp=WDIndirection.get2(lNomClasseRecherche,4);
      }
      if (lControleTemp==null) 
      {
        throw new NotFoundException(Messages.getDialogMessageWithArg(messageKeys[3],lNomClasseRecherche));
      }
    }
    else 
    {
      lControleTemp=pIdOuNomClasse;
    }
    
    // checkType returns null on a mismatch, which becomes a WDTypeException; the unchecked cast
    // below relies on checkType having matched pControlClass.
    WDControl tControl=lControleTemp.checkType(pControlClass);
    if (tControl==null) 
    {
      throw new WDTypeException(lControleTemp);
    }
    else {
      return (T)tControl;
    }
  }
  
  public static WDWindow getFenetre( WDObjet pIdOuNomClasse ) throws NotFoundException 
  {
    WDWindow lFenetre=null;
    String lNomClasseRecherche;

    // An argument that already is a window is returned as is. Otherwise its string form is treated
    // as a window name, and null behaves like an empty name, giving the current window.
    lFenetre=pIdOuNomClasse!=null ? (pIdOuNomClasse.checkType(WDWindow.class)) : (null);
    if (lFenetre==null) {
      lNomClasseRecherche=pIdOuNomClasse!=null ? (pIdOuNomClasse.getString()) : ("");
      if (lNomClasseRecherche.equals("")) {
        lFenetre=WDAppelContexte.getContexte().getCurrentWindow();
      }
      else 
      {
        lFenetre=WDProjet.getInstance().getFenetre(pIdOuNomClasse.getString(),false);
      }
      if (lFenetre==null) 
      {
        throw new NotFoundException(Messages.getDialogMessageWithArg(messageKeys[0],lNomClasseRecherche));
      }
    }
    return lFenetre;
  }  
  
  
  private static char[] stringToChars(String s)
  {
    char ca[]=s.toCharArray();
    if (ca.length==1)
    {
      ca[0]^=0x2a;
    }
    return ca;
  }

  // XOR-decodes the obfuscated message keys
  private static String decryptChars(char[] pChars)
  {
    // Each character is XORed with a key chosen by its index modulo 5, so position 5 reuses the
    // key of position 0. The array is changed in place and the resulting string is interned.
    for (int i=0,l=pChars.length;i<l;++i)
    {
      int lKey;
      switch (i%5)
      {
        case 0:
          lKey=91;
          break;
        case 1:
          lKey=4;
          break;
        case 2:
          lKey=119;
          break;
        case 3:
          lKey=52;
          break;
        default:
          lKey=42;
          break;
      }
      pChars[i]^=lKey;
    }
    return new String(pChars).intern();
  }
}
