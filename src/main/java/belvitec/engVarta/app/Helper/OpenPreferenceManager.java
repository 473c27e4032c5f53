/*
 * Stores onboarding state, two onboarding video lists and a map from video links to playable URLs
 * in one private SharedPreferences file, keeping lists and maps as Gson JSON strings. Every
 * accessor except clearPrefrences first checks GlobalConstants.openpref_init; when it is not 1,
 * the accessor calls init with AppController's context and sets the flag, so callers need no setup
 * step. All writes go through the one shared editor and apply(). The link methods read the whole
 * JSON map, change it and write it back in full.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class OpenPreferenceManager {
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    private static final String TAG = "OpenPreferenceManager";
    public static GlobalConstants gc = GlobalConstants.INSTANCE;
    public static final String PREFS_NAME = "OPEN_PREFERENCE_MANAGER";

    /**
     * Opens the private preferences file and caches one editor that every later put and clear
     * reuses; calling it again replaces both static fields.
     */
    @SuppressLint("CommitPrefEdits")
    public static void init(Context c) {
        sp = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static void setSeenOnBoardinVideos(boolean seen){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        editor.putBoolean("seen_on_boarding",seen);
        editor.apply();
    }

    public static boolean haveSeenOnBoardingVideos(){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        return sp.getBoolean("seen_on_boarding",false);
    }

    public static void saveOnBoardingVideoList(ArrayList<Map<String,Object>> list){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        String json = new Gson().toJson(list);
        editor.putString("onBoardingVideos", json);
        editor.apply();
    }

    /**
     * Returns every stored video map, or, with the flag set, only those whose
     * visible_at_onbording_step parses to 1. Gson reads JSON numbers into untyped maps as Double,
     * so a stored 1 comes back as 1.0, toString gives "1.0", and parseDouble turns that back into
     * 1.0 == 1.
     */
    public static ArrayList<Map<String,Object>> getOnBoardingVideoList(boolean onlyReturnAtOnBoarding){
        Log.d(TAG, "getOnBoardingVideoList() called with: onboardingOnly = [" + onlyReturnAtOnBoarding + "]");
        try {
            if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        // With nothing stored, the default "" makes Gson return null, which falls through to an
        // empty list; a malformed value or a non-numeric step flag throws and is caught below,
        // which also gives an empty list.
        ArrayList<Map<String,Object>> list = new Gson().fromJson(sp.getString("onBoardingVideos", ""), ArrayList.class);
            ArrayList<Map<String,Object>> returnList = new ArrayList<>();
            if(list != null && list.size()>0) {
                for (int i = 0; i < list.size();i++) {
                    Map<String,Object> obj = list.get(i);
                    if(onlyReturnAtOnBoarding){
                        if(obj != null && obj.get("visible_at_onbording_step") != null && Double.parseDouble(obj.get("visible_at_onbording_step").toString()) == 1){
                            returnList.add(obj);
                        }
                    }else{
                        returnList.add(obj);
                    }
                }
            }
            return returnList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static void saveOnBoardingPracticeVideoList(ArrayList<Map<String,Object>> list){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        String json = new Gson().toJson(list);
        editor.putString("onBoardingVideosPractice", json);
        editor.apply();
    }

    public static ArrayList<Map<String,Object>> getOnBoardingPracticeVideoList(){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        // This getter has no filter and no catch, so it returns null when the key was never
        // written.
        ArrayList<Map<String,Object>> list = new Gson().fromJson(sp.getString("onBoardingVideosPractice", ""), ArrayList.class);
        return list;
    }

    /**
     * Adds or overwrites one link's URL. Because the whole map is read, changed and rewritten, a
     * second call with the same link replaces the first URL.
     */
    public static void addVideoLinkWithTheirPlayableURL(String videoLink, String playableUrl){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        Map<String, String> obj =  getAllExtractedVideosList();
        if(obj == null){
            obj = new HashMap<>();
        }
        obj.put(videoLink,playableUrl);

        String json = new Gson().toJson(obj);
        editor.putString("extracted_video", json);
        editor.apply();
    }

    public static String checkForPlayableURLForVideoLink(String videoLink){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        Map<String, String> map = getAllExtractedVideosList();
        if(map == null) return null;
        if(map.containsKey(videoLink)){
            String val = map.get(videoLink);
            return val;
        }
        return null;
    }

    /**
     * Returns null when nothing has been stored yet; the link methods here turn that into an empty
     * HashMap or a null result.
     */
    public static Map<String,String> getAllExtractedVideosList(){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        return new Gson().fromJson(sp.getString("extracted_video", ""), Map.class);
    }

    /**
     * Changes only links already in the map. An unknown link leaves the map as it was, but it is
     * still written back, so with nothing stored this saves an empty JSON object.
     */
    public static void updateVideoLinkWithTheirPlayableURL(String videoLink, String playableUrl){
        if(GlobalConstants.openpref_init!=1) {
            init(AppController.getContext());
            GlobalConstants.openpref_init=1;
        }
        Map<String, String> obj =  getAllExtractedVideosList();
        if(obj == null){
            obj = new HashMap<>();
        }
        if(obj.containsKey(videoLink)){
            obj.replace(videoLink,playableUrl);
        }

        String json = new Gson().toJson(obj);
        editor.putString("extracted_video", json);
        editor.apply();
    }

    /**
     * Skips the lazy init check and uses the editor set by an earlier init; it removes every key
     * in this file, including both flags and all stored lists and maps.
     */
    public static void clearPrefrences(){
        Log.d("PreferenceManager","prefrences cleared");
        editor.clear();
        editor.apply();
    }
}
