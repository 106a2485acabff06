// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): a popup whose content view comes from
// onCreateContentView(), called inside the constructor as 2.x does, shown in a dialog window at the popup gravity.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {

    private final Context context;
    private final Dialog dialog;
    private final View contentView;
    private final int width;
    private final int height;
    private int popupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this.context = context;
        // The popup lives in a Dialog window rather than in the PopupWindow that BasePopup builds
        // on, so here it always shows against the whole screen at the popup gravity and is never
        // anchored to a view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        contentView = onCreateContentView();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        width = params.width == ViewGroup.LayoutParams.MATCH_PARENT ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        height = params.height == ViewGroup.LayoutParams.MATCH_PARENT ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(contentView, params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        dialog.setCanceledOnTouchOutside(outSideDismiss);
        return this;
    }

    public void showPopupWindow() {
        Window window = dialog.getWindow();
        window.setGravity(popupGravity);
        window.setLayout(width, height);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }
}
