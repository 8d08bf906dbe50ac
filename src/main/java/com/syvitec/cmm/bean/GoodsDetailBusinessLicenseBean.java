/*
 * data is a list even for one shop, so a reader takes an entry by index and must first check that
 * the list is not empty.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Phone and business licence image of the shop that sells a goods.
 */
public class GoodsDetailBusinessLicenseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The shop's licence.
     */
    public static class DataBean {
        private String phone;
        private String file_url;

        public String getPhone() {
            return phone;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
