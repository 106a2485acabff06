/*
 * Holds a course list reply with the list nested twice: the top-level data is a DataBeanX, and
 * that object holds its own field also named data, a list of DataBean rows. Reading the courses
 * therefore takes getData().getData(), and each step can be null. Every row value is a string kept
 * as given, with no parsing.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 名师面对面课程
 */
public class FaceClassEntity extends BaseEntity {

    private String status;
    private DataBeanX data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The middle wrapper; it shares the field name data with the outer class, but here the field
     * is the list itself.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String resourceId;
            private String courseName;
            private String imgUrl;
            private String unitName;
            /**
             * A view count kept as text, so numeric use needs parsing and a null check first.
             */
            private String pageViews;
            /**
             * A date kept as a raw string, with no format enforced by this class.
             */
            private String premiereDate;

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getPageViews() {
                return pageViews;
            }

            public void setPageViews(String pageViews) {
                this.pageViews = pageViews;
            }

            public String getPremiereDate() {
                return premiereDate;
            }

            public void setPremiereDate(String premiereDate) {
                this.premiereDate = premiereDate;
            }
        }
    }
}
