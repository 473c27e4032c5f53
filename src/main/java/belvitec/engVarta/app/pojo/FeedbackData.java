/*
 * Collects session feedback: a conference id, two numeric scores, a message, two text flags and a
 * list of questions, all exposed through plain accessors with no checks.
 */
package belvitec.engVarta.app.pojo;

import java.util.ArrayList;

public class FeedbackData {
    
    
    public String ConfId;
    /**
     * Quality and Experience are boxed Float and stay null until set, so unboxing either one to
     * float before its setter runs throws NullPointerException.
     */
    public Float Quality;
    public String Msg;
    public String GiveAssignment;
    public Float Experience;
    public String Suspend;
    
    /**
     * Null until setQuestionList is called. The getter returns the stored list itself, so changes
     * made through it affect this object.
     */
    public ArrayList<String> questionList;

    public ArrayList<String> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<String> questionList) {
        this.questionList = questionList;
    }

    public String getConfId() {
        return ConfId;
    }

    public Float getExperience() {
        return Experience;
    }

    public String getGiveAssignment() {
        return GiveAssignment;
    }

    public String getMsg() {
        return Msg;
    }

    public Float getQuality() {
        return Quality;
    }

    public String getSuspend() {
        return Suspend;
    }

    public void setConfId(String confId) {
        ConfId = confId;
    }

    public void setExperience(Float experience) {
        Experience = experience;
    }

    public void setGiveAssignment(String giveAssignment) {
        GiveAssignment = giveAssignment;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setQuality(Float quality) {
        Quality = quality;
    }

    public void setSuspend(String suspend) {
        Suspend = suspend;
    }
    
}
