/*
 * Reads the EXIF orientation of an image and applies the matching bitmap transform. Streams and
 * byte arrays are copied to a temporary file whose path is then read through readOrientation, and
 * the file is removed afterwards. Plain file paths with an accepted extension go straight to
 * ExifInterface. Read failures are logged and give 0, which applyOrientation treats as no change.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.util.StreamUtils;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientation {
	private static final int ORIENTATION_DEFAULT = 0;
	/**
	 * The values match the EXIF orientation tag numbers used by android.media.ExifInterface.
	 */
	public static final int ORIENTATION_UNDEFINED = 0;
	public static final int ORIENTATION_NORMAL = 1;
	public static final int ORIENTATION_FLIP_HORIZONTAL = 2;
	public static final int ORIENTATION_ROTATE_180 = 3;
	public static final int ORIENTATION_FLIP_VERTICAL = 4;
	public static final int ORIENTATION_TRANSPOSE = 5;
	public static final int ORIENTATION_ROTATE_90 = 6;
	public static final int ORIENTATION_TRANSVERSE = 7;
	public static final int ORIENTATION_ROTATE_270 = 8;

	private static final int readOrientationFromStream(InputStream stream) throws IOException
		{
		int orientation = ORIENTATION_DEFAULT;
		File f = FileFactory.createTempFile("",strings[4]);
		try
			{
			StreamUtils.copyStreamToFile(stream, f);
			// This recurses into readOrientation with the temp file's path, so the result depends
			// on how that path resolves there.
			orientation = ExifOrientation.readOrientation(f.getPath());
			}
		finally
			{
			// The finally block deletes the temp file even when copying or reading throws.
			if(f!=null)
				{
				if(f.exists())
					{
					f.delete();
					}
				}
			}


		return orientation;
		}

	public final static int readOrientation(String path)
		{
		int orientation = ORIENTATION_DEFAULT;
		try
			{
			// A non-null stream from the resource loader takes priority over direct file access.
			InputStream stream = ResourceLoader.getResourceStream(path);
			if(stream!=null)
				{
				orientation = readOrientationFromStream(new BufferedInputStream(stream));
				}
			else
				{
				String ext = ImageTransforms.getExtension(path);
				// Only files whose extension matches one of two entries of strings are opened with
				// ExifInterface; all others keep 0.
				if(ext!=null && (ext.equalsIgnoreCase(strings[3])||ext.equalsIgnoreCase(strings[0])))
					{
					ExifInterface exif = new ExifInterface( FileFactory.getFile(path).getPath());
					// A missing tag yields ORIENTATION_DEFAULT, which is 0.
					orientation = exif.getAttributeInt(strings[2],ExifOrientation.ORIENTATION_DEFAULT);
					}
				}
			}
		catch(IOException e)
			{
			DebugLog.logError(strings[1],e);
			}
		return orientation;
		}
	
	public final static int readOrientationFromBytes(byte[] imageBytes)
		{
		int orientation = ORIENTATION_DEFAULT;
		try
			{
			orientation = readOrientationFromStream( new BufferedInputStream(new ByteArrayInputStream(imageBytes)));
			}
		catch(IOException e)
			{
			DebugLog.logError(strings[1],e);
			}
		return orientation;
		}
	
	public final static Bitmap applyOrientation(Bitmap source,int orientation)
		{
		Bitmap b = source;
		
		// Example: ROTATE_90 (6) turns the bitmap by 90 degrees, while 0, 1 and any unknown value
		// return source itself.
		switch(orientation)
			{
			case ORIENTATION_FLIP_HORIZONTAL :
				b = ImageTransforms.flipHorizontal(source);
				break;
			case ORIENTATION_ROTATE_180 :
				b = ImageTransforms.rotate(source,180d);
				break;
			case ORIENTATION_FLIP_VERTICAL :
				b = ImageTransforms.flipVertical(source);
				break;
			case ORIENTATION_TRANSPOSE :
				// Transpose and transverse each combine a flip with a rotation of 270 or 90
				// degrees.
				b = ImageTransforms.flipAndRotate( source,270d);
				break;
			case ORIENTATION_ROTATE_90 :
				b = ImageTransforms.rotate(source,90d);
				break;
			case ORIENTATION_TRANSVERSE :
				b =  ImageTransforms.flipAndRotate(source,90d);
				break;
			case ORIENTATION_ROTATE_270 :
				b =  ImageTransforms.rotate(source,270d);
				break;
			default :
				break;
			}
		
		return b;
		}

	private static final String[] strings;

	// decodes a masked string with a rotating five-value key
	private static final String unmask(char[] chars) {
        int index = 0;

        for(int length = chars.length; length > index; ++index) {
            char current = chars[index];
            byte key;
            switch(index % 5) {
            case 0:
                key = 59;
                break;
            case 1:
                key = 43;
                break;
            case 2:
                key = 83;
                break;
            case 3:
                key = 57;
                break;
            default:
                key = 11;
            }

            chars[index] = (char)(current ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        // A single-char input gets an extra XOR with 11 before unmask runs.
        if(chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 11);
        }

        return chars;
    }

    static {
        strings = new String[]{unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars(""))};
    }
    
}
