/*
 * Lets the user write feedback of up to 140 characters, send it, and see earlier feedback with any
 * replies. When the content is ready, the screen reads the app version and product id and checks
 * the phone-state permission. A background task then loads every stored suggestion, asks the
 * module for answers to the unanswered ones, and hands the list to the presenter through
 * onLoadMore. Submitting builds a SendSuggestInfo on a background task, sends it and saves it
 * locally, then puts it at the front of the shared suggestInfos list and redraws.
 * hasPhonePermission decides whether a device id is attached.
 */
package com.Fendavel.UI;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.presenter.SuggestPresenter;
import com.Fendavel.Entity.SuggestionList;
import com.Fendavel.Entity.AppKeys;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.task.ResultListener;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.suggest.SendSuggestInfo;
import com.Fendavel.modules.suggest.SuggestModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Setting_advise extends BaseActivity {

    /**
     * Backing list for the presenter. A finished load replaces it outright, and each successful
     * submission inserts at index 0.
     */
    private List<SendSuggestInfo> suggestInfos = new ArrayList<>();
    private EditText editContent;
    private TextView hintView;
    private String appVersion;
    private String productId;
    private SuggestPresenter suggestList;
    private SuggestModule suggestModule;
    /**
     * Stays false until a grant is seen, either at the check or in the permission callback. While
     * false, submissions carry an empty localid.
     */
    private boolean hasPhonePermission = false;

    /**
     * The module is fetched once, at construction, so both background tasks share the same
     * instance.
     */
    public Setting_advise() {
        suggestModule = ModuleProvider.getModule(SuggestModule.class);
    }

    /**
     * Builds a new list of the items whose isAnswered() is false and leaves the input untouched.
     * For example, three items with one answered give two, and an empty input gives an empty list.
     */
    private List<SendSuggestInfo> filterUnanswered(List<SendSuggestInfo> suggestInfos) {
        List<SendSuggestInfo> temp = new ArrayList<>();
        for (SendSuggestInfo info : suggestInfos) {
            if (!info.isAnswered()) {
                temp.add(info);
            }
        }
        return temp;
    }

    /**
     * Redraws the whole list rather than paging. Every item with flag 0, which is what a fresh
     * submission gets, has its answer replaced by the waiting text and its answer time cleared.
     * The full list then goes to the presenter.
     */
    private void onLoadMore() {
        for (int i = 0; i < suggestInfos.size(); i++) {
            SendSuggestInfo info = suggestInfos.get(i);
            if (info.getFlag() == 0) {
                info.setAnswer(getResources().getString(R.string.suggest_waiting));
                info.setAnswer_time("");
            }
        }
        suggestList.onDataLoaded(new SuggestionList(suggestInfos));
    }

    /**
     * Sends the current input. The progress shown here is hidden in both the success listener and
     * the error listener.
     */
    private void initAccount() {
        showProgress(R.string.suggest_uploading);
        new TaskBuilder<>()
                .setWork(new Work() {
            @Override
            public SendSuggestInfo call() {
                // The text is read again and trimmed inside the work. The click handler has
                // already checked that it is non-empty.
                String suggestContext = editContent.getText().toString().trim();
                SendSuggestInfo suggestInfo = new SendSuggestInfo();
                suggestInfo.setQuest(suggestContext);
                suggestInfo.setProductid(productId);
                suggestInfo.setProduct("99\u7b97\u547d");
                suggestInfo.setOs("android");
                suggestInfo.setOs_version(CommonUtils.getAndroidVersionName());
                suggestInfo.setApp_version(appVersion);

                // A device id is attached only when the permission was granted; otherwise the id
                // is an empty string.
                String localId = hasPhonePermission ? CommonUtils.getDeviceId(Setting_advise.this) : "";

                suggestInfo.setLocalid(localId);
                // A fresh random UUID per submission, so two identical texts still become separate
                // entries.
                suggestInfo.setQuestno(UUID.randomUUID().toString());
                suggestInfo.setType(Build.MODEL);
                // Ask time and flag are set only after submitSuggest returns. If it throws, the
                // local save below is skipped.
                suggestModule.submitSuggest(suggestInfo);

                Date date = new Date(System.currentTimeMillis());
                // The pattern gives a 24-hour timestamp with seconds, in the device's default
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String time = sdf.format(date);
                suggestInfo.setAsk_time(time);
                // Flag 0 marks the entry as waiting, which onLoadMore turns into the waiting text.
                suggestInfo.setFlag(0);
                suggestModule.saveOrUpdate(suggestInfo);
                return suggestInfo;
            }
        }).addSuccessListener(new ResultListener<SendSuggestInfo>() {
            @Override
            public void onSuccess(SendSuggestInfo suggestInfo) {
                showToastResource(R.string.suggest_success);
                hideProgress();
                // Index 0 puts the newest entry first. Clearing the field fires the text watcher,
                // which resets the counter hint to 140 remaining.
                suggestInfos.add(0, suggestInfo);
                editContent.setText("");
                onLoadMore();
            }
        }).addErrorListener(new ThrowableHandler() {
            @Override
            protected void onError2(Throwable throwable) {
                CommonUtils.showToastById(Setting_advise.this, R.string.suggest_fail);
                hideProgress();
            }
        }).execute();
    }

    /**
     * Request code 2 must match the check in onRequestPermissionsResult. If the permission is
     * already granted, the flag is set at once; otherwise it waits for the callback.
     */
    private void requestPhonePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        } else {
            hasPhonePermission = true;
        }
    }

    @Override
    protected void setupContent(ViewGroup container) {
        // Inflating with a non-null root attaches the layout to container and returns the root,
        // which is why the list container can be looked up on container.
        View view = LayoutInflater.from(this).inflate(R.layout.astro_activity_suggest, container);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        editContent = (EditText) view.findViewById(R.id.et_content);
        editContent.addTextChangedListener(textWatcher);

        suggestList = new SuggestPresenter(this);
        suggestList.attachView((LinearLayout) container.findViewById(R.id.ll_list_container));
        // This initial hint is replaced by the formatted remaining-count text after the first
        // edit.
        hintView.setText(R.string.suggest_remain);
        // The length filter stops the field from ever holding more than 140 characters.
        editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
    }

    @Override
    protected void setupToolbarRight(ViewGroup group) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.selector_title_button);
        textView.setGravity(Gravity.CENTER);
        // Padding and text size are pixel offsets, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        int padding = CommonUtils.getDimensionOffset(this, R.dimen.astro_share_padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.advise_submit);
        textView.setTextColor(Color.WHITE);
        int textSize = CommonUtils.getDimensionOffset(this, R.dimen.astro_text_size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String suggestContext = editContent.getText().toString().trim();
                // Trimming first means input made only of whitespace counts as empty.
                if (suggestContext.length() < 1) {
                    CommonUtils.showToastById(Setting_advise.this, R.string.suggest_empty);
                } else if (suggestContext.length() > 140) {
                    CommonUtils.showToastById(Setting_advise.this, R.string.suggest_too_long);
                } else {
                    initAccount();
                }
            }
        });
        group.addView(textView);
    }

    /**
     * Uses suggestList, which setupContent creates, so this depends on setupContent having run
     * first.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();
        appVersion = ActivityStack.getVersionName(this);
        productId = AppKeys.getDefaultId();

        // The permission result may arrive after this point, so a submission made before the
        // answer goes out without a device id.
        requestPhonePermission();

        suggestList.showLoading();
        new TaskBuilder<>().setWork(new Work() {
            @Override
            public List<SendSuggestInfo> call() {
                List<SendSuggestInfo> list = suggestModule.getAllSuggest();
                List<SendSuggestInfo> unanswers = filterUnanswered(list);
                if (unanswers.size() > 0) {
                    // A failure while fetching answers is printed and swallowed, so the stored
                    // list is still returned and shown.
                    try {
                        suggestModule.getAnswer(unanswers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }
        }).addSuccessListener(new ResultListener<List<SendSuggestInfo>>() {
            @Override
            public void onSuccess(List<SendSuggestInfo> sendSuggestInfos) {
                // Replaces the list wholesale with the loaded one before redrawing.
                suggestInfos = sendSuggestInfos;
                onLoadMore();
            }
        }).addErrorListener(new ThrowableHandler() {
            @Override
            protected void onError2(Throwable throwable) {
                suggestList.onLoadFailed(throwable);
            }
        }).execute();
    }

    @Override
    protected int getTitleRes() {
        return R.string.setting_advise;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the untrimmed length, so spaces count too. For example, 100 characters give a
            // remaining count of 40.
            int remain = 140 - editContent.getText().toString().length();
            String hint = String.format(getString(R.string.suggest_sns_count_hint), remain);
            hintView.setText(hint);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 2 is handled. A grant needs the first permission to be
        // READ_PHONE_STATE with a granted first result. Anything else, including empty arrays,
        // sets the flag to false.
        if (2 == requestCode) {
            if (permissions.length > 0
                    && Manifest.permission.READ_PHONE_STATE.equals(permissions[0])
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPhonePermission = true;
            } else {
                hasPhonePermission = false;
            }
        }
    }
}
