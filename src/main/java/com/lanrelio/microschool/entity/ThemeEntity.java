/*
 * Holds a page of themes: a status string and a DataBean whose records list carries RecordsBean
 * items, each with a name, a picture and a url. These three fields match
 * RecommendService.DataBean, but the two are separate types, so one cannot be passed where the
 * other is expected.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 专题
 */
public class ThemeEntity extends BaseEntity {

    private String status;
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
        /**
         * Null until set; the getter returns the stored reference, not a copy.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String name;
            private String picture;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
