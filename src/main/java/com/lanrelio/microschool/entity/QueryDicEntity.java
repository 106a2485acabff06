/*
 * Models a section dictionary result. It holds a status string and a DataBean whose section list
 * contains SectionBean items, each with an id, a display name and a selection flag. SectionBean
 * gives its name to the picker library through getPickerViewText, so these objects can be passed
 * to a picker directly.
 */
package com.lanrelio.microschool.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 行政字典（学段）
 */
public class QueryDicEntity extends BaseEntity {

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
        private List<SectionBean> section;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public static class SectionBean implements IPickerViewData {
            private String id;
            private String name;
            /**
             * Defaults to false. Nothing here keeps the flag unique across the list, so a caller
             * that wants only one marked item must clear the others itself.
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
