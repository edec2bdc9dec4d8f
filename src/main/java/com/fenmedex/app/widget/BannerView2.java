/*
 * Collapsing banner that shrinks as content scrolls and shows the user's scenes as a row of
 * buttons. onProgress turns the scroll distance into a height and a 0-to-1 progress rate. That
 * rate scales the title size, the button row's margins and height, and the button labels;
 * onMeasure then enforces the height. loadScenes fetches all scenes, sorts them by id and writes
 * them into the existing buttons in order; it runs on attach and on every onStart. Button i maps
 * to scenes[i], and a confirmed click sends that scene id, then reloads. Requests are tied to this
 * view through ViewScopeProvider.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.GroupRequests;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.android.ViewScopeProvider;

import app.user.AuthStore;
import app.device.format.BannerCallback;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerView2 extends FrameLayout implements BannerCallback {

    public final int maxHeightPx = SizeUtils.dp2px(144.0F);
    public final int minHeightPx = SizeUtils.dp2px(48.0F);
    /**
     * Starts at the maximum height, so the banner is fully expanded until the first onProgress
     * call.
     */
    public int currentHeight = maxHeightPx;

    public final int titleMaxTextSize = SizeUtils.dp2px(32.0F);
    public final int titleMinTextSize = SizeUtils.dp2px(16.0F);

    public final int buttonMaxHeight = SizeUtils.dp2px(64.0F);
    public final int buttonMinHeight = SizeUtils.dp2px(24.0F);

    /**
     * Kept sorted by sceneId; the position in this list is the position of the matching button in
     * mButtonContainer.
     */
    public ArrayList<SceneItem> scenes = new ArrayList<>();

    public TextView mTextViewTitle;
    public ViewGroup mButtonContainer;

    public BannerView2(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_view_2, this, true);
        // Must run after inflation so the bound views exist; it fills mTextViewTitle and
        // mButtonContainer from the inflated layout.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onProgress(int scrollDistance) {
        // Clamped only from below: at density 1 (144px max, 48px min), a scroll of 50 gives 94px
        // and a scroll of 200 gives 48px.
        currentHeight = Math.max(minHeightPx, maxHeightPx - scrollDistance);
        // Needed so onMeasure runs again and applies the new currentHeight.
        requestLayout();

        if (mTextViewTitle != null && mButtonContainer != null) {

            // Rate is 0 when fully expanded and 1 when fully collapsed; e.g. a height of 96px at
            // density 1 gives (144-96)/96 = 0.5.
            float progressRate = (float) (maxHeightPx - currentHeight) / (maxHeightPx - minHeightPx);

            // 标题文字大小变化
            mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleMaxTextSize - ((titleMaxTextSize - titleMinTextSize) * progressRate));

            // 按钮容器的左右边距，基于标题当前的宽度
            int offset = (int) ((mTextViewTitle.getWidth() + 4 * 4) * progressRate);
            // The margins grow with the title width plus 16px, so the buttons slide beside the
            // shrinking title; a 100px title at rate 0.5 gives 58px per side. The cast requires
            // the container to sit in a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mButtonContainer.getLayoutParams();
            layoutParams.setMarginStart(offset);
            layoutParams.setMarginEnd(offset);
            // Interpolates from 64dp down to 24dp; at density 1 and rate 0.5 this gives 44px.
            layoutParams.height = (int) (buttonMaxHeight - ((buttonMaxHeight - buttonMinHeight) * progressRate));
            // Reassigning the params makes the changed margins and height take effect.
            mButtonContainer.setLayoutParams(layoutParams);

            for (int i = 0; i < mButtonContainer.getChildCount(); i += 1) {

                // Each button must be a ViewGroup whose second child is its label TextView, or
                // these casts fail.
                ViewGroup scene = (ViewGroup) mButtonContainer.getChildAt(i);
                TextView textViewButtonName = (TextView) scene.getChildAt(1);
                // Labels shrink from 12dip to 0 and fade out together, so they vanish at full
                // collapse.
                textViewButtonName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * (1 - progressRate));
                textViewButtonName.setAlpha(1 - progressRate);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listeners are reattached on each attach; index is copied into a per-iteration local so
        // each lambda keeps its own button position.
        for (int i = 0; i < mButtonContainer.getChildCount(); i += 1) {
            int index = i;
            ViewGroup scene = (ViewGroup) mButtonContainer.getChildAt(i);
            scene.setOnClickListener(v -> {
                // Buttons beyond the loaded scenes, or clicked before any load succeeds, do
                // nothing.
                if (index < scenes.size()) {
                    SceneItem sceneItem = scenes.get(index);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    String title = getContext().getString(R.string.confirm_to_set_to_focus_scene);
                    builder.setTitle(title);
                    builder.setMessage(sceneItem.name);
                    builder.setCancelable(true);
                    builder.setNegativeButton(android.R.string.cancel, null);
                    // On confirmation, i0.d is called with the user id and scene id; success
                    // reloads the scenes so the selection refreshes, and failure shows the error's
                    // localized message as a toast.
                    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        final int sceneId = sceneItem.sceneId;
                        i0.d(AuthStore.instance.getUserId(), sceneId).as(i0.<JSONObject>a(ViewScopeProvider.from(this))).subscribe(response -> loadScenes(), error -> Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                    });
                    builder.show();
                }
            });
        }

        loadScenes();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly currentHeight, whatever the parent asks for; the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
    }

    public final void loadScenes() {
        // retry(5) resubscribes up to five more times after an error before the error handler logs
        // it.
        GroupRequests.getAllScenes(AuthStore.instance.getUserId()).retry(5L).as(i0.<JSONObject>a(ViewScopeProvider.from(this))).subscribe(response -> {

            // Cleared only on success, so a failed load leaves the previous scenes and buttons
            // untouched.
            scenes.clear();

            JSONArray allScenes = response.optJSONArray("all_scene");

            for (int i = 0; i < allScenes.length(); i += 1) {
                JSONObject scene = allScenes.optJSONObject(i);
                SceneItem sceneItem = new SceneItem();
                sceneItem.name = scene.optString("scene_name");
                sceneItem.sceneId = scene.optInt("scene_id");
                sceneItem.selected = scene.optBoolean("scene_now");
                scenes.add(sceneItem);
            }
            // Ascending by id gives a stable button order; e.g. ids 3, 1, 2 become 1, 2, 3.
            Collections.sort(scenes, (sceneItem, t1) -> sceneItem.sceneId - t1.sceneId);

            // Only the first min(button count, scene count) buttons are updated; any extra buttons
            // keep their earlier text and selection.
            for (int i = 0; i < mButtonContainer.getChildCount(); i += 1) {
                if (i >= scenes.size()) break;

                ViewGroup child = (ViewGroup) mButtonContainer.getChildAt(i);
                // The selected state marks the scene whose scene_now flag is true.
                child.setSelected(scenes.get(i).selected);
                TextView textViewSceneName = (TextView) child.getChildAt(1);
                textViewSceneName.setText(scenes.get(i).name);
            }

        }, error -> Logger.w(error.toString()));
    }

    @Override
    public void onStart() {
        // Each start callback refetches, so the banner reflects scene changes made elsewhere.
        loadScenes();
    }

    public class SceneItem {
        public String name;
        public int sceneId;
        public boolean selected;
    }
}
