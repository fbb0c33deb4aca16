/*
 * Chooses and applies window open and close animations for an Activite. applyTransition maps a
 * transition type to an opening code and a closing code, and applies the opening pair at once with
 * overridePendingTransition. It then registers an ActivityFinishListener, which applies the
 * closing pair when the activity finishes. getAnimationResId turns a code and a direction into a
 * resource id: platform fades for code 1, and a named resource in the project's root package for
 * the other codes.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.Debug;
import fr.pcsoft.wdjava.ui.activite.Activite;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.zml.ChampZml;
import fr.pcsoft.wdjava.ui.champs.zr.ChampZr;
import fr.pcsoft.wdjava.ui.UIComponent;

public final class TransitionAnimations
{
	/**
	 * Resource base names, direction suffixes, the resource type and an error message, built once
	 * at class load; getAnimationResId picks the indices in its switch.
	 */
	private final static String[]					STRINGS				= {
			decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
			decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
			decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
			decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ) };

	private static AnimatedImageSwitcher			miViewTransition	= null;

	/**
	 * For codes other than 1, the base name gets the entering or leaving suffix and is looked up
	 * with Resources.getIdentifier, which returns 0 when no such resource exists. Example: code 3
	 * entering looks up STRINGS[3] followed by STRINGS[5].
	 */
	final static int getAnimationResId( Resources r , int type , boolean entering )
	{
		String name = "";
		switch( type )
		{
			case 1:
				return entering ? android.R.anim.fade_in : android.R.anim.fade_out;
			case 2:
				name = STRINGS[7];
				break;
			case 3:
				name = STRINGS[3];
				break;
			case 4:
				name = STRINGS[13];
				break;
			case 5:
				name = STRINGS[10];
				break;
			case 6:
				name = STRINGS[1];
				break;
			case 7:
				name = STRINGS[8];
				break;
			case 8:
				name = STRINGS[14];
				break;
			case 9:
				name = STRINGS[2];
				break;
			case 15:
				name = STRINGS[6];
				break;
			case 16:
				name = STRINGS[12];
				break;
			// An unknown code is logged and still looked up, with the suffix alone as its name.
			default:
				Debug.error( STRINGS[4] );
				break;
		}
		name += entering ? STRINGS[5] : STRINGS[9];
		return r.getIdentifier( name , STRINGS[11] , WDProjet.getInstance( ).getPackageRacine( ) );
	}

	public final static void applyTransition( Activite activite , int type )
	{
		int nAnimAOuvrir = 0, nAnimAFermer = 0;
		switch( type )
		{
			// Unknown types are logged, then fall through to case 0 and are handled the same way.
			default:
				Debug.error( STRINGS[4] );
				// type inconnu : traité ensuite comme le type 0
			case 0:
			{
				// Type 0 animates only for a maximised window whose current component is, or sits
				// inside, a ChampZr or ChampZml. Otherwise the method returns without overriding
				// the transition or registering a closing listener.
				boolean ignorerAnimation = true;
				if ( activite.getFenetre( ) != null && activite.getFenetre( ).isMaximisee( ) )
				{
					UIComponent ctrl = WDAppelContexte.getContexte( ).getCurrentComponent( );
					if ( ctrl != null )
					{
						ChampBase champ = ctrl.checkType( ChampBase.class );
						if ( champ != null )
						{
							if ( champ.checkType( ChampZr.class ) != null || champ.checkType( ChampZml.class ) != null || champ.getChampParent( ChampZr.class ) != null
									|| champ.getChampParent( ChampZml.class ) != null )
								ignorerAnimation = false;
						}
					}
				}
				if ( !ignorerAnimation )
				{
					nAnimAOuvrir = 3;
					nAnimAFermer = 2;
				}
				else
					return;
			}
				break;
			// Type 65536 gives the same 3 and 2 pair without the checks; 131072 opens with 8 and
			// closes with 15; 196608 uses 16 in both directions.
			case 65536:
				nAnimAOuvrir = 3;
				nAnimAFermer = 2;
				break;
			case 131072:
				nAnimAOuvrir = 8;
				nAnimAFermer = 15;
				break;
			case 196608:
				nAnimAOuvrir = 16;
				nAnimAFermer = 16;
				break;
			// -1 turns off both directions: the ids stay 0, and overridePendingTransition(0, 0)
			// disables the animation now and again when the activity finishes.
			case -1:
				nAnimAOuvrir = -1;
				nAnimAFermer = -1;
				break;
		}

		Resources r = activite.getActivity( ).getResources( );
		int resIn = 0;
		int resOut = 0;
		if ( nAnimAOuvrir != -1 )
		{
			resIn = getAnimationResId( r , nAnimAOuvrir , true );
			resOut = getAnimationResId( r , nAnimAOuvrir , false );
		}
		if ( resIn >= 0 && resOut >= 0 )
			activite.getActivity( ).overridePendingTransition( resIn , resOut );
		// The listener keeps the closing code and applies it when the activity finishes, then
		// removes itself from the window.
		activite.getFenetre( ).ajouterEcouteurActivite( new ActivityFinishListener( nAnimAFermer , activite ) );
	}

	/**
	 * XORs each char in place with one of five keys chosen by its index modulo 5, using this
	 * class's own keys, then interns the result.
	 */
	private static String decode( char[] chars )
	{
		int length = chars.length;
		for ( int i = 0 ; length > i ; i++ )
		{
			char c = chars[i];
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 28;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) ( key ^ c );
		}
		return new String( chars ).intern( );
	}

	/**
	 * A one-char input is XOR-ed with 0x45 before decode runs; longer inputs are unchanged.
	 */
	private static char[] toChars( String s )
	{
		char[] chars = s.toCharArray( );
		if ( chars.length == 1 )
		{
			chars[0] ^= 0x45;
		}
		return chars;
	}
}
