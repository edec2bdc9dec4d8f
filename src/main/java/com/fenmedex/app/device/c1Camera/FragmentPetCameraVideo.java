/*
 * Shows the video files of one folder as a thumbnail grid and lets the user open one video or pick
 * several for deletion. onViewCreated wraps each .mp4, .MP4, .3gp or .avi file in the folder named
 * by the "videoPath" argument in a DiscoveredDevice: primary holds the absolute path, secondary
 * the file name and tertiary the "uuid" argument. It then passes the list to VideoAdapter, which
 * sorts it in place. Whether the selection popup is showing decides if a tap opens a video or
 * toggles its path in selectedPaths; a long press opens the popup. The delete handler in
 * FragmentPetCameraVideo_ViewBinding reads and changes the videos, selectedPaths, adapter and
 * popupWindow fields directly.
 */
package com.fenmedex.app.device.c1Camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;
import com.fenmedex.tiancheng.R;

import app.camera.discovery.model.DiscoveredDevice;
import app.files.core.FileUris;
import app.logging.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FragmentPetCameraVideo extends Fragment {

    /**
     * Both views are filled by the binding class during ButterKnife.bind.
     */
    public GridView mGridView;
    public Button mButtonDelete;
    public VideoAdapter adapter;
    /**
     * Copied into the tertiary field of every entry built in onViewCreated.
     */
    public String uuid;
    /**
     * The adapter stores and sorts this same list object, so videos and adapter.videos always
     * share their order.
     */
    public ArrayList<DiscoveredDevice> videos;
    public TextView countText;

    public PopupWindow popupWindow;
    /**
     * Keyed by each entry's primary value, its absolute path; only the presence of a key counts.
     */
    public HashMap<String, Boolean> selectedPaths = new HashMap<String, Boolean>();
    public FragmentPetCameraVideo() {
    }

    @Override
    public void onDestroyView() {
        popupWindow.dismiss();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pet_camera_video, container, false);
    }
    // 打开文件
    public void openFile(String path) {
        // Maps the file's extension to a wildcard MIME type in the same way as the picture screen,
        // but starts the intent directly with no chooser. A name matching fileEndingFlash returns
        // without opening anything.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);// 动作，查看
        // 设置intent的data和Type属性。
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//赋予临时读取权限
        File file = new File(path);
        String fname = file.getName();
        if (hasFileEnding(fname, R.array.fileEndingFlash)) {
            return;
        }
        String type = null;
        // The first list that matches wins, in the order image, audio, video, text.
        if (hasFileEnding(fname, R.array.fileEndingImage)) {
            type = "image/*";
        } else if (hasFileEnding(fname, R.array.fileEndingAudio)) {
            type = "audio/*";
        } else if (hasFileEnding(fname, R.array.fileEndingVideo)) {
            type = "video/*";
        } else if (hasFileEnding(fname, R.array.fileEndingText)) {
            type = "text/*";
        }
        Logger.logger.log("camera video open file :");

        Uri uri = FileUris.getUri(requireContext(), file);


        // The Uri is always computed, but it is attached only when a type was found; otherwise the
        // intent carries no data.
        if (type != null) {
            Logger.logger.log("camera video type :" + type);
            intent.setDataAndType(uri, type);
        }
        startActivity(intent, null);
    }

    /**
     * Renders one cell per video entry, with a centre-cropped Glide thumbnail of the file at
     * primary, a trimmed label from secondary and a tick when primary is in selectedPaths.
     */
    public class VideoAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<DiscoveredDevice> videos;
        public HashMap<String, Boolean> selectedPaths = new HashMap<String, Boolean>();

        /**
         * Collections.sort reorders the given list in place and is stable. Entries built in
         * onViewCreated all carry the same uuid, so they keep the order in which listFiles
         * returned them.
         */
        public VideoAdapter(Context context, ArrayList videos) {
            this.context = context;
            this.videos = videos;
            Collections.sort(this.videos, (item1, item2)-> {
                return item1.tertiary.compareTo(item2.tertiary);
            });
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Recycled cells are reused; the image, label and tick are all reset below.
            if (itemView == null) {
                itemView = LayoutInflater.from(context).inflate(R.layout.view_pet_camera_video_grid_item, parent, false);
            }
            ImageView imageView = itemView.findViewById(R.id.image);
            TextView nameView = itemView.findViewById(R.id.textName);
            String name = videos.get(position).primary;
            RequestBuilder<Drawable> model = Glide.with(requireContext()).load(Uri.fromFile(new File(name)));
            // RESOURCE caches the decoded, transformed thumbnail on disk; dontAnimate shows it
            // without a fade, and the video icon appears while loading and if loading fails.
            model = model.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            model = model.dontAnimate();
            model = model.centerCrop();
            model = model.placeholder(R.drawable.app_pet_icon_video);
            model = model.error(R.drawable.app_pet_icon_video);
            model.into(imageView);
            ImageView selectImageView = itemView.findViewById(R.id.imageSelect);
            String nm = videos.get(position).secondary;
            int len = nm.length();
            // Shows the file name without its first and last six characters
            if (len >= 12) {
                nameView.setText(nm.substring(6, len - 6));
            } else {
                nameView.setText(nm);
            }
            // The tick is keyed by the same absolute path the click listeners put into
            // selectedPaths.
            if (selectedPaths.containsKey(name)) {
                selectImageView.setVisibility(View.VISIBLE);
            }else {
                selectImageView.setVisibility(View.GONE);
            }
            return itemView;
        }
    }
    /**
     * videos and adapter.videos are the same list, so both branches address the same entry at this
     * position.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            if (popupWindow.isShowing()) {
                String path = adapter.videos.get(position).primary;
                if(selectedPaths.containsKey(path)) {
                    selectedPaths.remove(path);
                }else {
                    selectedPaths.put(path,true);
                }
                adapter.selectedPaths = selectedPaths;
                adapter.notifyDataSetChanged();
                // The adapter is refreshed only in selection mode; opening a video leaves the grid
                // unchanged.
                countText.setText(getString(R.string.text_selected_count,selectedPaths.size()));
            }else {
                openFile(videos.get(position).primary);
            }
        }
    };
    /**
     * Unlike the picture screen, the adapter refresh and the count update here run even when the
     * popup is already showing. Returning true keeps a click from following the long press.
     */
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
            mButtonDelete.setVisibility(View.VISIBLE);
            Rect frame = new Rect();
            // frame.top places the popup at the top of the visible window area, below the status
            // bar.
            requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            if (!popupWindow.isShowing()) {
                Button checkButton = popupWindow.getContentView().findViewById(R.id.buttonCheck);
                checkButton.setSelected(false);
                checkButton.setText(getString(R.string.selectedAll));
                popupWindow.showAtLocation(mGridView, Gravity.START|Gravity.TOP, 0, frame.top);
                selectedPaths.put(adapter.videos.get(position).primary,true);
            }
            adapter.selectedPaths = selectedPaths;
            adapter.notifyDataSetChanged();
            countText.setText(getString(R.string.text_selected_count,selectedPaths.size()));
            return true;
        }
    };
    /**
     * Case-sensitive suffix match against a string-array resource, reloaded on each call; an empty
     * array gives false.
     */
    public final boolean hasFileEnding(String fname, int resId) {
        String[] extensions = getResources().getStringArray(resId);
        boolean found = false;
        for (String extension : extensions) {
            if (fname.endsWith(extension)) {
                found = true;
                break;
            }
        }
        return found;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            // If the arguments or the "videoPath" argument are missing, videos keeps its current
            // value, which is null on first creation, and is then replaced by an empty list below.
            String videoPath = args.getString("videoPath");
            uuid = args.getString("uuid");

            if (videoPath != null) {
                // An empty path gives null here, which the check below turns into an empty list.
                if (videoPath.length() <= 0) {
                    videos = null;
                }else {
                    videos = new ArrayList<>();
                    File videoFile = new File(videoPath);
                    // listFiles returns null when the path is not a readable directory, leaving
                    // the list empty.
                    File files[] = videoFile.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            // The match is case-sensitive apart from the two mp4 spellings, so for
                            // example "clip.Mp4" or "clip.AVI" is skipped.
                            if (file.getName().endsWith(".mp4") || file.getName().endsWith(".MP4") || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi")) {
                                DiscoveredDevice device = new DiscoveredDevice();
                                device.tertiary = uuid;
                                device.secondary = file.getName();
                                device.primary = file.getAbsolutePath();
                                Logger.logger.log("camera video name:" + file.getName() + " parentName:" + uuid + " path: " + file.getAbsolutePath());
                                videos.add(device);
                            }
                        }
                    }
                }
            }
        }
        // Guarantees a non-null list for the adapter, the listeners and the delete handler.
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Constructing the adapter sorts videos in place.
        adapter = new VideoAdapter(getContext(), videos);
        mGridView.setAdapter(adapter);

        View contentView = View.inflate(getContext(), R.layout.view_pet_gallery_pop_window_view, null);
        Button cancelButton = contentView.findViewById(R.id.buttonCancel);
        Button checkButton = contentView.findViewById(R.id.buttonCheck);
        countText = contentView.findViewById(R.id.textCount);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves selection mode: it clears the selection, refreshes the ticks, hides the delete
        // button and dismisses the popup.
        cancelButton.setOnClickListener(v -> {
            //1、取消选择 2、更改页面内容 3、回到 管理按钮状态
            selectedPaths.clear();
            adapter.selectedPaths = selectedPaths;
            adapter.notifyDataSetChanged();
            mButtonDelete.setVisibility(View.GONE);
            popupWindow.dismiss();
        });
        checkButton.setOnClickListener(v -> {
            // The button's selected state is the toggle flag. The first press selects every
            // entry's primary path, and the second clears the selection.
            if (!checkButton.isSelected()) {
                checkButton.setSelected(true);
                checkButton.setText(getString(R.string.cancelAll));
                for (int i=0; i<videos.size(); i++) {
                    selectedPaths.put(videos.get(i).primary, true);
                }
            }else {
                checkButton.setSelected(false);
                checkButton.setText(getString(R.string.selectedAll));
                selectedPaths.clear();
            }
            countText.setText(getString(R.string.text_selected_count,selectedPaths.size()));
            //更改列表内容
            adapter.selectedPaths = selectedPaths;
            adapter.notifyDataSetChanged();
        });
        mGridView.setOnItemClickListener(itemClickListener);
        mGridView.setOnItemLongClickListener(itemLongClickListener);

    }


}
