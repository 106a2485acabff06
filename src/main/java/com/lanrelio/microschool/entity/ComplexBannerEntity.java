/*
 * Holds a banner reply whose data is a list of DataBean items, each with a name, a picture string
 * and a target url. The list order is whatever was set; this class neither sorts nor filters it.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 综合页轮播图
 */
public class ComplexBannerEntity extends BaseEntity {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner: the picture and url strings are stored separately and are not checked as links.
     */
    public static class DataBean {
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
