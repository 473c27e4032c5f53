/*
 * Carries one question's answer data: a question id, a text answer, a file name and path, and two
 * flags, isFile and answered, all set through the constructor or the setters.
 */
package belvitec.engVarta.app.pojo;

public class AnswerSheetModel {

    /**
     * These fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    String question_id, filename, filepath, answer;
    boolean isFile, answered;

    public AnswerSheetModel(String question_id, String filename, String filepath, String answer, boolean isFile, boolean answered) {
        this.question_id = question_id;
        this.filename = filename;
        this.filepath = filepath;
        this.answer = answer;
        this.isFile = isFile;
        this.answered = answered;
    }

    /**
     * Leaves every String null and both flags false until the setters are called.
     */
    public AnswerSheetModel() {
    }


    public String getAnswer() {
        return answer;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
