/*
 * Binds the item_history_text layout, a ConstraintLayout row containing a single content text
 * view. inflate builds the row and calls bind, which exposes the root twice, as the private
 * rootView and the public clytRoot, alongside tvContent.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * item_history_text
 */
public final class ItemHistoryTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clytRoot;

    @NonNull
    public final TextView tvContent;

    private ItemHistoryTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clytRoot,
                                   @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.clytRoot = clytRoot;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is left to addView below; parent otherwise only supplies layout parameters,
        // and a true flag requires it to be non-null.
        View root = inflater.inflate(R.layout.item_history_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryTextBinding bind(@NonNull View rootView) {
        // The root layout itself is also exposed as clytRoot.
        ConstraintLayout clytRoot = (ConstraintLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException before the missing-view check.
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when tv_content exists, since that is the only lookup that can fail.
            return new ItemHistoryTextBinding((ConstraintLayout) rootView, clytRoot, tvContent);
        }
        // Runs only when tv_content was absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
