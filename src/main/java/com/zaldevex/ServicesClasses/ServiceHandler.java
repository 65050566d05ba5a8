package com.zaldevex.ServicesClasses;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the booking web service. The system property "zaldevex.service" (for example
 * "http://127.0.0.1:8080") replaces the scheme, host and port of every address; unset, the
 * addresses stay as written.
 */
public class ServiceHandler {

    public final static int GET = 1;

    /**
     * @return the response body, or "" when there is none or the call fails.
     */
    public String makeServiceCall(String url, int method) {
        String service = System.getProperty("zaldevex.service");
        if (service != null) {
            url = url.replaceFirst("^[a-z]+://[^/]+", service);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == GET ? "GET" : "POST");
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
