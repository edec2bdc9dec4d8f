package com.jzfish;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Stand-in for the fisheye camera's GL renderer (vendor library, not served). It keeps the last
 * YUV frame and the view settings it is given; it draws nothing.
 */
public class VideoTextureSurfaceRenderer {
    public final SurfaceTexture texture;
    public int width, height, touchType, buttonType;
    public float ratio, x, y;
    public byte[] y0, u0, v0;
    public boolean paused;

    public VideoTextureSurfaceRenderer(Context context, SurfaceTexture texture, int width, int height, int mode,
                                       float angleX, float angleY, float zoom, Object listener, int a, int b) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    public void updateNewData(byte[] y, byte[] u, byte[] v, int width, int height) {
        this.y0 = y;
        this.u0 = u;
        this.v0 = v;
        this.width = width;
        this.height = height;
    }

    public void onPause() {
        paused = true;
    }

    public void setTouchTypeAndRatio(int touchType, float ratio) {
        this.touchType = touchType;
        this.ratio = ratio;
    }

    public void setTouchcoor(int id, float x0, float y0, float x1, float y1, float x2, float y2) {
        this.x = x0;
        this.y = y0;
    }

    public void setCoords(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setClickButtonType(int type) {
        this.buttonType = type;
    }
}
