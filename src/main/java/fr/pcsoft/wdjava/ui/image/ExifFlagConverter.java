/*
 * Converts between packed image codes and orientation numbers 0 to 8, and reads or writes single
 * bytes inside a long. packFlags puts a base code in the low 16 bits and a rotation or flip
 * combination in bits 16 to 19; toBaseCode and toRotation read each part back.
 */
package fr.pcsoft.wdjava.ui.image;

public final class ExifFlagConverter {
	public static byte extractByte(long value,int position)
		{
		// Example: a value of 0x1234 at position 8 gives 0x12.
		return (byte)((value >> position) & 0xFF );
		}
	
	public static final long setByte(long value,int position,byte byteValue)
		{
		// Clears the eight bits at position, then ORs in byteValue masked to 0xFF, so the sign
		// extension of a negative byte cannot spill into other bits.
		return (value & ~(0xFFL << position)) | (((long)(byteValue & 0xFF)) << position);
		}
	
	// low 16 bits hold the base code, bits 16 to 19 the transform flags
	public static int  packFlags(int flags,int filters)
		{
		int fl;
		switch(flags)
			{
			case 5 :
			 fl = 5;
			 break;
			case 7 :
			 fl = 7;
			 break;
			case 8 :
			 fl = 8;
			 break;
			case 9 :
			 fl = 9;
			 break;
			case 10 :
			 fl = 10;
			 break;
			case 67 :
			 fl = 2;
			 break;
			case 69 :
			 fl = 3;
			 break;
			case 72 :
			 fl = 6;
			 break;
			case 77 :
			 fl = 4;
			 break;
			default :
			 fl = 1;
			 break;
			 }
		// Filter values 1 to 8 become bit pairs that toRotation maps back to the same number; any
		// other value adds no bits.
		switch(filters)
			{
			case 1 :
				fl = fl | 0x40000;
				break;
			case 2 :
				fl = fl | 0x80000;
				break;
			case 3 :
				fl = fl | 0x10000;
				break;
			case 4 :
				fl = (fl | 0x10000) | 0x40000;
				break;
			case 5 :
				fl = (fl | 0x10000) | 0x80000;
				break;
			case 6 :
				fl = fl | 0x20000;
				break;
			case 7 :
				fl = (fl | 0x20000) | 0x40000;
				break;
			case 8 :
				fl = (fl | 0x20000) | 0x80000;
				break;
			}
		return fl;
		}
	
	public static int  toRotation(int flags)
		{
		int rot=0;
		flags&=0xF0000;		
		int trans=0;

		// Bit 16 wins over bit 17 when both are set, and bit 18 wins over bit 19.
		if((flags & 0x10000)== 0x10000) trans=1; 
		else if((flags & 0x20000) == 0x20000) trans=2; 
	
		if((flags & 0x40000)== 0x40000) 
			{
			switch(trans)
				{
				case 0 : 
					rot=1;
					break;
				case 2 :
					rot=7;
					break;
				default :
					rot=4;
				}
			}
		else if((flags & 0x80000)== 0x80000) 
			{
			switch(trans)
				{
				case 0 : 
					rot=2;
					break;
				case 2 :
					rot=8;
					break;
				default :
					rot=5;
				}
			}
		else
			{
			switch(trans)
				{
				case 0 : 
					rot=0;
					break;
				case 2 :
					rot=6;
					break;
				default :
					rot=3;
				}
			}
		return rot;
		}
	
	public static int toBaseCode(int flags)
		{
		flags&=0xFFFF;
		int code=9;
		// Masks are tested from widest to narrowest, so each value packFlags emits maps back; for
		// example 3 fails the tests for 10, 9, 8, 7, 6, 5 and 4 and ends at 69, and 1 falls
		// through to 78.
		if((flags & 0xa)==10)
			{
			code=10;
			}
		else if((flags & 9)!=9)
			{
			if((flags & 8)==8)
				{
				code=8;
				}
			else if((flags & 7)==7)
				{
				code=7;
				}
			else if((flags & 6)==6)
				{
				code=72;
				}
			else if((flags & 5)==5)
				{
				code=5;
				}
			else if((flags & 4)==4)
				{
				code=77;
				}
			else if((flags & 3)==3)
				{
				code=69;
				}
			else if((flags & 2)==2)
				{
				code=67;
				}
			else
				{
				code=78;
				}
			}
		return code;
		}
}
