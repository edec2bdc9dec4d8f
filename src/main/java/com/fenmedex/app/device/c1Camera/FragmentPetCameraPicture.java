/*
 * Shows the files of one folder as a thumbnail grid and lets the user open one file or pick
 * several for deletion. onViewCreated lists the folder named by the "picturePath" argument, sorts
 * it, drops entries that BitmapFactory cannot decode, and hands the list to PictureAdapter. While
 * the selection popup is hidden, a tap opens the file through a chooser. While it is showing, a
 * tap toggles the file's path in selectedPaths; a long press is what opens the popup and starts a
 * selection. The fragment's pictures list, selectedPaths map, adapter and popupWindow are also
 * read and changed by the delete handler in FragmentPetCameraPicture_ViewBinding, so all of them
 * must be set up in onViewCreated before any click arrives.
 */
package com.fenmedex.app.device.c1Camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.fenmedex.tiancheng.R;

import app.files.core.FileUris;
import app.logging.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class FragmentPetCameraPicture extends Fragment {

    /**
     * Filled by the binding class during ButterKnife.bind in onViewCreated and set back to null by
     * unbind.
     */
    public GridView mGridView;
    public Button mButtonDelete;

    /**
     * The adapter holds this same list object, so removals made here appear in the grid after
     * notifyDataSetChanged.
     */
    public ArrayList<PictureItem> pictures;
    public PictureAdapter adapter;
    /**
     * Keyed by absolute file path; only the presence of a key counts, and the value stored is
     * always true. The map is handed to the adapter by reference after each change.
     */
    public HashMap<String, Boolean> selectedPaths = new HashMap<String, Boolean>();
    /**
     * Lives in the popup's content view, not in the fragment layout; assigned in onViewCreated.
     */
    public TextView countText;
    /**
     * path is the absolute path used for opening, selecting and deleting; name is the bare file
     * name used for the grid label.
     */
    public class PictureItem {
        public String path;
        public String name;
    }
    /**
     * Created in onViewCreated; whether it is showing decides if a tap opens a file or toggles its
     * selection.
     */
    public PopupWindow popupWindow;
    public Unbinder unbinder;

    public FragmentPetCameraPicture() {
    }

    /**
     * Dismisses the popup before the view goes away, then unbind clears the bound views and the
     * delete listener; both fields exist only once onViewCreated has run.
     */
    @Override
    public void onDestroyView() {
        popupWindow.dismiss();
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pet_camera_picture, container, false);
    }



    // 打开文件
    public void openFile(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);// 动作，查看
        // 设置intent的data和Type属性。
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//赋予临时读取权限
        File file = new File(path);
        String fname = file.getName();
        // Names matching the fileEndingFlash list return here, so nothing is opened for them.
        if (hasFileEnding(fname, R.array.fileEndingFlash)) {
            return;
        }
        String type = null;
        // The checks run in this order, so an extension listed in several arrays takes the first
        // type that matches.
        if (hasFileEnding(fname, R.array.fileEndingImage)) {
            type = "image/*";
        } else if (hasFileEnding(fname, R.array.fileEndingAudio)) {
            type = "audio/*";
        } else if (hasFileEnding(fname, R.array.fileEndingVideo)) {
            type = "video/*";
        } else if (hasFileEnding(fname, R.array.fileEndingText)) {
            type = "text/*";
        }

        // The read-permission flag added above applies to this Uri once it is attached as the
        // intent's data.
        Uri uri = FileUris.getUri(requireContext(), file);
        if (type != null) {
            Logger.logger.log("camera video type :" + type);
            Logger.logger.log("camera uri :" + uri);
            intent.setDataAndType(uri, type);
        }
        // Wrapping the intent in a chooser lets the user pick the viewing app each time; the null
        // argument means the chooser has no title.
        startActivity(Intent.createChooser(intent, null), null);
    }
    /**
     * Switches behaviour on the popup: while it shows, a tap toggles selection. For example, with
     * two items selected, tapping one of them leaves a count of 1. Otherwise a tap opens the file.
     * The adapter is refreshed in both branches.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            if (popupWindow.isShowing()) {
                PictureItem item = pictures.get(position);
                if (selectedPaths.containsKey(item.path)) {
                    selectedPaths.remove(item.path);
                }else {
                    selectedPaths.put(item.path, true);
                }
                countText.setText(getString(R.string.text_selected_count,selectedPaths.size() ));
            }else {
                openFile(pictures.get(position).path);
            }
            adapter.selectedPaths = selectedPaths;
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Returning true consumes the long press, so no item click follows it. If the popup is already
     * showing, the only effect is making the delete button visible.
     */
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
            mButtonDelete.setVisibility(View.VISIBLE);
            Rect frame = new Rect();
            // frame.top is the top of the visible window area, so the popup is placed just below
            // the status bar.
            requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            if (!popupWindow.isShowing()) {
                Button checkButton = popupWindow.getContentView().findViewById(R.id.buttonCheck);
                // Resets the select-all toggle, because a new selection starts with only the
                // long-pressed item.
                checkButton.setSelected(false);
                checkButton.setText(getString(R.string.selectedAll));
                popupWindow.showAtLocation(mGridView, Gravity.START | Gravity.TOP, 0, frame.top);
                selectedPaths.put(pictures.get(position).path, true);
                countText.setText(getString(R.string.text_selected_count,selectedPaths.size()));
                adapter.selectedPaths = selectedPaths;
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    };

    /**
     * Case-sensitive suffix match against a string-array resource; an empty array gives false. The
     * resource array is read on every call.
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
    /**
     * Decodes each file fully and removes entries whose decode returns null, such as files that
     * are not images, cannot be read or no longer exist. Going through the iterator's remove
     * avoids a ConcurrentModificationException. This is also how the delete handler drops deleted
     * files from the list.
     */
    public final void removeInvalidPictures() {
        for (Iterator<PictureItem> it = pictures.iterator(); it.hasNext(); ) {
            PictureItem item = it.next();
            Bitmap bmp = BitmapFactory.decodeFile(item.path);
            if (bmp == null) {
                it.remove();
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first because mGridView and mButtonDelete are used below; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // A fresh list is made each time the view is created, so a recreated view rescans the
        // folder.
        pictures = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            String picturePath = args.getString("picturePath");

            if (picturePath != null) {
                File pictureFile = new File(picturePath);
                // listFiles returns null when the path is not a directory or cannot be read; the
                // list then stays empty.
                File files[] = pictureFile.listFiles();
                if (files != null && files.length > 0) {
                    // File ordering compares path names, so thumbnails appear in name order.
                    Arrays.sort(files);
                    for (File file : files) {
                        Logger.logger.log("picturePath==" + file.getAbsolutePath());
                        PictureItem item = new PictureItem();
                        item.path = file.getAbsolutePath();
                        item.name = file.getName();
                        pictures.add(item);
                    }
                }
                removeInvalidPictures();
            }

        }

        // The adapter receives the same list object, not a copy.
        adapter = new PictureAdapter(getContext(), pictures);
        mGridView.setAdapter(adapter);

        // The popup content is inflated without a parent; the cancel button, the select-all button
        // and the count text are taken from it.
        View contentView = View.inflate(getContext(), R.layout.view_pet_gallery_pop_window_view, null);
        Button cancelButton = contentView.findViewById(R.id.buttonCancel);
        Button checkButton = contentView.findViewById(R.id.buttonCheck);
        countText = contentView.findViewById(R.id.textCount);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves selection mode: it clears the selection, hides the delete button and dismisses
        // the popup, so the next tap opens a file again.
        cancelButton.setOnClickListener(v -> {
            selectedPaths.clear();
            mButtonDelete.setVisibility(View.GONE);
            adapter.selectedPaths = selectedPaths;
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
        checkButton.setOnClickListener(v -> {
            // The button's selected state serves as the toggle flag. The first press adds every
            // path and relabels the button cancelAll; the next press clears all selections and
            // restores selectedAll.
            if (!checkButton.isSelected()) {
                checkButton.setSelected(true);
                checkButton.setText(getString(R.string.cancelAll));
                for (int i=0; i<pictures.size(); i++) {
                    selectedPaths.put(pictures.get(i).path, true);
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

    /**
     * Renders one grid cell per PictureItem, with a Glide thumbnail, a trimmed name and a tick
     * that shows when the item's path is in selectedPaths.
     */
    public class PictureAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public ArrayList<PictureItem> pictures;
        /**
         * Replaced by the fragment's map after every selection change; until then it is empty, so
         * no ticks show.
         */
        public HashMap<String, Boolean> selectedPaths = new HashMap<String, Boolean>();

        public PictureAdapter(Context context, ArrayList<PictureItem> pictures) {
            inflater = LayoutInflater.from(context);
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; every child view is reset below, so no state from
            // its previous item remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_pet_camera_picture_grid_item, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.image);
            ImageView selectImageView = convertView.findViewById(R.id.imageSelect);
            TextView nameView = convertView.findViewById(R.id.textName);
            String name = pictures.get(position).name;
            int len = name.length();
            // Shows the file name without its first and last six characters
            if (len >= 12) {
                nameView.setText(name.substring(6, len - 6));
            } else {
                nameView.setText(name);
            }
            // Loads the file at full path through Glide, showing the placeholder while loading and
            // again if loading fails.
            RequestBuilder<Drawable> builder =  Glide.with(requireContext()).load(Uri.fromFile(new File(pictures.get(position).path)));
            builder = builder.placeholder(R.drawable.camera_image_load_picture_placeholder);
            builder = builder.error(R.drawable.camera_image_load_picture_placeholder);
            builder.into(imageView);
            // The tick must be set in both directions because cells are recycled.
            if (selectedPaths.containsKey(pictures.get(position).path)) {
                selectImageView.setVisibility(View.VISIBLE);
            }else {
                selectImageView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

}
