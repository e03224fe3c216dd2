/*
 * Lists modules in a three-column grid filtered through the presenter, and for a module that names
 * an app package, hands off a punch-card capture to that app and submits the record it returns.
 * startPunchCard registers a broadcast receiver, sets awaitingPunch and launches the external
 * activity with the user's mobile details. The receiver writes its outcome into the static
 * punchData and punchFailed fields. When the fragment resumes with awaitingPunch set, it either
 * shows the no-match dialog or reformats punchData and passes it to submitPunchCard, whose
 * response handler clears awaitingPunch. Because these fields are static, onResume only sees data
 * the receiver stored before it runs.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18core.adapter.ModuleAdapter;
import com.zaldator.m18core.bean.User;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.HttpUtils;
import com.zaldator.m18mobile.ModuleSearchContract;
import com.zaldator.m18mobile.CommonView;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.MobileModuleHelper;
import com.zaldator.m18mobile.ApiFacade;
import com.zaldator.m18mobile.HomeStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class EsspPunchCardHomeFragment extends MediaPickerFragment implements CommonView {
    /**
     * Set just before the external app is launched and cleared on launch failure, after any save
     * result and by the no-match dialog; onResume acts only while it is true.
     */
    public static boolean awaitingPunch = false;
    /**
     * JSON text delivered by the receiver; reset before each launch and overwritten with the
     * "data" extra on a successful broadcast, or with an empty string on a failed one.
     */
    public static String punchData = "";
    /**
     * Set only by the receiver on a non-"true" result and reset only in showNoMatchDialog, so it
     * survives until that dialog runs.
     */
    public static boolean punchFailed = false;

    @BindView(R.id.rl_title_layout)
    public RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.sv_search)
    public SearchView svSearch;
    @BindView(R.id.rv_home)
    public RecyclerView rvHome;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    /**
     * Created in initPresenterView; refreshModules and the item click handler read it, so both
     * need the view set up first.
     */
    public ModuleAdapter adapter;

    /**
     * Injected through setPresenter; refreshModules and initPresenterView skip their presenter
     * work while it is null.
     */
    public ModuleSearchContract presenter;

    /**
     * The receiver this fragment currently has registered; replaced on each punch start and
     * unregistered in onDestroy.
     */
    public MyBroadcastReceiver receiver;

    private void onBackClicked(View v) {
        allowsBackPress();
    }

    private void onSettingClicked(View view) {
        openSettings();
    }

    /**
     * Text changes and submits both re-run the same query, so the grid filters again on every
     * keystroke.
     */
    private void onSearchTextChanged(String changed) {
        refreshModules();
    }

    private void onSearchSubmitted(String text) {
        refreshModules();
    }

    /**
     * The position indexes the fragment's own adapter field, not the adapter passed in by the
     * callback.
     */
    private void onModuleItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPunchCard(this.adapter.getItem(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18core_fragment_essp_employee_home;
    }

    @Override
    public ModuleSearchContract getPresenter() {
        return presenter;
    }

    /**
     * A module with an app package goes through the external punch flow; any other module is
     * opened by MobileModuleHelper.
     */
    @SuppressLint("WrongConstant")
    public final void startPunchCard(@Nullable Module moduleData) {
        if (moduleData.getAppPackage() != null) {
            punchData = ""; // 初始化为空字符串
            // Drops the receiver from an earlier launch, so this fragment keeps at most one
            // registered at a time.
            if (receiver != null) {
                requireContext().unregisterReceiver(receiver);
            }
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zaldator.gps_clockgogo");
            // From Android 14 a context-registered receiver must declare whether it is exported;
            // it is exported here so the external app can deliver its broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requireContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else  {
                requireContext().registerReceiver(receiver, filter);
            }
            // Set before launching so that the onResume after returning from the other app
            // processes the result.
            awaitingPunch = true;

            String packageName = moduleData.getAppPackage();
            // An empty, non-null package name returns here without launching anything.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            try {
                // Targets a fixed activity class inside the module's package rather than resolving
                // the action.
                Intent intent = new Intent("android.intent.action.MAIN");
                ComponentName cn = new ComponentName(packageName, "com.cyvoria.cgg.MainActivity");
                intent.setComponent(cn);
                User user = AccountStateHolder.INSTANCE.getUser();
                // 传递数据
                final Bundle bundle = new Bundle();
                bundle.putString("module",moduleData.getAppName());
                // Mobile and country are always present as extras; missing or empty values go out
                // as empty strings.
                if(user.getMobile() != null && !user.getMobile().isEmpty()){
                    bundle.putString("user",user.getMobile());
                }else{
                    bundle.putString("user","");
                }
                if(user.getMobileCountry() != null && !user.getMobileCountry().isEmpty()){
                    bundle.putString("mobileCountry",user.getMobileCountry());
                }else{
                    bundle.putString("mobileCountry","");
                }
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                awaitingPunch = false;
                requireContext().unregisterReceiver(receiver);
                receiver = null;
                showSnackBarText(e.getMessage());
            }
        }else{
            // The null third argument is passed through to MobileModuleHelper unchanged.
            MobileModuleHelper.INSTANCE.openModule(getContext(), moduleData, null);
        }
    }

    public final void openSettings() {
        Intent intent = new Intent(context, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Posts the JSON under the "timeCardRec" key with id 0. Work runs on the io scheduler and
     * results arrive on the main thread. The saving indicator appears on subscribe and is hidden
     * by the first response or by an error. handleSaveResponse decides the outcome, and stream
     * errors end in a snackbar.
     */
    @SuppressLint("CheckResult")
    public void submitPunchCard(final String exportPunchData) {
        ApiFacade.submitModuleJson(0L, "timeCardRec", exportPunchData, "", "")
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::showSaving)
                .doOnNext(this::onResponseReceived)
                .doOnError(this::onSaveError)
                .subscribe(this::handleSaveResponse, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        showSnackBarText(throwable.getMessage());
                    }
                });

    }



    private void showSaving(Disposable disposable) throws Exception {
        showLoadingMessage(getString(R.string.m18base_saving));
    }

    private void onResponseReceived(Response<ResponseBody> response) throws Exception {
        hideLoading();
    }

    private void onSaveError(Throwable throwable) throws Exception {
        hideLoading();
    }

    /**
     * Success is HTTP 200, or HTTP 400 whose error body has a positive id. Example: a 400 body
     * {"id":5,"message":"m"} sets saved to true and shows the success dialog, while
     * {"id":0,"message":"m"} leaves saved false and shows "m" in a snackbar.
     */
    private void handleSaveResponse(Response<ResponseBody> response) throws Exception {
        SaveResult result = new SaveResult();
        boolean saved = response.code() == HttpURLConnection.HTTP_OK;
        String message = null;
        if (response.code() == HttpURLConnection.HTTP_OK) {
            result.setSaveSucceed(true);
            result.setSubmitSucceed(true);
            // On 200, id and message are read from the body only when it is non-empty.
            String data = HttpUtils.getResponseBody(response);
            if (!TextUtils.isEmpty(data)) {
                JSONObject object = JSON.parseObject(data);
                result.setId(object.getLong("id"));
                result.setMessage(object.getString("message"));
            }
        }
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && response.errorBody() != null) {
            String data = response.errorBody().string();
            if (!TextUtils.isEmpty(data)) {
                JSONObject object = JSON.parseObject(data);
                // If the 400 body has no id key, saved stays false and message stays null, so the
                // snackbar falls back to the HTTP reason phrase.
                if (object.containsKey("id")) {
                    long id = object.getLong("id");
                    if (id > 0) {
                        result.setId(id);
                    } else {
                        result.setId(0L);
                    }
                    result.setSaveSucceed(id > 0);
                    saved = id > 0;
                    result.setSubmitSucceed(false);
                    message = object.getString("message");
                    result.setMessage(message);
                }
            }
        }
        // Both branches end with awaitingPunch cleared: the success dialog clears it, and the
        // failure branch clears it here.
        if (saved) {
            showSaveSuccessDialog();
        } else {
            awaitingPunch = false;
            showSnackBarText(message != null ? message : response.message());
        }
    }

    public void setPresenter(ModuleSearchContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears both flags so the next onResume does nothing, then shows a title whose label depends
     * on whether the package name contains a fixed substring.
     */
    public void showNoMatchDialog() {
        awaitingPunch = false;
        punchFailed = false;
        Context context = getContext();
        if (context != null) {
            String title;
            if(this.context.getPackageName().contains("m18")){
                title = context.getString(R.string.m18core_error_mobile_no_matches,"M18");
            }else{
                title = context.getString(R.string.m18core_error_mobile_no_matches,"aiM18");
            }
            new DialogBuilder().titleText(title).positiveText(getString(R.string.m18base_btn_confirm), Dialog::cancel).showInFragment(this);
        }
    }

    /**
     * The flag is cleared even when no context is available to show the dialog.
     */
    public void showSaveSuccessDialog() {
        awaitingPunch = false;
        Context context = getContext();
        if (context != null) {
            String title = context.getString(R.string.m18base_message_save_success);
            new DialogBuilder().titleText(title).positiveText(getString(R.string.m18base_btn_confirm), Dialog::cancel).showInFragment(this);
        }
    }

    /**
     * Replaces the adapter data with the presenter's matches for the current search text; without
     * a presenter nothing changes.
     */
    public final void refreshModules() {
        if (presenter != null) {
            adapter.setNewData(presenter.searchModules(svSearch.getSearchValue()));
        }
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        if (presenter != null) {
            tvTitle.setText(presenter.getTitle());
        }
        ivSetting.setOnClickListener(this::onSettingClicked);
        svSearch.setOnTextChangeListener(this::onSearchTextChanged);
        svSearch.setOnSearchListener(this::onSearchSubmitted);
        // The search box is hidden, but refreshModules still reads its current value.
        svSearch.setVisibility(View.GONE);
        rvHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with no data and is filled by the refreshModules call at the end.
        adapter = new ModuleAdapter(null);
        adapter.bindToRecyclerView(rvHome);
        adapter.setOnItemClickListener(this::onModuleItemClick);
        refreshModules();
    }

    /**
     * Static, so it holds no fragment reference and communicates only through the static fields.
     * Intents without a "result" extra are ignored; "true" stores the "data" extra, and any other
     * value clears the data and marks failure.
     */
    public static class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("result") != null ){
                if (intent.getStringExtra("result").equals("true")){
                    setPunchData(intent.getStringExtra("data"));
                }else {
                    setPunchData("");
                    setPunchFailed(true);
                }
            }
        }
    }

    /**
     * Both setters return the value they just stored.
     */
    public static String setPunchData(String data){
        punchData = data;
        return punchData;
    }

    public static boolean setPunchFailed(boolean failed){
        punchFailed = failed;
        return punchFailed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver left registered after a launch so it does not outlive the
        // fragment.
        if (receiver != null) {
            requireContext().unregisterReceiver(receiver);
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeStateEvent(HomeStateEvent homeState) {
        if (homeState == HomeStateEvent.REFRESHED) {
            refreshModules();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (awaitingPunch) {
            if(punchFailed){
                showNoMatchDialog();
            }else{
                // Only when awaitingPunch is set and no failure was flagged; if parsing yields
                // null, nothing is submitted.
                JSONObject object = JSON.parseObject(punchData);
                if(object != null){
                    String dateTime = object.getString("tcDate");
                    // For a value laid out as yyyy-MM-dd HH:mm:ss, characters 0–9 become tcDate
                    // and characters 11–18 become tcTime.
                    object.put("tcDate",dateTime.substring(0,10));
                    // tcType is always set to 10 for records sent from here.
                    object.put("tcType",10);
                    object.put("tcTime",dateTime.substring(11,19));
                    submitPunchCard(object.toJSONString());
                }
            }
        }
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        refreshModules();
    }

    @Override
    public void onLoadFinished(boolean success, String message) {
        // Only failed loads produce a toast; success is silent.
        if (!success) {
            showToastText(message);
        }
    }
}
