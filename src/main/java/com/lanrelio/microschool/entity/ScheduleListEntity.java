/*
 * Groups schedule entries by date. The top level has a status string and a list of DataBeanX, each
 * holding one currentDate and the DataBean entries for that date. Each DataBean is one item,
 * either a course or another event as its course flag tells, with its name, place, date and time
 * strings, repeat rule and reminder label. Every date and time is kept as text, so ordering,
 * comparison and parsing happen outside this class. Both levels name their list field data, so
 * DataBeanX.getData and ScheduleListEntity.getData return different element types.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 日程及课程（按日期）
 */
public class ScheduleListEntity extends BaseEntity {

    private String status;
    private List<DataBeanX> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One date bucket. Nothing here checks that the entries in data actually fall on currentDate.
     */
    public static class DataBeanX {
        /**
         * A plain string with no enforced format; a blank or null value is stored as is.
         */
        private String currentDate;
        private List<DataBean> data;

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One schedule item; all of its fields start as null or false until set.
         */
        public static class DataBean {
            private String id;
            private String name;
            private String shortName;
            private String classroom;
            /**
             * Stored as one string rather than a list of week numbers, so any splitting or range
             * handling is left to the reader.
             */
            private String weeks;
            /**
             * show and course are primitive booleans, so an unset value reads as false rather than
             * as missing.
             */
            private boolean show;
            private boolean course;
            /**
             * startDate/endDate and startTime/endTime are kept apart from combinationStartTime and
             * combinationEndTime. Nothing here derives one pair from the others, so each must be
             * set on its own.
             */
            private String startDate;
            private String endDate;
            private String startTime;
            private String endTime;
            private String combinationStartTime;
            private String combinationEndTime;
            private String labelName;
            /**
             * A display name, not a time value; no offset is computed from it here.
             */
            private String reminderTimeName;
            private String location;
            /**
             * repeatingRuleName and endRepeatDate are only stored; no repeat dates are expanded
             * here.
             */
            private String repeatingRuleName;
            private String endRepeatDate;
            private String description;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getClassroom() {
                return classroom;
            }

            public void setClassroom(String classroom) {
                this.classroom = classroom;
            }

            public String getWeeks() {
                return weeks;
            }

            public void setWeeks(String weeks) {
                this.weeks = weeks;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public boolean isCourse() {
                return course;
            }

            public void setCourse(boolean course) {
                this.course = course;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCombinationStartTime() {
                return combinationStartTime;
            }

            public void setCombinationStartTime(String combinationStartTime) {
                this.combinationStartTime = combinationStartTime;
            }

            public String getCombinationEndTime() {
                return combinationEndTime;
            }

            public void setCombinationEndTime(String combinationEndTime) {
                this.combinationEndTime = combinationEndTime;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getReminderTimeName() {
                return reminderTimeName;
            }

            public void setReminderTimeName(String reminderTimeName) {
                this.reminderTimeName = reminderTimeName;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getRepeatingRuleName() {
                return repeatingRuleName;
            }

            public void setRepeatingRuleName(String repeatingRuleName) {
                this.repeatingRuleName = repeatingRuleName;
            }

            public String getEndRepeatDate() {
                return endRepeatDate;
            }

            public void setEndRepeatDate(String endRepeatDate) {
                this.endRepeatDate = endRepeatDate;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
