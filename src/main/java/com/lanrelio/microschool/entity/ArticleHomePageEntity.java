/*
 * Holds a hot-article reply whose data is a list of DataBean rows directly, with no records
 * wrapper in between. Each row has the same id, title, author and releaseTime strings as an
 * ArticleEntity record. Code written for one shape therefore cannot be reused on the other without
 * changing the access path.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 首页热点资讯
 */
public class ArticleHomePageEntity extends BaseEntity {

    private String status;
    /**
     * Null until set; an empty list and an unset list are different states, and callers must
     * handle both.
     */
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

    public static class DataBean {
        private String id;
        private String title;
        private String author;
        private String releaseTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}
