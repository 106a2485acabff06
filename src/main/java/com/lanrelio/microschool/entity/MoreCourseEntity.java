/*
 * Holds a course tree whose nodes are all DataBean. The children field holds more DataBean nodes
 * of the same type, so the tree can be any depth, and walking it means recursing through
 * getChildren(). Each node also stores a separate hasChildren flag. Nothing keeps that flag in
 * line with the list, so a node can say true and still have a null or empty list.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 更多课程（树）
 */
public class MoreCourseEntity extends BaseEntity {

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
        private String subjectName;
        private String gradeName;
        private String semesterNoName;
        private String resourceDuration;
        private String accessTime;
        /**
         * A primitive flag that reads false when unset and is kept separately on every node at
         * every depth.
         */
        private boolean currentResource;
        /**
         * Stored as given rather than worked out from children; code that walks the tree should
         * still null-check getChildren() even when this is true.
         */
        private boolean hasChildren;
        /**
         * A list of the same node type, which lets the tree nest without limit. It is null until
         * set, so a recursive walk must stop on null as well as on an empty list.
         */
        private List<DataBean> children;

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

        public String getSemesterNoName() {
            return semesterNoName;
        }

        public void setSemesterNoName(String semesterNoName) {
            this.semesterNoName = semesterNoName;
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

        /**
         * Named without the usual is or get prefix, unlike the other accessors; it returns the
         * stored flag, not a check of the list.
         */
        public boolean hasChildren() {
            return hasChildren;
        }

        public void setHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }
    }
}
