/*
 * Inflates or wraps the item_todo_yuqi layout and holds typed references to its ConstraintLayout
 * root, one AppCompatRadioButton and three TextViews. Both inflate overloads end in bind. bind
 * looks each child up by id in a fixed order and builds an instance only once all four are found;
 * otherwise it throws, naming the first absent id. The fields are final, so after any factory
 * method returns, callers read the views directly from them.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

@SuppressWarnings("unused")
public final class ItemTodoYuqiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatRadioButton rbYuqi;

    @NonNull
    public final TextView tvPriority;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance passes through the presence checks in bind, and all arguments are
     * non-null by the time they are stored.
     */
    private ItemTodoYuqiBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatRadioButton rbYuqi, @NonNull TextView tvPriority,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rbYuqi = rbYuqi;
        this.tvPriority = tvPriority;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodoYuqiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodoYuqiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which is the view bind needs. parent still supplies layout params, and the add happens
        // separately; a true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_todo_yuqi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodoYuqiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor and
        // landing on the one shared error path below.
        missingId: {
            id = R.id.rb_yuqi;
            AppCompatRadioButton rbYuqi = rootView.findViewById(id);
            if (rbYuqi == null) {
                break missingId;
            }

            id = R.id.tv_priority;
            TextView tvPriority = rootView.findViewById(id);
            if (tvPriority == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ItemTodoYuqiBinding((ConstraintLayout) rootView, rbYuqi, tvPriority, tvTime,
                    tvTitle);
        }
        // id still holds the value that failed, so a missing tv_time produces the message "Missing
        // required view with ID: com.lanrelio.microschool:id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
