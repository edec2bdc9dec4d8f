/*
 * Shows a list of TimeDisplay entries as alarm-message rows in a RecyclerView, grouped by day.
 * Each bind calls formatTimes on the current row and on its neighbours, then compares their
 * dateText. The date header shows only on the first row of a day, and the separator line only
 * between rows of the same day. weekName turns the stored day-of-week number into a localized
 * label. AlarmMsgViewHolder looks up the row's child views once per inflated row.
 */
package app.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.base.ui.TimeDisplay;

import java.util.ArrayList;

public class AlarmMsgAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The backing list is held by reference and read on every bind; the adapter never copies it,
     * so anyone who changes it must notify the adapter.
     */
    public ArrayList<TimeDisplay> items;

    public AlarmMsgAdapter(Context context, ArrayList<TimeDisplay> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the item layout's params are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.alarm_msg_item, parent, false);
        return new AlarmMsgViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AlarmMsgViewHolder viewHolder = (AlarmMsgViewHolder) holder;
        // formatTimes must run before dateText and timeText are read. It is also called on the
        // neighbours below, since they may not have been bound yet.
        TimeDisplay item = items.get(position);
        item.formatTimes();
        // Hide date
        if (position > 0) {
            // Example: for rows dated A, A, B, headers show at rows 0 and 2, while row 1 matches
            // row 0 and hides its header. Both branches set visibility because holders are
            // recycled and may carry the state of another row.
            TimeDisplay topItem = items.get(position - 1);
            topItem.formatTimes();
            if (topItem.dateText.equals(item.dateText)) {

                viewHolder.dateLayout.setVisibility(View.GONE);
                viewHolder.alarmMsgItemView.setVisibility(View.GONE);
            } else {
                viewHolder.dateLayout.setVisibility(View.VISIBLE);
                viewHolder.alarmMsgItemView.setVisibility(View.VISIBLE);
            }
        } else {

            viewHolder.dateLayout.setVisibility(View.VISIBLE);
            viewHolder.alarmMsgItemView.setVisibility(View.VISIBLE);
        }

        // Hide the line after the last item of a day
        if (position == items.size() - 1) {

            // The last row has no next row, so its separator is hidden; the check below skips this
            // row because position + 1 is out of range.
            viewHolder.lastLine.setVisibility(View.GONE);
        }
        if ((position + 1) < items.size()) {
            // For rows A, A, B: row 0 keeps its line (the next row is A), row 1 hides it (the next
            // row is B), and row 2 hides it as the last row.
            TimeDisplay nextItem = items.get(position + 1);
            nextItem.formatTimes();
            // The separator is shown only when the next item has the same dateText value.
            if (!item.dateText.equals(nextItem.dateText)) {

                viewHolder.lastLine.setVisibility(View.GONE);
            } else {
                viewHolder.lastLine.setVisibility(View.VISIBLE);

            }
        }


        // All texts and the image level are set on every bind, so a recycled holder does not keep
        // content from its previous row.
        viewHolder.date.setText(item.dateText);
        viewHolder.week.setText(weekName(item.dayOfWeek));
        viewHolder.msg.setText(item.name);
        viewHolder.hourAndMinute.setText(item.timeText);
        // unit is passed as the drawable's level, which decides what the ImageView's drawable
        // draws.
        viewHolder.imageType.setImageLevel(item.unit);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday, reading the strings through the application context;
     * any other value returns an empty string.
     */
    public final String weekName(int id) {
        switch (id) {
            case 1:
                return BaseApplication.getAppContext().getString(R.string.label_sunday);
            case 2:
                return BaseApplication.getAppContext().getString(R.string.label_monday);
            case 3:
                return BaseApplication.getAppContext().getString(R.string.label_tuesday);
            case 4:
                return BaseApplication.getAppContext().getString(R.string.label_wednesday);
            case 5:
                return BaseApplication.getAppContext().getString(R.string.label_thursday);
            case 6:
                return BaseApplication.getAppContext().getString(R.string.label_friday);

            case 7:
                return BaseApplication.getAppContext().getString(R.string.label_saturday);
        }
        return "";
    }

    public class AlarmMsgViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout dateLayout;

        public TextView date;

        public TextView week;

        public TextView hourAndMinute;

        public TextView msg;

        public View lastLine;

        public View alarmMsgItemView;

        public ImageView imageType;

        public AlarmMsgViewHolder(@NonNull View itemView) {
            super(itemView);

            dateLayout = itemView.findViewById(R.id.dateLayout);
            date = itemView.findViewById(R.id.date);
            week = itemView.findViewById(R.id.week);
            hourAndMinute = itemView.findViewById(R.id.hourAndMinute);
            msg = itemView.findViewById(R.id.msg);
            lastLine = itemView.findViewById(R.id.lastLine);
            alarmMsgItemView = itemView.findViewById(R.id.alarmMsgItemView);
            imageType = itemView.findViewById(R.id.imageType);
        }

    }
}
