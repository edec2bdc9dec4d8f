package com.espressif.iot.esptouch.task;

// Stand-in for Espressif EspTouch (vendor library, not served).
public interface IEsptouchTaskParameter {
    long getIntervalGuideCodeMillisecond();

    long getIntervalDataCodeMillisecond();

    long getTimeoutGuideCodeMillisecond();

    long getTimeoutTotalCodeMillisecond();

    int getTotalRepeatTime();

    int getEsptouchResultTotalLen();

    String getTargetHostname();

    int getTargetPort();

    int getPortListening();

    int getWaitUdpReceivingMillisecond();

    void setExpectTaskResultCount(int count);

    int getExpectTaskResultCount();
}
