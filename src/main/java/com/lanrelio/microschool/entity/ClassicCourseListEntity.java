/*
 * Holds a course list reply: a status string and a DataBean whose records list holds one
 * RecordsBean per course. Each record carries two separate identifiers, a name and a picture URL,
 * all kept as strings and null until set.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 精品课列表
 */
public class ClassicCourseListEntity extends BaseEntity {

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
         * Returns the stored list instance, not a copy.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One course row; id and pointId are separate fields, and neither is derived from the
         * other.
         */
        public static class RecordsBean {
            private String id;
            private String pointId;
            private String resourceName;
            /**
             * Kept as given, with no check that the text is a usable URL.
             */
            private String pictureUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPointId() {
                return pointId;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }
    }
}
