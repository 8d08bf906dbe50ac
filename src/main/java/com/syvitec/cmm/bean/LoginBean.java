/*
 * Wraps one login reply: a status code, a message and the user's profile, all read through getters
 * with no setters.
 */
package com.syvitec.cmm.bean;

/**
 * Reply of the login and SMS-code checks: code (0 or 1 = logged in), message and the user.
 */
public class LoginBean {
    /**
     * An int, so a missing code reads as 0, the same as a real 0 reply.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The logged-in user.
     */
    public static class DataBean {
        private int user_id;
        private String avatarUrl;
        /**
         * The balance is a double and can carry binary rounding, so format it before display.
         */
        private double balance;
        private String nickname;
        private String mobile;

        public int getUser_id() {
            return user_id;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public double getBalance() {
            return balance;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
