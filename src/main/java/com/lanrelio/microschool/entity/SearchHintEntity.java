/*
 * Holds search suggestions: a status string and a DataBean whose strings list carries the
 * suggested words in stored order. The list reference is returned as is and is null until set.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 搜索联想词
 */
public class SearchHintEntity extends BaseEntity {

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
        private List<String> strings;

        public List<String> getStrings() {
            return strings;
        }

        public void setStrings(List<String> strings) {
            this.strings = strings;
        }
    }
}
