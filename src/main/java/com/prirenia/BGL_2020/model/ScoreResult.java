package com.prirenia.BGL_2020.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One pairing of a match result: its fields joined by ";" in resultLine. The groups of the match
 * shown last are kept in groupNames and resultsByGroup.
 */
public class ScoreResult {
    public static ArrayList<String> groupNames = new ArrayList<>();
    public static HashMap<String, ArrayList<ScoreResult>> resultsByGroup = new HashMap<>();

    public String resultLine;

    public ScoreResult(String resultLine) {
        this.resultLine = resultLine;
    }
}
