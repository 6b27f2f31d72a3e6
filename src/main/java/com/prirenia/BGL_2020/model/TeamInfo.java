/*
 * Mutable holder for a slider team's id, image URL and link, filled through setters; teamId has no
 * getter.
 */
package com.prirenia.BGL_2020.model;

/**
 * A team of the live score slider.
 */
public class TeamInfo {
    /**
     * Empty-string defaults keep the getters from returning null before any setter runs.
     */
    String teamId = "", teamImageUrl = "", webviewLink = "";

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamImageUrl() {
        return teamImageUrl;
    }

    public void setTeamImageUrl(String teamImageUrl) {
        this.teamImageUrl = teamImageUrl;
    }

    public String getWebviewLink() {
        return webviewLink;
    }

    public void setWebviewLink(String webviewLink) {
        this.webviewLink = webviewLink;
    }
}
