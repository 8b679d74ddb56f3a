/*
 * Blocking HTTP helpers that read the whole response body as text. get uses the connection's
 * default settings and UTF-8, while post sends a text body with explicit timeouts and charset.
 * Both disconnect in finally, whether the read succeeds or throws.
 */
package mobi.zendanix.integrate.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP over HttpURLConnection; each call answers the response text or throws.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // No timeouts are set, so the connection's default timeouts apply.
            return read(connection, "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static String post(String url, String body, String charset, int connectTimeout, int readTimeout)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            // One charset both names the content type and encodes the body, so the declared and
            // actual encodings match. An unknown charset name throws UnsupportedEncodingException,
            // an IOException, before anything is written.
            connection.setRequestProperty("Content-Type", "text/plain; charset=" + charset);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(charset));
            }
            return read(connection, charset);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(HttpURLConnection connection, String charset) throws IOException {
        // getInputStream throws for error status codes, so a 4xx or 5xx response reaches the
        // caller as an IOException, not as text.
        try (InputStream in = connection.getInputStream()) {
            return readText(in, charset);
        }
    }

    /** The whole stream as text in the charset. */
    public static String readText(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4096-byte chunks until read signals the end of the stream with -1; a read into
        // this non-empty buffer blocks rather than returning 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded once at the end, so a multi-byte character split across two chunks
        // still decodes correctly.
        return out.toString(charset);
    }
}
