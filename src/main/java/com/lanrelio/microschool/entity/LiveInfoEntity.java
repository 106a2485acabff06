/*
 * Holds a live class reply whose data is a flat list of DataBean rows. Each row has a course name,
 * a periods string, teacher and school names and a grade id. All values are strings that are
 * stored and returned unchanged.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 直播课
 */
public class LiveInfoEntity extends BaseEntity {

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

    public static class DataBean {
        private String courseName;
        /**
         * Kept as text and never split or parsed here.
         */
        private String periods;
        private String teacherName;
        private String schoolName;
        /**
         * Only an id is held, not a grade name, so showing a grade label needs a lookup elsewhere.
         */
        private String gradeId;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }
    }
}
