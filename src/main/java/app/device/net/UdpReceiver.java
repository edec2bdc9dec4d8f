/*
 * Listens on a fixed UDP port on its own thread, which the constructor starts, and turns each
 * received byte into a two-character uppercase hex chunk. appendHexChunk assembles these chunks
 * into a 24-byte CommandFrame that begins with 0x18. Its position carries across datagrams in
 * fieldIndex and collecting. A complete frame goes to dispatchFrame, which sends the handler a
 * Message for certain protocol and command values, carrying the last datagram's buffer and its
 * sender address. stop ends the loop by clearing running and closing the socket.
 */
package app.device.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import app.base.app.BaseApplication;

public class UdpReceiver {
    /**
     * Overwritten by the constructor; DatagramSocket.receive truncates datagrams longer than this.
     */
    public int bufferSize = 48;

    public final int port;
    public DatagramSocket socket = null;
    public ReceiveThread receiveThread;
    public final Handler handler;
    /**
     * volatile because stop writes it on the caller's thread while the receive thread reads it.
     */
    public volatile boolean running = true;
    public final CommandFrame frame = new CommandFrame();
    public byte[] receivedData;
    public InetAddress remoteAddress = null;

    public boolean collecting = false;
    public int fieldIndex = 0;

    public boolean portErrorShown = false; // 端口占用提示已显示

    public UdpReceiver(int port, Handler handler, int bufferSize) {
        this.handler = handler;
        this.port = port;
        this.bufferSize = bufferSize;
        receiveThread = new ReceiveThread();
        receiveThread.start();
    }

    public class ReceiveThread extends Thread {

        @Override
        public void run() {

            while (true) {
                if (!running) return;

                try {
                    receivePacket();

                } catch (IOException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    // Unlike an IOException above, any other exception ends the receive thread.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }


    // 处理接收到的CommandFrame字段
    public final void appendHexChunk(String chunk) {
        // A 0x18 byte starts a frame when none is in progress; it is stored as the first ssid
        // byte. Inside a frame it is data.
        if (fieldIndex == 0 && chunk.toUpperCase().equals("18")) {
            fieldIndex = 0;
            collecting = true;
        }
        // Bytes before a 0x18 start byte are skipped, since no branch matches while collecting is
        // false and fieldIndex is 0. Field widths in bytes are ssid 4, snid 4, protocol 2, cmd 2,
        // random 2, format 2, data1 4 and data2 4, and each field gets its hex pairs appended;
        // e.g. protocol bytes 06 00 give "0600".
        if(collecting && fieldIndex < 4) {
            frame.ssid += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 4 && fieldIndex < 8) {
            frame.snid += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 8 && fieldIndex < 10) {
            frame.protocol += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 10 && fieldIndex < 12) {
            frame.cmd += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 12 && fieldIndex < 14) {
            frame.random += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 14 && fieldIndex < 16) {
            frame.format += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 16 && fieldIndex < 20) {
            frame.data1 += chunk;
            fieldIndex++;
        } else if(fieldIndex >= 20 && fieldIndex < 24) {
            frame.data2 += chunk;
            fieldIndex++;
            collecting = false;
        }

        // At 24 bytes the frame is complete; it is dispatched before reset so dispatchFrame still
        // sees its fields, and fieldIndex 0 lets the next 0x18 start a new frame.
        if(fieldIndex == 24) {
            // 分发CommandFrame
            dispatchFrame();
            frame.reset();
            fieldIndex = 0;
        }
    }

    public synchronized void stop() {
        // Closing the socket is what unblocks a pending receive; the loop then sees running false
        // and exits.
        running = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (receiveThread != null) {
            receiveThread.interrupt();
            receiveThread = null;
        }
    }

    public final void receivePacket() throws IOException {
        // A new array on each call means the array handed to the handler is never overwritten by a
        // later datagram.
        byte[] lMsg = new byte[bufferSize];
        DatagramPacket dp = new DatagramPacket(lMsg, lMsg.length);
        synchronized (this) {
        // The lock, shared with stop, keeps a socket from being created after stop has run;
        // binding is retried on every loop pass while socket is null.
        if (socket == null && running) {
            try {
                socket = new DatagramSocket(port);

            } catch (BindException e) {
                // The toast is shown once per receiver even though every failed pass reaches here;
                // posting to the main looper lets the Toast be made from the receive thread.
                if(!portErrorShown) {
                    portErrorShown = true;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        String err = "本地发现服务绑定端口失败\n请关闭后台App或重启手机后再试\n" + e.getLocalizedMessage();
                        Toast.makeText(BaseApplication.getAppContext(), err, Toast.LENGTH_LONG).show();
                    });
                }

            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        }
        try {
            // A null socket, or one closed by stop, lands in this catch and returns to the loop.
            socket.receive(dp);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // receivedData keeps the whole bufferSize array, including any unfilled tail.
        receivedData = lMsg;
        remoteAddress = dp.getAddress();

        // Scans only the received bytes, dp.getLength(); unfilled bytes are not counted.
        // Frame state carries over between datagrams.
        for (int i = 0; i < dp.getLength(); i++) {
            byte b = lMsg[i];
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            appendHexChunk(hex.toUpperCase());
        }
    }

    // 分发CommandFrame
    public final void dispatchFrame() {
        if(!frame.protocol.equals("0600")) return;

        Message msg = handler.obtainMessage();

        // Commands "0101", "0102" and "0103" map to what values 1, 2 and 3; any other command
        // returns without sending the obtained Message.
        switch (frame.cmd) {

            case "0101":
                msg.what = 1;
                break;

            case "0102":
                msg.what = 2;
                break;

            case "0103":
                msg.what = 3;
                break;

            default:
                return;
        }

        // 传递原始数据，传递源UDP地址
        Bundle bundle = new Bundle();
        // This is the buffer of the datagram that held the frame's last byte, so a frame spread
        // over several datagrams carries only the last one.
        bundle.putByteArray("packetData", receivedData);
        bundle.putString("UDPSrc", remoteAddress.getHostAddress());

        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
