/*
 * Defines named file signatures, each with a header, a display name and a tag. Both strings are
 * built by prepareChars and then decodeString. The constructor records the longest header, which
 * getMaxLength reports, so callers know how many bytes to read before matching.
 */
package fr.pcsoft.wdjava.ui.draw;

import fr.pcsoft.wdjava.file.FileSignature;

final class FileFormat
  extends FileSignature
{
  /**
   * Declared before the FORMAT_ constants on purpose: static initializers run in textual order, so
   * placing this later would reset it to 0 after the constructors had raised it.
   */
  private static int	maxLength=0;
  public static final FileFormat FORMAT_F=new FileFormat(new byte[] {}, decodeString(prepareChars("")), decodeString(prepareChars(""))); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
  public static final FileFormat FORMAT_B=new FileFormat(new byte[] {}, decodeString(prepareChars("")), decodeString(prepareChars(""))); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
  public static final FileFormat FORMAT_G=new FileFormat(new byte[] {}, decodeString(prepareChars("")), decodeString(prepareChars(""))); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
  public static final FileFormat FORMAT_H=new FileFormat(new byte[] {}, decodeString(prepareChars("")), decodeString(prepareChars(""))); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
  private String name;
  private String tag;

  private FileFormat(byte[] header, String fileFormatName, String fileExtension)
  {
    super(header);
    maxLength=Math.max(maxLength, header.length);
    name=fileFormatName;
    tag=fileExtension;
  }

  public final static int getMaxLength()
  {
    return maxLength;
  }

  private static String decodeString(final char[] n)
  {
    final int length=n.length;
    char d;
    // Each char is XORed with a key chosen by its index modulo 5; for example, index 7 gives
    // 7%5=2, so key 0x64. The array is modified in place.
    for (int i=0;length>i;++i)
    {
      d=n[i];
      switch (i%5)
      {
        case 1:
          d=(char)(d^0x30);
          break;
        case 2:
          d=(char)(d^0x64);
          break;
        case 3:
          d=(char)(d^0x67);
          break;
        case 4:
          d=(char)(d^0x5a);
          break;
        case 0:
          d=(char)(d^0x77);
          break;
      }
      n[i]=d;
    }
    return new String(n).intern();
  }

  private static char[] prepareChars(final String sData)
  {
    final char[] cData=sData.toCharArray();
    // Only a one-character input gets this extra XOR with 0x5a before decodeString applies its own
    // key.
    if (cData.length==1)
    {
      cData[0]=(char)(cData[0]^0x5a);
    }
    return cData;
  }
  final public String getTag()
  {
    return tag;
  }
  final public String toString()
  {
    return name;
  }
}
