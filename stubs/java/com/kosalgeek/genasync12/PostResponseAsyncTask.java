/*
 * A small stand-in for the GenAsync library's PostResponseAsyncTask (com.kosalgeek.genasync12),
 * written from the app's callers, which all use new PostResponseAsyncTask(context, map, response)
 * and then execute(url). It posts the map form-encoded to the url off the UI thread, shows a
 * "Loading..." dialog meanwhile, and hands the trimmed reply to processFinish on the UI thread;
 * a status other than 200, or a failed request, hands on "".
 */
package com.kosalgeek.genasync12;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PostResponseAsyncTask extends AsyncTask<String, Void, String> {

    private final Context context;
    private final HashMap<String, String> postData;
    private final AsyncResponse delegate;
    private ProgressDialog progressDialog;

    public PostResponseAsyncTask(Context context, HashMap<String, String> postData, AsyncResponse delegate) {
        this.context = context;
        this.postData = postData;
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "", "Loading...");
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return "";
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        delegate.processFinish(result);
    }
}
