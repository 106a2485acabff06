/*
 * Pads each RecyclerView item with space above and below, and gives only the item at adapter
 * position 0 aroundSpace on its top edge instead.
 */
package com.lanrelio.microschool.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int aroundSpace;

    public VerticalSpacesItemDecoration(int aroundSpace, int space) {
        this.space = space;
        this.aroundSpace = aroundSpace;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        rect.top = space;
        rect.bottom = space;

        // Neighbouring items each add space, so with space 8 the gap between two items is 16,
        // while the first item sits aroundSpace from the top edge.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = aroundSpace;
        }
    }
}
