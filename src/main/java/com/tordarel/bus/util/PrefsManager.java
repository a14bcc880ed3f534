/*
 * Wraps one private SharedPreferences file that holds the login token, the student profile and app
 * settings. saveAuth writes the whole profile in one edit after login, the getters return fixed
 * defaults for missing keys, the setters write single settings, and logout wipes the file. Every
 * write uses apply, so new values can be read at once through the same preferences while the disk
 * write happens in the background.
 */
package com.tordarel.bus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

  /**
   * Renaming this file loses every stored value, including the token, which signs users out.
   */
  private static final String PREF_NAME = "kyau_bus_student_prefs";
  private static final String KEY_TOKEN = "jwt_token";
  private static final String KEY_STUDENT_ID = "student_id";
  private static final String KEY_NAME = "student_name";
  private static final String KEY_PREFERRED_NAME = "preferred_name";
  private static final String KEY_GENDER = "gender";
  private static final String KEY_STATION_NAME = "station_name";
  private static final String KEY_STATION_ID = "station_id";
  private static final String KEY_ROUTE_NAME = "route_name";
  private static final String KEY_VOICE_ENABLED = "voice_enabled";
  private static final String KEY_LANGUAGE = "language";
  private static final String KEY_AUTO_SELECT = "auto_select_bus";

  private final SharedPreferences prefs;

  public PrefsManager(Context context) {
    // MODE_PRIVATE keeps the file readable only by this app.
    prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
  }

  public void saveAuth(
      String token,
      String studentId,
      String name,
      String preferredName,
      String gender,
      String stationName,
      int stationId,
      String routeName) {
    // A single editor commits all eight values together, so the profile and token are saved as a
    // set.
    prefs
        .edit()
        .putString(KEY_TOKEN, token)
        .putString(KEY_STUDENT_ID, studentId)
        .putString(KEY_NAME, name)
        .putString(KEY_PREFERRED_NAME, preferredName)
        .putString(KEY_GENDER, gender)
        .putString(KEY_STATION_NAME, stationName)
        .putInt(KEY_STATION_ID, stationId)
        .putString(KEY_ROUTE_NAME, routeName)
        .apply();
  }

  public String getToken() {
    // The null default is what isLoggedIn tests; a stored empty string would still count as logged
    // in.
    return prefs.getString(KEY_TOKEN, null);
  }

  public boolean isLoggedIn() {
    // Only checks that a token is present; it does not check whether it is valid or expired.
    return getToken() != null;
  }

  public String getStudentId() {
    return prefs.getString(KEY_STUDENT_ID, "");
  }

  public String getRouteName() {
    return prefs.getString(KEY_ROUTE_NAME, "");
  }

  public String getPreferredName() {
    // These defaults appear before login and after logout.
    return prefs.getString(KEY_PREFERRED_NAME, "Student");
  }

  public String getStationName() {
    return prefs.getString(KEY_STATION_NAME, "Enayetpur Bazar");
  }

  public int getStationId() {
    return prefs.getInt(KEY_STATION_ID, 1);
  }

  public String getGender() {
    return prefs.getString(KEY_GENDER, "MALE");
  }

  public boolean isVoiceEnabled() {
    // Voice alerts and auto-select default to on and the language to "bn", so a fresh install
    // starts with these settings.
    return prefs.getBoolean(KEY_VOICE_ENABLED, true);
  }

  public void setVoiceEnabled(boolean enabled) {
    prefs.edit().putBoolean(KEY_VOICE_ENABLED, enabled).apply();
  }

  public String getLanguage() {
    return prefs.getString(KEY_LANGUAGE, "bn");
  }

  public void setLanguage(String lang) {
    prefs.edit().putString(KEY_LANGUAGE, lang).apply();
  }

  public boolean isAutoSelectBus() {
    return prefs.getBoolean(KEY_AUTO_SELECT, true);
  }

  public void setAutoSelectBus(boolean auto) {
    prefs.edit().putBoolean(KEY_AUTO_SELECT, auto).apply();
  }

  public void logout() {
    // Clears settings as well as auth, so after logout voice, language and auto-select go back to
    // their defaults.
    prefs.edit().clear().apply();
  }
}
