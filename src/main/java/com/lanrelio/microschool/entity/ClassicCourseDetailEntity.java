/*
 * Holds one course detail reply: a status string and a single DataBean with descriptive strings, a
 * collection flag and a list of learning items. Nothing here fetches or derives values. Callers
 * read getData() and then each field, and every reference can be null because there are no
 * defaults.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 精品课详情
 */
public class ClassicCourseDetailEntity extends BaseEntity {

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
        private String resourceName;
        private String teacherName;
        private String schoolName;
        private String subjectName;
        private String gradeName;
        /**
         * A count kept as a string, so arithmetic or numeric sorting needs parsing first, and that
         * parse has to handle null or non-numeric text.
         */
        private String viewCount;
        private String requestUrl;
        /**
         * A primitive, so it reads false when never set and cannot tell "not collected" apart from
         * "unknown".
         */
        private boolean isCollection;
        private List<ResourceLearningsBean> resourceLearnings;

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public void setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        /**
         * The doubled prefix comes from the field name isCollection; it pairs with
         * setIsCollection, and renaming either one breaks that pairing.
         */
        public boolean isIsCollection() {
            return isCollection;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns the stored list itself, which is null until setResourceLearnings is called.
         */
        public List<ResourceLearningsBean> getResourceLearnings() {
            return resourceLearnings;
        }

        public void setResourceLearnings(List<ResourceLearningsBean> resourceLearnings) {
            this.resourceLearnings = resourceLearnings;
        }

        /**
         * One learning item, pairing a display name with a dataUrl string that is stored as given.
         */
        public static class ResourceLearningsBean {
            private String name;
            private String dataUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDataUrl() {
                return dataUrl;
            }

            public void setDataUrl(String dataUrl) {
                this.dataUrl = dataUrl;
            }
        }
    }
}
