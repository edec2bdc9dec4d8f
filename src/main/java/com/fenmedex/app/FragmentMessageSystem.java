/*
 * Lists system messages from the advert-list API in a RecyclerView and opens a detail screen when
 * one is tapped. Each message is marked read or unread using a local SQLite table. onViewCreated
 * binds the views, connects MessageAdapter to the messages list and then fetches the list. Each
 * JSON entry becomes a Message2 whose unread flag comes from the "message" table row for the
 * current user and that message id. The adapter reads the same ArrayList the fragment fills, so
 * the single notifyDataSetChanged after the loop is what shows the new rows. Tapping a row updates
 * its table row, redraws the item and starts ActivityMessageDetails with the message fields as
 * extras.
 */
package com.fenmedex.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenmedex.tiancheng.R;

import app.db.MessageListDbHelper;
import app.net.params.AdvertListApi;
import app.base.ui.BaseFragment;
import app.user.AuthStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息系统
 */
public class FragmentMessageSystem extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * The fragment owns this list and shares it by reference with messageAdapter; only the fetch
     * in onViewCreated fills it.
     */
    public ArrayList<Message2> messages;

    public MessageAdapter messageAdapter;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear the bound view fields.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_message_system, container, false);
    }

    public FragmentMessageSystem() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//解绑ButterKnife
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder= ButterKnife.bind(this,view);
        messages=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);//保持固定大小
        messageAdapter=new MessageAdapter(getActivity(),messages);
        recyclerView.setAdapter(messageAdapter);

        AdvertListApi.fetchAdvertList().as(bindToDestroy()).subscribe(rsp->{
            // An empty or missing "list" leaves the adapter untouched, so no rows are shown.
            JSONArray list=rsp.optJSONObject("data").optJSONArray("list");
            if(list!=null) {
                for (int i = 0; i < list.length(); i++) {
                    Message2 message = new Message2();
                    JSONObject data = list.optJSONObject(i);
                    message.id = data.optInt("id");
                    message.title = data.optString("title");
                    message.imageUrl = data.optString("img");
                    message.content = data.optString("content");
                    message.createTime = data.optString("create_time");
                    //查询本地数据库中的阅读状态
                    SQLiteDatabase db = MessageListDbHelper.getInstance(requireContext()).getWritableDatabase();
                    // Rows are matched on the current user's id and the message id, so read state
                    // is kept per user.
                    String[] selectionArgs = {AuthStore.SingletonHolder.instance.getUserId(), String.valueOf(message.id)};
                    boolean unread = true;
                    Cursor cursor = db.query("message", null, "user_id=? and message_id=?", selectionArgs, null,
                            null, null);
                    // Only a row whose read column is 1 counts as read. A row with any other value
                    // stays unread, and a message with no row at all is treated as read.
                    if (cursor.moveToFirst()) {
                        if (cursor.getInt(cursor.getColumnIndex("read")) == 1) {
                            unread = false;
                        }
                    } else {
                        unread = false;
                    }
                    // The cursor and the database are opened and closed once for each message,
                    // inside the loop.
                    cursor.close();
                    db.close();
                    message.unread = unread;
                    messages.add(message);
                }
                // The adapter is notified once, after the whole loop, rather than once per item.
                messageAdapter.notifyDataSetChanged();
            }
        },throwable->q.a(requireActivity(),throwable.getLocalizedMessage()));
    }

    /**
     * Plain holder for one message's JSON fields plus its local read state.
     */
    public class Message2 {
        public int     id;
        public String  title;
        public String  imageUrl;
        public String  createTime;
        public String  content;
        public boolean unread;
    }

    /**
     * Reads the list it is given directly, so additions to the fragment's messages list appear
     * after a notify call.
     */
    public class MessageAdapter extends RecyclerView.Adapter {

        public Context           context;
        public ArrayList<Message2> messages;

        public MessageAdapter(Context context, ArrayList<Message2> messages) {
            this.context = context;
            this.messages = messages;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

            final Message2 message = messages.get(position);

            //设置主内容
            messageViewHolder.titleView.setText(message.title);
            //设置是否为已读状态
            if (!message.unread) {
                // Read messages get an opaque white background and unread ones a half-transparent
                // white.
                messageViewHolder.itemLayout.setBackgroundColor(Color.WHITE);
            } else {
                messageViewHolder.itemLayout.setBackgroundColor(Color.parseColor("#80ffffff"));
            }
            //设置图片
            RequestBuilder<Drawable> builder = Glide.with(context).load(Uri.parse(messages.get(position).imageUrl));
            // dontAnimate turns off Glide's fade-in, so recycled rows swap images without a
            // transition.
            builder.dontAnimate();
            builder.into(messageViewHolder.imageView);


            // The listener captures this binding's message and position, and a later bind of the
            // row replaces the listener.
            holder.itemView.setOnClickListener(view->{
                SQLiteDatabase db = MessageListDbHelper.getInstance(requireActivity()).getWritableDatabase();
                String[] whereArgs = {AuthStore.SingletonHolder.instance.getUserId(), String.valueOf(message.id)};
                ContentValues values = new ContentValues();
                values.put("read", Integer.valueOf(0));
                db.update("message", values, "user_id=? and message_id=?", whereArgs);//设为已读
                db.close();
                message.unread = true;
                // Rebinds this row so its background reflects the updated flag.
                notifyItemChanged(position);
                //跳转界面，传递数据
                Intent intent = new Intent(getContext(), ActivityMessageDetails.class);
                // Passes the message under the keys id, title, time, imageUrl and content.
                intent.putExtra("id",message.id);
                intent.putExtra("title",message.title);
                intent.putExtra("time",message.createTime);
                intent.putExtra("imageUrl",message.imageUrl);
                intent.putExtra("content",message.content);
                startActivity(intent,null);
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row with the activity as inflater context. The holder then looks up its
            // views by id once.
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message_system_recyclerview_item, parent, false);
            return new MessageViewHolder(rootView);
        }
    }

    /**
     * Caches the row's title, image and background layout so onBindViewHolder does not look them
     * up again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout itemLayout;
        public ImageView imageView;
        public TextView titleView;
        public MessageViewHolder(View itemView){
            super(itemView);
            titleView= itemView.findViewById(R.id.adTitle);
            imageView=itemView.findViewById(R.id.adImageView);
            itemLayout=itemView.findViewById(R.id.layoutItem);
        }
    }
}
