package helpers.ads;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the ad-config backend. The system property helpers.ads.server names the server (for
 * example http://127.0.0.1:8080/): a path without a scheme is resolved against it, and a full URL
 * keeps only its path and query there. With the property unset a path makes no request, and a full
 * URL is fetched as it is.
 */
public class NetworkUtils {
    public static final String SERVER_PROPERTY = "helpers.ads.server";

    /**
     * A blocking GET whose body is parsed as JSON; any failure gives null.
     */
    public static JSONObject fetchJson(String path) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        try {
            URL url = path.contains("://") ? new URL(path) : null;
            if (!server.isEmpty()) {
                url = new URL(new URL(server), url == null ? path : url.getFile());
            }
            if (url == null) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("NetworkUtils", "Failed to fetch " + path + ": " + e);
            return null;
        }
    }
}
