/*
 * Reads the reply through getData(). The id is an int, so 0 also stands for an id that was never
 * set.
 */
package com.syvitec.cmm.bean;

/**
 * Reply of the OSS upload callback: the stored file's id and URL.
 */
public class OssCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A stored file.
     */
    public static class DataBean {
        private int id;
        private String file_url;

        public int getId() {
            return id;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
