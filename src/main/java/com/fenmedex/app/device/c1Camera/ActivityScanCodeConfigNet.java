/*
 * Displays a QR code built from the "code" intent extra and returns to the home screen when the
 * user confirms. generateQrCode renders the text with ZXing into a 600 by 600 black-and-white
 * bitmap and places it in mImageQRCode. The binding sets that view in onCreate before generation
 * runs.
 */
package com.fenmedex.app.device.c1Camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.fenmedex.app.activity.ActivityAppHome;
import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaeger.library.StatusBarUtil;

import java.util.Hashtable;

public class ActivityScanCodeConfigNet extends BaseActivity {

	public ImageView mImageQRCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_code_config_net);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		String code = intent.getStringExtra("code");
		// An empty or missing code skips generation, leaving the image view as the layout defines
		// it.
		if (!TextUtils.isEmpty(code)) {
			generateQrCode(code);
		}
	}

	@Override
	public void applyStatusBarColor() {
		StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
	}

	public void onScanCodeCompleteClicked() {
		Intent intent = new Intent();
		intent.setClass(asAppCompatActivity(), ActivityAppHome.class);
		startActivity(intent);
		// finish removes this screen, so back navigation from home does not return to the code.
		finish();
	}


	public void generateQrCode(String content) {
		Bitmap bitmap = null;
		int width = 600;
		int height = 600;
		Hashtable<EncodeHintType, String> hints = new Hashtable<>();
		//内容所使用编码
		hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
		try {
			if (content != null && !"".equals(content) && content.length() >= 1) {
				// The writer scales the code to fill the requested 600 by 600 size, and the UTF-8
				// hint lets non-ASCII content encode.
				BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,width, height,hints);
				int[] pixels = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						if (bitMatrix.get(x, y)) {
							// Set modules become opaque black and others opaque white. Pixels are
							// stored row by row, so (x=10, y=2) lands at index 2*600+10 = 1210.
							pixels[y * width + x] = 0xff000000;
						} else {
							pixels[y * width + x] = 0xffffffff;
						}
					}
				}
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			}

		} catch (WriterException e) {
			// If encoding fails, bitmap stays null and setImageBitmap clears the image.
			e.printStackTrace();
		}
		mImageQRCode.setImageBitmap(bitmap);
	}
}
