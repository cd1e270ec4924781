/*
 * Holds one question, its answer and whether the answer is shown, as plain fields with getters and
 * setters; a field absent from the input stays null or false.
 */
package com.tordarix.uttarakhand_gk_hindi.model;

/**
 * One question of the "Single" list, as Gson reads it.
 */
public class SingleQuestion_DTO {
    private String question;
    private String answer;
    /**
     * Starts false, so answers stay hidden until a caller sets it.
     */
    private boolean answerVisible;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        this.answerVisible = answerVisible;
    }
}
