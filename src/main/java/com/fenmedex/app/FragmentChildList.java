/*
 * Shows the user's scenes in a pull-to-refresh list and lets them open, rename, delete, switch to
 * or stop a scene through JSON-RPC calls to "scene_mgr". loadScenes is the single refresh path: it
 * fetches all scenes, sorts them by numeric ID, fetches each scene's configuration and devices,
 * then replaces the adapter's data. Each successful rename, delete, switch or stop calls it again,
 * as do a returning detail or add screen, becoming unhidden, and resuming while visible. The view
 * fields are filled by the ButterKnife binding in onViewCreated and cleared in onDestroyView.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ByteLimitTextWatcher;
import app.net.params.SceneParams;
import app.net.params.SceneRenameParams;
import app.net.params.SceneSwitchParams;
import app.net.params.UserIdParams;
import app.base.ui.BaseFragment;
import app.user.AuthStore;
import app.jsonrpc.JsonRpcClient;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;

import app.api.GroupRequests;
import b.g.e.q;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentChildList extends BaseFragment {
    /**
     * One list row. sceneId is kept as a string but must parse as an integer, because sorting,
     * intent extras, switching and the image level all call Integer.parseInt on it; conf and
     * devices hold JSON array text from the second request and stay null for a scene with no info
     * entry.
     */
    public class SceneItem {

        public String name;
        public String sceneId;
        /**
         * True for the scene the server flags with scene_now; convert uses it to show the "now"
         * label and the cancel button instead of the execute button.
         */
        public boolean current;
        public String conf;
        public String devices;
    }
    public RecyclerView mRecycler;
    public SmartRefreshLayout mSmartRefresh;
    public Unbinder unbinder;
    public SceneAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from the container; the views are
        // bound later in onViewCreated.
        return View.inflate(getActivity(), R.layout.fragment_child_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills mRecycler and mSmartRefresh through FragmentChildList_ViewBinding; everything
        // below depends on those fields being non-null.
        unbinder = ButterKnife.bind(this, view);

        //刷新
        mSmartRefresh.setOnRefreshListener(refreshLayout -> loadScenes());
        //RecyclerView
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        //Adapter
        adapter = new SceneAdapter();
        // Attaching the adapter to the RecyclerView lets the item, long-press and child click
        // listeners registered below receive events from its rows.
        adapter.bindToRecyclerView(mRecycler);
        adapter.setOnItemClickListener((quickAdapter, view1, position) -> {
            // position indexes the adapter's current data, which loadScenes replaces as a whole,
            // so positions and rows line up after each refresh.
            SceneItem sceneItem = adapter.getData().get(position);

            //启动跳转
            Intent intent = new Intent();
            intent.setClass(requireActivity(), ActivitySceneDetails.class);
            intent.putExtra("devices", sceneItem.devices);
            intent.putExtra("action", sceneItem.conf);
            // The ID is sent as an int, so a non-numeric sceneId throws NumberFormatException
            // here.
            intent.putExtra("sceneId", Integer.parseInt(sceneItem.sceneId));
            intent.putExtra("sceneName", sceneItem.name);
            // Request code 161 is also used by the add-scene screen; onActivityResult reloads the
            // list when either returns RESULT_OK.
            startActivityForResult(intent, 161, null);
        });

        adapter.setOnItemLongClickListener((quickAdapter, itemView, position) -> {
            //前四个场景不响应长按
            if (position < 4) {
                return false;
            }

            // Captured now for the delete action, whereas rename reads the item again from
            // position when its option is tapped.
            String sceneId = adapter.getData().get(position).sceneId;

            //弹窗
            final View dialogView = View.inflate(getContext(), R.layout.my_scene_dialog, null);
            final TextView textRenamePopupItem = dialogView.findViewById(R.id.textchangeSceneName);
            final TextView textDeletePopupItem = dialogView.findViewById(R.id.textDeleteScene);
            final TextView textCancelPopupitem = dialogView.findViewById(R.id.textCancel);
            // Theme resource 0 makes BottomSheetDialog use its default theme.
            BottomSheetDialog bottomDialog = new BottomSheetDialog(requireContext(), 0);
            bottomDialog.setContentView(dialogView);
            bottomDialog.show();

            //重命名
            textRenamePopupItem.setOnClickListener(v -> {
                SceneItem sceneItem = adapter.getData().get(position);
                LinearLayout linearLayout = (LinearLayout) View
                        .inflate(requireActivity(), R.layout.activity_app_scene_name_modify, null);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                final EditText name = linearLayout.findViewById(R.id.name);
                TextView cancel = linearLayout.findViewById(R.id.cancel);
                TextView confirm = linearLayout.findViewById(R.id.confirm);
                name.setText(sceneItem.name);
                alertDialog.setView(linearLayout);
                // show() builds and displays the dialog and returns it, so the cancel and confirm
                // handlers can dismiss it.
                AlertDialog dialog = alertDialog.show();

                // Added after setText, so the prefilled current name does not pass through this
                // watcher.
                name.addTextChangedListener(new ByteLimitTextWatcher(this, name));

                //取消
                cancel.setOnClickListener(view1 -> dialog.dismiss());
                //确定
                confirm.setOnClickListener(v1 -> {
                    // The name is sent as typed. The dialog closes and the list reloads only after
                    // the server call succeeds; on error it stays open for another try.
                    String newName = name.getText().toString();
                    String sid = sceneItem.sceneId;
                    JSONObject json = new JSONObject(
                            new SceneRenameParams(newName, sid));

                    JsonRpcClient.instance.call("scene_mgr", "user_set_scene_name", json)
                            .as(q.a(this))
                            .subscribe(result -> {
                                dialog.dismiss();
                                loadScenes();
                            }, throwable -> q.a(requireActivity(),
                                                                        throwable.getLocalizedMessage()));
                });
                // The sheet closes as soon as the rename dialog opens, whatever the rename's
                // outcome.
                bottomDialog.dismiss();
            });

            //删除
            textDeletePopupItem.setOnClickListener(v -> {
                // Deletes by the ID captured when the sheet opened; the row leaves the list only
                // when the reload after a successful call runs.
                JSONObject json = new JSONObject(new SceneParams(sceneId));
                JsonRpcClient.instance
                        .call("scene_mgr", "user_del_scene", json)
                        .as(q.a(this))
                        .subscribe(result -> loadScenes(),
                           t -> q.a(requireActivity(), t.getLocalizedMessage()));
                bottomDialog.dismiss();
            });
            //取消
            textCancelPopupitem.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });


            return true;
        });
        adapter.setOnItemChildClickListener((quickAdapter, childView, position) -> {

            // Only the two button IDs that convert registers with addOnClickListener reach this
            // listener.
            int id = childView.getId();
            //Switch到该场景
            if (id == R.id.buttonExecution) {
                // Sends the user ID together with the scene ID as an int; after success, the
                // reload moves the "now" marker to the chosen scene.
                String userId = AuthStore.instance.getUserId();
                int sceneId = Integer.parseInt(adapter.getData().get(position).sceneId);
                JSONObject json = new JSONObject(new SceneSwitchParams(userId, sceneId));
                JsonRpcClient.instance.call("scene_mgr",
                                            "user_set_scene_now", json)
                        .as(q.a(this))
                        .subscribe(result -> loadScenes(),
                           t -> q.a(requireActivity(), t.getLocalizedMessage()));
            } else if (id == R.id.buttonCancel) {
                // Stopping carries only the UserIdParams built here and no scene ID; unlike the
                // other calls it is wrapped with bindToDestroy() and also prints the stack trace
                // on error.
                JSONObject json = new JSONObject(new UserIdParams());
                JsonRpcClient.instance.call("scene_mgr",
                                            "user_stop_scene_act", json)
                        .as(bindToDestroy())
                        .subscribe(result -> loadScenes(), t -> {
                            t.printStackTrace();
                            q.a(getActivity(), t.getLocalizedMessage());
                        });
            }
        });
        // First load when the view is created.
        loadScenes();

    }



    // 先获取全部场景，再获取各场景的配置和设备
    public final void loadScenes() {
        // A new list for each call: the first request adds items, the second fills them in place,
        // and only then is the list handed to the adapter, so a half-filled list is never shown.
        ArrayList<SceneItem> list = new ArrayList<>();
        String userId = AuthStore.instance.getUserId();
        GroupRequests.getAllScenes(userId)
                .map(object -> {
                    Logger.d("MyScene info 1:" + object.toString());

                    JSONArray scence_list = object.optJSONArray("all_scene");
                    // result keeps the numeric IDs in server order and is what getSceneInfo
                    // receives next.
                    int[] result = new int[scence_list.length()];
                    for (int i = 0; i < scence_list.length(); i++) {
                        JSONObject all_scene = scence_list.optJSONObject(i);
                        String sceneId = all_scene.optString("scene_id");

                        SceneItem sceneItem = new SceneItem();
                        sceneItem.name = all_scene.optString("scene_name");
                        sceneItem.sceneId = sceneId;
                        // A non-numeric scene_id throws inside map, which ends the stream in the
                        // error handler, so setNewData is skipped and the old list stays.
                        result[i] = Integer.parseInt(sceneId);
                        sceneItem.current = all_scene.optBoolean("scene_now");
                        list.add(sceneItem);
                    }
                    //按ID顺序排序
                    Collections.sort(list, (sa, sb) -> Integer.parseInt(sa.sceneId) - Integer.parseInt(
                            sb.sceneId));
                    // The sort above compares parsed integers, so IDs "3", "1", "10" end up as 1,
                    // 3, 10 rather than in string order; only list is sorted, and result keeps the
                    // server's order.
                    return result;
                })
                .flatMap(GroupRequests::getSceneInfo)
                .doFinally(() -> {
                    // doFinally also runs after an error. The null check covers a refresh that
                    // ends after onDestroyView has cleared the bound views.
                    if (mSmartRefresh != null) {
                        mSmartRefresh.finishRefresh();
                    }
                })
                .as(q.a(this))
                .subscribe(object -> {
                    Logger.d("MyScene info 2:" + object.toString());

                    // Each info entry is matched to its item by numeric ID with a linear scan;
                    // entries with no matching item are ignored, and items with no entry keep null
                    // conf and devices.
                    JSONArray scene_info = object.optJSONArray("scene_info");
                    for (int i = 0; i < scene_info.length(); i++) {
                        JSONObject j = scene_info.optJSONObject(i);
                        int sceneId = j.optInt("scene_id");
                        for (int index = 0; index < list.size(); index++) {
                            SceneItem sceneItem = list.get(index);
                            if (sceneId == Integer.parseInt(sceneItem.sceneId)) {
                                // Stored as JSON text because both travel to ActivitySceneDetails
                                // as string extras.
                                sceneItem.conf = j.optJSONArray("conf").toString();
                                sceneItem.devices = j.optJSONArray("devices").toString();
                                break;
                            }
                        }
                    }
                    adapter.setNewData(list);
                },
                         throwable -> q.a(requireActivity(),
                                                                  throwable.getLocalizedMessage()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps this menu from piling onto items already in the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_app_scene_center, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.scene_select_add_op) {
            //弹窗
            final View dialogView = View.inflate(getContext(), R.layout.view_pop_add_scene, null);
            final Button buttonAddBottom = dialogView.findViewById(R.id.buttonAdd);
            final Button buttonCancelBottom = dialogView.findViewById(R.id.buttonCancel);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(requireContext(), 0);
            bottomDialog.setContentView(dialogView);
            bottomDialog.show();

            //取消
            buttonCancelBottom.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
            // With eight or more scenes loaded the sheet still opens, but Add is disabled; with
            // seven it stays enabled.
            if (adapter.getData().size() >= 8) {
                buttonAddBottom.setEnabled(false);
            } else {
                buttonAddBottom.setEnabled(true);
            }
            //Add
            buttonAddBottom.setOnClickListener(v -> {
                bottomDialog.dismiss();
                //添加新场景
                Intent intent = new Intent();
                intent.setClass(requireActivity(), ActivitySceneAdd.class);
                startActivityForResult(intent, 161, null);
            });

            return true;
        }
        // Other items return false so that other handlers can process them.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads when the fragment is shown again after being hidden, so changes made meanwhile
        // appear.
        if (!hidden) {
            loadScenes();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result never reloads.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 161) {
            loadScenes();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is skipped here; onHiddenChanged reloads it when it is shown.
        if (isVisible()) {
            loadScenes();
        }
    }


    /**
     * Binds each SceneItem to fragment_myscene_item; it starts with no data until loadScenes calls
     * setNewData.
     */
    public class SceneAdapter extends BaseQuickAdapter<SceneItem, BaseViewHolder> {
        public SceneAdapter() {
            super(R.layout.fragment_myscene_item,  null);
        }

        @Override
        public void convert(BaseViewHolder holder, SceneItem item) {
            // Registering these IDs is what sends their taps to the child click listener set in
            // onViewCreated.
            holder.addOnClickListener(R.id.buttonExecution);
            holder.addOnClickListener(R.id.buttonCancel);
            holder.setText(R.id.fragment_myscene_itemTitle, item.name);
            ImageView scene_level_img = holder.getView(R.id.mySceneimageBackground);
            // The scene ID chooses the drawable level; for example, sceneId "3" shows level 3 of
            // the background image.
            scene_level_img.setImageLevel(Integer.parseInt(item.sceneId));
            TextView nowTextView = holder.getView(R.id.textNow);
            Button buttonExecution = holder.getView(R.id.buttonExecution);
            Button buttonCancel = holder.getView(R.id.buttonCancel);
            // The current scene shows only cancel (stop) and the others only execute (switch),
            // matching the two branches of the child click listener.
            if (item.current) {
                nowTextView.setVisibility(View.VISIBLE);
                buttonExecution.setVisibility(View.GONE);
                buttonCancel.setVisibility(View.VISIBLE);
            } else {
                nowTextView.setVisibility(View.GONE);
                buttonExecution.setVisibility(View.VISIBLE);
                buttonCancel.setVisibility(View.GONE);
            }

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecycler and mSmartRefresh; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }
}
