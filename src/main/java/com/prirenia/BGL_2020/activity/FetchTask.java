/*
 * Runs one HTTP request off the UI thread and hands the response body to a callback on the UI
 * thread. The field values pick the request shape: a non-null file or JSON body means a multipart
 * post, a parameter list means a form post, and otherwise it is a GET. onPreExecute may show a
 * progress dialog, and onPostExecute routes the result and then dismisses that dialog.
 */
package com.prirenia.BGL_2020.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.prirenia.BGL_2020.common.HttpHelper;

public class FetchTask extends AsyncTask<String, Void, String> {

    /**
     * onFailure receives the same empty or null string that caused the failure, not an error text.
     */
    public interface ResultCallback {
        public void onSuccess(String result);

        public void onFailure(String error);
    }

    private ProgressDialog progressDialog;
    private Context context;
    private String message = "", url = "", token = "";
    private List<NameValuePair> params = null;
    private File file = null;
    private JSONObject json = null;
    private ResultCallback callback;

    public FetchTask(Context ctx, String url, List<NameValuePair> params) {
        this.context = ctx;
        this.url = url;
        this.params = params;
    }

    public FetchTask(Context ctx, String url) {
        this.context = ctx;
        this.url = url;
    }


    @Override
    protected String doInBackground(String... params) {
        String res = "";

        // Multipart wins whenever file or json is non-null. Only when both are null does a
        // non-null params list choose POST over GET.
        if (file == null && json == null) {
            if (this.params != null)
                res = HttpHelper.httpPost(url, this.params);
            else
                res = HttpHelper.httpGet(url);
        } else {
            // Each of the three exceptions is logged and swallowed. This leaves res as the empty
            // string, so the callback reports failure.
            try {
                res = HttpHelper.postMultipart(url, token, file, json);
            } catch (ClientProtocolException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    protected void onPostExecute(String result) {
        // callback is dereferenced without a check, so setCallback must be called before the task
        // completes.
        if (result != null && !result.equals("")) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result);
        }

        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }


    @Override
    protected void onPreExecute() {
        // The dialog appears only for a non-empty message. onPostExecute dismisses it after the
        // callback runs.
        if (message != null && !message.equals("")) {
            progressDialog = ProgressDialog.show(context, "", message);
        }
        super.onPreExecute();
    }
}
