/*
 * Single-method callback that receives a Node together with its int position.
 */
package com.lanrelio.microschool.custom.tree;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
