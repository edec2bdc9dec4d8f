package com.espressif.iot.esptouch.task;

// Stand-in for Espressif EspTouch (vendor library, not served): the protocol's timings and ports.
public class EsptouchTaskParameter implements IEsptouchTaskParameter {
    private int expectTaskResultCount = 1;

    public long getIntervalGuideCodeMillisecond() { return 8; }
    public long getIntervalDataCodeMillisecond() { return 8; }
    public long getTimeoutGuideCodeMillisecond() { return 2000; }
    public long getTimeoutTotalCodeMillisecond() { return 2000 + 4000; }
    public int getTotalRepeatTime() { return 1; }
    public int getEsptouchResultTotalLen() { return 1 + 6 + 4; }
    public String getTargetHostname() { return "255.255.255.255"; }
    public int getTargetPort() { return 7001; }
    public int getPortListening() { return 18266; }
    public int getWaitUdpReceivingMillisecond() { return 15000; }
    public void setExpectTaskResultCount(int count) { expectTaskResultCount = count; }
    public int getExpectTaskResultCount() { return expectTaskResultCount; }
}
