/*
 * Fetches a device share code, shows it as text and as a QR image of a share link, and lets the
 * user send the link or request a new code. onCreate reads the device ids and optional group id
 * from the intent and calls loadShareCode. That method makes a JSON-RPC get_auth_code call to
 * device_auth_mgr and, alongside it, runs a 60-second countdown that keeps the refresh key
 * disabled. OnClick routes the refresh key back into loadShareCode and the share key into a
 * chooser carrying shareUrl.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e.k.a.http.IoMainTransformer;
import app.jsonrpc.JsonRpcClient;
import app.net.params.GroupDevicesParams;
import app.base.ui.BaseActivity;
import app.user.AuthStore;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.api.GroupRequests;
import b.g.e.q;

public class ActivityDiscoverShareDevice extends BaseActivity {
    public TextView mTextViewShareCode;
    public String[] deviceIds;
    public Integer groupId;
    /**
     * Set only when a code arrives, so it holds the link for the most recent code.
     */
    public String shareUrl;
    public TextView mshare;
    public TextView mrefresh;
    public ImageView sharedImageCode;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_share_device);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // 获取设备ID列表、组ID
        deviceIds = intent.hasExtra("devices") ?
                intent.getStringArrayExtra("devices") : new String[0];
        // Left null when there is no groupId extra, so null rather than -1 goes into
        // GroupDevicesParams.
        groupId = intent.hasExtra("groupId") ?
                intent.getIntExtra("groupId", -1) :
                null;

        loadShareCode();
    }

    public final void loadShareCode() {
        // Substitutes an empty array when deviceIds is null.
        String[] ids = deviceIds == null ? new String[0] : deviceIds;
        JSONObject req = new JSONObject(new GroupDevicesParams(AuthStore.SingletonHolder.instance.getUserId(), groupId, ids));
        Object call;

        // The request combines the current user's id from AuthStore, the group id and the device
        // ids; GroupRequests.parseAuthCode maps the reply to the code string.
        call = JsonRpcClient.instance
                .call("device_auth_mgr", "get_auth_code", req)
                .map((Function<JSONObject, String>) GroupRequests::parseAuthCode)
                .as(bindUntilDestroy());


        ((SingleSubscribeProxy<String>) call).subscribe(
                (Consumer<String>) s -> {
                    // The same code fills the label, is appended to the share link, and that link
                    // is encoded as a 500-pixel black QR bitmap.
                    mTextViewShareCode.setText(s);
                    shareUrl = "https://m.share.example/link/device/share?code=" + s;
                    Bitmap qrcode = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(shareUrl, 500, Color.parseColor("#000000"));
                    sharedImageCode.setImageBitmap(qrcode);
                },
                (Consumer<Throwable>) e -> q.a(this, e.getLocalizedMessage())
        );

        // count down 60 seconds before the code can be refreshed again
        call = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .takeWhile((Predicate<Long>) i -> i < 60)
                .map((Function<Long, String>) j -> ((long) 60 - j) + "s")
                .concatWith(Observable.empty())
                .compose(new IoMainTransformer())
                .doOnSubscribe(dis -> {
                    // The first tick fires at once: ticks 0 to 59 show 60s down to 1s, and
                    // takeWhile ends the stream at tick 60. Refresh stays disabled from
                    // subscription until the stream ends.
                    mrefresh.setEnabled(false);
                })
                .doFinally(() -> {
                    // Runs on completion, error or disposal, restoring the refresh label and
                    // enabling it again; each loadShareCode call starts a new countdown.
                    mrefresh.setText(getString(R.string.renovate));
                    mrefresh.setEnabled(true);
                })
                .as(bindUntilDestroy());
        ((ObservableSubscribeProxy<String>) call).subscribe(
                (Consumer<String>) s -> mrefresh.setText(s)

        );
    }

    /**
     * Only the refresh and shared ids do anything.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                loadShareCode();
                break;
            case R.id.shared:
                Share(shareUrl);
                break;
            default:
                break;
        }
    }

    //分享
    private void Share(String url) {
        // Sends the link as plain text through a chooser with no title and a null subject;
        // FLAG_ACTIVITY_NEW_TASK is set on the inner intent.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);//设置意图的Action属性为“发送”
        sendIntent.setType("text/plain");//设置Type属性为“text/plain”，传送文本类型
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, (String) null);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, null));

    }


}
