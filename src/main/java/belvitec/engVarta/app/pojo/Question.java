/*
 * Describes one question: its text, help strings, order, timeout and clip-duration values, media
 * URLs, type, mandatory flag and answer options, plus a score and an answered flag. It is
 * Serializable, and options holds QuestionOption objects, which are Serializable too, so a
 * Question and its options serialize together. No method checks or relates the values, such as
 * clip_duration against clip_duration_min.
 */
package belvitec.engVarta.app.pojo;

import java.io.Serializable;

public class Question implements Serializable {

    private int id;
    private String question;
    private String help_text;
    private String help_article;
    private int question_order;
    private int question_timeout;
    private int clip_duration;
    private int clip_duration_min;
    private String question_image_url;
    private String question_video_url;
    private String video_mode;
    private int questioner_id;
    private QuestionType question_type;
    /**
     * This boxed Boolean starts as null, unlike the primitive fields.
     */
    private Boolean mandatory;
    /**
     * The array reference is stored and returned without copying, and it is null until setOptions
     * runs.
     */
    private QuestionOption[] options;

    /**
     * Accepts a Boolean, including null. The primitive overload below autoboxes its argument into
     * the same field.
     */
    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }


    public int getClip_duration() {
        return clip_duration;
    }

    public int getClip_duration_min() {
        return clip_duration_min;
    }

    public String getHelp_article() {
        return help_article;
    }

    public String getHelp_text() {
        return help_text;
    }

    public int getId() {
        return id;
    }

    /**
     * Unboxes the stored Boolean, so one of the setMandatory overloads must set a non-null value
     * first, otherwise this call throws NullPointerException.
     */
    public boolean getMandatory() {
        return mandatory;
    }

    public QuestionOption[] getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_image_url() {
        return question_image_url;
    }

    public int getQuestion_order() {
        return question_order;
    }

    public int getQuestion_timeout() {
        return question_timeout;
    }

    public QuestionType getQuestion_type() {
        return question_type;
    }

    public String getQuestion_video_url() {
        return question_video_url;
    }

    public int getQuestioner_id() {
        return questioner_id;
    }

    public String getVideo_mode() {
        return video_mode;
    }

    public void setClip_duration(int clip_duration) {
        this.clip_duration = clip_duration;
    }

    public void setClip_duration_min(int clip_duration_min) {
        this.clip_duration_min = clip_duration_min;
    }

    public void setHelp_article(String help_article) {
        this.help_article = help_article;
    }

    public void setHelp_text(String help_text) {
        this.help_text = help_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(QuestionOption[] options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_image_url(String question_image_url) {
        this.question_image_url = question_image_url;
    }

    public void setQuestion_order(int question_order) {
        this.question_order = question_order;
    }

    public void setQuestion_timeout(int question_timeout) {
        this.question_timeout = question_timeout;
    }

    public void setQuestion_type(QuestionType question_type) {
        this.question_type = question_type;
    }

    public void setQuestion_video_url(String question_video_url) {
        this.question_video_url = question_video_url;
    }

    public void setQuestioner_id(int questioner_id) {
        this.questioner_id = questioner_id;
    }


    public void setVideo_mode(String video_mode) {
        this.video_mode = video_mode;
    }


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * score starts at 0, and nothing here computes it from the options' correctness flags.
     */
    private int score;

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    /**
     * Starts false and stays false until setAnswered(true) is called.
     */
    private boolean answered = false;

}
