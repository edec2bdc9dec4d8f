package app.device2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenmedex.tiancheng.R;

/**
 * 按钮点击声音
 */

public class ClickSound {

    public static SoundPool soundPool;
    public int soundId;
    private static int sharedSoundId;

    public ClickSound(Context context) {
        // Static, so one pool and one loaded sample are shared by all instances.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
            sharedSoundId = soundPool.load(context, R.raw.click, 1);
        }
        soundId = sharedSoundId;
    }

    public void play() {
        // Full volume on both sides, no loop, normal rate.
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
}
