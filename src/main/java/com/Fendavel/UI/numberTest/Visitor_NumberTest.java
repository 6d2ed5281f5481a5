/*
 * Hosts the number-test screen, where a three-way radio group switches between phone, QQ and car
 * test views in one container. Each checked item supplies its BaseTestView, which becomes
 * currentView and is the source for sharing and for forwarded activity results. The activity also
 * serves as the NumberTestCallback: a load request shows a progress indicator, and a result or an
 * error hides it. On creation it restores saved state and asks for contacts permission if it has
 * not been granted.
 */
package com.Fendavel.UI.numberTest;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest.BaseNumberTestItem;
import com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest.CarTripleItem;
import com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest.PhoneTripleItem;
import com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest.QQTripleItem;
import com.Fendavel.CustomClass.View.TripleRadioGroup;
import com.Fendavel.Entity.PhoneTestInfo;
import com.Fendavel.UI.Base.BaseShareActivity;
import com.Fendavel.UI.R;
import com.Fendavel.common.state.InstanceStateHelper;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class Visitor_NumberTest extends BaseShareActivity implements NumberTestCallback {

    /**
     * Holds only the view of the currently selected test; the check listener clears it before each
     * swap.
     */
    private LinearLayout contentContainer;
    /**
     * Hint text that is shown only while the phone test view is active.
     */
    private TextView noteView = null;

    /**
     * Set by the check listener and marked for nested saving, so InstanceStateHelper can save and
     * restore the view's own state too.
     */
    @SavedState(nested = true)
    private BaseTestView currentView;

    public Visitor_NumberTest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Requests READ_CONTACTS with request code 1, the same code onRequestPermissionsResult tests.
     * If the permission is already granted, no request is made and no result callback follows.
     */
    private void initAccount() {
        //请求用户授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.function_number_test;
    }

    @Override
    protected boolean shouldRestoreState() {
        return false;
    }

    @Override
    public ShareContent getShareEntity2() {
        // Relies on currentView having been set by the check listener, which setupContent triggers
        // by checking the phone item.
        return currentView.getShareEntity();
    }

    @Override
    protected void setupContent(ViewGroup contentView) {

        View root = LayoutInflater.from(this).inflate(R.layout.astro_activity_number, contentView);
        contentContainer = (LinearLayout) root.findViewById(R.id.ll_content_container);
        noteView = (TextView) root.findViewById(R.id.tvNote);
        TripleRadioGroup radioGroup = (TripleRadioGroup) root.findViewById(R.id.trg_container);
        PhoneTripleItem phoneItem = new PhoneTripleItem(this);
        radioGroup.addItem(phoneItem);
        radioGroup.addItem(new QQTripleItem(this));
        radioGroup.addItem(new CarTripleItem(this));
        // Each selection swaps the container content for the checked item's view, records a
        // statistics event with the view's type tag, and updates the note visibility.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                BaseNumberTestItem item = (BaseNumberTestItem) radioGroup.getCheckedRadioButton();
                currentView = item.getValue();
                ModuleProvider.getStatisticsModule().doStatistics(currentView.getTypeTag());
                contentContainer.removeAllViews();
                contentContainer.addView(currentView);
                if(currentView instanceof  PhoneTestView)
                    noteView.setVisibility(View.VISIBLE);
                else
                    noteView.setVisibility(View.GONE);
            }
        });

        // Runs after the listener is registered, so the listener can install the phone test view
        // as the initial content.
        phoneItem.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Visitor_NumberTest", "onActivityResult: ");
        // Only the phone test view receives activity results; the QQ and car views never see them.
        if(currentView instanceof PhoneTestView) {
            ((PhoneTestView) currentView).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoadMore() {
        // Shows progress until onTestInfo or onTestError calls hideProgress.
        showProgress(R.string.astro_common_querying);
    }

    @Override
    public void onTestInfo(PhoneTestInfo info) {
        hideProgress();
    }

    @Override
    public void onTestError(Throwable t) {
        hideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Visitor_NumberTest", "onCreate: ");
        // Fills the @SavedState fields from the bundle after super.onCreate has run.
        InstanceStateHelper.restoreState(savedInstanceState, this);
        initAccount();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //授权回调,判断用户是否授权了本APP读取联系人
        if (!(requestCode == 1 && permissions.length > 0 && Manifest.permission.READ_CONTACTS.equals(permissions[0]) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            //用户取消授权
            showToastResource(R.string.astro_phone_permission_denied_tips);
        }
    }
}
