/*
 * Lets the user choose colors for four circle swatches, either from a ring picker or from a
 * picture picker loaded with a photo from the gallery or camera. A radio group switches between
 * the two pickers with paired rotation animations. Tapping a circle makes it the target for picked
 * colors through selectedIndex and shows its edit mark. Long-pressing a circle opens a popup that
 * shows or hides its disable mark. The camera's output path is kept in imageFile and survives
 * recreation through the saved bundle, so onActivityResult can still read the photo after the
 * camera returns.
 */
package com.fenmedex.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenmedex.app.widget.PictureColorPicker;
import com.fenmedex.app.widget.RingColorPicker;
import com.fenmedex.tiancheng.R;

import app.util.ActivityUtils;
import app.device.ColorSelectTarget;
import app.device.FlipToPictureListener;
import app.device.FlipToColorListener;
import app.base.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.songning.library.CircleView;

public class ActivityDeviceLedK12C1SelectColor extends BaseActivity {

    /**
     * These fields are filled by the generated binding during ButterKnife.bind and set back to
     * null by its unbind, so they are usable only between those two calls.
     */
    public RelativeLayout mLayoutColor;
    public RelativeLayout mLayoutPicture;
    public RadioGroup mRadioGroup;

    public CircleView mCircleView1;
    public ImageView mImageEdit1;
    public ImageView mImageDisable1;

    public CircleView mCircleView2;
    public ImageView mImageEdit2;
    public ImageView mImageDisable2;

    public CircleView mCircleView3;
    public ImageView mImageEdit3;
    public ImageView mImageDisable3;

    public CircleView mCircleView4;
    public ImageView mImageEdit4;
    public ImageView mImageDisable4;

    public LinearLayout mLayout;

    public RingColorPicker mRingColorPicker;
    public PictureColorPicker mPictureColorPicker;

    /**
     * Zero-based index, 0 to 3, of the circle that receives picked colors; it starts at the first
     * circle. The long-press handlers use 1 to 4 instead.
     */
    public int selectedIndex = 0;
    /**
     * Destination file of the latest camera capture. It is null until the camera is first launched
     * and is restored from the saved bundle after recreation.
     */
    public File imageFile;

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_led_k12c1_select_color);
        ButterKnife.bind(this);
        // On recreation, for example while the camera app was in front, the capture path is
        // restored so that a returning photo can still be read.
        if (savedInstanceState != null) {
            String imagePath = savedInstanceState.getString("imageFile");
            if (imagePath != null) {
                imageFile = new File(imagePath);
            }
        }

        // Each check switches pickers by turning the visible layout edge-on (to ±90 degrees) and
        // bringing the other layout from the opposite edge back to 0. Only the first animator is
        // started here; the second is handed to a listener on the first.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioColorRing:
                    ObjectAnimator oa = ObjectAnimator.ofFloat(mLayoutPicture, "rotationY", 0f, 90f);
                    oa.setDuration(500);
                    oa.setRepeatCount(0);
                    oa.setRepeatMode(ValueAnimator.RESTART);
                    oa.start();
                    // The color layout enters from -90 while the picture layout leaves toward +90,
                    // so both values increase and the two halves turn the same way.
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(mLayoutColor, "rotationY", -90f, 0f);
                    oa2.setDuration(500);
                    oa2.setRepeatCount(0);
                    oa2.setRepeatMode(ValueAnimator.RESTART);
                    oa.addListener(new FlipToColorListener(this, oa2));
                    break;
                case R.id.radioPicture:
                    // This mirrors the case above with the values decreasing, so the flip to the
                    // picture turns opposite to the flip back.
                    oa = ObjectAnimator.ofFloat(mLayoutColor, "rotationY", 0f, -90f);
                    oa.setDuration(500);
                    oa.setRepeatCount(0);
                    oa.setRepeatMode(ValueAnimator.RESTART);
                    oa.start();
                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(mLayoutPicture, "rotationY", 90f, 0f);
                    oa3.setDuration(500);
                    oa3.setRepeatCount(0);
                    oa3.setRepeatMode(ValueAnimator.RESTART);
                    oa.addListener(new FlipToPictureListener(this, oa3));
                    break;
            }
        });

        // Ring colors go straight to whichever circle selectedIndex names.
        mRingColorPicker.setOnColorChangeListener(this::setSelectedCircleColor);
        // The picture picker reports through a ColorSelectTarget that is built around this
        // activity.
        mPictureColorPicker.setOnColorChangedListener(new ColorSelectTarget(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            // Only the path is saved; the photo itself stays on disk.
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    /**
     * Builds "IMG_" plus the local time as yyyyMMdd_HHmmss plus ".jpg". Two calls within the same
     * second yield the same name.
     */
    public final String createImageFileName() {
        // Create an image file name
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return "IMG_" + simpleDateFormat.format(date) + ".jpg";
    }

    /**
     * Static entry point that forwards to setSelectedCircleColor on the given activity, so code
     * that holds only the activity can color the selected circle.
     */
    public static void applyColor(ActivityDeviceLedK12C1SelectColor self, int color) {
        self.setSelectedCircleColor(color);
    }

    public final void setSelectedCircleColor(int color) {
        // Maps 0 to 3 onto the four circles; any other value changes nothing.
        switch (selectedIndex) {
            case 0:
                mCircleView1.setCircleColor(color);
                break;
            case 1:
                mCircleView2.setCircleColor(color);
                break;
            case 2:
                mCircleView3.setCircleColor(color);
                break;
            case 3:
                mCircleView4.setCircleColor(color);
                break;
        }
    }

    public void onImageAlbumClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is matched in onActivityResult, which reads the picked image from the
        // returned Uri.
        startActivityForResult(intent, 1);
    }

    public void onImageCameraClicked() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            //下面这句指定调用相机拍照后的照片存储的路径
            File imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            // The path is stored on the field before launching because the camera writes to this
            // file and onActivityResult reads it back from here, not from the result Intent.
            imageFile = new File(imageDir.getAbsolutePath() + "/" + createImageFileName());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early and leave the picture picker's bitmap
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera results are handled before the null check on data because a camera given
        // EXTRA_OUTPUT may return no Intent. The photo is read from imageFile instead.
        if (requestCode == 2) {
            Uri imageUri = Uri.fromFile(imageFile);
            if (imageUri != null) {
                // try-with-resources closes the stream even if decoding throws. IO failures,
                // including a missing file, are only printed.
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mPictureColorPicker.setBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // From here on, the image must come from the result Intent.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mPictureColorPicker.setBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 3) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                mPictureColorPicker.setBitmap(photo);
            }
        }
    }

    /**
     * Only one edit mark is visible at a time, marking the circle that receives colors. The four
     * click handlers differ only in the index they set and the mark they show.
     */
    public void onCircleView1Clicked() {
        selectedIndex = 0;
        mImageEdit1.setVisibility(View.VISIBLE);
        mImageEdit2.setVisibility(View.GONE);
        mImageEdit3.setVisibility(View.GONE);
        mImageEdit4.setVisibility(View.GONE);
    }

    /**
     * Long-press handlers pass 1-based indexes (1 to 4) to the popup, unlike the 0-based
     * selectedIndex. They return true so the press is consumed and is not also delivered as a
     * click.
     */
    public boolean onCircleView1LongClicked() {
        mCircleView1.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showEditColorPopup(1);
        return true;
    }

    public void onCircleView2Clicked() {
        selectedIndex = 1;
        mImageEdit1.setVisibility(View.GONE);
        mImageEdit2.setVisibility(View.VISIBLE);
        mImageEdit3.setVisibility(View.GONE);
        mImageEdit4.setVisibility(View.GONE);
    }

    public boolean onCircleView2LongClicked() {
        mCircleView2.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showEditColorPopup(2);
        return true;
    }

    public void onCircleView3Clicked() {
        selectedIndex = 2;
        mImageEdit1.setVisibility(View.GONE);
        mImageEdit2.setVisibility(View.GONE);
        mImageEdit3.setVisibility(View.VISIBLE);
        mImageEdit4.setVisibility(View.GONE);
    }

    public boolean onCircleView3LongClicked() {
        mCircleView3.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showEditColorPopup(3);
        return true;
    }

    public void onCircleView4Clicked() {
        selectedIndex = 3;
        mImageEdit1.setVisibility(View.GONE);
        mImageEdit2.setVisibility(View.GONE);
        mImageEdit3.setVisibility(View.GONE);
        mImageEdit4.setVisibility(View.VISIBLE);
    }

    public boolean onCircleView4LongClicked() {
        mCircleView4.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showEditColorPopup(4);
        return true;
    }

    /**
     * Builds the popup for circle index 1 to 4: Disable shows that circle's disable mark, Enable
     * hides it, and either choice dismisses the popup. Any index other than 1, 2 or 3 acts on
     * circle 4.
     */
    public final void showEditColorPopup(int index) {
        final PopupWindow popupWindow;
        final View popupView;
        popupView = View.inflate(this, R.layout.view_pop_led_k12c1_edit_color, null);
        TextView textDisable = popupView.findViewById(R.id.textDisable);
        TextView textEnable = popupView.findViewById(R.id.textEnable);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        textDisable.setOnClickListener(v -> {
            if (index == 1) {
                mImageDisable1.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                mImageDisable2.setVisibility(View.VISIBLE);
            } else if (index == 3) {
                mImageDisable3.setVisibility(View.VISIBLE);
            } else {
                mImageDisable4.setVisibility(View.VISIBLE);
            }
            popupWindow.dismiss();
        });
        textEnable.setOnClickListener(v -> {
            if (index == 1) {
                mImageDisable1.setVisibility(View.GONE);
            } else if (index == 2) {
                mImageDisable2.setVisibility(View.GONE);
            } else if (index == 3) {
                mImageDisable3.setVisibility(View.GONE);
            } else {
                mImageDisable4.setVisibility(View.GONE);
            }
            popupWindow.dismiss();
        });
        // The layout width is split into four equal slots of 2 * margin, and slot i is centred at
        // (2 * i - 1) * margin. For example, width 800 gives margin 100, so slot 2 is centred at
        // 300.
        int margin = mLayout.getWidth() / 8;
        int width;

        // The popup view has not been laid out yet, so it is measured first to learn its width;
        // the width variable holds half of that value.
        measure(popupView);
        width = popupView.getMeasuredWidth() / 2;

        // Outer circles could push the popup past an edge. If half the popup is wider than margin,
        // the popup is placed flush at the start edge for circle 1 or at the end edge for circle 4
        // instead of being centred on the slot.
        if (index == 1 || index == 4) {
            if (margin >= width) {
                // x is the slot centre minus half the popup. For example, margin 100 and half
                // width 80 give x = 20 for circle 1 and x = 620 for circle 4.
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 2 * index * margin - margin - width, mLayout.getHeight() * 2);
            } else {
                if (index == 1) {
                    popupWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.START, 0, mLayout.getHeight() * 2 - 4);
                }
                if (index == 4) {
                    popupWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.END, 0, mLayout.getHeight() * 2 - 4);
                }
            }
        } else {
            // Inner circles are always centred on their slot from the start edge. With margin 100
            // and half width 80, circle 3 gets x = 420. The y offset is twice the layout height up
            // from the bottom.
            popupWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.START, 2 * index * margin - margin - width, mLayout.getHeight() * 2 - 4);
        }
    }

    // Measures a view that is not laid out yet, so its size is known before it is shown
    public static void measure(View v) {
        // A view inflated with no parent has no layout params, so WRAP_CONTENT is assumed for both
        // sides.
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec;
        // WRAP_CONTENT maps to an UNSPECIFIED spec so the view reports its natural size; a fixed
        // size is measured EXACTLY.
        if (p.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        } else {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(p.width,
                    View.MeasureSpec.EXACTLY);
        }
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        }
        // Afterwards, getMeasuredWidth and getMeasuredHeight hold the result, and the view's
        // layout is left as it was.
        v.measure(childWidthSpec, childHeightSpec);
    }
}
