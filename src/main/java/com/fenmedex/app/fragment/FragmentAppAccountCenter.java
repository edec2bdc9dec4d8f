/*
 * Shows the signed-in account screen and lets guest and phone users replace their avatar. Once the
 * views are bound, the header (name, last-login time, cached avatar) is refilled each time the
 * user manager's observable emits, and the option list is built from resource flags and the
 * account type. Tapping the avatar leads either to the camera (request code 2, writing into
 * imageUri) or to the gallery picker (request code 1). onActivityResult turns either result into a
 * bitmap, gets a file URI for "avatar_image.jpg" and hands that file to uploadAvatar. After a
 * successful upload, uploadAvatar caches the new drawable and pushes the user manager into its
 * subject.
 */
package com.fenmedex.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.base.ui.BaseFragment;
import e.k.a.config.ServerConfig;
import app.device2.BitmapLoader;
import e.k.a.http.ImageApi;
import e.k.a.http.PermissionRequester;
import app.ui.panel.AccountCenterAboutItem;
import app.ui.panel.AccountCenterCaseItem;
import app.ui.panel.AccountCenterHelpItem;
import app.ui.panel.AccountCenterPasswordItem;
import app.ui.panel.ResultStringMapper;
import app.user.AuthStore;
import app.user.UserManager;
import app.user.UserType;

import androidx.appcompat.app.AlertDialog;
import b.v.i0;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.app.ActivityAPPSettings;
import com.fenmedex.app.ActivityAppShareDevice;
import com.fenmedex.app.ActivityHomeMessageCenter;
import com.fenmedex.app.activity.LoginActivity;

import com.google.android.material.navigation.NavigationView;
import com.yanzhenjie.permission.AndPermission;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FragmentAppAccountCenter extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView; the view fields
     * below are only usable between those two calls.
     */
    public Unbinder unbinder;

    public ImageView mImageViewAvatar;

    public TextView mAccountName;

    public TextView mLastLoginTime;

    public ListView mListView;

    public LinearLayout mButtonLogout;

    /**
     * MediaStore entry created just before the camera is launched; the camera writes the photo
     * there and the request-code-2 branch reads it back. It is saved under "image_url" so the
     * result can still be found after the fragment is recreated.
     */
    public Uri imageUri;

    /**
     * Row maps store an implementation under the "callback" key; onItemClick looks it up and
     * forwards the tap with the row's position and id.
     */
    public interface ItemCallback {
        void onItemSelected(View v, int position, long id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.fenmedex.tiancheng.R.layout.activity_app_account_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigns every view field and click handler; all code that touches mAccountName,
        // mListView and the other views depends on this having run.
        unbinder = ButterKnife.bind(this, view);

        // Restores the camera output URI, so a photo taken while the fragment was destroyed can
        // still be decoded in onActivityResult.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_url");
        }

        // Runs on every emission, so any later update to the user manager redraws the header;
        // bindToLifecycle ends the subscription with the fragment.
        UserManager.getInstance().observe()
                .doOnNext(userManager -> {
                    mAccountName.setText(userManager.preferences.getString("UserName", ""));

                    // LoginTime is stored in seconds and multiplied by 1000 for Date, e.g. 60
                    // becomes 60000 ms; when the key is missing the current time is used, so the
                    // header shows "now".
                    Long loginTime = AuthStore.instance.prefs.getLong("LoginTime", System.currentTimeMillis() / 1000);
                    Date loginDate = new Date(loginTime * 1000);

                    // The date uses the locale's default date style and the time a 24-hour HH:mm
                    // pattern; the two are joined as "date time" and placed with the label into a
                    // string template.
                    String d = DateFormat.getDateInstance().format(loginDate);
                    String t = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(loginDate);
                    mLastLoginTime.setText(getString(com.fenmedex.tiancheng.R.string.text_transform_string_string_null, getString(com.fenmedex.tiancheng.R.string.text_last_login_time), String.format("%s %s", d, t)));

                    // The image is only replaced when a cached avatar exists; otherwise the
                    // layout's own image stays.
                    if (userManager.getCachedAvatar() != null) {
                        mImageViewAvatar.setImageDrawable(userManager.getCachedAvatar());
                    }

                })
                .as(this.<UserManager>bindToLifecycle())
                .subscribe();

        // Rows keep a fixed order (case, help, password, about); the first two depend on resource
        // flags and the password row on the account type, while about is always added.
        List<Map<String, Object>> objects = new ArrayList<>();

        if (getResources().getBoolean(com.fenmedex.tiancheng.R.bool.is_application_case_enabled)) {
            objects.add(new AccountCenterCaseItem(this));
        }

        if (getResources().getBoolean(com.fenmedex.tiancheng.R.bool.is_feedback_enabled)) {
            objects.add(new AccountCenterHelpItem(this));
        }

        if (UserType.current() == UserType.Phone) {
            objects.add(new AccountCenterPasswordItem(this));
        }

        objects.add(new AccountCenterAboutItem(this));

        // SimpleAdapter reads each row map's "image" and "title" entries into itemImage and
        // itemText of the row layout.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), objects, com.fenmedex.tiancheng.R.layout.item_info_list3, new String[]{"image", "title"}, new int[]{com.fenmedex.tiancheng.R.id.itemImage, com.fenmedex.tiancheng.R.id.itemText});
        mListView.setAdapter(adapter);
        // With login disabled in resources the logout row is hidden, so its confirmation dialog
        // can't be reached.
        if (!getResources().getBoolean(com.fenmedex.tiancheng.R.bool.is_login_enabled)) {
            mButtonLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only written when a capture URI exists; on restore a missing key reads back as null.
        if (imageUri != null) {
            outState.putParcelable("image_url", imageUri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the gallery picker started from onAvatarClicked; a null bitmap from
        // the intent shows the failure toast instead.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = BitmapLoader.loadFromIntent(data, getContext());

                if (bitmap != null) {
                    bitmap = i0.c(bitmap);
                    i0.a(getActivity(), "avatar_image.jpg", bitmap);
                    Uri avatarUri = i0.a(requireContext(), "avatar_image.jpg");

                    // Only a non-null URI leads to an upload; its path becomes the File that
                    // uploadAvatar hashes and sends.
                    if (avatarUri != null) {
                        File avatarFile = new File(avatarUri.getPath());
                        uploadAvatar(avatarFile);
                    }

                } else {
                    Toast.makeText(getContext(), getString(com.fenmedex.tiancheng.R.string.choose_to_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Request code 2 is the camera capture; the photo is read from imageUri, which was set
        // before launch or restored from saved state.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Context context = requireContext();
                Uri analysisImageUri = imageUri;

                File avatarFile = new File(String.valueOf(analysisImageUri));
                Bitmap bitmap;
                // try-with-resources closes the stream; an IOException leaves the bitmap null,
                // which leads to the failure toast below.
                try (InputStream imageStream = context.getContentResolver().openInputStream(analysisImageUri)) {
                    bitmap = BitmapFactory.decodeStream(imageStream);
                    if (bitmap != null) {
                        // Scales to a height of 50 dp, keeping the aspect ratio: at density 2 the
                        // height is 100 px, and a 400x300 photo becomes 400*100/300 = 133 px wide.
                        int costSize = (int) (50 * context.getResources().getDisplayMetrics().density);
                        int costWidth = (int) ((double) (bitmap.getWidth() * costSize) / (double) bitmap.getHeight());
                        bitmap = Bitmap.createScaledBitmap(bitmap, costWidth, costSize, true);
                    }
                } catch (IOException e) {
                    bitmap = null;
                }

                if (bitmap != null) {
                    bitmap = i0.c(bitmap);
                    i0.a(getActivity(), "avatar_image.jpg", bitmap);
                    Uri avatarUri = i0.a(requireContext(), "avatar_image.jpg");
                    if (null != avatarUri) {
                        avatarFile = new File(avatarUri.getPath());
                        FragmentAppAccountCenter.this.uploadAvatar(avatarFile);
                    }
                } else {
                    Toast.makeText(getContext(), getString(com.fenmedex.tiancheng.R.string.choose_to_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void onAvatarClicked() {
        // Only guest and phone accounts may change the avatar; any other type returns without
        // showing a dialog.
        if (UserType.current() != UserType.Guest && UserType.current() != UserType.Phone) {
            return;
        }
        AlertDialog.Builder Builder = new AlertDialog.Builder(requireContext());
        View view = getLayoutInflater().inflate(com.fenmedex.tiancheng.R.layout.fragment_account_choiceimage_dialog, null);
        Builder.setView(view);
        final AlertDialog dialog = Builder.create();
        dialog.show();
        // The whole inflated view is the click target; a tap closes the first dialog and opens a
        // second one holding the camera/album menu.
        view.setOnClickListener(v -> {
            dialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            NavigationView view1 = new NavigationView(requireContext());
            view1.inflateMenu(com.fenmedex.tiancheng.R.menu.menu_app_choiceimage_avatar);
            builder.setView(view1);
            AlertDialog dialog1 = builder.create();

            dialog1.show();

            view1.setNavigationItemSelectedListener(item -> {
                dialog1.dismiss();
                switch (item.getItemId()) {
                    case com.fenmedex.tiancheng.R.id.formCamera:
                        // When both permissions are already held the camera starts at once;
                        // otherwise the same steps run after the permission request emits.
                        if (AndPermission.hasPermissions(requireContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            ContentValues values = new ContentValues();
                            // Inserting empty ContentValues creates a new external image entry,
                            // whose URI is both the capture target and the value read back for
                            // request code 2.
                            imageUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, 2, null);
                        } else {
                            new PermissionRequester().requestPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .as(this.<Boolean>bindToLifecycle())
                                    .subscribe(granted -> {
                                            ContentValues values = new ContentValues();
                                            imageUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(intent, 2, null);
                                    }, e -> Toast.makeText(requireContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                        }
                        break;
                    case com.fenmedex.tiancheng.R.id.formAlbum:
                        // The gallery path always goes through the read-permission request and
                        // then opens a GET_CONTENT picker for any image type, answered under
                        // request code 1.
                        new PermissionRequester()
                                .requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .as(this.<Boolean>bindToLifecycle())
                                .subscribe(granted -> {
                                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                    intent.setType("image/*");
                                    startActivityForResult(intent, 1, null);
                                    }, e -> Toast.makeText(requireContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                        break;
                    default:
                        break;
                }
                // Returning false means the tapped menu item is not shown as selected.
                return false;
            });

        });
    }

    /**
     * Row maps come from the adapter built in onViewCreated; a row with no "callback" entry
     * ignores the tap.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>) adapterView.getItemAtPosition(i);
        ItemCallback callback = (ItemCallback) item.get("callback");
        if (callback != null) {
            callback.onItemSelected(view, i, l);
        }
    }

    /**
     * Called by the OK button of the logout confirmation dialog that the view binding builds.
     */
    public void onLogoutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Logout runs inside fromCallable, so a thrown exception ends up in the error toast; the
        // loading indicator appears on subscribe and is cancelled in doFinally on success, error
        // or dispose.
        Single.fromCallable(() -> {
                    UserType.getAccountProvider().logout();
                    return true;
                })
                .doOnSubscribe(v -> showLoading3())
                .doFinally(this::cancelLoading)
                .as(this.<Boolean>bindToLifecycle())
                .subscribe(success -> {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the existing back stack, so pressing back
                    // from the login screen can't return to account screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    requireContext().startActivity(intent);
                }, e -> Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
    }

    /**
     * This and the next two handlers are wired by the view binding and each only starts its
     * screen.
     */
    public void onShareDevicesClicked() {
        Intent i = new Intent(getContext(), ActivityAppShareDevice.class);
        startActivity(i, null);
    }

    public void onMessagesClicked() {
        Intent i = new Intent(requireContext(), ActivityHomeMessageCenter.class);
        startActivity(i, null);
    }

    public void onSettingsClicked() {
        Intent i = new Intent(requireContext(), ActivityAPPSettings.class);
        startActivity(i, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and listeners; the binding's unbind throws if it is called a
        // second time.
        unbinder.unbind();
    }

    /**
     * Hashes f with MD5 in 1 KB chunks to build the upload URL; if f is not a regular file or
     * hashing throws, g stays null and String.format writes it as "null".
     */
    public final void uploadAvatar(File f) {
        String g = null;

        // 计算MD5信息
        if (f.isFile()) {
            MessageDigest messageDigest;
            FileInputStream in;
            byte[] buffer = new byte[1024];
            int len;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(f);

                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    messageDigest.update(buffer, 0, len);
                }
                in.close();

                // %032x keeps leading zeros that BigInteger drops, e.g. a digest starting with
                // byte 0x0a gives "0a..." with 32 hex digits in all.
                g = String.format("%032x", new BigInteger(1, messageDigest.digest()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The query carries the server host, user id, session id, platform 0 and the hash.
        String uploadUrl = String.format(
                "https://%s/upfile?user_id=%s&session_id=%s&platform=0&md5=%s",
                ServerConfig.getCurrentServerUrl(),
                AuthStore.instance.getUserId(), AuthStore.instance.getSessionId(),
                g);

        // The upload emits progress events, each one logged; lastOrError keeps only the final
        // event (an error if there was none), and ResultStringMapper maps it.
        ImageApi.defaultInstance.client.uploadFile(uploadUrl, "file", f, null, null)
                .doOnNext(response -> Logger.d((Object) ("upload:" + response.progress)))
                .lastOrError()
                .map(ResultStringMapper.INSTANCE)
                .doOnSuccess(avatar -> {
                    // The cached image is decoded from the local file, not from the server reply;
                    // if decoding returns null nothing is cached or published.
                    Drawable drawable = Drawable.createFromPath(f.getAbsolutePath());
                    if (drawable != null) {
                        UserManager userManager = UserManager.getInstance();
                        // cache the avatar for 12 hours, then notify observers
                        userManager.cache.put("AvatarCache", drawable, 43200);
                        userManager.subject.onNext(userManager);
                    }
                })
                .doOnError(e -> Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show())
                .ignoreElement().onErrorComplete()
                .as(bindToLifecycle())
                .subscribe();
    }
}
