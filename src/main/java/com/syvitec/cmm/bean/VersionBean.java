/*
 * Describes the newest app version through getters only: a numeric versionCode, a version string,
 * the package size, the change notes and the download address.
 */
package com.syvitec.cmm.bean;

/**
 * Newest app version offered by the server.
 */
public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Version details; apkSize is the size in KB as text.
     */
    public static class DataBean {
        /**
         * An int, so it can be compared numerically with another version code; version is the text
         * form.
         */
        private int versionCode;
        private String version;
        private String apkSize;
        private String modifyContent;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersion() {
            return version;
        }

        public String getApkSize() {
            return apkSize;
        }

        public String getModifyContent() {
            return modifyContent;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
