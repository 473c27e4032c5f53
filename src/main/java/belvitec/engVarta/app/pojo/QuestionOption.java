/*
 * Holds one answer choice: its id, text, correctness flag, question_id and order value. It is
 * Serializable so it can be stored inside a Question's options array.
 */
package belvitec.engVarta.app.pojo;

import java.io.Serializable;

public class QuestionOption implements Serializable {

    private int id;
    private String option;
    private boolean isCorrect;
    private int question_id;
    private int order;

    public int getId() {
        return id;
    }

    /**
     * The accessors keep the Is prefix, getIsCorrect and setIsCorrect, rather than the usual
     * isCorrect form.
     */
    public boolean getIsCorrect() {
        return isCorrect;
    }

    public String getOption() {
        return option;
    }

    public int getOrder() {
        return order;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
