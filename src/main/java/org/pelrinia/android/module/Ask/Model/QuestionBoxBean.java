/*
 * One question in the question box: its text, an attached URL, and the asking user's avatar and
 * nickname in a nested bean. No field has a setter, so all are read-only once parsed.
 */
package org.pelrinia.android.module.Ask.Model;

public class QuestionBoxBean {
    private String question_content;
    private String question_url;
    private UserBean user;

    public String getQuestion_content() {
        return question_content;
    }

    public String getQuestion_url() {
        return question_url;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
