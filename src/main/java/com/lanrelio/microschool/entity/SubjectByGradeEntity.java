/*
 * Holds the subjects under a grade: a status string and a DataBean whose subject list carries
 * SubjectBean items with an id, a name and a selected flag. Unlike the section and semester beans,
 * SubjectBean does not implement the picker interface, so it cannot be passed to the picker as is.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 年级下的科目
 */
public class SubjectByGradeEntity extends BaseEntity {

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
        private List<SubjectBean> subject;

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }

        public static class SubjectBean {
            private String id;
            private String name;
            /**
             * Defaults to false. Nothing here keeps only one subject selected at a time.
             */
            private boolean selected;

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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
