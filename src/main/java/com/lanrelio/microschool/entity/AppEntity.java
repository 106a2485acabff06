/*
 * Holds an app list reply as a status string plus a DataBean whose records list carries one
 * RecordsBean per app. No value is checked or converted. Every field is a plain reference that
 * stays null until its setter runs, so readers must null-check data, records and each string
 * before using them.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 应用列表
 */
public class AppEntity extends BaseEntity {

    private String status;
    /**
     * The list sits one level below this wrapper, so reading the apps takes
     * getData().getRecords(), and both steps can return null.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * Returns the same list instance that was set, not a copy, so changes made through it show
         * up in this object.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One app entry with six raw strings; runTimeType is not parsed, so any comparison against
         * a type value is left to the caller.
         */
        public static class RecordsBean {
            private String label;
            private String alias;
            private String runTimeType;
            /**
             * Kept apart from imgUrl and mobileImgUrl; this class never chooses between mobile and
             * other values, and callers read the one they need.
             */
            private String mobileAccessAddr;
            private String mobileImgUrl;
            private String imgUrl;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getRunTimeType() {
                return runTimeType;
            }

            public void setRunTimeType(String runTimeType) {
                this.runTimeType = runTimeType;
            }

            public String getMobileAccessAddr() {
                return mobileAccessAddr;
            }

            public void setMobileAccessAddr(String mobileAccessAddr) {
                this.mobileAccessAddr = mobileAccessAddr;
            }

            public String getMobileImgUrl() {
                return mobileImgUrl;
            }

            public void setMobileImgUrl(String mobileImgUrl) {
                this.mobileImgUrl = mobileImgUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
