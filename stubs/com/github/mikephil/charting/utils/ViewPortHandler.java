package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart 2.x (not served): handed to formatters, holds the content size. */
public class ViewPortHandler {

    public float contentWidth;
    public float contentHeight;
}
