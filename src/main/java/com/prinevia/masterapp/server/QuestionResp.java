/*
 * A question and its answer, the title and body of a QuestionAdapter row.
 */
package com.prinevia.masterapp.server;

/**
 * One entry of res/raw/data.json.
 */
public class QuestionResp {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
