/*
 * Gson target for the reply of ApiService.getCurrentWeek: a top-level status string and a nested
 * data object holding volume as an int and weekNum as a string.
 */
package com.lanrelio.microschool.entity;

/**
 * 当前周次
 */
public class WeekInfoEntity extends BaseEntity {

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
         * Volume is a primitive, so a reply without it leaves 0 here, while a missing weekNum
         * stays null.
         */
        private int volume;
        private String weekNum;

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public String getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(String weekNum) {
            this.weekNum = weekNum;
        }
    }
}
