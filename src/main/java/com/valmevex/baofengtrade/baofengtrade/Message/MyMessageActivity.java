/*
 * Runs a pull-to-refresh, load-more message list from one shared list, a page counter and a local
 * unread count. onCreate attaches the presenter to this view before the first load, and onDestroy
 * detaches it. Replies come back on onDataLoaded or onResult, keyed by request id; startIndex,
 * messages and openedMessage are read there as they stand when each reply arrives, not as they
 * were when the request was sent.
 */
package com.valmevex.baofengtrade.baofengtrade.Message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppMyMessageListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppMyMessageListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ReadMessageRequest;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppMyMessageList;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息. Lists the user's messages page by page (request 17). Tapping a message fetches its
 * details (request 18), which also marks it read on the server, and shows them in a dialog.
 * "Read all" (request 27) marks every message read. The Mine page reloads its unread count
 * (request 26) when it comes back, so its badge falls once messages are read here.
 */
public class MyMessageActivity extends BaseActivity implements NetworkView, View.OnClickListener {

    /**
     * Bound to this activity in onCreate; onDestroy sets its view to null.
     */
    private PresenterServiceData presenter;
    private SmartRefreshLayout refreshLayout;
    private TextView readAllView, noMessageView;
    private MyMessageAdapter adapter;
    /**
     * The adapter reads this list directly; page 1 replaces its contents and later pages append,
     * and each change is followed by a notify call.
     */
    private List<AppMyMessageList> messages = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Read once when the activity is constructed, before onCreate runs; 0 is the fallback when no
     * UserID is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private int pageSize = 20;
    /**
     * 1-based page number; page 1 replaces the list, later pages are appended.
     */
    private int startIndex = 1;
    /**
     * Starts from the intent extra and only goes down here, through markRead or read-all.
     */
    private int unreadCount;
    /**
     * The message whose details were asked for last.
     */
    private AppMyMessageList openedMessage;

    /**
     * @param unreadCount the unread count the Mine page shows; "Read all" is offered when it is
     *                    above 0
     */
    public static void start(Context context, String unreadCount) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        intent.putExtra("unreadCount", unreadCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        String count = getIntent().getStringExtra("unreadCount");
        // An absent or empty extra means 0; a non-numeric string throws NumberFormatException
        // here.
        unreadCount = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        // initViews must run before onInit, which attaches listeners to the views it finds, and
        // both must run before the first load, whose reply touches refreshLayout and adapter.
        initViews();
        onInit();
        loadMessages();
    }

    protected void initViews() {
        readAllView = (TextView) findViewById(R.id.tvReadAll);
        noMessageView = (TextView) findViewById(R.id.tvNoMessage);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvMyMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMessageAdapter();
        recyclerView.setAdapter(adapter);
        // Read-all is shown only while the passed-in unread count is above 0.
        readAllView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        readAllView.setOnClickListener(this);
        // 开启上拉加载
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh resets to page 1; the list is only cleared once that page's reply
                // succeeds.
                startIndex = 1;
                loadMessages();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page number goes up before the request; the failure paths step it back, so
                // the same page is asked for again on the next load-more.
                startIndex++;
                loadMessages();
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.setView(null);
        super.onDestroy();
    }

    /**
     * Sends whatever startIndex holds now; the page number is not kept with the request.
     */
    private void loadMessages() {
        AppMyMessageListRequest request = new AppMyMessageListRequest();
        request.UserID = userId;
        request.PageSize = pageSize;
        request.StartIndex = startIndex;
        request.Timestamp = BaseTools.getTimestamp();
        try {
            // Exceptions from submitting are printed and otherwise ignored.
            presenter.submitGetAppMyMessageList(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMessage(AppMyMessageList message) {
        // Only the last tapped message is kept; the case 18 reply marks whichever message this
        // holds when it arrives.
        openedMessage = message;
        MessageDetailsRequest request = new MessageDetailsRequest();
        request.UserID = userId;
        request.ID = message.ID;
        request.MsgType = message.MsgType;
        request.Timestamp = BaseTools.getTimestamp();
        try {
            presenter.submitGetAppMessageDetails(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readAllMessages() {
        ReadMessageRequest request = new ReadMessageRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        try {
            presenter.submitReadMessage(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a message read in the list; ReadTime 0 means unread.
     */
    private void markRead(AppMyMessageList message) {
        // Only an unread entry lowers the count, so marking the same message twice counts once;
        // ReadTime gets the current Unix seconds cast to int.
        if (message.ReadTime == 0) {
            message.ReadTime = (int) BaseTools.getTimestamp();
            unreadCount--;
        }
        // Checked even when nothing changed, so the button hides once the count is 0 or below.
        if (unreadCount <= 0) {
            readAllView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvReadAll:
                readAllMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String msg, int requestCode, int status) {
        // A failed list request steps the page back: startIndex 3 failing becomes 2, and the next
        // load-more asks for 3 again; page 1 is never lowered.
        if (requestCode == 17 && startIndex > 1) {
            startIndex--;
        }
        // Both loading indicators are stopped, whatever request failed.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // These two message texts get no dialog; any other error text is shown to the user.
        if (!"Signature exception".equals(msg) && !"Network anomaly".equals(msg)) {
            showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        switch (requestCode) {
            case 17: {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                AppMyMessageListResponse response = (AppMyMessageListResponse) data;
                // 100 is the success status; any other status is treated like a failure, with the
                // same page step-back.
                if (response.Status != 100) {
                    if (startIndex > 1) {
                        startIndex--;
                    }
                    showHintDialog(getString(R.string.yd_prompt), response.Message, getString(R.string.yd_confirm));
                    break;
                }
                List<AppMyMessageList> page = null;
                // MyMessageList is a JSON string inside the response; an empty or null string
                // counts as an empty page.
                if (!TextUtils.isEmpty(response.MyMessageList)) {
                    page = gson.fromJson(response.MyMessageList, new TypeToken<List<AppMyMessageList>>() {
                    }.getType());
                }
                // The list is cleared only after a successful page 1, so a failed refresh leaves
                // the old entries on screen.
                if (startIndex == 1) {
                    messages.clear();
                }
                if (page != null) {
                    messages.addAll(page);
                }
                adapter.notifyDataSetChanged();
                // The empty hint follows the whole list, not just the last page.
                noMessageView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }
            break;
            case 18: {
                MessageDetailsResponse response = (MessageDetailsResponse) data;
                if (response.Status != 100) {
                    showHintDialog(getString(R.string.yd_prompt), response.Message, getString(R.string.yd_confirm));
                    break;
                }
                // Data is the message itself, as JSON
                AppMyMessageList details = gson.fromJson(response.MyMessageDetails, AppMyMessageList.class);
                // Gson returns null for empty or null details, and the tapped list entry is shown
                // instead.
                if (details == null) {
                    details = openedMessage;
                }
                // The list entry is marked rather than the parsed copy, because the adapter reads
                // from messages.
                markRead(openedMessage);
                adapter.notifyDataSetChanged();
                showHintDialog(details.Title, details.Content, getString(R.string.yd_confirm));
            }
            break;
            case 27:
                // Only entries already loaded are marked; unreadCount is then set to 0 whatever
                // markRead counted.
                for (AppMyMessageList message : messages) {
                    markRead(message);
                }
                unreadCount = 0;
                readAllView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Holds no copy of its own: it reads the activity's messages list, so changes show only after
     * a notify call.
     */
    class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // message is final, so the click opens the entry bound here; rebinding a recycled
            // holder replaces its listener.
            final AppMyMessageList message = messages.get(position);
            holder.titleView.setText(message.Title);
            holder.contentView.setText(message.Content);
            holder.timeView.setText(StringUtils.formatTime(message.SendTime));
            // 未读红点
            holder.readPointView.setImageResource(message.ReadTime == 0
                    ? R.drawable.background_message_point_red : R.drawable.background_my_message_point);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMessage(message);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView readPointView;
            TextView titleView, contentView, timeView;

            ViewHolder(View itemView) {
                super(itemView);
                readPointView = (ImageView) itemView.findViewById(R.id.ivReadPoint);
                titleView = (TextView) itemView.findViewById(R.id.tvMessageTitle);
                contentView = (TextView) itemView.findViewById(R.id.tvMessageContent);
                timeView = (TextView) itemView.findViewById(R.id.tvMessageTime);
            }
        }
    }
}
