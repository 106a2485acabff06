/*
 * Pads each RecyclerView item with space on its left and right, and gives only the item at adapter
 * position 0 aroundSpace on its left edge instead.
 */
package com.lanrelio.microschool.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int aroundSpace;

    public HorizontalSpacesItemDecoration(int aroundSpace, int space) {
        this.space = space;
        this.aroundSpace = aroundSpace;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        rect.left = space;
        rect.right = space;

        // Neighbouring items each add space, so with space 8 the gap between two items is 16,
        // while the first item sits aroundSpace from the left edge.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.left = aroundSpace;
        }
    }
}
