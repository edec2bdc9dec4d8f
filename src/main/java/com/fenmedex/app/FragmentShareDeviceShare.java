/*
 * Lists devices for sharing and runs a multi-select mode over them. onViewCreated binds the views,
 * builds the adapter and subscribes for a holder whose TimerData item list fills the rows. Each
 * row's title is passed on as "sn" and its subtitle as "dev_name". A normal tap opens a detail
 * screen. A long tap, or the host activity's batch view, enters select mode through
 * showSharePopup, which shows a top bar (count, select all, clear, cancel) and a bottom share bar.
 * The fragment and its adapter share one selectedSns list and mirror selectMode, so each change is
 * followed by notifyDataSetChanged to redraw the check marks.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.TimerData;
import app.base.ui.BaseFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentShareDeviceShare extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    public View rootView;
    public FrameLayout popuView;
    /**
     * True while the selection popups are shown. onItemClick and onItemLongClick branch on it, and
     * showSharePopup returns early when it is already set, so the popups are not created a second
     * time while one pair is up.
     */
    public boolean selectMode = false;
    public ShareDeviceAdapter deviceAdapter;
    public TextView popupTitle;
    private PopupWindow checkAllPopupWindow;
    private PopupWindow sharedPopupWindow;
    /**
     * Serials (TimerData.title) of the selected rows, with no duplicates because every add is
     * preceded by a contains check. The same list instance is assigned to the adapter, so clear()
     * here also empties the selection the adapter draws from.
     */
    public List<String> selectedSns = new ArrayList<>();

    public RecyclerView mRecyclerView;

    public TextView mNoDeviceText;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_device_share, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Popups shown with showAtLocation are dismissed here along with the view. The selection
        // state is reset so a recreated view starts outside select mode with nothing selected.
        if (checkAllPopupWindow != null) {
            checkAllPopupWindow.dismiss();
        }
        if (sharedPopupWindow != null) {
            sharedPopupWindow.dismiss();
        }
        this.selectMode = false;
        this.selectedSns.clear();
        super.onDestroyView();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);

        deviceAdapter = new ShareDeviceAdapter();
        deviceAdapter.bindToRecyclerView(mRecyclerView);

        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemLongClickListener(this);

        // The cast requires the host to be ActivityAppShareDevice; its batch view is a second way
        // into select mode besides a long press.
        ActivityAppShareDevice activityAppShareDevice = (ActivityAppShareDevice) requireActivity();
        activityAppShareDevice.batch.setOnClickListener(view1 -> showSharePopup());

        q.e()
                .as(q.a(this))
                .subscribe(sceneListHolder -> {
                    // An empty list shows the no-device text but is still passed to setNewData, so
                    // rows from an earlier emission are replaced by an empty list.
                    final ArrayList<TimerData> deviceList = sceneListHolder.getItemList();
                    if (deviceList.size() == 0) {
                        mNoDeviceText.setVisibility(View.VISIBLE);
                    } else {
                        mNoDeviceText.setVisibility(View.GONE);
                    }
                    deviceAdapter.setNewData(deviceList);
                }, throwable -> {
                    q.a(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so the item matches the tapped row.
        TimerData timerData = (TimerData) deviceAdapter.getData().get(position);
        if (!this.selectMode) {
            Intent intent = new Intent(getContext(), ActivityAppShareDeviceInfo.class);
            intent.putExtra("sn", timerData.title);
            intent.putExtra("dev_name", timerData.subtitle);
            // repeatFlags == 1 is the same flag that convert labels as accepted and that the share
            // action refuses.
            intent.putExtra("is_authfrom", timerData.repeatFlags == 1);
            requireContext().startActivity(intent);
        } else {
            // In select mode a tap toggles the serial (remove if present, otherwise add), then
            // redraws the rows and refreshes the count in the title. popupTitle is already set
            // here because select mode is only entered through showSharePopup.
            if (selectedSns.contains(timerData.title)) {
                selectedSns.remove(timerData.title);
            } else {
                selectedSns.add(timerData.title);
            }
            //设置内容并刷新列表
            deviceAdapter.selectedSns = selectedSns;
            deviceAdapter.notifyDataSetChanged();
            // The count is passed both as the plural quantity and as the format argument. For
            // example, 3 selected rows pick the plural form for 3 and fill it with 3.
            String ss = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedSns.size(), selectedSns.size());
            popupTitle.setText(ss);
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        // Outside select mode, a long press selects the pressed row and then opens the popups.
        // Inside select mode it changes nothing but still returns true, consuming the long press.
        if (!this.selectMode) {
            TimerData timerData = (TimerData) deviceAdapter.getData().get(position);
            if (selectedSns.contains(timerData.title)) {
                selectedSns.remove(timerData.title);
            } else {
                selectedSns.add(timerData.title);
            }
            //设置内容并刷新列表
            deviceAdapter.selectedSns = selectedSns;
            deviceAdapter.notifyDataSetChanged();
            // showSharePopup must run before popupTitle.setText, because it inflates the bar and
            // assigns popupTitle; on the first long press the title does not exist before this
            // call.
            showSharePopup();
            String ss = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedSns.size(), selectedSns.size());
            popupTitle.setText(ss);
        }

        return true;
    }

    /**
     * Enters select mode and shows two non-focusable popups: a selection bar at the top of the
     * root view and a share bar at the bottom of popuView. Each listener below reads and writes
     * the shared selectedSns and ends with notifyDataSetChanged so the check marks follow the
     * list.
     */
    public final void showSharePopup() {
        if (this.selectMode) {
            return;
        }

        //显示蒙层
        this.selectMode = true;
        // The mode is mirrored into the adapter so convert swaps each row's detail arrow for the
        // check mark.
        this.deviceAdapter.selectMode = selectMode;
        this.deviceAdapter.notifyDataSetChanged();
        popuView.setVisibility(View.VISIBLE);

        View inflate = View.inflate(requireContext(), R.layout.fragment_share_device_popupwindow_seleted, null);
        //  布局关联
        TextView cancel = inflate.findViewById(R.id.cancel);
        this.popupTitle = inflate.findViewById(R.id.Titles);
        TextView checkAll = inflate.findViewById(R.id.checkAll);
        TextView cleancheckAll = inflate.findViewById(R.id.cleancheckAll);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 以下拉式弹出
        PopupWindow checkAllPopupWindows = new PopupWindow(inflate, width, height, false);
        this.checkAllPopupWindow = checkAllPopupWindows;
        checkAllPopupWindows.setAnimationStyle(R.style.DeviceCenterDialogAnimation);   //设置显示动画

        // frame.top is the top edge of the window's visible area; using it as the y offset places
        // the top popup just below that edge instead of over it.
        Rect frame = new Rect();
        this.requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        checkAllPopupWindows.showAtLocation(rootView, Gravity.TOP, 0, frame.top);
        //设置点击外部区域是否可以关闭窗口
        checkAllPopupWindows.setOutsideTouchable(false);
        //分享
        View inflate2 = View.inflate(requireContext(), R.layout.fragment_share_device_popupwindow_shared, null);

        LinearLayout deviceShared = inflate2.findViewById(R.id.deviceShared);
        PopupWindow sharedPopupWindows = new PopupWindow(inflate2, width, height, false);
        this.sharedPopupWindow = sharedPopupWindows;
        sharedPopupWindows.setAnimationStyle(R.style.BottomSheetAnimation);   //设置显示动画
        sharedPopupWindows.showAtLocation(popuView, Gravity.BOTTOM, 0 , 0);
        sharedPopupWindows.setOutsideTouchable(false);

        // Cancel dismisses both popups, hides the overlay, leaves select mode and clears the
        // selection. Because selectedSns is the same list the adapter holds, the redraw shows
        // every row unchecked.
        cancel.setOnClickListener(view ->{
            checkAllPopupWindows.dismiss();
            sharedPopupWindows.dismiss();
            popuView.setVisibility(View.GONE);
            this.selectMode = false;
            this.deviceAdapter.selectMode = selectMode;
            this.selectedSns.clear();
            this.deviceAdapter.selectedSns = selectedSns;
            this.deviceAdapter.notifyDataSetChanged();
        });
        //全选
        checkAll.setOnClickListener(view ->{
            checkAll.setVisibility(View.GONE);
            cleancheckAll.setVisibility(View.VISIBLE);
            // Adds each listed serial that is not yet selected, so the list stays free of
            // duplicates. The select-all and clear buttons swap visibility, so only one of them
            // shows at a time.
            for (TimerData timerData : this.deviceAdapter.getData()) {
                if (!selectedSns.contains(timerData.title)) {
                    this.selectedSns.add(timerData.title);
                }
            }
            this.deviceAdapter.selectedSns = this.selectedSns;
            this.deviceAdapter.notifyDataSetChanged();
            String s2 = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedSns.size(), selectedSns.size());
            this.popupTitle.setText(s2);
        });
        //取消全选
        cleancheckAll.setOnClickListener(view ->{
            cleancheckAll.setVisibility(View.GONE);
            checkAll.setVisibility(View.VISIBLE);
            this.selectedSns.clear();
            this.deviceAdapter.selectedSns = this.selectedSns;
            this.deviceAdapter.notifyDataSetChanged();
            String s2 = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedSns.size(), selectedSns.size());
            this.popupTitle.setText(s2);
        });
        //一键分享
        deviceShared.setOnClickListener(view -> {
            // Sharing is refused as a whole if any selected row has repeatFlags == 1: the first
            // such row found opens a dialog and returns before any intent is built. Otherwise the
            // serials are copied in selection order into the String[] extra "devices". An empty
            // selection only shows a toast.
            if (this.selectedSns.size() != 0) {
                for (int i = 0; i < this.deviceAdapter.getData().size(); i++) {
                    TimerData timerData = (TimerData) deviceAdapter.getData().get(i);
                    if (this.selectedSns.contains(timerData.title) && timerData.repeatFlags == 1) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
                        builder.setTitle(R.string.menu_discover_share_device);
                        builder.setMessage(R.string.cannot_share_the_devices);
                        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();

                        });
                        builder.create().show();
                        return;
                    }
                }

                String[] arrays = new String[this.selectedSns.size()];
                for (int i =0; i < this.selectedSns.size(); i++){
                    arrays[i] = this.selectedSns.get(i);
                }
                Intent intent = new Intent(this.requireContext(), ActivityDiscoverShareDevice.class);
                intent.putExtra("devices", arrays);
                this.startActivity(intent, null);
            } else {
                Toast.makeText(getContext(), this.getString(R.string.select_the_device_you_want_to_share), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Row adapter whose selectMode and selectedSns are written by the fragment. It keeps no
     * selection logic of its own and only reads them in convert.
     */
    public class ShareDeviceAdapter extends BaseQuickAdapter<TimerData, BaseViewHolder> {
        public int primaryColor;
        public int greyColor;
        public List<String> selectedSns = new ArrayList<>();
        public boolean selectMode = false;

        /**
         * The colors are resolved once from the fragment's context, so the adapter can only be
         * built while the fragment is attached, because requireContext throws otherwise. Data
         * starts as null and arrives through setNewData.
         */
        private ShareDeviceAdapter() {
            super(R.layout.view_app_list_sharedevice_card, null);
            this.primaryColor = ContextCompat.getColor(FragmentShareDeviceShare.this.requireContext(), R.color.theme_color_primary);
            this.greyColor = ContextCompat.getColor(FragmentShareDeviceShare.this.requireContext(), R.color.theme_color_grey_light);
        }

        @Override
        public void convert(BaseViewHolder helper, TimerData item) {

            helper.setText(R.id.scen_devName, item.subtitle);
            TextView statuText = helper.getView(R.id.scen_devStatus);
            //共享
            if (item.volume == 1) {
                statuText.setText(getString(R.string.have_to_share));
                statuText.setTextColor(this.primaryColor);
            }
            //已接受
            if (item.repeatFlags == 1) {
                statuText.setText(getString(R.string.have_accepted));
                statuText.setTextColor(this.primaryColor);
            }

            //未共享
            if (item.volume != 1 && item.repeatFlags != 1) {
                statuText.setText(getString(R.string.not_to_share));
                statuText.setTextColor(this.greyColor);
            }
            ImageView devImage = helper.getView(R.id.scen_devImage);
            devImage.setImageResource(item.type.getIconRes());
            devImage.setImageLevel(1);

            //选中标记
            ImageView imageAlarm = helper.getView(R.id.scen_imageAlarm);
            //详情
            ImageView imageDetail = helper.getView(R.id.imageDetail);
            if (this.selectMode) {
                imageAlarm.setVisibility(View.VISIBLE);
                imageDetail.setVisibility(View.GONE);
            } else {
                imageAlarm.setVisibility(View.GONE);
                imageDetail.setVisibility(View.VISIBLE);
            }
            // The selected state is set in both modes, but the mark is only visible in select
            // mode.
            imageAlarm.setSelected(selectedSns.contains(item.title));
        }
    }
}
