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
        private List<ResourceLearningsBean> resourceLearnings;

        public List<ResourceLearningsBean> getResourceLearnings() {
            return resourceLearnings;
        }

        public void setResourceLearnings(List<ResourceLearningsBean> resourceLearnings) {
            this.resourceLearnings = resourceLearnings;
        }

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
