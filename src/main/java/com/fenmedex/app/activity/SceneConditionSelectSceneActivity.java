/*
 * Lists all of the user's scenes as plain text rows and returns the chosen scene's name and id to
 * the calling screen. onCreate first attaches an empty list to the adapter. It then fetches the
 * scenes for the signed-in user, fills that same list and refreshes the adapter. A row tap reads
 * the entry back by position and finishes with RESULT_OK.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import b.g.e.q;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import app.user.AuthStore;
import app.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneConditionSelectSceneActivity extends BaseActivity {

    public ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_condition_select_scene);
        ButterKnife.bind(this);

        // One list is shared by the adapter and the click handler, so rows and tap positions
        // always refer to the same entries. Each map holds "name" and "id".
        List<Map<String, Object>> listData = new ArrayList<>();
        SimpleAdapter adapter = new SimpleAdapter(this, listData, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> map = listData.get(position);
            Intent intent = new Intent();
            intent.putExtra("name", (String) map.get("name"));
            intent.putExtra("id", (String) map.get("id"));
            setResult(RESULT_OK, intent);
            SceneConditionSelectSceneActivity.this.finish();
        });

        // The loading indicator is shown on subscribe and hidden in doFinally, so it also goes
        // away after an error.
        GroupRequests
                .getAllScenes(AuthStore.instance.getUserId())
                .doOnSubscribe(respond -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(o -> {
                    // optString returns an empty string for a missing key, so a scene without a
                    // name still gets a row.
                    JSONArray array = o.optJSONArray("all_scene");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        String name = jsonObject.optString("scene_name");
                        String id = jsonObject.optString("scene_id");
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", name);
                        map.put("id", id);
                        listData.add(map);
                    }
                    // Notifying only once, after the loop, redraws the list one time for the whole
                    // response.
                    adapter.notifyDataSetChanged();
                }, e -> {
                    q.a(this, e.getLocalizedMessage());
                });
    }


    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }
}
