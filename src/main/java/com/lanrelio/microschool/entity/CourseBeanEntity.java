/*
 * Holds a course resource reply whose data is a flat list of DataBean rows. Each row has an id, a
 * name, a picture URL, a duration string, an access time string and a flag for the current
 * resource. No value is computed or checked. Nothing guarantees that at most one row has
 * currentResource set to true.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 课程资源列表
 */
public class CourseBeanEntity extends BaseEntity {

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
        private String resourceId;
        private String resourceName;
        private String pictureUrl;
        /**
         * A duration kept as text, so any sum or comparison needs parsing, and the unit is
         * whatever the string holds.
         */
        private String resourceDuration;
        /**
         * Text and never parsed into a time.
         */
        private String accessTime;
        /**
         * A primitive flag that is false unless set, with each row holding its own copy; nothing
         * clears the flag on other rows.
         */
        private boolean currentResource;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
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

        public String getResourceDuration() {
            return resourceDuration;
        }

        public void setResourceDuration(String resourceDuration) {
            this.resourceDuration = resourceDuration;
        }

        public String getAccessTime() {
            return accessTime;
        }

        public void setAccessTime(String accessTime) {
            this.accessTime = accessTime;
        }

        public boolean isCurrentResource() {
            return currentResource;
        }

        public void setCurrentResource(boolean currentResource) {
            this.currentResource = currentResource;
        }
    }
}
