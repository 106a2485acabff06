/*
 * Holds to-do items in groups: a status string and a list of DataBean groups. Each group has a
 * group key, a groupName label, a notExpand flag and a children list of ChildrenBean items. Each
 * child carries its id, name, deadline text, priority name and two int fields, state and status.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 待办（分组）
 */
public class TodoListEntity extends BaseEntity {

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
        private String group;
        private String groupName;
        /**
         * The name is negated, so true and false read the opposite way from an expand flag. It is
         * false unless set.
         */
        private boolean notExpand;
        private List<ChildrenBean> children;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public boolean isNotExpand() {
            return notExpand;
        }

        public void setNotExpand(boolean notExpand) {
            this.notExpand = notExpand;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
            private String id;
            private String name;
            /**
             * Kept as text; no date parsing or comparison happens here.
             */
            private String deadline;
            private String priorityName;
            /**
             * state and status are both ints that default to 0 when not set, so a 0 cannot be told
             * apart from a missing value. This child's int status is also a different type from
             * the String status at the top level.
             */
            private int state;
            private int status;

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

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getPriorityName() {
                return priorityName;
            }

            public void setPriorityName(String priorityName) {
                this.priorityName = priorityName;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
