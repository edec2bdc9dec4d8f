package app.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenmedex.tiancheng.R;

import e.j.a.a.p.a_2;
import e.j.a.a.p.b_2;
import e.o.a.e_2;

public class BaseBottomSheetFragment extends b_2 {


    public e_2 loadingDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    // 从屏幕高度中减去的偏移量
    public int bottomOffset = 0;

    public BaseBottomSheetFragment() {
        super();
    }

    @Override
    public void S() {
        super.S();
    }


    @Override
    public void T() {
        if (loadingDialog != null) {
            loadingDialog.a();
            loadingDialog = null;
        }

        super.T();
    }

    @Override
    public void c0() {
        super.c0();
        // When no view has this id, the height and sheet state are left unchanged.
        FrameLayout bottomSheet = ((a_2) this.e0).a().a(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.f_2 layoutParams = (CoordinatorLayout.f_2) bottomSheet.getLayoutParams();

            // 无法获取屏幕尺寸时使用默认高度
            int height = 1920;
            if (l() != null) {
                WindowManager windowManager = (WindowManager) l().getSystemService(Context.WINDOW_SERVICE);
                Point point = new Point();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getSize(point);
                    // For example, a 2340 px tall screen with bottomOffset 100 gives a 2240 px
                    // sheet. bottomOffset must be set before this runs.
                    height = point.y - bottomOffset;
                }
            }
            layoutParams.height = (height);
            bottomSheetBehavior = BottomSheetBehavior.b(bottomSheet);
            // 3：完全展开
            bottomSheetBehavior.c(3);

        }
    }

    @Override
    public Dialog l(Bundle savedInstanceState) {

        // When l() returns null, the superclass dialog is used.
        if (l() == null) return super.l(savedInstanceState);

        return new a_2(l(), 0);
    }
}
