/*
 * Holds one match object from the result list response. The constructor copies sixteen string
 * fields from the JSON, and each field has a getter. Nothing is computed or validated.
 */
package com.prirenia.BGL_2020.model;

import org.json.JSONObject;

/**
 * A played match of the result list, as show_result_details.php gives it.
 */
public class Match {
    /**
     * All fields are set once in the constructor and have no setters, so a Match does not change
     * after parsing.
     */
    String id, date, time, courseName, team, image, winnerName, scoreBoard, result, team1, team2, text1, text2, group, team1ImageUrl, team2ImageUrl;

    /**
     * optString is used for every key, so a missing key becomes an empty string instead of
     * throwing. The JSON keys are snake_case and fill camelCase fields; for example, course_name
     * fills courseName and team1_image_url fills team1ImageUrl.
     */
    public Match(JSONObject json) {
        id = json.optString("id");
        date = json.optString("date");
        time = json.optString("time");
        courseName = json.optString("course_name");
        team = json.optString("team");
        image = json.optString("image");
        winnerName = json.optString("winner_name");
        scoreBoard = json.optString("score_board");
        result = json.optString("result");
        team1 = json.optString("team1");
        team2 = json.optString("team2");
        text1 = json.optString("text1");
        text2 = json.optString("text2");
        group = json.optString("group");
        team1ImageUrl = json.optString("team1_image_url");
        team2ImageUrl = json.optString("team2_image_url");
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeam() {
        return team;
    }

    public String getImage() {
        return image;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public String getScoreBoard() {
        return scoreBoard;
    }

    public String getResult() {
        return result;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getGroup() {
        return group;
    }

    public String getTeam1ImageUrl() {
        return team1ImageUrl;
    }

    public String getTeam2ImageUrl() {
        return team2ImageUrl;
    }
}
