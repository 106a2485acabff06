/*
 * A semester choice with an id, a name and a selected flag, itself a BaseEntity. It feeds the
 * picker library by returning its name from getPickerViewText.
 */
package com.lanrelio.microschool.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 学期
 */
public class SemesterEntity extends BaseEntity implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Defaults to false. Nothing here ensures that only one semester is selected.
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
