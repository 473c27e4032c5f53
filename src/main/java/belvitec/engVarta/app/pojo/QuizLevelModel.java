/*
 * Holds four strings for one quiz level (id, qualifying_score, level_difficulty, status) and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor move the fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package belvitec.engVarta.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizLevelModel implements Parcelable{
    /**
     * The fields are package-private. qualifying_score is text, so any numeric comparison needs
     * the caller to parse it first.
     */
    String id, qualifying_score, level_difficulty, status;
    public QuizLevelModel(String id, String qualifying_score, String level_difficulty, String status) {
        this.id = id;
        this.qualifying_score = qualifying_score;
        this.level_difficulty = level_difficulty;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQualifying_score() {
        return qualifying_score;
    }

    public void setQualifying_score(String qualifying_score) {
        this.qualifying_score = qualifying_score;
    }

    public String getLevel_difficulty() {
        return level_difficulty;
    }

    public void setLevel_difficulty(String level_difficulty) {
        this.level_difficulty = level_difficulty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, qualifying_score, level_difficulty, status) must match the reads in the
     * Parcel constructor. flags is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.qualifying_score);
        dest.writeString(this.level_difficulty);
        dest.writeString(this.status);
    }


    /**
     * Reads in the write order. Swapping two lines would, for example, put the difficulty into
     * qualifying_score with no error raised.
     */
    public QuizLevelModel(Parcel parcel) {
        this.id = parcel.readString();
        this.qualifying_score = parcel.readString();
        this.level_difficulty = parcel.readString();
        this.status = parcel.readString();
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<QuizLevelModel> CREATOR
            = new Parcelable.Creator<QuizLevelModel>() {
        public QuizLevelModel createFromParcel(Parcel in) {
            return new QuizLevelModel(in);
        }

        public QuizLevelModel[] newArray(int size) {
            return new QuizLevelModel[size];
        }
    };
}
