/*
 * Stores one feedback log entry: the user id, comment, date, talk time in seconds and rating, each
 * as a string with plain get and set methods.
 */
package belvitec.engVarta.app.pojo;

public class FeedbackLog {

    private String UserId;

    private String Comment;

    private String Date;

    /**
     * Talk time and rating are strings, so arithmetic or numeric sorting needs parsing first.
     */
    private String TalkSec;

    private String Rating;

    public String getComment(){
        return Comment;
    }

    public String getDate(){
        return Date;
    }

    public String getRating(){
        return Rating;
    }

    public String getTalkSec(){
        return TalkSec;
    }

    public String getUserId(){
        return UserId;
    }


    public void setComment(String value){
        Comment = value;
    }

    public void setDate(String value){
        Date = value;
    }

    public void setRating(String value){
        Rating = value;
    }

    public void setTalkSec(String value){
        TalkSec = value;
    }

    public void setUserId(String value){
        UserId = value;
    }
}
