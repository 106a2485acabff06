/*
 * Holds a term calendar reply: a status string and one DataBean with an id and start and end
 * dates. The dates are strings that are never parsed, so this class does not check that the start
 * comes before the end.
 */
package com.lanrelio.microschool.entity;

/**
 * 当前学期校历
 */
public class CurrentCalendar extends BaseEntity {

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
        private String id;
        /**
         * Stored as text in whatever form was set; comparing or formatting it means parsing it
         * first.
         */
        private String startDate;
        private String endDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
