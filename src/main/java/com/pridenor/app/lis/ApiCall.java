package com.pridenor.app.lis;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the MobileApp.asmx calls; returns the body, or the error text on failure.
 */
public class ApiCall {

    public static String GET(String url) {
        StringBuilder result = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append('\n');
            }
            reader.close();
            connection.disconnect();
        } catch (Exception e) {
            return "Server error: " + e.getMessage();
        }
        return result.toString();
    }
}
