/*
 * Shows a K9C5 fresh air device's timers in a swipeable list and lets the user add, edit, toggle
 * and delete them in memory. On create, the response from q.a fills timers from two parallel
 * arrays, and the TimerAdapter shares that list by reference. Add and edit open the timer dialog
 * with request code 1, passing a code, a fan value and a list index. onActivityResult compares the
 * returned index with the list size to tell an append from an edit. Nothing is written back until
 * onTextCompleteClicked packs the list into the same two arrays, and cancel just finishes.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.base.ui.DeviceEventActivity;
import app.base.ui.ScheduleItemExt;
import app.device.freshair.items.FreshAirK9C5TimerParams;
import app.device2.WeekLabels;
import b.g.e.q;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceFreshAirSystemK9C5Timer extends DeviceEventActivity {

    /**
     * Set by the view binding; the add button lives in a footer of this list.
     */
    public ListView mListTimer;

    public View addFooterView;
    public ImageButton imageButtonAdd;
    /**
     * The same list object as adapter.timers, so any change here shows once notifyDataSetChanged
     * runs. A timer's position in it is also the number passed to and returned from the dialog.
     */
    public ArrayList<ScheduleItemExt> timers = new ArrayList<>();
    public TimerAdapter adapter;

    /**
     * Allows at most 20 timers. A new timer opens with code 0 and number equal to the current
     * size, which is how onActivityResult recognises an append: with 3 timers the dialog gets
     * number 3, and on return 3 == timers.size() selects the add branch.
     */
    public View.OnClickListener addClickListener = v -> {
        if (timers.size() < 20) {
            Intent intent = new Intent();
            //跳转到新Activity即针对某一闹钟进行编辑修改的Activity
            intent.setClass(this, ActivityDeviceFreshAirSystemK9C5TimerDialog.class);
            intent.putExtra("data", 0);// 新建定时的编码默认为0
            intent.putExtra("number", timers.size()); // 新建定时在列表中的序号，即当前定时数量
            startActivityForResult(intent, 1);
        } else {
            q.a(this, getString(R.string.text_count_up_to_limit));
        }
    };

    /**
     * Static bridge that the adapter's row click uses to reach editTimer on the outer activity.
     */
    public static void editTimerFromAdapter(ActivityDeviceFreshAirSystemK9C5Timer activity, int i) {
        activity.editTimer(i);
    }

    /**
     * Unlike the add button, this also passes fanValue, so the dialog can restore the seek bars.
     * The returned number i makes onActivityResult overwrite entry i in place.
     */
    public final void editTimer(int i) {
        //跳转到定时编辑界面，用于编辑闹钟
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemK9C5TimerDialog.class);
        //向下一Activity传递当前adapter中选中的闹钟的编码及此闹钟在timers中的位置
        //在下一Activity编辑完成后会依此返回信息进行修改
        intent.putExtra("data", timers.get(i).code);
        intent.putExtra("fanValue", timers.get(i).extra);
        intent.putExtra("number", i);
        startActivityForResult(intent, 1);
    }

    //编辑界面点击确定后返回：若为新建项则新闹钟被加入，若为旧闹钟进行编辑则返回的信息被更新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled dialogs leave the list untouched, and data is only
        // read after a RESULT_OK.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }

        // A -1 default marks a missing extra. A number of -1 changes nothing, and on an edit a
        // code of -1 also leaves the entry as it was.
        int number = data.getIntExtra("number", -1);
        int c = data.getIntExtra("data", -1);
        int fanValue = data.getIntExtra("fanValue", -1);

        // Reached only through the add button, because editTimer always passes an index below the
        // current size.
        if (number == timers.size()) {
            ScheduleItemExt s = new ScheduleItemExt();
            s.code = c;
            s.decode();
            s.extra = fanValue;
            timers.add(s);
            // adapter.timers already points at this list, and notifyDataSetChanged is what makes
            // the ListView rebind its rows.
            adapter.timers = timers;
            adapter.notifyDataSetChanged();
        } else if (number != -1) {
            if (c != -1) {
                timers.get(number).code = c;
                timers.get(number).extra = fanValue;
                timers.get(number).decode();
                adapter.timers = timers;
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public boolean shouldShowToolbar() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c5_timer);
        // Must run before mListTimer is used below, since the view binding is what sets it and
        // wires the cancel and complete handlers.
        ButterKnife.bind(this);

        //定义底部添加按钮用于添加闹钟
        addFooterView = View.inflate(this, R.layout.view_device_timer_add, null);
        imageButtonAdd = (ImageButton) addFooterView.findViewById(R.id.imageButtonAdd);

        adapter = new ActivityDeviceFreshAirSystemK9C5Timer.TimerAdapter(this, timers);
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        mListTimer.addFooterView(addFooterView);
        mListTimer.setAdapter(adapter);

        //请求闹钟列表
        JSONObject params = new JSONObject(new FreshAirK9C5TimerParams(this));
        // observeOn puts both callbacks on the main thread, because they touch timers and the
        // adapter.
        q.a(device.title, params)
                .observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                .subscribe(rep -> {
                    Logger.d((Object) ("onSuccess rep=" + rep));

                    JSONArray timerArray = rep.optJSONArray("timer_set");
                    JSONArray timerFanArray = rep.optJSONArray("timer_fan_set");
                    // Entry i of timer_set and entry i of timer_fan_set form one timer. optInt
                    // gives 0 for a missing fan entry, so a shorter timer_fan_set leaves those
                    // timers with extra 0. Entries are appended after whatever timers already
                    // holds.
                    for (int i = 0; i < timerArray.length(); i++) {
                        ScheduleItemExt t = new ScheduleItemExt();
                        t.code = timerArray.optInt(i);
                        t.extra = timerFanArray.optInt(i);
                        t.decode();
                        timers.add(t);
                    }

                    // 通知更新ListView
                    adapter.notifyDataSetChanged();
                }, error -> {
                    // On failure the list stays as it is, and the localized message is passed to
                    // q.a with this activity.
                    q.a(this, error.getLocalizedMessage());
                });
        imageButtonAdd.setOnClickListener(addClickListener);
        getToolbar().setNavigationIcon(null);
    }

    public void onTextCancelClicked() {
        // Finishes without writing anything back, so local adds, toggles and deletes are dropped.
        finish();
    }

    public void onTextCompleteClicked() {
        // Splits the list back into the two parallel arrays read in onCreate: code at index i of
        // timer_set and fan value at the same index of timer_fan_set. An empty list gives two
        // empty arrays.
        int[] timerArray = new int[timers.size()];
        int[] timerFanArray = new int[timers.size()];
        for (int i = 0; i < timers.size(); i++) {
            timerArray[i] = timers.get(i).code;
            timerFanArray[i] = timers.get(i).extra;
        }
        JSONObject arg1 = new JSONObject(new HashMap<String, Object>() {{
            put("timer_set", timerArray);
            put("timer_fan_set", timerFanArray);

        }});
        q.a(device.title, device.code, arg1)
                .observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                .subscribe(rep -> {
                    // The screen closes only on success. On error it stays open with the edits
                    // still in timers.
                    finish();
                }, error -> {
                    q.a(this, error.getLocalizedMessage());
                });
    }

    /**
     * Swipe-to-reveal adapter over the activity's timers. swipeCount counts drags released with
     * some velocity, so the next tap closes open rows instead of opening the editor.
     */
    public class TimerAdapter extends BaseSwipeAdapter {
        public int swipeCount = 0;
        public ArrayList<ScheduleItemExt> timers;
        public LayoutInflater inflater;


        public TimerAdapter(Context context, ArrayList<ScheduleItemExt> list) {
            timers = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return timers.size();
        }

        @Override
        public Object getItem(int i) {
            return timers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View generateView(int position, ViewGroup parent) {
            // Only inflates the row. BaseSwipeAdapter calls fillValues afterwards to bind data,
            // for new and recycled rows alike.
            return inflater.inflate(R.layout.view_list_timer, parent, false);
        }


        /*
         * 该函数是列表的核心 其中包含了诸多功能的实现
         * */
        @Override
        public void fillValues(int i, View view) {
            SwitchCompat buttonOpenClose = (SwitchCompat) view.findViewById(R.id.switchType);
            TextView text1 = (TextView) view.findViewById(R.id.textTimerNumber);
            TextView text2 = (TextView) view.findViewById(R.id.textWeek);

            // The old listener is detached first because rows are recycled. Otherwise setChecked
            // would fire the listener captured for an earlier position and rewrite that timer's
            // code.
            buttonOpenClose.setOnCheckedChangeListener(null);
            buttonOpenClose.setChecked(timers.get(i).flag);
            // The switch text follows enabled, while its checked state follows flag.
            if (timers.get(i).enabled) {
                buttonOpenClose.setText(BaseApplication.getAppContext().getString(R.string.text_auto_power_off));
            } else {
                buttonOpenClose.setText(BaseApplication.getAppContext().getString(R.string.text_auto_power_on));
            }
            text1.setText(getString(R.string.text_transform_int_time, timers.get(i).hour, timers.get(i).minute));
            text2.setText(WeekLabels.formatShortDays(timers.get(i).weekDays));
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.listView_swipe);
            swipeLayout.getSurfaceView().setOnClickListener(view1 -> {
                q.a(view1, 300L);
                // After a swipe, a tap only closes the open rows and resets the counter. With
                // swipeCount at 0, it opens the editor for row i.
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                } else {
                    ActivityDeviceFreshAirSystemK9C5Timer.editTimerFromAdapter(ActivityDeviceFreshAirSystemK9C5Timer.this, i);
                }
            });
            // The tag marks a layout that already carries the swipe listener, so a recycled row
            // doesn't gain another listener on every bind.
            if (swipeLayout.getTag(R.id.switchType) == null) {
                swipeLayout.setTag(R.id.switchType, Boolean.TRUE);
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onHandRelease(SwipeLayout layout, float xv, float yv) {
                        // A release with zero velocity in both directions is not counted as a
                        // swipe.
                        if (xv != 0 || yv != 0) {
                            swipeCount++;
                        }
                    }
                });
            }
            ((SwitchCompat) view.findViewById(R.id.switchType)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                ScheduleItemExt timer = ActivityDeviceFreshAirSystemK9C5Timer.this.timers.get(i);
                int code = timer.code;
                timer.flag = isChecked;
                // 最高位表示该定时是否启用
                if (isChecked) {
                    code |= 0x8000;
                } else {
                    code &= ~0x8000;
                }
                timer.code = code;
            });
            // 该函数用以实现具体删除功能
            view.findViewById(R.id.buttonDelete).setOnClickListener(v -> {
                // Removes the position captured when this row was bound. The full rebind that
                // follows gives later rows their shifted positions, and swipeCount is reset
                // because the open row is gone.
                ActivityDeviceFreshAirSystemK9C5Timer.this.timers.remove(i);
                swipeCount = 0;
                adapter.timers = ActivityDeviceFreshAirSystemK9C5Timer.this.timers;
                adapter.notifyDataSetChanged();
                swipeLayout.close();
            });
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.listView_swipe;
        }
    }
}
