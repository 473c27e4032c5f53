/*
 * Stores profile strings, duration counters, a demo-call flag, a question list and lists of
 * CallAssignment and FeedbackLog records. Every field starts non-null (empty strings, 0, false or
 * empty lists), so a fresh instance can be read without null checks. Each setter stores whatever
 * it is given, including null. The list getters hand back the internal list objects, so adding to
 * a returned list changes this instance.
 */
package belvitec.engVarta.app.pojo;

import java.util.ArrayList;
import java.util.List;

public class OnCallUserPreferences {
    private String Hobbies = "";
    private String Avatar = "";
    private String Name = "";
    private String Profession = "";
    private int CallMaxDuration = 0;
    private String EnglishLevel = "";
    private String Goal = "";
    private String Language = "";
    private String Country = "";
    private int CallerAlreadyTalkedFor = 0;
    private boolean DemoCall = false;

    /**
     * Returns a stored value. Nothing here derives it from CallMaxDuration or
     * CallerAlreadyTalkedFor, so the three agree only if the caller sets them that way.
     */
    public int getLeftCallDuration() {
        return LeftCallDuration;
    }

    public void setLeftCallDuration(int leftCallDuration) {
        LeftCallDuration = leftCallDuration;
    }

    private int LeftCallDuration = 0;
    private String FeedbackPreference = "";
    /**
     * Questions is typed as ArrayList while Assignments and Feedbacks use List, so setQuestions
     * accepts only ArrayList instances.
     */
    private ArrayList<String> Questions = new ArrayList<>();
    private List<CallAssignment> Assignments = new ArrayList<>();
    private List<FeedbackLog> Feedbacks = new ArrayList<>();
    private String achivement = "";

    public String getAchivement() {
        return this.achivement;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by every holder of
     * this object.
     */
    public List<CallAssignment> getAssignments() {
        return this.Assignments;
    }

    public List<FeedbackLog> getFeedbacks() {
        return this.Feedbacks;
    }

    public String getAvatar() {
        return this.Avatar;
    }

    public int getCallMaxDuration() {
        return this.CallMaxDuration;
    }

    public int getCallerAlreadyTalkedFor() {
        return this.CallerAlreadyTalkedFor;
    }

    public String getCountry() {
        return this.Country;
    }

    public String getEnglishLevel() {
        return this.EnglishLevel;
    }

    public String getFeedbackPreference() {
        return this.FeedbackPreference;
    }

    public String getGoal() {
        return this.Goal;
    }

    public String getHobbies() {
        return this.Hobbies;
    }

    public String getLanguage() {
        return this.Language;
    }

    public String getName() {
        return this.Name;
    }

    public String getProfession() {
        return this.Profession;
    }

    public ArrayList<String> getQuestions() {
        return this.Questions;
    }

    public boolean isDemoCall() {
        return this.DemoCall;
    }

    public void setAchivement(String achivement) {
        this.achivement = achivement;
    }

    /**
     * Replaces the list reference rather than copying the entries, so passing null makes
     * getAssignments return null.
     */
    public void setAssignments(List<CallAssignment> assignments) {
        this.Assignments = assignments;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public void setCallMaxDuration(int callMaxDuration) {
        this.CallMaxDuration = callMaxDuration;
    }

    public void setCallerAlreadyTalkedFor(int callerAlreadyTalkedFor) {
        this.CallerAlreadyTalkedFor = callerAlreadyTalkedFor;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public void setEnglishLevel(String englishLevel) {
        this.EnglishLevel = englishLevel;
    }

    public void setFeedbackPreference(String feedbackPreference) {
        this.FeedbackPreference = feedbackPreference;
    }

    public void setGoal(String goal) {
        this.Goal = goal;
    }

    public void setHobbies(String hobbies) {
        this.Hobbies = hobbies;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setProfession(String profession) {
        this.Profession = profession;
    }

    /**
     * Stores the given ArrayList itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setQuestions(ArrayList<String> questions) {
        this.Questions = questions;
    }

    /**
     * Keeps the passed reference the same way setAssignments does.
     */
    public void setFeedbacks(List<FeedbackLog> feedbacks) {
        Feedbacks = feedbacks;
    }
}
