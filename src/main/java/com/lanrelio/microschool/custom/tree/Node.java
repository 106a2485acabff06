/*
 * A mutable tree node holding a display name, an arbitrary data object and a child list. Level and
 * expanded state have package-private setters, so only TreeRecyclerAdapter in the same package
 * sets them.
 */
package com.lanrelio.microschool.custom.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：名称、数据和子节点
 */
public class Node {

    private String name;
    private Object bean;
    /**
     * This list is never null, so callers build the tree by adding to getChildren(), and an empty
     * list marks a leaf.
     */
    private List<Node> children = new ArrayList<>();
    private boolean isExpand;
    private int level;

    public Node(String name, Object bean) {
        this.name = name;
        this.bean = bean;
    }

    public String getName() {
        return name;
    }

    public Object getBean() {
        return bean;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isExpand() {
        return isExpand;
    }

    void setExpand(boolean expand) {
        isExpand = expand;
    }

    int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }
}
