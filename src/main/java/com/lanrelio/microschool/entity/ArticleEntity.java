/*
 * Holds a paged article list reply: a status string and a DataBean whose records list has one
 * RecordsBean per article. Reaching an article takes getData().getRecords().get(i), and every step
 * can be null because no field has a default.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 资讯分页列表
 */
public class ArticleEntity extends BaseEntity {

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
        private List<RecordsBean> records;

        /**
         * Hands back the stored list itself, so sorting or trimming it through this getter changes
         * this object.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One article row, with id, title, author and release time all kept as strings.
         */
        public static class RecordsBean {
            private String id;
            private String title;
            private String author;
            /**
             * Stored as text and never parsed, so ordering by time or formatting it is the
             * caller's job.
             */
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
}
