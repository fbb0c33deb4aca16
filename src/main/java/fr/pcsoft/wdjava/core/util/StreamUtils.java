package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
   private static final String[] encodedStrings = new String[]{
         decode(toCharArrayXor("")),
         decode(toCharArrayXor("")),
         decode(toCharArrayXor("")),
         decode(toCharArrayXor("")),
         decode(toCharArrayXor(""))};

   public static final  void closeQuietly(Closeable closeable) {
      try {
         if (closeable != null) {
            closeable.close();
         }
      } catch (IOException e) {
         DebugLog.logError(encodedStrings[4], e);
         return;
      }
   }

   public static final void copyStreamToFile(InputStream inputStream, File destFile)
      throws IOException {
      BufferedOutputStream bufferedOutputStream = null;

      try {
         bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destFile));
         byte[] data = new byte[4092];

         int bytesRead;
         while ((bytesRead = inputStream.read(data)) >= 0) {
            try {
               bufferedOutputStream.write(data, 0, bytesRead);
            } catch (IOException e) {
               throw e;
            }
         }

         bufferedOutputStream.flush();
      } finally {
         closeQuietly(inputStream);
         closeQuietly(bufferedOutputStream);
      }

   }

   public static final byte[] readStreamBytes(InputStream inputStream)
      throws IOException {
      try {
         java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(inputStream.available());
         byte[] data = new byte[4092];

         int bytesRead;
         while ((bytesRead = inputStream.read(data)) >= 0) {
            byteArrayOutputStream.write(data, 0, bytesRead);
         }

         return byteArrayOutputStream.toByteArray();
      } finally {
         closeQuietly(inputStream);
      }
   }

   public static final InputStream openStream(Object obj) throws FileException {
      InputStream inputStream = null;
      File file = null;
      String fileName = null;

      try {
         if (obj instanceof File) {
            file = (File) obj;
            fileName = file.getPath();
         } else {
            fileName = obj.toString();
            inputStream = ResourceLoader.getResourceStream(fileName);
            if (inputStream == null) {
               file = FileFactory.getFile(fileName);
            }
         }

         if (file != null) {
            if (!file.exists()) {
               String errorMessage = Messages.getDialogMessageWithArg(encodedStrings[3], file.toString());
               String detailMessage = Messages.getDialogMessage(encodedStrings[1]);
               throw new FileException(errorMessage, detailMessage);
            }

            long fileSize = file.length();
            if (fileSize > Integer.MAX_VALUE) {
               throw new FileException(encodedStrings[2]);
            }

            if (fileSize <= 0L) {
               fileSize = 1L;
            }

            int bufferSize = fileSize > 8192L ? 8192 : (int) fileSize;
            inputStream = new BufferedInputStream(new FileInputStream(file), bufferSize);
         }

         return inputStream;
      } catch (IOException e) {
         String errorMessage = Messages.getDialogMessageWithArg(encodedStrings[0], fileName);
         String detailMessage = e.getMessage();
         throw new FileException(errorMessage, detailMessage);
      }
   }

   private static final char[] toCharArrayXor(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char) (chars[0] ^ '3');
      }
      return chars;
   }

   // XOR-decodes an entry of the string table with a rotating five-value key
   private static final String decode(char[] chars) {
      int length = chars.length;
      for (int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch (index % 5) {
            case 0:
               key = '\n';
               break;
            case 1:
               key = '\u006a';
               break;
            case 2:
               key = '\u0004';
               break;
            case 3:
               key = '0';
               break;
            default:
               key = '3';
         }

         chars[index] = (char) (key ^ current);
      }

      return (new String(chars)).intern();
   }
}
