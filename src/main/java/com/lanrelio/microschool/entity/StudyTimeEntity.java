/*
 * Holds study time figures: a status string and one DataBean with the total study time, the study
 * time for the day and an incomplete course value.
 */
package com.lanrelio.microschool.entity;

/**
 * 学习时长统计
 */
public class StudyTimeEntity extends BaseEntity {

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
         * All three values are strings, not numbers, so any sum or unit change must parse them
         * first. No unit is fixed here.
         */
        private String cumulativeLearningDuration;
        private String learningDurationOfTheDay;
        /**
         * Also a string; this class does not say whether it is a count or a name.
         */
        private String incompleteCourse;

        public String getCumulativeLearningDuration() {
            return cumulativeLearningDuration;
        }

        public void setCumulativeLearningDuration(String cumulativeLearningDuration) {
            this.cumulativeLearningDuration = cumulativeLearningDuration;
        }

        public String getLearningDurationOfTheDay() {
            return learningDurationOfTheDay;
        }

        public void setLearningDurationOfTheDay(String learningDurationOfTheDay) {
            this.learningDurationOfTheDay = learningDurationOfTheDay;
        }

        public String getIncompleteCourse() {
            return incompleteCourse;
        }

        public void setIncompleteCourse(String incompleteCourse) {
            this.incompleteCourse = incompleteCourse;
        }
    }
}
