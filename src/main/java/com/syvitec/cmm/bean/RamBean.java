/*
 * Holds three credential strings, read through getters only; each stays null until set from
 * outside the class.
 */
package com.syvitec.cmm.bean;

/**
 * Temporary OSS credentials (STS) handed out by the server for uploads.
 */
public class RamBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String token;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getToken() {
        return token;
    }
}
