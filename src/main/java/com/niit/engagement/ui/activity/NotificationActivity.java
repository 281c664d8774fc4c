/*
 * Shows a paged list of the customer's notifications and sends an update request when a row is
 * tapped. onCreate binds the views and then asks for page 1. Each list answer reaches onSuccess,
 * which stores the server's next page in pageIndex and passes the items to setAdapter. There the
 * first page creates the adapter and later pages are appended to it. Scrolling to the last row or
 * swiping to refresh starts another request, guarded by isLoading and isAllItemLoaded, and a
 * successful update lowers the stored notification count and makes onBackPressed send a broadcast.
 */
package com.niit.engagement.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.NotificationAdapter;
import com.niit.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.NotificationModel;
import com.niit.engagement.ui.model.NotificationRequestModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.CommonUtils;

import java.util.List;

/**
 * This activity is for displaying notification list.
 */
public class NotificationActivity extends BaseActivity {

    private Toolbar toolbar;
    private Context context;
    private RecyclerView recyclerView;
    private NotificationAdapter notificationAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The list the adapter was built with; later pages are added to it, so a clicked position
     * indexes into every loaded row.
     */
    private List<NotificationModel> notificationList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView recordNotFoundTxt;
    private ImageView backImageIv;
    /**
     * Page number sent with the next list request; it starts at 1 and is replaced by the server's
     * next page, where 0 means no pages remain.
     */
    private int pageIndex = 1;
    /**
     * isLoading blocks a second scroll-triggered request while one is pending, isAllItemLoaded
     * stops paging after the last page, and isAnyUpdateOccur records a successful update so
     * onBackPressed broadcasts it.
     */
    private boolean isLoading, isAllItemLoaded, isAnyUpdateOccur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        // The views must be bound first, because initToolBar uses toolbar and setListeners uses
        // the refresh layout, list and back icon found here.
        getViewIds();
        initToolBar();
        setListeners();
        callNotiListApi();
    }

    @Override
    public void getViewIds() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.notification));

        backImageIv = findViewById(R.id.backImageIv);
        backImageIv.setVisibility(View.VISIBLE);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recordNotFoundTxt = findViewById(R.id.recordNotFoundTxt);
        // The empty-list text comes from the locally stored resource messages and falls back to
        // the bundled string when no entry is found.
        String notificationNotAvailable = AppDatabase.getAppDatabase(NotificationActivity.this).getScheduleActivitiesDAO().getResourceMessage("NotificationNotAvailable");
        recordNotFoundTxt.setText(notificationNotAvailable == null ? getString(R.string.no_notification_found_for_you) : notificationNotAvailable);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setListeners() {
        backImageIv.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // The swipe spinner is hidden at once rather than when the answer arrives.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Resetting to page 1 and dropping the adapter makes the next answer build a fresh
                // list instead of appending to the old one.
                setDefault();
                callNotiListApi();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only one page request runs at a time, and none after the last page. Example:
                // with 20 rows loaded, a scroll state change while row 19 is the last visible row
                // asks for the next page.
                if (notificationAdapter != null && !isAllItemLoaded && !isLoading) {
                    if ((linearLayoutManager.findLastVisibleItemPosition()) == notificationAdapter.getItemCount() - 1) {
                        isLoading = true;
                        callNotiListApi();
                    }
                }
            }
        });
    }

    /**
     * Sends a list request for the page in pageIndex, tagged NOTIFICATION so onSuccess and onError
     * can tell it apart from an update request.
     */
    private void callNotiListApi() {

        if (CommonUtils.isInternetConnected(context)) {
            ObserverCallBack<GenericApiResponse> notificationListCallBack = new ObserverCallBack<>(this);
            notificationListCallBack.setLoading(true);
            notificationListCallBack.setListener(this);
            notificationListCallBack.setRequestTag(ApiConstants.WebApiTags.NOTIFICATION);
            WebServiceCallHelper.callNotificationListApi(notificationListCallBack, getNotificationRequestModel(1, ""));
        } else {
            // Offline, this shows the empty message only when no page is shown yet, so loaded
            // items stay visible. Paging may ask again once the connection is back.
            isLoading = false;
            setAdapter(null);
        }
    }

    // requestType 1 builds a list request, 3 builds an update request
    private NotificationRequestModel getNotificationRequestModel(int requestType, String notificationId) {
        // Both request kinds carry the customer id from shared preferences, or an empty id when
        // none is stored; any other requestType gets only that id.
        NotificationRequestModel requestModel = new NotificationRequestModel();
        requestModel.setCustomerId(MySharePreference.getInstance(this).getStringInPref("customer_id", ""));

        if (requestType == 1) {
            requestModel.setPage(String.valueOf(pageIndex));
        } else if (requestType == 3) {
            requestModel.setNotificationId(notificationId);
        }
        return requestModel;
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        // The toolbar's own title view shows the screen name, so the action bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Prepares a full reload: the next list answer starts from page 1 and builds a new adapter.
     * isLoading is left as it is.
     */
    private void setDefault() {
        pageIndex = 1;
        notificationAdapter = null;
        isAllItemLoaded = false;
    }

    private void setAdapter(List<NotificationModel> list) {

        if (list != null && !list.isEmpty()) {
            recordNotFoundTxt.setVisibility(View.GONE);

            // The first non-empty page creates the adapter and keeps its list. The click listener
            // looks rows up in notificationList, which also holds the pages appended later.
            if (notificationAdapter == null) {
                notificationList = list;
                notificationAdapter = new NotificationAdapter(this, list, new AdapterClickListener() {
                    @Override
                    public void onItemClick(int position, int flag) {
                        callNotificationUpdateApi(notificationList.get(position).getNotificationId());
                    }
                });
                recyclerView.setAdapter(notificationAdapter);
            } else {
                // Later pages go into the same list the adapter holds, and then the whole list is
                // redrawn.
                notificationList.addAll(list);
                notificationAdapter.notifyDataSetChanged();
            }

        } else {
            // An empty later page means the end of the data, so the empty message is only shown
            // while no page is shown yet (pageIndex already holds the server's next page).
            if (notificationAdapter == null) {
                recordNotFoundTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends an update for the tapped notification, tagged NOTIFICATION_UPDATE; its success in
     * onSuccess lowers the stored count.
     */
    private void callNotificationUpdateApi(String notificationId) {
        ObserverCallBack<GenericApiResponse> notificationUpdateCallBack = new ObserverCallBack<>(this);
        notificationUpdateCallBack.setLoading(true);
        notificationUpdateCallBack.setListener(this);
        notificationUpdateCallBack.setRequestTag(ApiConstants.WebApiTags.NOTIFICATION_UPDATE);
        WebServiceCallHelper.callNotificationUpdateApi(notificationUpdateCallBack, getNotificationRequestModel(3, notificationId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem item = menu.findItem(R.id.notification_badge);
        // The notification badge from the shared home menu is hidden on this screen.
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is reported as handled, and no action is taken.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this activity as its click listener.
        switch (v.getId()) {

            case R.id.backImageIv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(GenericApiResponse result, int requestTag, Object requestObj, Object extra) {
        super.onSuccess(result, requestTag, requestObj, extra);
        // Any answer to a list request ends it, so scrolling can ask for the next page again.
        if (requestTag == ApiConstants.WebApiTags.NOTIFICATION) {
            isLoading = false;
        }

        // A null result shows the stored SomethingWentWrong message, or the bundled server error
        // string, and ends handling here.
        if (result == null) {
            String oopsServerError = AppDatabase.getAppDatabase(NotificationActivity.this).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, oopsServerError == null ? getString(R.string.alert_server_error_occured) : oopsServerError);
            return;
        }

        if (result.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION) {
            // The server decides which page to ask for next. Example: a next page of 3 makes the
            // next scroll send page 3, and a next page of 0 sets isAllItemLoaded, which ends
            // paging.
            pageIndex = result.getNextPage();

            if (pageIndex == 0) {
                isAllItemLoaded = true;
            }
            setAdapter(result.getOutputList());

        } else if (result.getStatus() == 0 && requestTag == ApiConstants.WebApiTags.NOTIFICATION) {
            // Status 0 is handled like an empty page, so the empty message appears only while no
            // page is shown.
            setAdapter(null);
        } else if (result.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION_UPDATE) {
            isAnyUpdateOccur = true;
            String notificationCount = MySharePreference.getInstance(context).getStringInPref("notification_count", "");

            if (!TextUtils.isEmpty(notificationCount)) {
                // The stored count drops by one and never goes below zero. Example: "3" becomes
                // "2", while "0" would give -1 and is stored as "0". An empty count is left
                // unchanged.
                int count = Integer.parseInt(notificationCount);
                count--;

                if (count >= 0) {
                    MySharePreference.getInstance(context).setStringInPref("notification_count", String.valueOf(count));
                } else {
                    MySharePreference.getInstance(context).setStringInPref("notification_count", "0");
                }
            }
            // Redraws the list after a notification has been updated: the one shown, which an
            // offline refresh leaves attached while it clears notificationAdapter.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extra) {
        CommonUtils.showWebApiErrorAlert(context, message);
        // A failed list request ends too, so scrolling can ask for the page again.
        if (requestTag == ApiConstants.WebApiTags.NOTIFICATION) {
            isLoading = false;
        }
    }

    @Override
    public void onBackPressed() {

        if (isAnyUpdateOccur) {
            // A local broadcast with this action is sent through the application-wide
            // LocalBroadcastManager only when at least one update succeeded.
            LocalBroadcastManager.getInstance(EngagementApplication.getInstance()).sendBroadcast(new Intent("action_notification_cont_from_fcm"));
        }
        finish();
        // The slide-back transition is applied right after finish, so it plays as the screen
        // closes.
        CommonUtils.setScreenSlideBackAnimation(this);
    }
}
