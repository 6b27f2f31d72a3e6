/*
 * Blocking HTTP calls over the legacy Apache HttpClient, plus a connectivity check. httpGet and
 * httpPost each build a fresh client with a 10-second connect timeout and read the whole response
 * body into a string. They print any exception and return "" instead. postMultipart sends a JSON
 * object's fields and an optional file as multipart form data, and unlike the other two it lets
 * IOException and JSONException reach the caller. All requests run on the calling thread;
 * HttpRequestTask moves GET and POST onto a background thread.
 */
package com.prirenia.BGL_2020.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    /**
     * Returns true only when an active network exists and it reports both connected and available.
     * A null NetworkInfo means there is no active network.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        if (info == null){
            return false;
        }
        else if (!info.isConnected()) {
            return false;
        }
        else if (!info.isAvailable()) {
            return false;
        }
        return true;
    }
    public static String postMultipart(String url, String fileKey,File file, JSONObject params) throws IOException, JSONException {
        Log.v("param===", params.toString());
        HttpClient httpclient = new DefaultHttpClient();
        HttpEntityEnclosingRequestBase httppost = new HttpPost(url);
        HttpResponse response = null;
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                null, Charset.forName("UTF-8"));
        // Each top-level JSON name becomes one text part holding getString of that name, so
        // numbers and booleans are sent as text: {"id":5} sends id=5.
        JSONArray jsonArray = params.names();
        for(int i=0;i<jsonArray.length();i++){
            entity.addPart(jsonArray.getString(i), new StringBody(params.getString(jsonArray.getString(i))));
        }
        // With a null file only the text parts are sent, and fileKey is not used.
        if(file !=null){
            entity.addPart(fileKey, new FileBody(file));
        }
        httppost.setEntity(entity);
        response = httpclient.execute(httppost);
        String result = EntityUtils.toString(response.getEntity());
        return result;
    }

    public static String httpGet(String url) {
        String result = "";

        // Only spaces are encoded: "a b" becomes "a%20b". Other reserved characters pass through
        // unchanged, so callers must encode them.
        url = url.replaceAll(" ", "%20");
        // Create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 10000;
        // This caps only connection setup at 10 000 ms. Reading the body uses the client's default
        // socket settings.
        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                timeoutConnection);

        try {
            HttpGet req = new HttpGet(url);
            HttpResponse response = httpclient.execute(req);
            // The status code is not examined, so a 4xx or 5xx body is read and returned like any
            // other.
            if (response != null) {
                InputStream in = response.getEntity().getContent(); //Get the data in the entity
                BufferedInputStream bis = new BufferedInputStream(in);
                // The buffer starts at 20 bytes and grows as bytes are appended. new String then
                // decodes the bytes with the platform default charset.
                ByteArrayBuffer baf = new ByteArrayBuffer(20);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
                // result stays "" until the whole body has been read, so an exception partway
                // through returns "" rather than a partial body.
                result = new String(baf.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String httpPost(String url, List<NameValuePair> params) {
        Log.v("parameter---", params.toString());

        // Create HttpClient
        HttpClient client = new DefaultHttpClient();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 10000;
        HttpConnectionParams.setConnectionTimeout(client.getParams(),
                timeoutConnection);

        String result = "";

        try {
            HttpPost req = new HttpPost(url);
            // Each NameValuePair becomes one name=value entry of a URL-encoded form body.
            req.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(req);

            if (response != null) {
                InputStream in = response.getEntity().getContent(); //Get the data in the entity
                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(20);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
                result = new String(baf.toByteArray());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Logs the body, or "" after a failure.
        Log.v("result---", result);
        return result;
    }
}
