package com.espressif.iot.esptouch.task;

// Stand-in for Espressif EspTouch (vendor library, not served): the state of one provisioning run,
// its UDP sender and the listener for device replies (port 18266: result byte, BSSID, IP).

import android.content.Context;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.udp.UDPSocketClient;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class __EsptouchTask {

    public final Context mContext;
    public final byte[] mApSsid;
    public final byte[] mApBssid;
    public final byte[] mApPassword;
    public final boolean mIsSsidHidden;
    public final IEsptouchTaskParameter mParameter;
    public final UDPSocketClient mSocketClient = new UDPSocketClient();
    public final List<IEsptouchResult> mEsptouchResultList = new ArrayList<>();
    public volatile boolean mIsSuc = false;
    public volatile boolean mIsInterrupt = false;
    public volatile boolean mIsExecuted = false;
    public Thread mListenThread;
    private DatagramSocket mServer;

    public __EsptouchTask(String apSsid, String apBssid, String apPassword, Context context,
                          IEsptouchTaskParameter parameter, boolean isSsidHidden) {
        mContext = context;
        mApSsid = apSsid.getBytes();
        mApBssid = parseBssid(apBssid);
        mApPassword = apPassword == null ? new byte[0] : apPassword.getBytes();
        mParameter = parameter;
        mIsSsidHidden = isSsidHidden;
    }

    private static byte[] parseBssid(String bssid) {
        String[] parts = bssid == null ? new String[0] : bssid.split(":");
        if (parts.length != 6) {
            return new byte[6];
        }
        byte[] out = new byte[6];
        for (int i = 0; i < 6; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }

    public void __listenAsyn(final int expectDataLen) {
        mListenThread = new Thread(() -> {
            long start = System.currentTimeMillis();
            try (DatagramSocket server = new DatagramSocket(mParameter.getPortListening())) {
                mServer = server;
                server.setSoTimeout(1000);
                byte[] buffer = new byte[64];
                while (!mIsInterrupt && System.currentTimeMillis() - start
                        < mParameter.getTimeoutTotalCodeMillisecond() + mParameter.getWaitUdpReceivingMillisecond()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        server.receive(packet);
                    } catch (SocketTimeoutException ignored) {
                        continue;
                    }
                    // Only the reply's length is checked in this stub; Espressif's listener also
                    // requires the first byte to match a value derived from the SSID and password
                    // lengths.
                    if (packet.getLength() < expectDataLen) {
                        continue;
                    }
                    StringBuilder bssid = new StringBuilder();
                    for (int i = 1; i < 7; i++) {
                        bssid.append(String.format("%02x", buffer[i] & 0xff));
                    }
                    InetAddress address = InetAddress.getByAddress(new byte[]{buffer[7], buffer[8], buffer[9], buffer[10]});
                    // Each reply is added, duplicates included, whereas the library counts replies
                    // per BSSID and accepts a device only once its count reaches a threshold.
                    synchronized (mEsptouchResultList) {
                        mEsptouchResultList.add(new Result(bssid.toString(), address));
                        if (mEsptouchResultList.size() >= mParameter.getExpectTaskResultCount()) {
                            mIsSuc = true;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
                // port busy or closed by __interrupt
            }
            __interrupt();
        });
        mListenThread.start();
    }

    public List<IEsptouchResult> __getEsptouchResultList() {
        synchronized (mEsptouchResultList) {
            if (mEsptouchResultList.isEmpty()) {
                mEsptouchResultList.add(new Result(null, null));
            }
            return new ArrayList<>(mEsptouchResultList);
        }
    }

    public synchronized void __interrupt() {
        if (!mIsInterrupt) {
            mIsInterrupt = true;
            mSocketClient.interrupt();
            if (mServer != null) {
                mServer.close();
            }
        }
    }

    public void interrupt() {
        __interrupt();
    }

    static final class Result implements IEsptouchResult {
        final String bssid;
        final InetAddress address;

        Result(String bssid, InetAddress address) {
            this.bssid = bssid;
            this.address = address;
        }

        public boolean isSuc() { return bssid != null; }
        public String getBssid() { return bssid; }
        public InetAddress getInetAddress() { return address; }
    }
}
