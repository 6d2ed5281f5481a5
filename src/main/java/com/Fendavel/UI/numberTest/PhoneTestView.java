/*
 * Phone number test view. start accepts 10 or 11 digits and fetches a PhoneTestInfo on a
 * background task from ModuleProvider's data module. The host Activity, cast to
 * NumberTestCallback, is told when loading starts, when it succeeds and when it fails. setData
 * shows the free feature text and shows the luck text and score only when the info is consumed;
 * otherwise it shows the pay button, which opens PayMain. onActivityResult handles request code
 * 1005 with RESULT_OK by marking the info consumed, and handles code 1024 (the contact picker) by
 * putting the picked contact's number into the field. mPhoneTestInfo is saved state and is redrawn
 * in afterRestoreState.
 */
package com.Fendavel.UI.numberTest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StateStrScoreView;
import com.Fendavel.Entity.PhoneTestInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.PayMain;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.PhoneNumberShare;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.nd.sdp.imapp.fix.Hack;

import java.util.regex.Pattern;

public class PhoneTestView extends BaseTestView {
    /**
     * The host Context itself, cast in initView; a host that does not implement NumberTestCallback
     * makes the cast throw.
     */
    private NumberTestCallback mPhoneTest;
    private TextView mFeature;
    private TextView mLuck;
    private TextView mConsume;
    private Group mTestGroup;
    private StateStrScoreView mScoreView;
    private Pattern regexNumber;


    @SavedState
    private PhoneTestInfo mPhoneTestInfo;

    private OnClickListener clickImport = new OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            // Opens the contacts picker. The picked contact comes back in onActivityResult under
            // request code 1024. If no app can handle the picker, a toast is shown instead.
            try {
                // 从通讯录选择联系人
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                ((Activity) getContext()).startActivityForResult(intent, 1024);
            } catch (ActivityNotFoundException e) {
                Log.w("PhoneTestView", "the device doesn't have any application can handle it");
                CommonUtils.showToastById(getContext(), R.string.astro_phone_no_contacts_app);
            }
        }
    };

    private OnClickListener clickConsume = new OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            // The pay button is shown only by setData for info that is loaded but not consumed, so
            // mPhoneTestInfo is set when it can be tapped.
            PayMain.start(((Activity) getContext()), mPhoneTestInfo.getPaymentDetail(), mNumber);
        }
    };

    public PhoneTestView(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PhoneTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhoneTestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Looks up the contact by id. If HAS_PHONE_NUMBER is above zero, it takes the number from the
     * first phone row for that contact. It returns "" when the cursor is null, the contact is
     * missing or has no number, or a query throws. The result is passed through
     * StringUtils2.extractDigits.
     */
    private String getPhoneContacts(String contactId) {
        Cursor cursor = null;
        ContentResolver contentResolver = getContext().getContentResolver();
        String phoneNum = "";

        try {

            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts._ID + "=?",
                    new String[]{contactId}, null);

            if (cursor == null)
                return phoneNum;

            if (cursor.moveToFirst()) {

                int hasNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasNumber > 0) {
                    int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    // The contact id is written into the selection text itself rather than passed
                    // as a selection argument.
                    String selection = String.format(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = %1$s",
                            cursor.getString(idIndex));

                    Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection,
                            null, null);

                    // Only the first phone row is used when a contact has several numbers.
                    if (phoneCursor.moveToFirst()) {
                        phoneNum = phoneCursor
                                .getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phoneCursor.close();
                }
            } else {
                CommonUtils.showToast(getContext(), "No contact found.");
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the method still returns whatever phoneNum
            // held, usually "".
            e.printStackTrace();
        } finally {
            // Closes the contact cursor on every path; phoneCursor is closed where it is used.
            if (cursor != null) {
                cursor.close();
            }
        }
        return StringUtils2.extractDigits(phoneNum);
    }

    private void getPhoneTest() {
        // Tells the host that loading has started before the task is queued.
        mPhoneTest.onLoadMore();

        TaskBuilder.ofType(PhoneTestInfo.class)
                .setWork(new Work<PhoneTestInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public PhoneTestInfo call() {
                        return ModuleProvider.getDataModule().getDataByString(PhoneTestInfo.class, mNumber);
                    }
                })
                .addSuccessListener(new ResultListener<PhoneTestInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(PhoneTestInfo result) {
                        // The host is told first; setData then stores the result and shows it.
                        mPhoneTest.onTestInfo(result);
                        setData(result);
                    }
                })
                .addErrorListener(new ThrowableHandler() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    protected void onError2(Throwable throwable) {
                        // On error only the host is told; this view's fields and visibility stay
                        // as they were.
                        mPhoneTest.onTestError(throwable);
                    }
                })
                .execute();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mPhoneTest = (NumberTestCallback) getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.astro_view_phone_test, this, true);

        mConsume = (TextView) findViewById(R.id.tv_consume);
        mConsume.setOnClickListener(clickConsume);

        mFeature = (TextView) findViewById(R.id.tv_feature_content);
        mLuck = (TextView) findViewById(R.id.tv_luck_content);

        mTestGroup = (Group) findViewById(R.id.test_group);

        mScoreView = (StateStrScoreView) findViewById(R.id.ssv_score);

        // Exactly 10 or 11 digits: "0123456789" passes, while a nine-digit number or one with a
        // space fails.
        regexNumber = Pattern.compile("^[0-9]{10,11}$");

        findViewById(R.id.iv_down).setOnClickListener(clickImport);
        initViewParent();
    }

    @Override
    protected void afterRestoreState() {
        super.afterRestoreState();

        if (mPhoneTestInfo != null) {
            setData(mPhoneTestInfo);
        }
    }

    @Override
    public ShareContent getShareEntity() {
        PhoneNumberShare share = null;
        // Three outcomes: consumed info gives share content; unconsumed info gives a pay-to-share
        // toast and null; no info gives a share-unavailable toast and null.
        if (mPhoneTestInfo != null && mPhoneTestInfo.isConsumed()) {
            share = new PhoneNumberShare(mNumber, mPhoneTestInfo.sYsResult, mPhoneTestInfo.iGrade);
        } else if (mPhoneTestInfo != null && !mPhoneTestInfo.isConsumed()) {
            CommonUtils.showToastById(getContext(), R.string.astro_common_pay_for_share);
        } else {
            CommonUtils.showToastById(getContext(), R.string.hint_share_unavailable);
        }

        return share;
    }

    @Override
    public String getTypeTag() {
        return "TEST_PHONE";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with code 1005 and RESULT_OK marks the current info consumed and redraws the
        // paid part. Code 1024 treats the last path segment of the returned URI as the contact id.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK && mPhoneTestInfo != null) {
            mPhoneTestInfo.setConsumed();
            setData(mPhoneTestInfo);
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK && data != null) {
            String phone = getPhoneContacts(data.getData().getLastPathSegment());
            if (!TextUtils.isEmpty(phone)) {
                // setText goes through the watcher, so textChanged clears the old result before
                // the new number is tested.
                etNumber.setText(phone);
            }
        }
    }

    /**
     * Storing the argument first means a null argument clears the stored info but leaves the views
     * as they were. Unconsumed info shows the not-consumed text in place of the luck text and
     * score and shows the pay button.
     */
    void setData(PhoneTestInfo phone) {
        mPhoneTestInfo = phone;
        if (mPhoneTestInfo != null) {
            mTestGroup.setVisibility(VISIBLE);
            mFeature.setText(mPhoneTestInfo.sXgResult);
            if (mPhoneTestInfo.isConsumed()) {
                mLuck.setText(mPhoneTestInfo.sYsResult);
                mScoreView.setVisibility(VISIBLE);
                mScoreView.setScore(mPhoneTestInfo.iGrade);
                mConsume.setVisibility(GONE);
            } else {
                mLuck.setText(R.string.name_not_consumed);
                mScoreView.setStateStr(R.string.name_not_consumed);
                mConsume.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void start() {
        // A null or badly formed number shows a toast and no task is started.
        if (mNumber == null || !regexNumber.matcher(mNumber).matches()) {
            CommonUtils.showToastById(getContext(), R.string.error_wrong_phone_number_length_20);
            return;
        }

        getPhoneTest();
    }

    @Override
    protected void textChanged(Editable s) {
        // Hides the previous result on edit and drops mPhoneTestInfo, which belonged to the old number.
        mPhoneTestInfo = null;
        mTestGroup.setVisibility(GONE);
        mConsume.setVisibility(GONE);
    }
}
