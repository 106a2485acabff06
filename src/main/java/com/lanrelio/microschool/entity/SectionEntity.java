/*
 * Describes one chapter node by its id, title and parent id, all Strings. Nesting is expressed
 * only through stParentId, so building a tree means matching it against other sections' stId
 * values.
 */
package com.lanrelio.microschool.entity;

/**
 * 读书章节信息
 */

public class SectionEntity extends BaseEntity {

    /**
     * ID
     */
    private String stId;

    /**
     * 标题
     */
    private String stClassCatalogName;

    /**
     * 父章节ID
     */
    private String stParentId;

    public String getStId() {
        return stId;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    public String getStClassCatalogName() {
        return stClassCatalogName;
    }

    public void setStClassCatalogName(String stClassCatalogName) {
        this.stClassCatalogName = stClassCatalogName;
    }

    public String getStParentId() {
        return stParentId;
    }

    public void setStParentId(String stParentId) {
        this.stParentId = stParentId;
    }
}
