/*
 * Lists the five kinds that a Question's question_type field can take.
 */
package belvitec.engVarta.app.pojo;

public  enum QuestionType {
    INPUT_TEXT,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
    AUDIO,
    VIDEO;
}
