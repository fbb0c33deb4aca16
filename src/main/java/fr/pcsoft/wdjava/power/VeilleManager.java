/*
 * Keeps one sleep flag for charging and one for battery, and applies whichever matches the current
 * power state to every open window and to WDAppManager. configure() updates the flags chosen by a
 * bit mask and applies the result at once. It keeps a PowerStateReceiver registered only while the
 * two flags differ, so later power changes reapply the right flag, and unregisters it once they
 * match again.
 */
package fr.pcsoft.wdjava.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDWindow;

import java.util.Iterator;

public final class VeilleManager {

	private static final String[] strings = {decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};
	static boolean activeWhenCharging = true;
	static boolean activeOnBattery = true;
	private static BroadcastReceiver receiver = null;
	
	/**
	 * Does nothing when WDAppManager already reports the requested state. Otherwise each open
	 * window is cast to WDFenetre and updated before the global flag is set.
	 */
	static final void applyVeille( boolean bActive )
	{
		boolean bEtat = WDAppManager.isVeilleActive();
		
		if( bActive != bEtat )
		{
			Iterator<WDWindow> lstFenetre = WDProjet.getInstance().getLstFenetreOuvertes();
			while( lstFenetre.hasNext() )
			{
				((WDFenetre) lstFenetre.next()).setVeilleActive( bActive );
			}
			
			WDAppManager.setVeilleActive( bActive );
		}		
	}
	
	public final static void configure( boolean bActive, int nTypeVeille )
	{
		// Bit 2 selects the charging flag and bit 1 the battery flag, so 3 sets both. A value of 0
		// sets neither but still reapplies the current flag and rechecks the receiver.
		if( ( nTypeVeille & 2 ) > 0 )
		{
			activeWhenCharging = bActive;
		}		
		if( ( nTypeVeille & 1 ) > 0 )
		{
			activeOnBattery = bActive;
		}
		Context context = ActivityTracker.getCurrentActivity().getApplicationContext();
		applyVeille( isCharging( context )?activeWhenCharging:activeOnBattery );
		
		if( activeWhenCharging != activeOnBattery )
		{
			// The null check keeps a repeated configure() call from registering a second receiver
			// while one is live.
			if( receiver == null )
			{
				receiver = new PowerStateReceiver();
				context.registerReceiver( receiver, new IntentFilter(strings[3]) );
				context.registerReceiver( receiver, new IntentFilter(strings[2]) );
			}
		}
		else if( receiver != null )
		{
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	static boolean isCharging( Context context )
	{
		boolean isCharging;
	    Intent batteryStatus = context.registerReceiver(null, new IntentFilter(strings[1]));

	    int nStatus = batteryStatus.getIntExtra(strings[0],-1);

	    if (nStatus==BatteryManager.BATTERY_STATUS_CHARGING)
	    {
			// Regarde si on est relie au chargeur
			int chargePlug = batteryStatus.getIntExtra(VeilleManager.strings[0],1);
			// While the status is charging, the result is false only when the extra read here
			// equals 3 or 4. A missing extra defaults to 1, which gives true.
			isCharging = chargePlug != 3 && chargePlug != 4;	    	
	    }
	    else
	    {
	    	isCharging = nStatus==BatteryManager.BATTERY_STATUS_FULL;
	    }
	    return isCharging;
	}

	// Decodage des chaines masquees par XOR avec une cle de cinq caracteres
	private static String decode( char[] chars )
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 120;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars( String s )
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x12;
		}
		return chars;
	}
}
