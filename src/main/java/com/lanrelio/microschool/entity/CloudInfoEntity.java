/*
 * Holds a storage capacity reply: a status string and a DataBean with two size values, both kept
 * as strings. No arithmetic happens here. For example, working out how much is used means parsing
 * both values and subtracting available from capacity, after checking each for null.
 */
package com.lanrelio.microschool.entity;

/**
 * 个人云盘容量
 */
public class CloudInfoEntity extends BaseEntity {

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
        /**
         * Text, not a number, and null when unset.
         */
        private String available;
        private String capacity;

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }
    }
}
