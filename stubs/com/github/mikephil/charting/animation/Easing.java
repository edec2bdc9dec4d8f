package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart 2.x (not served): only the easing option the app names. */
public class Easing {

    public enum EasingOption {
        EaseOutCubic
    }
}
