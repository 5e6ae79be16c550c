/*
 * Reads strings from a packed text file whose bytes come from GTantra.getFileByteData. The file
 * holds a language count, a text count, one name length per language, the language names, 8-byte
 * per-language offsets, and a table of byte lengths for every language, followed by the strings as
 * 2-byte little-endian chars. One loadText overload returns a single string; the other appends
 * every string of a language to a Vector. Both create tmpData and textReaderBuffer at the start
 * and set them to null at the end, so readString works only during a load.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GTantra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadText {
    /**
     * Static, so it reflects the language index of the last load on any instance. Any index other
     * than 0 sets it.
     */
    private static boolean isRTLText = false;

    private StringBuffer textReaderBuffer;

    byte[] tmpData;

    public LoadText() {
    }

    public static boolean isIsRTLText() {
        return isRTLText;
    }

    /**
     * Any exception, including a bad textId or a missing file, is caught, and the method returns
     * "Error while loading text" instead.
     */
    public String loadText(String fileName, int textId, int languageIndex) {
        try {
            // Set before reading, so the flag changes even when the load fails.
            if (languageIndex == 0) {
                isRTLText = false;
            } else {
                isRTLText = true;
            }

            InputStream is = new ByteArrayInputStream(GTantra.getFileByteData(fileName));
            DataInputStream dis = new DataInputStream(is);

            tmpData = new byte[2];
            textReaderBuffer = new StringBuffer();

            // Counts are little-endian. If either is zero, the method throws, and the outer catch
            // turns that into the error string.
            byte totalLanguagesPacked = (byte) read(dis, 1);
            short totalTextIds = (short) read(dis, 2);

            if (totalLanguagesPacked == 0 || totalTextIds == 0) {
                throw new Exception("no languages or text id's are present in the file");
            }

            // One length byte per language name, masked to 0 to 255 when the name is read.
            byte[] repData = new byte[totalLanguagesPacked];
            for (int i = 0; i < totalLanguagesPacked; i++) {
                repData[i] = (byte) read(dis, 1);
            }

            byte langIndex = -1;

            // Reading the names moves the stream past them. The language is chosen by
            // languageIndex, not by name.
            String[] langRepresentations = new String[totalLanguagesPacked];
            for (int i = 0; i < totalLanguagesPacked; i++) {
                langRepresentations[i] = readString(dis, repData[i] & 0xff);
            }

            langIndex = (byte) languageIndex;

            long[] languageOffsets = new long[totalLanguagesPacked];
            for (int i = 0; i < totalLanguagesPacked; i++) {
                languageOffsets[i] = read(dis);
            }

            // The length tables hold totalTextIds shorts per language, one language after another.
            // With 3 languages, 100 ids and language 1, this skips 200 bytes, reads 200, and
            // bytesToSkip is 600 - 200 - 200 = 200, which reaches the end of the tables.
            if (langIndex != 0) {
                dis.skip(langIndex * totalTextIds * 2);
            }

            short[] tmpBytes = new short[totalTextIds];
            for (int i = 0; i < totalTextIds; i++) {
                tmpBytes[i] = (short) read(dis, 2);
            }

            int bytesToSkip = totalTextIds * totalLanguagesPacked * 2 - langIndex * totalTextIds * 2 - totalTextIds * 2;

            if (bytesToSkip > 0) {
                dis.skip(bytesToSkip);
            }

            // The offset moves from the end of the length tables to the start of this language's
            // strings.
            if (languageOffsets[langIndex] > 0) {
                dis.skip(languageOffsets[langIndex]);
            }

            // Skips the byte lengths of the earlier ids to reach textId. textId must be below
            // totalTextIds.
            for (int i = 0; i < textId; i++) {
                dis.skip(tmpBytes[i]);
            }
            String text = readString(dis, tmpBytes[textId] & 0xffff);

            tmpBytes = null;
            languageOffsets = null;
            
        			// Close failures are ignored so that the text already read is still returned.
        			try{
				dis.close();
				dis = null;
				is.close();
				is = null;
			}catch(Exception e){
				
			}
                textReaderBuffer = null;
                langRepresentations = null;
                tmpData = null;


            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error while loading text";
        }
    }
    /**
     * Appends the strings in id order. If a read fails partway, the stack trace is printed,
     * nothing is thrown, and the vector keeps the strings already added.
     */
    public void loadText(Vector vector, String fileName, int languageIndex) {
        try {
            if (languageIndex == 0) {
                isRTLText = false;
            } else {
                isRTLText = true;
            }
            
            InputStream is = new ByteArrayInputStream(GTantra.getFileByteData(fileName));
            DataInputStream dis = new DataInputStream(is);
            tmpData = new byte[2];
            textReaderBuffer = new StringBuffer();
            

            byte totalLanguagesPacked = (byte) read(dis, 1);
            short totalTextIds = (short) read(dis, 2);

            if (totalLanguagesPacked == 0 || totalTextIds == 0) {
                throw new Exception("no languages or text id's are present in the file");
            }

            byte[] repData = new byte[totalLanguagesPacked];
            for (int i = 0; i < totalLanguagesPacked; i++) {
                repData[i] = (byte) read(dis, 1);
            }

            byte langIndex = -1;

            String[] langRepresentations = new String[totalLanguagesPacked];
            for (int i = 0; i < totalLanguagesPacked; i++) {
                langRepresentations[i] = readString(dis, repData[i] & 0xff);
            }

            langIndex = (byte) languageIndex;

            long[] languageOffsets = new long[totalLanguagesPacked];
            for (int i = 0; i < totalLanguagesPacked; i++) {
                languageOffsets[i] = read(dis);
            }

            if (langIndex != 0) {
                dis.skip(langIndex * totalTextIds * 2);
            }

            short[] tmpBytes = new short[totalTextIds];
            for (int i = 0; i < totalTextIds; i++) {
                tmpBytes[i] = (short) read(dis, 2);
            }

            int bytesToSkip = totalTextIds * totalLanguagesPacked * 2 - langIndex * totalTextIds * 2 - totalTextIds * 2;

            if (bytesToSkip > 0) {
                dis.skip(bytesToSkip);
            }

            if (languageOffsets[langIndex] > 0) {
                dis.skip(languageOffsets[langIndex]);
            }
            for (int i = 0; i < totalTextIds; i++) {
                vector.addElement(readString(dis, tmpBytes[i] & 0xffff));
            }
            tmpBytes = null;
            languageOffsets = null;
            is.close();
            is = null;
            dis.close();
            dis = null;
                textReaderBuffer = null;
                langRepresentations = null;
                tmpData = null;
        } catch (Exception e) {
            e.printStackTrace();
            
        }

    }

    /**
     * Matches names case-insensitively. Returns -1 for a null or empty name or when there is no
     * match.
     */
    private int getLanguageIndex(String[] langArray, String language) {
        if (language == null || language.length() == 0) {
            return -1;
        }

        for (int i = 0; i < langArray.length; i++) {
            if (language.toLowerCase().equals(langArray[i].toLowerCase())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * length is in bytes, read two at a time with the low byte first, so 0x41 0x00 gives 'A'. An
     * odd length still reads a whole pair at the end: a length of 3 gives two chars. The shared
     * buffer is emptied first because every call reuses it.
     */
    private String readString(DataInputStream is, int length) throws Exception {
        if (textReaderBuffer.length() > 0) {
            textReaderBuffer.delete(0, textReaderBuffer.length());
        }
        for (int i = 0; i < length; i += 2) {
            is.read(tmpData);
                textReaderBuffer.append((char) (((tmpData[1] & 0xff) << 8) + (tmpData[0] & 0xff)));
        }

        return textReaderBuffer.toString();
    }

    /**
     * Matches case-insensitively and returns -1 when there is no match. A null item throws.
     */
    public int getItemIndex(String[] array, String item) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].toLowerCase().equals(item.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Builds an unsigned little-endian value from the given number of bytes, so 0x10 0x02 gives
     * 0x0210 = 528. At end of stream, read() returns -1, which becomes 255 after masking.
     */
    private int read(InputStream is, int bytes)
            throws Exception {
        int value = 0;
        for (int i = 0; i < bytes; i++) {
            value += (((is.read()) & 0xff) << (8 * i));
        }
        return value;
    }

    /**
     * Adds eight bytes, lowest first, each shifted by 8*i.
     */
    private long read(InputStream is)
            throws Exception {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value += (((is.read()) & 0xff) << (8 * i));
        }
        return value;
    }
   
}
