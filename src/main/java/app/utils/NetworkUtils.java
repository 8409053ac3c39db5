/*
 * Two static network helpers. One is a connectivity check. The other is a blocking HTTP GET that
 * returns the response body as a string, or null when anything goes wrong, so callers such as the
 * launcher's settings task run it off the main thread.
 */
package app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, or no active network, info is null and the method returns
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GETs the url and returns the body as text, or null on any failure.
     */
    public static String getJsonFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            // openConnection sends nothing yet. The request goes out when getResponseCode is
            // called.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 404 or 500, returns null without reading the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns -1. An empty body therefore
            // yields "" rather than null.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The bytes are always decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null and the successful return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
