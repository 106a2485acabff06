/*
 * Holds a filter tree three levels deep: each DataBean has ChildrenBeanX nodes, and each of those
 * has ChildrenBean leaves. Every node carries an id, a name and its own selected flag. Nothing
 * here links the flags across levels, so selecting a child does not mark its parent and does not
 * clear its siblings. Any single-choice or cascading rule must live in the code that walks this
 * tree. Each children list can be null, which means a walk must check every level.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 精品课筛选条件（学段/年级/科目）
 */
public class ClassicCourseFilterEntity extends BaseEntity {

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
        private String id;
        private String name;
        /**
         * A primitive flag, false until setSelected(true) is called; it is stored per node and
         * never derived from the node's children.
         */
        private boolean selected;
        /**
         * Second level of the tree; a null list here means the node has no second-level entries to
         * walk.
         */
        private List<ChildrenBeanX> children;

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

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public static class ChildrenBeanX {
            private String id;
            private String name;
            private boolean selected;
            /**
             * Third level; its items are leaves with no children field, so the tree always stops
             * at depth three.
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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf node with the same id, name and selected trio as the levels above it, but no
             * further nesting.
             */
            public static class ChildrenBean {
                private String id;
                private String name;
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
}
