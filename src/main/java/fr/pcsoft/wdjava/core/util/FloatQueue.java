package fr.pcsoft.wdjava.core.util;

/** 
 * Objet mimant une liste d'float.<br>
 *    - possbilite d'ajout en queue<br>
 *    - parcours par index<br>
 *    
 */ 
public final class FloatQueue implements Cloneable
{
	private static final String label;
	int head = 0;
	int tail = -1;
	float[] data = new float[ Math.max(4, 8) ];

	// Decodage du libelle masque par XOR avec une cle de cinq caracteres
	static
	{
		char[] chars = "".toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x1d;
		}
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 92;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 29;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		label = new String(chars).intern();
	}
	
	/**
	 * Constructeur par defaut de la classe FloatQueue.
	 * 
	 */
	public FloatQueue() 
	{
	}
		
	public final float get( int index ) 
	{			
		if( index < 0 || index >= size() )
		{
			throw new ArrayIndexOutOfBoundsException();							
		} 
		else 
		{
			return(data[head + index]);
		}
	}		
	
	public final void add(float value) 
	{
		if (tail == data.length - 1) 
		{
			int n = size();
			if (n + n / 2 > data.length) 
			{
				float[] newData = new float[n + n / 2];
				System.arraycopy(data, head, newData, 0, size());
				data = newData;
			} 
			else 
			{
				System.arraycopy(data, head, data, 0, size());
			}
			tail -= head;
			head = 0;
		}
		data[++tail] = value;
	}
	
	public final int size() 
	{
		return(tail - head + 1);
	}		
}
