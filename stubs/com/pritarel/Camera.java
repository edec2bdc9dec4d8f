package com.pritarel;

/**
 * Stand-in for the pet-camera SDK's Java wrapper (vendor SDK, not served; its natives cannot load
 * here). A camera is a device: this keeps only what LAN discovery reads.
 */
public class Camera {

    /** One camera found by a LAN search. */
    public static class searchDeviceInfo {
        public String UID;

    }
}
