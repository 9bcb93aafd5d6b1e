/*
 * Reads a whole file into memory, sizing the array from file.length() and filling it in chunks.
 */
package com.evrera.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class StorageConstant {

    /** The file's bytes, or an empty array when it cannot be read. */
    public static byte[] convertFileToByteArray(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read() may return fewer bytes than asked for, so the loop repeats until the array is
            // full or the stream ends; if the stream ends early, the unfilled tail stays zero.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            // A missing or unreadable file, such as one raising FileNotFoundException, ends up
            // here and yields an empty array rather than null.
            Utils.Log("cannot read " + file + ": " + e.getMessage());
            return new byte[0];
        }
        return bytes;
    }
}
