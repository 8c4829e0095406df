/*
 * Reads a whole asset file into memory and returns it as UTF-8 text, or null when the file can't
 * be opened or read.
 */
package com.landabex.drchristianson.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JSONReader {

    /**
     * Returns the whole text of the asset file, or null when it can't be read.
     */
    public String readJSON(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at the end of the stream; each pass writes only the bytes just read,
            // so a short last chunk adds no stale bytes from the buffer.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
