/*
 * Holds a user profile: a status string and one DataBean. The DataBean has the user's id, name,
 * avatar, an int identity, eduId, userType and the class, school, section and grade names. All
 * fields except identity are strings kept as given.
 */
package com.lanrelio.microschool.entity;

/**
 * 用户信息
 */
public class UserInfo extends BaseEntity {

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
        private String id;
        private String name;
        private String avatar;
        /**
         * A primitive int, so a missing value reads as 0, and no set of allowed codes is checked
         * here.
         */
        private int identity;
        private String eduId;
        /**
         * A string alongside the int identity; nothing here keeps the two in step.
         */
        private String userType;
        private String className;
        private String userSchool;
        /**
         * sectionName and gradeName are names only, so matching them to section or grade entries
         * elsewhere requires comparing text.
         */
        private String sectionName;
        private String gradeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getEduId() {
            return eduId;
        }

        public void setEduId(String eduId) {
            this.eduId = eduId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getUserSchool() {
            return userSchool;
        }

        public void setUserSchool(String userSchool) {
            this.userSchool = userSchool;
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
    }
}
