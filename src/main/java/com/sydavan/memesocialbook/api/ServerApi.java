package com.sydavan.memesocialbook.api;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the meme server and returns the response body. An error status throws an IOException.
 * The base URL is set once at start from the server_url setting.
 */
public class ServerApi {

    private static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getConfig() throws IOException {
        return request("config", null);
    }

    public static String getUploadToken() throws IOException {
        return request("token", null);
    }

    /**
     * Logs in with the JSON request; the member record comes back URL-encoded.
     */
    public static String getMeme(String request) throws IOException {
        return request("member", request);
    }

    public static String register(String json) throws IOException {
        return request("register", json);
    }

    public static String checkUsername(String username) throws IOException {
        return request("username?username=" + Uri.encode(username), null);
    }

    public static String getMemeList(String query) throws IOException {
        return request("memes?" + query, null);
    }

    public static String toggleLike(String query) throws IOException {
        return request("like?" + query, null);
    }

    public static String getFeed() throws IOException {
        return request("feed", null);
    }

    public static String getPostUrl(String json) {
        return baseUrl + "publish";
    }

    public static String uploadMeme(String json) throws IOException {
        return request("publish", json);
    }

    // GET without a body, POST of the JSON body otherwise.
    private static String request(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (json != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(json.getBytes("UTF-8"));
                out.close();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }
}
