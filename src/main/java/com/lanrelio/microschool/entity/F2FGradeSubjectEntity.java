/*
 * Holds a two-level picker tree: each top-level DataBean has a list of ChildrenBean items, and
 * both levels implement the picker library's IPickerViewData. Each level returns its name as its
 * picker label, so the text shown is the name itself. A null name gives a null label.
 */
package com.lanrelio.microschool.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 名师面对面年级及科目
 */
public class F2FGradeSubjectEntity extends BaseEntity {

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

    public static class DataBean implements IPickerViewData {
        private String id;
        private String name;
        /**
         * The second picker column for this item; it is null until set, so callers must check it
         * before building the column.
         */
        private List<ChildrenBean> children;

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Returns name as it is, with no fallback when the name is empty or null.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * Leaf item with an id and a name; its picker label is also just the name.
         */
        public static class ChildrenBean implements IPickerViewData {
            private String id;
            private String name;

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

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
