/*
 * Shows a bottom sheet dialog that opens fully expanded at the display height minus bottomOffset.
 * onCreateDialog supplies the BottomSheetDialog that onStart then casts; onStart finds the sheet
 * container, sets its height and keeps its BottomSheetBehavior in bottomSheetBehavior. A subclass
 * must set bottomOffset before onStart for it to count. loadingDialog is only released here, in
 * onDestroy.
 */
package app.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenmedex.tiancheng.R;

import com.kaopiz.kprogresshud.KProgressHUD;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {


    public KProgressHUD loadingDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    // 从屏幕高度中减去的偏移量
    public int bottomOffset = 0;

    public BaseBottomSheetFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both branches of onCreateDialog yield a BottomSheetDialog, which is what this cast
        // needs.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

            // 无法获取屏幕尺寸时使用默认高度
            int height = 1920;
            if (getContext() != null) {
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                Point point = new Point();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getSize(point);
                    // For example, a display 2340 pixels tall with bottomOffset 100 gives a sheet
                    // 2240 pixels high.
                    height = point.y - bottomOffset;
                }
            }
            layoutParams.height = (height);
            // Stays null until the first onStart, and it is fetched again on every onStart.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // 3：完全展开
            bottomSheetBehavior.setState(3);

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without a context it falls back to the parent dialog; otherwise it passes theme id 0 to
        // BottomSheetDialog.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);

        return new BottomSheetDialog(getContext(), 0);
    }
}
