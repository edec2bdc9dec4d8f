/*
 * Chart marker base that shows one formatted value in a text view, drawn centered above the
 * highlighted point. refreshContent passes the candle high for candle entries, or the plain value
 * otherwise, to the subclass's getFormattedValue.
 */
package app.device.format;

import android.content.Context;
import android.widget.TextView;

import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends com.github.mikephil.charting.components.MarkerView {

    public final TextView contentText;

    public MarkerView(Context context) {
        super(context, R.layout.view_marker_view);
        this.contentText = this.findViewById(R.id.marker_content);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        float value;
        if (entry instanceof CandleEntry) {
            value = ((CandleEntry) entry).getHigh();
        } else {
            value = entry.getVal();
        }

        this.contentText.setText(this.getFormattedValue(value, entry, highlight));
    }

    @Override
    public int getYOffset(float yPosition) {
        // Offsets of minus the full height and minus half the width put the marker's bottom center
        // on the point, e.g. a 200x80 view shifts 100 left and 80 up.
        return -this.getHeight();
    }

    @Override
    public int getXOffset(float xPosition) {
        return -(this.getWidth() / 2);
    }

    public abstract String getFormattedValue(float value, Entry entry, Highlight highlight);
}
