/*
 * Activity for creating a new person record on the shared add/update form. On create the form is
 * reset and a fresh PeopleInfo is prepared. Saving with the host box checked asks for confirmation
 * when a non-demo host already exists and then goes through updateHost in the base class;
 * otherwise the record is added through peopleModule on a background task, and a true result
 * finishes the activity with RESULT_OK.
 */
package com.Fendavel.UI.hostManage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.Fendavel.CustomClass.Dialog.ChoiceDialog;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.util.ActivityStack;
import com.ralrazo.CommData.DateInfo;

public class Setting_person_add extends Setting_person_add_update {

    private ChoiceDialog hostDialog;
    /**
     * Holds the name captured at save time; the dialog's buttons are wired only once, so the Yes
     * handler reads this field rather than a captured parameter.
     */
    private String pendingHostName;

    public static void start(Activity context) {
        ActivityStack.startActivityForResultWithExtras(context, Setting_person_add.class, 1031, new Bundle());
    }

    private void addWithHostCheck(final String name) {
        PeopleInfo host = peopleModule.getHost();
        // A demo host counts as no host: the new record becomes host directly, without asking.
        if (host != null && !host.isDemo()) {
            if (hostDialog == null) {
                hostDialog = new ChoiceDialog(this);
                hostDialog.setMessageRes(R.string.hint_multi_host);
                hostDialog.setMessage(R.string.hint_multi_host_select);
                hostDialog.setOkButton(R.string.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hostDialog.dismiss();
                        updateHost(pendingHostName);
                    }
                });
                hostDialog.setCancelButton(R.string.no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hostDialog.dismiss();
                    }
                });
            }

            pendingHostName = name;
            hostDialog.show();
        } else {
            saveRecord(name, true);
        }
    }

    /**
     * Resets the form to its defaults: empty name and hour, both boxes unchecked, male selected
     * with the matching left background, birthday set to today, and a new PeopleInfo to fill.
     */
    public void onLoadMore() {
        nameEdit.setText(null);
        hostCheckBox.setChecked(false);
        multiFirstNameBox.setChecked(false);
        sexView.setBackgroundResource(R.drawable.as_common_2item_left);
        maleSelected = true;
        birthdayView.setText(DateInfo.getToday().getFormatDateStr());
        birthHourView.setText(null);
        person = new PeopleInfo();
    }

    @Override
    protected void saveRecord(final String name, final boolean isHost) {
        fillPerson(person, isHost, name);
        new TaskBuilder<Boolean>().setWork(new Work<Boolean>() {
            @Override
            public Boolean call() {
                return peopleModule.add(person);
            }
        }).addSuccessListener(new ResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToastResource(R.string.error_new_30);
                }
                // The host-changed notification is sent whenever isHost is true, whether or not
                // add returned true.
                if (isHost) {
                    UpdateService.notifyHostChanged(Setting_person_add.this);
                }
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToastResource(R.string.error_new_30);
            }
        }).execute();
    }

    @Override
    protected void onSave(String name) {
        addWithHostCheck(name);
    }

    @Override
    protected int getTitleRes() {
        return R.string.setting_host_manage_new;
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INVISIBLE hides the delete action for a record that does not exist yet while keeping its
        // layout space.
        deleteView.setVisibility(View.INVISIBLE);
        onLoadMore();
    }
}
