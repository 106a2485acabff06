/*
 * Holds the base courses for a recommend page: a status string and a list of DataBean groups. Each
 * group names a subject, section, grade and resource heading. It also nests a resourceInfo list of
 * ResourceInfoBean items, each with a resource id, pointId, name, dictionary name and picture url.
 * The two levels form a tree, so a screen showing it walks the groups first and then each group's
 * resourceInfo list. Nothing here flattens or sorts them.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 推荐页基础课程
 */
public class SelectBaseCourseEntity extends BaseEntity {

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
        private String subjectName;
        private String sectionName;
        private String gradeName;
        /**
         * A group-level heading, separate from the name carried by each ResourceInfoBean below.
         */
        private String resourceName;
        /**
         * Null until set, so callers must check it before looping; here an empty list and a
         * missing one are not the same.
         */
        private List<ResourceInfoBean> resourceInfo;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public List<ResourceInfoBean> getResourceInfo() {
            return resourceInfo;
        }

        public void setResourceInfo(List<ResourceInfoBean> resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        public static class ResourceInfoBean {
            /**
             * Named resourceId rather than id, so any code that maps fields by name must use this
             * spelling.
             */
            private String resourceId;
            private String pointId;
            private String name;
            /**
             * Stored as text; no lookup is done here.
             */
            private String dictionaryName;
            private String pictureUrl;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDictionaryName() {
                return dictionaryName;
            }

            public void setDictionaryName(String dictionaryName) {
                this.dictionaryName = dictionaryName;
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
