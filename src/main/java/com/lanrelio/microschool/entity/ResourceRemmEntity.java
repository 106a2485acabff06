/*
 * Carries related resource recommendations: a status string and a list of DataBean records. Each
 * record gives a resource's id, pointId, name, picture url, source and subject name. All values
 * are strings with no parsing or checks, so any number or format comes through unchanged.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 相关资源推荐
 */
public class ResourceRemmEntity extends BaseEntity {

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
         * id and pointId are separate strings. Nothing here ties one to the other, and both stay
         * null when not set.
         */
        private String id;
        private String pointId;
        private String name;
        /**
         * Stored as given, with no url checks.
         */
        private String pictureUrl;
        private String source;
        private String subjectName;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
