/*
 * Runs the search screen shown while a device is put on Wi-Fi. onCreate starts a three-minute
 * SearchCountDownTimer and binds LocalDiscoverService. It then either hands the SSID and password
 * to the ConfigWireless singleton and schedules a RetryCheckTask, or runs EsptouchTask, which
 * encodes the credentials into UDP packets and broadcasts them in rounds. Serial numbers delivered
 * to deviceReceiver switch the screen from the countdown to a device list. stopSearch releases the
 * worker, the service binding and the receiver; the back dialog, the timer's end and onDestroy all
 * reach it.
 */
package com.fenmedex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.tiancheng.R;

import app.device.LocalDiscoverServiceConnection;
import app.base.app.BaseApplication;
import app.base.ui.BaseActivity;
import app.device.net.ConfigWireless;
import app.device.net.RetryCheckTask;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.protocol.DataCode;
import com.espressif.iot.esptouch.task.EsptouchTaskParameter;
import com.espressif.iot.esptouch.task.__EsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.CRC8;
import com.orhanobut.logger.Logger;
import com.jaeger.library.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityAppSearchingDevice extends BaseActivity {

    @BindView(R.id.animationView)
    public LottieAnimationView animationView;
    @BindView(R.id.countDown)
    public TextView countDown;
    @BindView(R.id.tips1)
    public TextView tips1;
    @BindView(R.id.tips2)
    public TextView tips2;
    @BindView(R.id.tips3)
    public TextView tips3;
    @BindView(R.id.tips4)
    public TextView mTips4;
    @BindView(R.id.layoutSearch)
    public LinearLayout mLayoutSearch;
    @BindView(R.id.devSnList)
    public ListView mDevSnList;
    @BindView(R.id.configDone)
    public Button mConfigDone;
    @BindView(R.id.layoutLoadDevice)
    public LinearLayout mLayoutLoadDevice;
    @BindView(R.id.textLoadMsg)
    public TextView mTextLoadMsg;

    public Handler handler = null;
    /**
     * Set only in the Esptouch branch of onCreate; in the ConfigWireless branch it stays null, so
     * stopSearch has no worker to cancel.
     */
    public EsptouchTask searchTask;
    /**
     * Becomes true with the first non-empty serial. When the timer ends it decides between showing
     * a completion message and opening the config-warning screen.
     */
    public boolean loadingDevices = false;
    /**
     * Backing list for deviceAdapter; deviceReceiver adds each distinct serial once, so receiving
     * A, B, A leaves [A, B].
     */
    public ArrayList<String> devices = new ArrayList<>();
    /**
     * Created only when the first serial arrives, together with setting loadingDevices; later
     * broadcasts only notify it.
     */
    public ArrayAdapter<String> deviceAdapter;
    public LocalDiscoverService.LocalBinder discoverService = null;
    /**
     * Bound in onCreate. stopSearch unbinds it and sets it to null, so a second stopSearch call
     * does not unbind again.
     */
    public ServiceConnection serviceConnection = null;
    /**
     * Created during onCreate on the main thread, so it posts to the main looper.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Assigned inside the runnable posted from onCreate; onDestroy cancels it if it has been
     * created.
     */
    public SearchCountDownTimer countDownTimer;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Teardown shared by the back dialog, the timer's onFinish (through finishSearch) and
     * onDestroy. Each released field is set to null, so a later call skips what is already gone.
     */
    public final void stopSearch() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Only a task that has not finished is cancelled. cancel(true) also interrupts the worker
        // thread, which cuts short the final sleep in doInBackground.
        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
            searchTask.cancel(true);
            // Read under the worker's lock: the task may not have built esptouchTask yet.
            synchronized (searchTask.lock) {
                if (esptouchTask != null) {
                    esptouchTask._mEsptouchTask.interrupt();
                }
            }
            searchTask = null;
        }

        if (discoverService != null) {
            discoverService = null;
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(deviceReceiver);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tips);
        builder.setMessage(R.string.cancel_searching);
        // Not cancelable, so a touch outside the dialog or the back key cannot dismiss it without
        // a choice.
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (di, i) -> {
            stopSearch();
            di.dismiss();
            finish();
        });
        builder.show();
    }

    @OnClick(R.id.configDone)
    public void onConfigDoneClicked() {
        Intent intent = new Intent();
        intent.setClass(ActivityAppSearchingDevice.this, ActivityAppHome.class);
        startActivity(intent);
        finish();
    }

    /**
     * Static entry point that SearchCountDownTimer.onFinish calls; it only forwards to stopSearch.
     */
    public static void finishSearch(ActivityAppSearchingDevice self) {
        self.stopSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_searching_device);
        ButterKnife.bind(this);

        // Drops anything already queued on uiHandler, so the countdown runnable below is the only
        // pending callback.
        uiHandler.removeCallbacksAndMessages(null);
        // Posted rather than started inline, so the timer starts on a later pass of the main loop
        // after onCreate returns. 1000 * 60 * 3 = 180000 ms with one tick every 1000 ms, which is
        // where onTick's 178/176/174-second thresholds count down from.
        uiHandler.post(
                () -> {
                    countDownTimer = new SearchCountDownTimer(1000 * 60 * 3, 1000);
                    countDownTimer.start();
                });

        Intent intent = getIntent();

        String apSsid = intent.getStringExtra("apSsid");
        String apPassword = intent.getStringExtra("password");
        String apBssid = intent.getStringExtra("bssid");
        // The key is spelled nomalMode. A caller must use this exact key, and a missing extra
        // selects the Esptouch branch.
        boolean nomalMode = intent.getBooleanExtra("nomalMode", false);


        // BIND_AUTO_CREATE creates LocalDiscoverService if it is not running. The connection
        // object is constructed with this activity.
        serviceConnection = new LocalDiscoverServiceConnection(this);
        bindService(
                new Intent(this, LocalDiscoverService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);

        // Passes the credentials to ConfigWireless through its static fields instead of running
        // EsptouchTask.
        if (nomalMode) {
            Log.i("nomalMode", "---"+nomalMode);
            // getBytes() uses the platform charset, which is UTF-8 on Android. A missing apSsid
            // extra makes this call throw NullPointerException.
            ConfigWireless.ssidBytes=apSsid.getBytes();
            Logger.d((Object) "--------------------------zhixing ConfigWireless---------------------------");
            ConfigWireless.password=apPassword;
            // Logs each SSID byte as two upper-case hex digits. b & 0xff turns byte -1 into ff
            // rather than ffffffff, and a single digit gets a leading zero: 10 gives a, then 0a,
            // then 0A.
            for (byte b : ConfigWireless.ssidBytes) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                Logger.d("hex.toUpperCase() = "+hex.toUpperCase(), new Object[0]);
            }
            ConfigWireless.getInstance().stop();
            ConfigWireless.started=true;
            ConfigWireless config = ConfigWireless.getInstance();
            config.stop();
            // The first RetryCheckTask runs one second from now on ConfigWireless.scheduler. Its
            // ScheduledFuture is kept in config.future.
            config.future = ConfigWireless.scheduler.schedule(new RetryCheckTask(config), 1L, TimeUnit.SECONDS);
        }
        else {
            // An AsyncTask instance can run only once, so a fresh EsptouchTask is built here.
            searchTask = new EsptouchTask();
            String trantaskSsid = null;
            try {
                // The SSID is turned into bytes and decoded back as UTF-8. On the exception path
                // the BSSID is passed in the SSID position.
                trantaskSsid = new String(apSsid.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                trantaskSsid = apBssid;
            }
            // The argument order matches what doInBackground reads: params[0] SSID, params[1]
            // BSSID, params[2] password.
            searchTask.execute(trantaskSsid, apBssid, apPassword);
        }
    }

    /**
     * Written by the worker inside EsptouchTask.lock and read by stopSearch inside the same lock.
     * It is null until doInBackground has started.
     */
    public com.espressif.iot.esptouch.EsptouchTask esptouchTask;

    /**
     * Performs the Esptouch broadcast on the AsyncTask worker thread by driving the library's
     * inner __EsptouchTask directly through its fields. It returns the result list, and
     * onPostExecute does nothing with it.
     */
    public class EsptouchTask extends AsyncTask<String, Void, List<IEsptouchResult>> {

        /**
         * Guards the creation of esptouchTask, so stopSearch sees either null or a fully
         * constructed object.
         */
        public final Object lock = new Object();

        @Override
        public void onPreExecute() {
        }

        @Override
        public List<IEsptouchResult> doInBackground(String... params) {
            Logger.d((Object) "=======================zhixing EsptouchAsyncTask3=================================");

            synchronized (lock) {
                String apSsid = params[0];
                String apBssid = params[1];
                String apPassword = params[2];
                esptouchTask = new com.espressif.iot.esptouch.EsptouchTask(apSsid, apBssid, apPassword, ActivityAppSearchingDevice.this.getApplicationContext());
            }

            __EsptouchTask task = esptouchTask._mEsptouchTask;
            // Marks the inner task as executed, so a second run on the same object throws
            // IllegalStateException. The expected result count is set to 100 before listening
            // starts.
            if (task.mIsExecuted) {
                throw new IllegalStateException("the Esptouch task could be executed only once");
            }
            task.mIsExecuted = true;
            task.mParameter.setExpectTaskResultCount(100);
            Log.d("__EsptouchTask", "execute()");
            // doInBackground runs on a worker thread, so this check fails only when the method is
            // called directly from the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new RuntimeException("Don't call the esptouch Task at Main(UI) thread directly.");
            }

            // Dotted form of the phone's current Wi-Fi address
            int ipAddress = ((WifiManager) task.mContext.getSystemService("wifi")).getConnectionInfo().getIpAddress();
            byte[] ipBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                ipBytes[i] = (byte) (ipAddress >>> (ipBytes.length - 1 - i) * 8 & 0xff);
            }
            String ip = "";
            for (int i = ipBytes.length - 1; i >= 0; i--) {
                // & 0xff turns a signed byte back into 0–255; (byte) 192 is -64 and prints as 192.
                ip = ip + (ipBytes[i] & 0xff);
                if (i > 0) {
                    ip = ip + ".";
                }
            }
            InetAddress localAddress = null;
            try {
                localAddress = InetAddress.getByName(ip);
            } catch (UnknownHostException ex) {
                ex.printStackTrace();
            }
            Log.i("__EsptouchTask", "localInetAddress: " + localAddress);

            byte[] ssid = task.mApSsid;
            byte[] bssid = task.mApBssid;
            byte[] password = task.mApPassword;
            boolean hidden = task.mIsSsidHidden;

            // Each gc code becomes one packet through genSpecBytes, and the four packets are
            // always sent together as a group.
            char[] gcCodes = {'\u0203', '\u0202', '\u0201', '\u0200'};
            byte[][] gcPackets = new byte[gcCodes.length][];
            for (int i = 0; i < gcPackets.length; i++) {
                gcPackets[i] = ByteUtil.genSpecBytes(gcCodes[i]);
            }

            // Header codes: total length, password length, SSID CRC, BSSID CRC, checksum
            char passwordLength = (char) password.length;
            CRC8 crc = new CRC8();
            crc.update(ssid);
            char ssidCrc = (char) (int) crc.getValue();
            crc.reset();
            crc.update(bssid);
            char bssidCrc = (char) (int) crc.getValue();
            char ssidLength = (char) ssid.length;
            byte[] ipAddressBytes = localAddress.getAddress();
            int ipLength = ipAddressBytes.length;
            // dataLength counts the 5 header codes, the IP bytes and the password. With IPv4 and
            // an 8-character password it is 4 + 5 + 8 = 17, and a 6-byte SSID makes totalLength
            // 23.
            int dataLength = ipLength + 5 + passwordLength;
            char totalLength = (char) (ssidLength + dataLength);
            // On a visible network the BSSID codes are indexed right after the IP and password (17
            // in the example above); on a hidden one they also come after the SSID (23).
            char bssidIndex = hidden ? totalLength : (char) dataLength;
            LinkedList<DataCode> codes = new LinkedList<>();
            codes.add(new DataCode(totalLength, 0));
            codes.add(new DataCode(passwordLength, 1));
            codes.add(new DataCode(ssidCrc, 2));
            codes.add(new DataCode(bssidCrc, 3));
            // The checksum XORs every header value and every IP, password and SSID byte, including
            // SSID bytes that are not sent when the network is visible.
            char checksum = 0;
            checksum ^= totalLength;
            checksum ^= passwordLength;
            checksum ^= ssidCrc;
            checksum ^= bssidCrc;
            for (int i = 0; i < ipLength; i++) {
                char c = (char) (ipAddressBytes[i] & 0xff);
                codes.add(new DataCode(c, i + 5));
                checksum ^= c;
            }
            for (int i = 0; i < password.length; i++) {
                char c = (char) (password[i] & 0xff);
                checksum ^= c;
                codes.add(new DataCode(c, i + 5 + ipLength));
            }
            for (int i = 0; i < ssid.length; i++) {
                char c = (char) (ssid[i] & 0xff);
                checksum ^= c;
                // SSID codes are added only for hidden networks, but a visible SSID still counts
                // in totalLength and the checksum.
                if (hidden) {
                    codes.add(new DataCode(c, i + 5 + ipLength + passwordLength));
                }
            }
            // Inserted only after the loops, so the checksum covers every byte; list position 4
            // places it between the four header codes and the IP codes.
            codes.add(4, new DataCode(checksum, 4));

            // BSSID codes are interleaved every fourth position
            int insertAt = 5;
            // insertAt is a position in the growing list, so each insert shifts the later codes.
            // Once insertAt passes the end, the remaining BSSID codes are appended.
            for (int i = 0; i < bssid.length; i++) {
                char c = (char) (bssid[i] & 0xff);
                DataCode code = new DataCode(c, bssidIndex + i);
                if (insertAt >= codes.size()) {
                    codes.add(code);
                } else {
                    codes.add(insertAt, code);
                }
                insertAt += 4;
            }

            // Sized at 6 bytes per DataCode.
            byte[] dataBytes = new byte[codes.size() * 6];
            int offset = 0;
            for (DataCode code : codes) {
                for (byte value : code.getBytes()) {
                    dataBytes[offset++] = value;
                }
            }
            // Each pair of bytes forms one 16-bit value, high byte first, and 40 is added. For
            // bytes 0x01 and 0x23 the value is 0x0123 = 291, plus 40 gives 331. Each resulting
            // char becomes one data packet.
            int codeCount = dataBytes.length / 2;
            char[] dataCodes = new char[codeCount];
            for (int i = 0; i < codeCount; i++) {
                int pos = i * 2;
                byte high = dataBytes[pos];
                dataCodes[i] = (char) ((char) ((char) (dataBytes[pos + 1] & 0xff) | (char) (high & 0xff) << 8) + 40);
            }
            byte[][] dataPackets = new byte[dataCodes.length][];
            for (int i = 0; i < dataPackets.length; i++) {
                dataPackets[i] = ByteUtil.genSpecBytes(dataCodes[i]);
            }

            int expectCount = task.mParameter.getEsptouchResultTotalLen();
            task.__listenAsyn(expectCount);

            // Runs up to getTotalRepeatTime rounds. Success is only noticed at the end of a round,
            // and an interrupt makes every remaining round's inner loop exit at once.
            for (int round = 0; round < task.mParameter.getTotalRepeatTime(); round++) {
                long startTime = System.currentTimeMillis();
                // Backdating lastTime by c() makes every round open with a gc burst. After a
                // burst, data packets are sent three at a time until c() ms have passed again. A
                // round ends when its time exceeds d() or task.mIsInterrupt is set.
                long lastTime = startTime - task.mParameter.getTimeoutGuideCodeMillisecond();
                int packetIndex = 0;
                long currentTime = startTime;
                while (!task.mIsInterrupt) {
                    if (currentTime - lastTime >= task.mParameter.getTimeoutGuideCodeMillisecond()) {
                        Log.d("__EsptouchTask", "send gc code ");
                        while (!task.mIsInterrupt) {
                            // The burst measures its time from currentTime, the moment it began.
                            // It also stops early once the round's total time is used up.
                            long elapsed = System.currentTimeMillis() - currentTime;
                            EsptouchTaskParameter parameter = (EsptouchTaskParameter) task.mParameter;
                            if (elapsed >= parameter.getTimeoutGuideCodeMillisecond()) {
                                break;
                            }
                            task.mSocketClient.sendData(gcPackets, parameter.getTargetHostname(), task.mParameter.getTargetPort(), task.mParameter.getIntervalGuideCodeMillisecond());
                            if (System.currentTimeMillis() - startTime > task.mParameter.getTimeoutTotalCodeMillisecond()) {
                                break;
                            }
                        }
                        lastTime = currentTime;
                    } else {
                        task.mSocketClient.sendData(dataPackets, packetIndex, 3, task.mParameter.getTargetHostname(), task.mParameter.getTargetPort(),
                                task.mParameter.getIntervalDataCodeMillisecond());
                        // The start index wraps modulo the packet count. With 10 packets, the
                        // windows start at 0, 3, 6, 9, then 12 % 10 = 2, 5, and so on.
                        packetIndex += 3;
                        packetIndex %= dataPackets.length;
                    }
                    currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > task.mParameter.getTimeoutTotalCodeMillisecond()) {
                        break;
                    }
                }
                // task.mIsSuc is checked only after a full round, never in the middle of one.
                if (task.mIsSuc) {
                    return task.__getEsptouchResultList();
                }
            }
            // The final sleep runs only while task.mIsInterrupt is still false. cancel(true) interrupts this
            // thread, which cuts the sleep short; task.b() is skipped if task.mIsSuc is already set.
            if (!task.mIsInterrupt) {
                try {
                    Thread.sleep(task.mParameter.getWaitUdpReceivingMillisecond());
                } catch (InterruptedException ex) {
                    if (task.mIsSuc) {
                        return task.__getEsptouchResultList();
                    }
                    task.__interrupt();
                    return task.__getEsptouchResultList();
                }
                task.__interrupt();
            }
            // Reached when every round ends without success and the final wait is over, or when
            // the task was interrupted. The list holds whatever results were gathered.
            return task.__getEsptouchResultList();
        }

        @Override
        public void onPostExecute(List<IEsptouchResult> result) {
        }
    }

    /**
     * Updates the seconds label and reveals tips2 to tips4 in turn. When it reaches zero it stops
     * the search and then either reports completion or leaves, depending on whether any serial has
     * arrived.
     */
    public class SearchCountDownTimer extends CountDownTimer {

        public SearchCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 179500 ms shows 179.
            int i = (int) (millisUntilFinished / 1000);

            // With the 180-second timer these thresholds fire about 2, 4 and 6 seconds in. They
            // are absolute values, so a timer of 174 seconds or less shows all three tips on the
            // first tick.
            if (millisUntilFinished <= 178 * 1000) {
                tips2.setVisibility(View.VISIBLE);
            }

            if (millisUntilFinished <= 176 * 1000) {
                tips3.setVisibility(View.VISIBLE);
            }

            if (millisUntilFinished <= 174 * 1000) {
                mTips4.setVisibility(View.VISIBLE);
            }

            countDown.setText(getString(R.string.text_transform_string_int_string_null, "", i, getString(R.string.common_unit_seconds)));
        }

        @Override
        public void onFinish() {
            // Stops the search before deciding. If a serial has arrived, the screen stays and
            // shows the completion text; otherwise it moves to ActivityAppDeviceConfigWarning and
            // finishes.
            finishSearch(ActivityAppSearchingDevice.this);
            if (loadingDevices) {
                mTextLoadMsg.setText(getString(R.string.text_search_complete));
            } else {
                Intent intent = new Intent();
                intent.setClass(ActivityAppSearchingDevice.this, ActivityAppDeviceConfigWarning.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        stopSearch();

        animationView.cancelAnimation();
        super.onDestroy();
    }

    /**
     * 新设备被发现
     */
    public final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {

        // Local broadcasts are delivered on the main thread, so the views can be touched directly.
        // Each intent carries a LocalDiscoverService.DiscoveredDevice under "data", and a device
        // with an empty serial is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {

            LocalDiscoverService.DiscoveredDevice device =
                    (LocalDiscoverService.DiscoveredDevice) intent.getSerializableExtra("data");

            if (device.sn.isEmpty()) {
                return;
            }


            // The first serial changes the title, swaps the search layout for the device list and
            // creates the adapter around devices. Later serials are skipped if already present,
            // then the list is refreshed.
            if (!loadingDevices) {
                getToolbar().setTitle(R.string.loading_equipment);
                loadingDevices = true;

                mLayoutLoadDevice.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);

                devices.add(device.sn);
                deviceAdapter = new ArrayAdapter<>(
                        ActivityAppSearchingDevice.this,
                        R.layout.configed_device_infomation,
                        R.id.sn,
                        devices);
                mDevSnList.setAdapter(deviceAdapter);

            } else {
                if (!devices.contains(device.sn)) {
                    devices.add(device.sn);
                }
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };
}
