/*
 * Pairs a question id with a float evaluation, built either empty and filled through setters or
 * all at once through the two-argument constructor.
 */
package com.lanrivo.school.student.home.model;

public class QuestionAnswerBean {
    private int question_id;
    private float question_evaluate;

    /**
     * Leaves question_id at 0 and question_evaluate at 0.0f until the setters run.
     */
    public QuestionAnswerBean() {
    }

    public QuestionAnswerBean(int question_id, float question_evaluate) {
        this.question_id = question_id;
        this.question_evaluate = question_evaluate;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public float getQuestion_evaluate() {
        return question_evaluate;
    }

    public void setQuestion_evaluate(float question_evaluate) {
        this.question_evaluate = question_evaluate;
    }

    @Override
    public String toString() {
        // Uses Java's default float text, e.g. an evaluation of 4 prints as 4.0.
        return "QuestionAnswerBean{" +
                "question_id=" + question_id +
                ", question_evaluate=" + question_evaluate +
                '}';
    }
}
