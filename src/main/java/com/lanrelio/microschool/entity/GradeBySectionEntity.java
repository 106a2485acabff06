/*
 * Holds a grade list reply: a status string and a DataBean whose grade list holds GradeBean
 * entries. Each entry has an id, a name and a selected flag. Each entry also implements the picker
 * library's IPickerViewData, so the same list can feed a picker column directly.
 */
package com.lanrelio.microschool.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 学段下的年级
 */
public class GradeBySectionEntity extends BaseEntity {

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
        private List<GradeBean> grade;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public void setGrade(List<GradeBean> grade) {
            this.grade = grade;
        }

        /**
         * The picker label is the name; the selected flag plays no part in what the picker shows.
         */
        public static class GradeBean implements IPickerViewData {
            private String id;
            private String name;
            /**
             * A per-entry primitive flag that is false until set; nothing here keeps it to a
             * single selected grade.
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

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
