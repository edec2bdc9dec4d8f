package app.device.format;

import android.content.Context;
import android.widget.TextView;

import com.fenmedex.tiancheng.R;

import e.i.a.a.d.e_2;
import e.i.a.a.e.h_2;
import e.i.a.a.g.c_2;

/**
 * Chart marker that shows one formatted value above the touched point.
 */
public abstract class MarkerView extends e_2 {

    public final TextView contentText;

    public MarkerView(Context context) {
        super(context, R.layout.view_marker_view);
        this.contentText = this.findViewById(R.id.marker_content);
    }

    @Override
    public void a(h_2 entry, c_2 highlight) {
        float value;
        if (entry instanceof e.i.a.a.e.e_2) {
            value = ((e.i.a.a.e.e_2) entry).d;
        } else {
            value = entry.a();
        }

        this.contentText.setText(this.getFormattedValue(value, entry, highlight));
    }

    /**
     * The offsets place the marker's bottom edge on the point, centred horizontally. For example,
     * an 80×40 marker gets (-40, -40).
     */
    @Override
    public int b(float yPosition) {
        return -this.getHeight();
    }

    @Override
    public int a(float xPosition) {
        return -(this.getWidth() / 2);
    }

    /**
     * The value passed in is already chosen per entry type.
     */
    public abstract String getFormattedValue(float value, h_2 entry, c_2 highlight);
}
