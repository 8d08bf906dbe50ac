/*
 * Models one page of evaluations: getData() gives the page and getList() the entries. Each entry
 * has the reviewer's avatar and nickname, the text, the date, a star count and an image list.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of evaluations of a goods or a seller.
 */
public class SeeEvaluateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of evaluations.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An evaluation; goods_eva is the number of stars (1 to 5).
         */
        public static class ListBean {
            private String avatarUrl;
            private String nickname;
            private String evaluate_desc;
            /**
             * Kept as an unparsed string, so sorting by it compares text, not time.
             */
            private String evaluate_date;
            /**
             * When unset, this reads 0, outside the 1 to 5 range; nothing here clamps it.
             */
            private int goods_eva;
            /**
             * Null or empty when no images came with the evaluation; returned by reference.
             */
            private List<EvaluateImageBean> evaluateImage;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getEvaluate_desc() {
                return evaluate_desc;
            }

            public String getEvaluate_date() {
                return evaluate_date;
            }

            public int getGoods_eva() {
                return goods_eva;
            }

            public List<EvaluateImageBean> getEvaluateImage() {
                return evaluateImage;
            }

            /**
             * An image of the evaluation.
             */
            public static class EvaluateImageBean {
                /**
                 * Null until set; nothing here checks that it holds a valid URL.
                 */
                private String file_url;

                public String getFile_url() {
                    return file_url;
                }
            }
        }
    }
}
