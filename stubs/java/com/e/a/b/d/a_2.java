// Stand-in for the image loader's downloader (obfuscated name): a(uri, extra) opens http(s),
// file:// and drawable:// uris. available() of an http stream gives the bytes still to come.
package com.e.a.b.d;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private static final int CONNECT_TIMEOUT_MS = 5_000;
    private static final int READ_TIMEOUT_MS = 20_000;
    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public InputStream a(String imageUri, Object extra) throws IOException {
        if (imageUri.startsWith("http://") || imageUri.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUri).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + status + " for " + imageUri);
            }
            return new Sized(new BufferedInputStream(connection.getInputStream(), 32 * 1024),
                    connection.getContentLength());
        }
        if (imageUri.startsWith("file://")) {
            return new FileInputStream(imageUri.substring("file://".length()));
        }
        if (imageUri.startsWith("drawable://")) {
            return context.getResources().openRawResource(Integer.parseInt(imageUri.substring("drawable://".length())));
        }
        // Content and asset uris also end here, with an IOException; the image loader's own
        // downloader opens those schemes too and throws UnsupportedOperationException, not
        // IOException, for a scheme it does not know.
        throw new IOException("unsupported uri: " + imageUri);
    }

    /** A stream whose available() counts down from the announced length (bulk reads only). */
    private static final class Sized extends FilterInputStream {
        private long left;

        Sized(InputStream in, long length) {
            super(in);
            left = length;
        }

        @Override
        public int available() throws IOException {
            return left >= 0 ? (int) Math.min(left, Integer.MAX_VALUE) : super.available();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int n = super.read(buffer, offset, length);
            if (left >= 0 && n > 0) {
                left = Math.max(0, left - n);
            }
            return n;
        }
    }
}
