/*
 * Keeps values in an access-ordered LinkedHashMap and evicts the least recently used entries once
 * the summed weight from sizeOf goes over the limit set in the constructor. get, put, remove and
 * clear all lock on the instance, so the map and the running total change together. put adds the
 * new weight, subtracts the weight of any value it replaces, then removes eldest entries one at a
 * time, taking the lock again for each one. Because sizeOf returns 1, the limit counts entries
 * unless a subclass overrides sizeOf.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectSizer<C, V> implements Cache<C, V>
{
	private static final String[]		strings		= new String[] {
			decodeString(toCharArray(
					"") //$NON-NLS-1$
					),
			decodeString(toCharArray(
					"") //$NON-NLS-1$
					),
			decodeString(toCharArray(
					"") //$NON-NLS-1$
					) };

	/**
	 * Running total of sizeOf over the stored values; put and remove keep it in step with the map.
	 */
	private int									size		= 0;

	/**
	 * 10 * 1048576 = 10485760; with the default weight of 1 per value, that many entries fit
	 * before eviction starts.
	 */
	private int									limit		= 0;

	private final LinkedHashMap<C, V>	map;

	public ObjectSizer()
	{
		DebugLog.assertTrue(true, strings[2]);

		// On crée le cache en mode LRU
		limit = 10 * 1048576;
		// The final argument true orders iteration by access, so each get moves its key to the end
		// and the first entry is the least recently used.
		map = new LinkedHashMap<C, V>(0, 0.75f, true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final V get(C key)
	{
		Object value = null;
		if (key != null)
		{
			synchronized (this)
			{
				value = map.get(key);
			}
		}
		return (V) value;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final V put(C key, V value)
	{
		Object previousValue = null;
		if (key != null && value != null)
		{
			// les opérations de mise à jour sont synchronisées
			synchronized (this)
			{
				// Math.abs keeps a negative weight from lowering the total.
				size += Math.abs(sizeOf(value));
				previousValue = map.put(key, value);
				if (previousValue != null)
				{
					size -= Math.abs(sizeOf((V) previousValue));
				}
			}

			// On libère les objets les plus anciens pour atteindre une taille suffisante
			while (true)
			{
				synchronized (this)
				{
					// A negative total, or a non-zero total with an empty map, means the total and
					// the map disagree, so both are reset and no further eviction is tried.
					if (size < 0 || (map.isEmpty() && size != 0))
					{
						// Ca n'aurait pas due arriver ... on reset
						DebugLog.fail(strings[0]);
						size = 0;
						map.clear();
						break;
					}

					// Example: with a limit of 3, weight 1 and a fourth entry added, size is 4,
					// one eldest entry is removed, and the next pass stops at 3.
					if (size <= limit || map.isEmpty())
					{
						break;
					}

					// Because the map is in access order, the first entry is the one unused for
					// longest.
					Map.Entry<C, V> eldest = map.entrySet().iterator().next();
					C toEvict = eldest.getKey();
					V eldestValue = eldest.getValue();
					map.remove(toEvict);
					size -= sizeOf(eldestValue);
				}
			}
		}
		else
		{
			// A null key or value is never stored, and put returns null for it.
			DebugLog.fail(strings[1]);
		}
		return (V) previousValue;
	}

	@Override
	public final synchronized void clear()
	{
		if (map != null)
		{
			map.clear();
		}
		size = 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final V remove(C key)
	{
		Object previous = null;
		if (key != null)
		{
			synchronized (this)
			{
				previous = map.remove(key);
				if (previous != null)
				{
					size -= sizeOf((V) previous);
				}
			}
		}
		return (V) previous;
	}

	protected int sizeOf(V value)
	{
		return 1;
	}

	private static String decodeString(char[] encryptedString)
	{
		int i = 0;
		for (int iLen = encryptedString.length; iLen > i; i++)
		{
			char xorChar = 0;
			switch (i % 5)
			{
				case 0:
					xorChar = 'L';
					break;
				case 1:
					xorChar = '\"';
					break;
				case 2:
					xorChar = '7';
					break;
				case 3:
					xorChar = '*';
					break;
				default:
					xorChar = 'K';
					break;
			}
			encryptedString[i] ^= xorChar;
		}
		return new String(encryptedString).intern();
	}

	private static char[] toCharArray(String data)
	{
		char stringChars[] = data.toCharArray();
		if (stringChars.length == 1)
		{
			stringChars[0] = (char) (stringChars[0] ^ 75);
		}
		return stringChars;
	}
}
