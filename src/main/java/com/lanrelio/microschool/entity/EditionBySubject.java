/*
 * Holds a textbook edition reply: a status string and a DataBean with a list of EditionBean
 * entries. Reaching the entries takes getData().getEdition(), and either step can return null.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 教材版本
 */
public class EditionBySubject extends BaseEntity {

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
        private List<EditionBean> edition;

        public List<EditionBean> getEdition() {
            return edition;
        }

        public void setEdition(List<EditionBean> edition) {
            this.edition = edition;
        }

        /**
         * An edition entry carries only a name, with no id, so callers can match entries only by
         * that text.
         */
        public static class EditionBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
