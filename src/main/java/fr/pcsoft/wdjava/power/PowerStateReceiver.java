/*
 * Broadcast receiver that, on either of two intent actions, reapplies the sleep setting chosen in
 * VeilleManager for the current power state: activeWhenCharging if isCharging() reports true,
 * activeOnBattery otherwise. VeilleManager creates and registers it only while those two settings
 * differ.
 */
package fr.pcsoft.wdjava.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PowerStateReceiver extends BroadcastReceiver {

	private static final String[] strings = {decode(toChars("")),decode(toChars(""))};

	/**
	 * Constructeur de la classe PowerStateReceiver.
	 * 
	 */
	PowerStateReceiver() {
	}

	// Decodage des chaines masquees par XOR avec une cle de cinq caracteres
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 17;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 90;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-character input has that character XORed with 0x5a before decode() applies its own
	 * per-position key.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x5a;
		}
		return chars;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		if( intent.getAction() == strings[0] || intent.getAction() == strings[1] )
		{
			VeilleManager.applyVeille( VeilleManager.isCharging( context )?VeilleManager.activeWhenCharging:VeilleManager.activeOnBattery );
		}
	}
}
