/*
 * Holds recent study records: a status string and a list of DataBean entries. Each entry names its
 * origin with sourceName and points at a resource through resourceId, pointId, resourceName and
 * picture url. The list keeps its stored order, since nothing here sorts by recency.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 最近学习记录
 */
public class StudyRecords extends BaseEntity {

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
        /**
         * Text about the resource's origin; it stays null when not set.
         */
        private String sourceName;
        /**
         * Uses resourceId, not id, for the key, so the field must be mapped by this exact name.
         */
        private String resourceId;
        private String pointId;
        private String resourceName;
        private String pictureUrl;

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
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
