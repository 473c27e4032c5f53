/*
 * Holds one quiz attempt within a level: ids linking user, level, assigned level, questioner and
 * answer sheet, plus status, result, answer counts, percentage, reward points and quiz number, all
 * as strings. It implements Parcelable: writeToParcel writes the thirteen fields in declaration
 * order, and the Parcel constructor reads them back in that same order. CREATOR connects the
 * platform to that constructor. Every field is in the parcel, so a round trip restores the whole
 * object.
 */
package belvitec.engVarta.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelQuizesModel implements Parcelable {

    String id;
    String user_id;
    String level_id;
    String assigned_level_id;
    String questioner_id;
    String answersheet_id;
    String status;
    String result;
    /**
     * Counts, percentage and points are strings. For example, a result_percent of "80" must be
     * parsed before it can be compared with a number.
     */
    String total_answers;
    String total_correct_answers;
    String result_percent;
    String reward_points;
    String quiz_number;

    /**
     * Argument order matches field and parcel order, and all thirteen values are stored as given,
     * nulls included.
     */
    public LevelQuizesModel(String id, String user_id, String level_id, String assigned_level_id, String questioner_id, String answersheet_id, String status, String result, String total_answers, String total_correct_answers, String result_percent, String reward_points, String quiz_number) {
        this.id = id;
        this.user_id = user_id;
        this.level_id = level_id;
        this.assigned_level_id = assigned_level_id;
        this.questioner_id = questioner_id;
        this.answersheet_id = answersheet_id;
        this.status = status;
        this.result = result;
        this.total_answers = total_answers;
        this.total_correct_answers = total_correct_answers;
        this.result_percent = result_percent;
        this.reward_points = reward_points;
        this.quiz_number = quiz_number;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A change of order or count on one side
     * only puts each later string in the wrong field. For example, if writeToParcel dropped
     * level_id, level_id would receive the assigned level id and assigned_level_id would receive
     * the questioner id.
     */
    public LevelQuizesModel(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        level_id = in.readString();
        assigned_level_id = in.readString();
        questioner_id = in.readString();
        answersheet_id = in.readString();
        status = in.readString();
        result = in.readString();
        total_answers = in.readString();
        total_correct_answers = in.readString();
        result_percent = in.readString();
        reward_points = in.readString();
        quiz_number = in.readString();
    }

    /**
     * Parcelable contract hook: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<LevelQuizesModel> CREATOR = new Creator<LevelQuizesModel>() {
        @Override
        public LevelQuizesModel createFromParcel(Parcel in) {
            return new LevelQuizesModel(in);
        }

        @Override
        public LevelQuizesModel[] newArray(int size) {
            return new LevelQuizesModel[size];
        }
    };

    public String getAnswersheet_id() {
        return answersheet_id;
    }

    public String getAssigned_level_id() {
        return assigned_level_id;
    }

    public String getId() {
        return id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getQuestioner_id() {
        return questioner_id;
    }

    public String getQuiz_number() {
        return quiz_number;
    }

    public String getResult() {
        return result;
    }

    public String getResult_percent() {
        return result_percent;
    }

    public String getReward_points() {
        return reward_points;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_answers() {
        return total_answers;
    }

    public String getTotal_correct_answers() {
        return total_correct_answers;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAnswersheet_id(String answersheet_id) {
        this.answersheet_id = answersheet_id;
    }

    public void setAssigned_level_id(String assigned_level_id) {
        this.assigned_level_id = assigned_level_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setQuestioner_id(String questioner_id) {
        this.questioner_id = questioner_id;
    }

    public void setQuiz_number(String quiz_number) {
        this.quiz_number = quiz_number;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_percent(String result_percent) {
        this.result_percent = result_percent;
    }

    public void setReward_points(String reward_points) {
        this.reward_points = reward_points;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_answers(String total_answers) {
        this.total_answers = total_answers;
    }

    public void setTotal_correct_answers(String total_correct_answers) {
        this.total_correct_answers = total_correct_answers;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Zero, because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(level_id);
        dest.writeString(assigned_level_id);
        dest.writeString(questioner_id);
        dest.writeString(answersheet_id);
        dest.writeString(status);
        dest.writeString(result);
        dest.writeString(total_answers);
        dest.writeString(total_correct_answers);
        dest.writeString(result_percent);
        dest.writeString(reward_points);
        dest.writeString(quiz_number);
    }
}
