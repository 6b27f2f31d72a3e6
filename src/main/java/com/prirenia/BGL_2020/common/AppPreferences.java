/*
 * Keeps the app's small persistent settings in one private SharedPreferences file named BGL2021,
 * with a typed getter and setter for each key. Every setter puts one value through a single editor
 * created in the constructor and commits at once, so the value is stored before the setter
 * returns. Getters never fail on a missing key. Most default to "", the version pairs to "1", a
 * few to "null", "true", "N" or "DISABLED", the hole number to 0 and the phone number set to null.
 * Nearly every value is kept as a string, including flags, sizes, counts and IDs, so callers
 * compare and parse text.
 */
package com.prirenia.BGL_2020.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Instances built from any Context of the app read the same named file, because Android keeps one
 * SharedPreferences object per name in a process. A value committed through one instance is
 * therefore visible to every other.
 */
public class AppPreferences {
    /**
     * All getters query this object directly, so they see every committed write, including writes
     * made through other instances.
     */
    SharedPreferences preferences;
    /**
     * Obtained once and reused by every setter. It has package visibility, so classes in this
     * package can also queue edits on it for commit() to write.
     */
    SharedPreferences.Editor editor;
    Context context;

    /**
     * The string values, not the constant names, are the keys in the file. Changing a value leaves
     * anything saved under the old text unreachable.
     */
    public static final String KEY_SET_DEVICE_ID = "KEY_SET_DEVICE_ID";
    public static final String KEY_SET_OTP = "KEY_SET_OTP";
    public static final String KEY_SET_PHONENO_LIST = "KEY_SET_PHONENO_LIST";
    public static final String KEY_SET_LOGIN_FLAG = "KEY_SET_LOGIN_FLAG";
    public static final String KEY_SET_LOGIN_FLAG_PLAYER = "KEY_SET_LOGIN_FLAG_PLAYER";
    public static final String KEY_SET_isAdmin = "KEY_SET_isAdmin";
    public static final String KEY_SET_FLAG = "KEY_SET_FLAG";
    public static final String KEY_SET_CONTACT_NAME = "KEY_SET_CONTACT_NAME";
    public static final String KEY_SET_COMPANY_NAME = "KEY_SET_COMPANY_NAME";
    public static final String KEY_SET_DESCRIPTION = "KEY_SET_DESCRIPTION";
    public static final String KEY_SET_CONTACT_NO = "KEY_SET_CONTACT_NO";
    public static final String KEY_SET_PHONE = "KEY_SET_PHONE";
    public static final String KEY_SET_WEBSITE = "KEY_SET_WEBSITE";
    public static final String KEY_SET_COMPANY_PROFILE = "KEY_SET_COMPANY_PROFILE";
    public static final String KEY_SET_SPONSOR = "KEY_SET_SPONSOR";
    public static final String KEY_SET_SPONSOR_DESIGNATION = "KEY_SET_SPONSOR_DESIGNATION";
    public static final String KEY_SET_VALUE_TEAM = "KEY_SET_VALUE_TEAM";
    public static final String KEY_SET_VALUE_MEMBER = "KEY_SET_VALUE_MEMBER";
    public static final String KEY_SET_VALUE_Marshal = "KEY_SET_VALUE_Marshal";
    public static final String KEY_SET_VALUE_COMMITTEE = "KEY_SET_VALUE_COMMITTEE";
    public static final String KEY_SET_VALUE_SCHEDULE = "KEY_SET_VALUE_SCHEDULE";
    public static final String KEY_SET_VALUE_RESULT = "KEY_SET_VALUE_RESULT";
    public static final String KEY_SET_VALUE_LEADERBOARD = "KEY_SET_VALUE_LEADERBOARD";
    /**
     * NEW and OLD version entries come in pairs for team, committee, marshal, leader board,
     * schedule, result and sponsor data. Each pair has its own getters and setters, and every one
     * of those getters defaults to "1".
     */
    public static final String KEY_SET_TEAM_NEW_VERSION = "KEY_SET_TEAM_NEW_VERSION";
    public static final String KEY_SET_TEAM_OLD_VERSION = "KEY_SET_TEAM_OLD_VERSION";
    public static final String KEY_SET_COMMITTEE_NEW_VERSION = "KEY_SET_COMMITTEE_NEW_VERSION";
    public static final String KEY_SET_COMMITTEE_OLD_VERSION = "KEY_SET_COMMITTEE_OLD_VERSION";
    /**
     * The text stored on disk is KEY_Marshal_NEW_VERSION, which does not follow the KEY_SET_ form
     * of the other values. Data written by setMarshalNewVersion lives under that exact text, so it
     * must stay as is to keep reading existing data.
     */
    public static final String KEY_SET_Marshal_NEW_VERSION = "KEY_Marshal_NEW_VERSION";
    public static final String KEY_SET_Marshal_OLD_VERSION = "KEY_SET_Marshal_OLD_VERSION";
    public static final String KEY_SET_LEADER_BOARD_NEW_VERSION = "KEY_SET_LEADER_BOARD_NEW_VERSION";
    public static final String KEY_SET_LEADER_BOARD_OLD_VERSION = "KEY_SET_LEADER_BOARD_OLD_VERSION";
    public static final String KEY_SET_SCHEDULE_NEW_VERSION = "KEY_SET_SCHEDULE_NEW_VERSION";
    public static final String KEY_SET_SCHEDULE_OLD_VERSION = "KEY_SET_SCHEDULE_OLD_VERSION";
    public static final String KEY_SET_RESULT_NEW_VERSION = "KEY_SET_RESULT_NEW_VERSION";
    public static final String KEY_SET_RESULT_OLD_VERSION = "KEY_SET_RESULT_OLD_VERSION";
    public static final String KEY_SET_ACCESSABLE_MSG = "KEY_SET_ACCESSABLE_MSG";
    public static final String KEY_SET_USER_SELECT_MODE = "KEY_SET_USER_SELECT_MODE";
    public static final String KEY_SET_APP_RUN_FIRST_TIME = "KEY_SET_APP_RUN_FIRST_TIME";
    public static final String KEY_SET_RESULT_SEND_FROM = "KEY_SET_RESULT_SEND_FROM";
    public static final String KEY_SET_CAPTAIN_TEAM_ID = "KEY_SET_CAPTAIN_TEAM_ID";
    public static final String KEY_SET_CAPTAIN_TEAM_NAME  = "KEY_SET_CAPTAIN_TEAM_NAME";
    public static final String KEY_SET_DEVICE_WIDTH ="KEY_SET_DEVICE_WIDTH";
    public static final String KEY_SET_DEVICE_HEIGHT = "KEY_SET_DEVICE_HEIGHT";
    public static final String KEY_SET_SELECTED_HOLE_NO = "KEY_SET_SELECTED_HOLE_NO";
    public static final String KEY_SET_MATCH_ID = "KEY_SET_MATCH_ID";
    public static final String KEY_SET_FIRSTVISIT_HOME_PAGE = "KEY_SET_FIRSTVISIT_HOME_PAGE";
    public static final String KEY_SET_FIRSTVISIT_TEAM_PAGE = "KEY_SET_FIRSTVISIT_TEAM_PAGE";
    public static final String KEY_SET_FIRSTVISIT_MEMBER_DETAILS_PAGE = "KEY_SET_FIRSTVISIT_MEMBER_DETAILS_PAGE";
    public static final String KEY_SET_TEAM_ID = "KEY_SET_TEAM_ID";
    public static final String KEY_SET_TEAM_IMAGE = "KEY_SET_TEAM_IMAGE";
    public static final String KEY_SET_TEAM_NAME = "KEY_SET_TEAM_NAME";

    public static final String KEY_SET_PLAYER_PHONENO = "KEY_SET_PLAYER_PHONENO";
    public static final String KEY_SET_PLAYER_TEAM_ID = "KEY_SET_PLAYER_TEAM_ID";
    public static final String KEY_SET_PLAYER_TEAM_NAME="KEY_SET_PLAYER_TEAM_NAME";
    public static final String KEY_SET_PLAYER_TEAM_IMAGE="KEY_SET_PLAYER_TEAM_IMAGE";
    public static final String KEY_SET_PLAYER_MEMBER_ID = "KEY_SET_PLAYER_MEMBER_ID";
    public static final String KEY_SET_PLAYER_MEMBER_NAME = "KEY_SET_PLAYER_MEMBER_NAME";
    public static final String KEY_SET_GAME_ID="KEY_SET_GAME_ID";

    public static final String KEY_SET_PLAYER_OTP ="KEY_SET_PLAYER_OTP";

public static final String KEY_SET_REGISTRATION_ID = "KEY_SET_REGISTRATION_ID";
public static final String KEY_SET_TOTAL_PLAYED_BY_THE_TEAM = "KEY_SET_TOTAL_PLAYED_BY_THE_TEAM";
    public static final String KEY_SET_SPONSOR_NEW_VERSION="KEY_SET_SPONSOR_NEW_VERSION";
    public static final String KEY_SET_SPONSOR_OLD_VERSION="KEY_SET_SPONSOR_OLD_VERSION";


    /**
     * Holds the last list passed to setPhoneNoList through this instance. getPhoneNoList reads the
     * file instead, so this field never changes what a getter returns.
     */
    Set<String> phoneNumbers = new HashSet<>();
    public AppPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app. The name is fixed, so changing it would start
        // from an empty store and lose every saved value.
        preferences = context.getSharedPreferences("BGL2021", Context.MODE_PRIVATE);
        // Created once here rather than per write, so puts from all setters accumulate on this one
        // editor until its next commit.
        editor = preferences.edit();
    }
    /**
     * Returns "" when no phone number has been stored, so callers should test for an empty string,
     * not for null.
     */
    public String getPlayerPhoneNo(){
        return preferences.getString(KEY_SET_PLAYER_PHONENO,"");
    }
    /**
     * There are two OTP keys: KEY_SET_PLAYER_OTP through setPlayerOtp/getPlayerOtp and KEY_SET_OTP
     * through setOtp/getOtp. Writing one leaves the other unchanged.
     */
    public void setPlayerOtp(String value){
        editor.putString(KEY_SET_PLAYER_OTP,value);
        // Like every setter here, this commits right after the put. commit() writes to storage
        // synchronously on the calling thread, so the value is saved when the call returns.
        editor.commit();
    }
    public String getPlayerTeamId(){
        return preferences.getString(KEY_SET_PLAYER_TEAM_ID,"");
    }
    public void setPlayerPhoneNo(String value){
        editor.putString(KEY_SET_PLAYER_PHONENO,value);
        editor.commit();
    }
    public String getPlayerTeamName(){
        return preferences.getString(KEY_SET_PLAYER_TEAM_NAME, "");
    }
    /**
     * Player team ID, name and image are stored under their own keys, apart from the plain team
     * and captain team entries, so each group must be updated through its own setters.
     */
    public void setPlayerTeamId(String value){
        editor.putString(KEY_SET_PLAYER_TEAM_ID,value);
        editor.commit();
    }
    public String getRegistrationId(){
        return preferences.getString(KEY_SET_REGISTRATION_ID,"");
    }
    public void setPlayerTeamImage(String value){
        editor.putString(KEY_SET_PLAYER_TEAM_IMAGE,value);
        editor.commit();
    }
    /**
     * Because all version getters default to "1", the new and old getters of a pair return the
     * same text until one of them is written.
     */
    public String getResultNewVersion(){
        return preferences.getString(KEY_SET_RESULT_NEW_VERSION, "1");
    }
    public void setPlayerTeamName(String value){
        editor.putString(KEY_SET_PLAYER_TEAM_NAME,value);
        editor.commit();
    }
    public String getResultOldVersion(){
        return preferences.getString(KEY_SET_RESULT_OLD_VERSION, "1");
    }
    public void setRegistrationId(String value){
        editor.putString(KEY_SET_REGISTRATION_ID,value);
        editor.commit();
    }
    public String getScheduleNewVersion(){
        return preferences.getString(KEY_SET_SCHEDULE_NEW_VERSION, "1");
    }
    public void setResultNewVersion(String value){
        editor.putString(KEY_SET_RESULT_NEW_VERSION,value);
        editor.commit();
    }
    public String getScheduleOldVersion(){
        return preferences.getString(KEY_SET_SCHEDULE_OLD_VERSION, "1");
    }
    public void setResultOldVersion(String value){
        editor.putString(KEY_SET_RESULT_OLD_VERSION,value);
        editor.commit();
    }
    /**
     * Stored as an int, unlike the string keys. It returns 0 when unset. getInt throws
     * ClassCastException if this key holds another type, so it must only be written through
     * setSelectedHoleNo.
     */
    public int getSelectedHoleNo(){
        return preferences.getInt(KEY_SET_SELECTED_HOLE_NO, 0);
    }
    public void setValueResult(String value){
        editor.putString(KEY_SET_VALUE_RESULT, value);
        editor.commit();
    }
    public String getSponsorNewVersion(){
        return preferences.getString(KEY_SET_SPONSOR_NEW_VERSION, "1");
    }
    public void setScheduleOldVersion(String value){
        editor.putString(KEY_SET_SCHEDULE_OLD_VERSION,value);
        editor.commit();
    }
    public String getSponsorOldVersion(){
        return preferences.getString(KEY_SET_SPONSOR_OLD_VERSION, "1");
    }
    public void setValueSchedule(String value){
        editor.putString(KEY_SET_VALUE_SCHEDULE, value);
        editor.commit();
    }
    public String getCompanyProfile(){
        return preferences.getString(KEY_SET_COMPANY_PROFILE,"");
    }
    public void setSelectedHoleNo(int value){
        editor.putInt(KEY_SET_SELECTED_HOLE_NO, value);
        editor.commit();
    }
    public String getDescription(){
        return preferences.getString(KEY_SET_DESCRIPTION,"");
    }
    public void setSponsorNewVersion(String value){
        editor.putString(KEY_SET_SPONSOR_NEW_VERSION, value);
        editor.commit();
    }
    public String getSponsor(){
        return preferences.getString(KEY_SET_SPONSOR, "");
    }
    public void setSponsorOldVersion(String value){
        editor.putString(KEY_SET_SPONSOR_OLD_VERSION, value);
        editor.commit();
    }
    public String getWebsite(){
        return preferences.getString(KEY_SET_WEBSITE,"");
    }
    public void setCompanyName(String value){
        editor.putString(KEY_SET_COMPANY_NAME,value);
        editor.commit();
    }
    public String getTeamNewVersion(){
        return preferences.getString(KEY_SET_TEAM_NEW_VERSION, "1");
    }
    public void setCompanyProfile(String value){
        editor.putString(KEY_SET_COMPANY_PROFILE, value);
        editor.commit();
    }
    public String getTeamOldVersion(){
        return preferences.getString(KEY_SET_TEAM_OLD_VERSION, "1");
    }
    public void setContactName(String value){
        editor.putString(KEY_SET_CONTACT_NAME,value);
        editor.commit();
    }
    /**
     * The default is the four-letter text "null", not a null reference. Before setValueTeam runs,
     * callers get a non-null string and must compare its contents to see that nothing was saved.
     * getValueMarshal and getValueMember use the same default.
     */
    public String getValueTeam(){
        return preferences.getString(KEY_SET_VALUE_TEAM, "null");
    }
    public void setContactNo(String value){
        editor.putString(KEY_SET_CONTACT_NO, value);
        editor.commit();
    }
    public String getTeamId(){
        return preferences.getString(KEY_SET_TEAM_ID,"");
    }
    public void setDescription(String value){
        editor.putString(KEY_SET_DESCRIPTION,value);
        editor.commit();
    }
    public String getTeamImage(){
        return preferences.getString(KEY_SET_TEAM_IMAGE,"");
    }
    public void setSponsorDesignation(String value){
        editor.putString(KEY_SET_SPONSOR_DESIGNATION, value);
        editor.commit();
    }
    public String getTeamName(){
        return preferences.getString(KEY_SET_TEAM_NAME,"");
    }
    public void setSponsor(String value){
        editor.putString(KEY_SET_SPONSOR, value);
        editor.commit();
    }
    /**
     * Returns "DISABLED" until setUserSelectMode stores another mode string.
     */
    public String getUserSelectMode(){
        return preferences.getString(KEY_SET_USER_SELECT_MODE,"DISABLED");
    }
    public void setPhone(String value){
        editor.putString(KEY_SET_PHONE,value);
        editor.commit();
    }
    /**
     * Returns "" until setAppRunFirstTime has stored something. Any other text is whatever the
     * caller chose to write.
     */
    public String getAppRunFirstTime(){
        return preferences.getString(KEY_SET_APP_RUN_FIRST_TIME,"");
    }
    public void setWebsite(String value){
        editor.putString(KEY_SET_WEBSITE,value);
        editor.commit();
    }
    public String getResultSendFrom(){
        return preferences.getString(KEY_SET_RESULT_SEND_FROM,"");
    }
    public void setTeamOldVersion(String value){
        editor.putString(KEY_SET_TEAM_OLD_VERSION, value);
        editor.commit();
    }
    public String getFlag(){
        return preferences.getString(KEY_SET_FLAG,"");
    }
    public void setValueTeam(String value){
        editor.putString(KEY_SET_VALUE_TEAM, value);
        editor.commit();
    }
    /**
     * Kept as text even though it names a total, so a caller must parse it. It returns "" when
     * unset.
     */
    public String getTotalPlayedByTheTeam(){
        return preferences.getString(KEY_SET_TOTAL_PLAYED_BY_THE_TEAM,"");
    }
    public void setTeamId(String value){
        editor.putString(KEY_SET_TEAM_ID, value);
        editor.commit();
    }
    public String getCaptainTeamId(){
        return preferences.getString(KEY_SET_CAPTAIN_TEAM_ID,"");
    }
    /**
     * Writes whatever is queued on the shared editor. Every setter already commits its own put, so
     * this call has something to write only after edits were queued directly on the
     * package-visible editor field.
     */
    public void commit(){
        editor.commit();
    }
    public void setTeamImage(String value){
        editor.putString(KEY_SET_TEAM_IMAGE, value);
        editor.commit();
    }
    public String getCaptainTeamName(){
        return preferences.getString(KEY_SET_CAPTAIN_TEAM_NAME,"");
    }
    public void setAccessableMsg(String value){
        editor.putString(KEY_SET_ACCESSABLE_MSG, value);
        editor.commit();
    }
    public void setTeamName(String value){
        editor.putString(KEY_SET_TEAM_NAME, value);
        editor.commit();
    }
    public String getCommitteeNewVersion(){
        return preferences.getString(KEY_SET_COMMITTEE_NEW_VERSION, "1");
    }
    public void setCaptainTeamId(String value){
        editor.putString(KEY_SET_CAPTAIN_TEAM_ID, value);
        editor.commit();
    }
    public void setUserSelectMode(String value){
        editor.putString(KEY_SET_USER_SELECT_MODE, value);
        editor.commit();
    }
    public String getCommitteeOldVersion(){
        return preferences.getString(KEY_SET_COMMITTEE_OLD_VERSION, "1");
    }
    public void setCaptainTeamName(String value){
        editor.putString(KEY_SET_CAPTAIN_TEAM_NAME, value);
        editor.commit();
    }
    public void setAppRunFirstTime(String value){
        editor.putString(KEY_SET_APP_RUN_FIRST_TIME, value);
        editor.commit();
    }
    /**
     * Height and width are saved as text. AppUtils.setupHeader passes them to Integer.parseInt, so
     * they must hold plain decimal integers. The "" default makes that parse throw
     * NumberFormatException.
     */
    public String getDeviceHeight(){
        return preferences.getString(KEY_SET_DEVICE_HEIGHT,"");
    }
    public void setCommitteeOldVersion(String value){
        editor.putString(KEY_SET_COMMITTEE_OLD_VERSION, value);
        editor.commit();
    }
    public void setResultSendFrom(String value){
        editor.putString(KEY_SET_RESULT_SEND_FROM, value);
        editor.commit();
    }
    /**
     * AppUtils.getOrCreateDeviceId treats this "" default as the signal to generate and store a
     * new ID.
     */
    public String getDeviceId(){
        return preferences.getString(KEY_SET_DEVICE_ID,"");
    }
    public void setValueCommittee(String value){
        editor.putString(KEY_SET_VALUE_COMMITTEE, value);
        editor.commit();
    }
    public void setFlag(String value){
        editor.putString(KEY_SET_FLAG, value);
        editor.commit();
    }
    public String getDeviceWidth(){
        return preferences.getString(KEY_SET_DEVICE_WIDTH,"");
    }
    public void setDeviceHeight(String value){
        editor.putString(KEY_SET_DEVICE_HEIGHT, value);
        editor.commit();
    }
    public void setTotalPlayedByTheTeam(String value){
        editor.putString(KEY_SET_TOTAL_PLAYED_BY_THE_TEAM, value);
        editor.commit();
    }
    /**
     * The first-visit flags default to the text "true" and are stored as strings. A page is marked
     * visited by writing any other string, and callers must compare text rather than read a
     * boolean.
     */
    public String getFirstVisitHomePage(){
        return preferences.getString(KEY_SET_FIRSTVISIT_HOME_PAGE,"true");
    }
    public void setDeviceId(String value){
        editor.putString(KEY_SET_DEVICE_ID, value);
        editor.commit();
    }
    public String getFirstVisitMemberDetailsPage(){
        return preferences.getString(KEY_SET_FIRSTVISIT_MEMBER_DETAILS_PAGE,"true");
    }
    public void setDeviceWidth(String value){
        editor.putString(KEY_SET_DEVICE_WIDTH, value);
        editor.commit();
    }
    public String getFirstVisitTeamPage(){
        return preferences.getString(KEY_SET_FIRSTVISIT_TEAM_PAGE,"true");
    }
    public void setFirstVisitHomePage(String value){
        editor.putString(KEY_SET_FIRSTVISIT_HOME_PAGE, value);
        editor.commit();
    }
    /**
     * Game ID and match ID are separate keys, and both default to "".
     */
    public String getGameId(){
        return preferences.getString(KEY_SET_GAME_ID,"");
    }
    public void setFirstVisitMemberDetailsPage(String value){
        editor.putString(KEY_SET_FIRSTVISIT_MEMBER_DETAILS_PAGE, value);
        editor.commit();
    }
    /**
     * Defaults to "N" when unset, not to "" like most getters here.
     */
    public String getIsAdmin(){
        return preferences.getString(KEY_SET_isAdmin,"N");
    }
    public void setFirstVisitTeamPage(String value){
        editor.putString(KEY_SET_FIRSTVISIT_TEAM_PAGE, value);
        editor.commit();
    }
    public String getLeaderBoardNewVersion(){
        return preferences.getString(KEY_SET_LEADER_BOARD_NEW_VERSION, "1");
    }
    public void setGameId(String value){
        editor.putString(KEY_SET_GAME_ID,value);
        editor.commit();
    }
    public String getLeaderBoardOldVersion(){
        return preferences.getString(KEY_SET_LEADER_BOARD_OLD_VERSION, "1");
    }
    public void setIsAdmin(String value){
        editor.putString(KEY_SET_isAdmin,value);
        editor.commit();
    }
    /**
     * The general and player login flags are separate keys. Each returns "" until its own setter
     * stores a value, and neither setter touches the other key.
     */
    public String getLoginFlag(){
        return preferences.getString(KEY_SET_LOGIN_FLAG,"");
    }
    public void setLeaderBoardOldVersion(String value){
        editor.putString(KEY_SET_LEADER_BOARD_OLD_VERSION, value);
        editor.commit();
    }
    public String getLoginFlagPlayer(){
        return preferences.getString(KEY_SET_LOGIN_FLAG_PLAYER,"");
    }
    public void setValueLeaderboard(String value){
        editor.putString(KEY_SET_VALUE_LEADERBOARD, value);
        editor.commit();
    }
    public String getMarshalNewVersion(){
        return preferences.getString(KEY_SET_Marshal_NEW_VERSION, "1");
    }
    public void setLoginFlag(String value){
        editor.putString(KEY_SET_LOGIN_FLAG,value);
        editor.commit();
    }
    public void setMarshalNewVersion(String value){
        editor.putString(KEY_SET_Marshal_NEW_VERSION, value);
        editor.commit();
    }
    public String getMarshalOldVersion(){
        return preferences.getString(KEY_SET_Marshal_OLD_VERSION, "1");
    }
    public void setLoginFlagPlayer(String value){
        editor.putString(KEY_SET_LOGIN_FLAG_PLAYER,value);
        editor.commit();
    }
    public String getValueMarshal(){
        return preferences.getString(KEY_SET_VALUE_Marshal, "null");
    }
    public void setMarshalOldVersion(String value){
        editor.putString(KEY_SET_Marshal_OLD_VERSION, value);
        editor.commit();
    }
    public String getMatchId(){
        return preferences.getString(KEY_SET_MATCH_ID,"");
    }
    public void setValueMarshal(String value){
        editor.putString(KEY_SET_VALUE_Marshal, value);
        editor.commit();
    }
    public String getValueMember(){
        return preferences.getString(KEY_SET_VALUE_MEMBER, "null");
    }
    public void setMatchId(String value){
        editor.putString(KEY_SET_MATCH_ID,value);
        editor.commit();
    }
    public String getOtp(){
        return preferences.getString(KEY_SET_OTP,"");
    }
    public void setValueMember(String value){
        editor.putString(KEY_SET_VALUE_MEMBER, value);
        editor.commit();
    }
    /**
     * Returns null, not an empty set, when setPhoneNoList has never run, so callers must check for
     * null before iterating.
     */
    public Set<String> getPhoneNoList(){
        return preferences.getStringSet(KEY_SET_PHONENO_LIST, null);
    }
    public void setOtp(String value){
        editor.putString(KEY_SET_OTP,value);
        editor.commit();
    }
    public String getPlayerMemberId(){
        return preferences.getString(KEY_SET_PLAYER_MEMBER_ID,"");
    }
    /**
     * Copying into a HashSet drops duplicates and order. A list of three numbers with one repeated
     * is stored as two numbers in no set order. A null list throws NullPointerException from the
     * HashSet constructor before anything is written.
     */
    public void setPhoneNoList(ArrayList<String> phoneNoList){
        phoneNumbers = new HashSet<>(phoneNoList);
        editor.putStringSet(KEY_SET_PHONENO_LIST,phoneNumbers );
        editor.commit();
    }
    public String getPlayerMemberName(){
        return preferences.getString(KEY_SET_PLAYER_MEMBER_NAME,"");
    }
    public void setPlayerMemberId(String value){
        editor.putString(KEY_SET_PLAYER_MEMBER_ID,value);
        editor.commit();
    }
    public String getPlayerOtp(){
        return preferences.getString(KEY_SET_PLAYER_OTP,"");
    }
    public void setPlayerMemberName(String value){
        editor.putString(KEY_SET_PLAYER_MEMBER_NAME,value);
        editor.commit();
    }
}
