/*
 * Serializable base extended by the entity classes, adding no fields or behaviour.
 */
package com.lanrelio.microschool.entity;

import java.io.Serializable;

/**
 * 数据基础实体类
 */

public class BaseEntity implements Serializable {

    public BaseEntity() {

    }
}
