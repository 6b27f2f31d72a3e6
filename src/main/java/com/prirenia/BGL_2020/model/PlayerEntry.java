/*
 * Mutable bean for one searchable member: six string fields, each with a getter and a setter,
 * filled one by one after construction.
 */
package com.prirenia.BGL_2020.model;

/**
 * A member of the team screen's search list.
 */
public class PlayerEntry {
    /**
     * Every field starts as an empty string, so a getter returns non-null text unless a setter has
     * been given null.
     */
    String name = "", memberId = "", team = "", teamImage = "", handicap = "", groupName = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public void setTeamImage(String teamImage) {
        this.teamImage = teamImage;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
