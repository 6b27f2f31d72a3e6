/*
 * Runs one HttpHelper request on an AsyncTask background thread and reports the body to a
 * ResultListener on the main thread. A form POST is sent when params is set, otherwise a GET. A
 * null or empty body counts as failure, which is also what HttpHelper returns after an exception.
 * A progress dialog appears only when message is non-empty and is dismissed after the listener
 * runs.
 */
package com.prirenia.BGL_2020.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpRequestTask extends AsyncTask<String, Void, String> {
    public interface ResultListener {
        void onSuccess(String result);
        void onFailure(String result);
    }

    private ProgressDialog progressDialog;
    private ResultListener listener;
    private String message = "";
    private String url = "";
    private Context context;
    private List<NameValuePair> params = null;

    public HttpRequestTask(Context context) {
        this.context = context;
    }

    public HttpRequestTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected String doInBackground(String... urls) {
        // A URL passed to execute() replaces the one given to the constructor.
        if(urls.length > 0) {
            url = urls[0];
        }
        if(params != null) {
            return HttpHelper.httpPost(url, params);
        } else {
            return HttpHelper.httpGet(url);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        Log.v("result----", result + ">>>");
        // setListener must be called before execute(), because the listener is used here without a
        // null check.
        if(result != null && !result.equals("")) {
            listener.onSuccess(result);
        } else {
            listener.onFailure(result);
        }
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if(message != null) {
            if(!message.equals("")) {
                progressDialog = ProgressDialog.show(context, "", message);
            }
        }
        super.onPreExecute();
    }
}
