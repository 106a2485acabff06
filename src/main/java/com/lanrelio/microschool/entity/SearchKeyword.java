/*
 * Wraps one keyword String that can only be set through the constructor, since the class has no
 * setter.
 */
package com.lanrelio.microschool.entity;

/**
 * 搜索关键字
 */

public class SearchKeyword extends BaseEntity {

    private String keyword;

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
