/*
 * Holds four string settings (message, title, url and token) as a plain mutable bean. Each starts
 * as an empty string and is read or replaced through its own getter and setter.
 */
package com.prirenia.BGL_2020.activity;

public class ConfigHolder {

    String message = "", title = "", url = "", token = "";


    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
