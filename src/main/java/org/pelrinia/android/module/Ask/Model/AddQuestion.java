/*
 * Holds a question's text and its URL as two mutable strings. Both start null until set, and
 * nothing here checks them.
 */
package org.pelrinia.android.module.Ask.Model;

public class AddQuestion {
    private String question_content;
    private String question_url;

    public String getQuestion_content() {
        return question_content;
    }

    public String getQuestion_url() {
        return question_url;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public void setQuestion_url(String question_url) {
        this.question_url = question_url;
    }
}
