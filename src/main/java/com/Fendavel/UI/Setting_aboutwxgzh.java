/*
 * Screen about the WeChat official account, showing whether the logged-in user follows it.
 * onContentReady starts a task that loads SubscribeWxInfo for the current login's uid. The task
 * stores iAllFlag in subscribedFlag and picks the status text from it. Tapping the open link
 * copies the account id, shows a dialog whose text depends on subscribedFlag, and its button
 * launches WeChat.
 */
package com.Fendavel.UI;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.MessageDialog;
import com.Fendavel.Entity.SubscribeWxInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CommonUtils;

public class Setting_aboutwxgzh extends BaseActivity {

    private TextView statusText;
    /**
     * Zero means not subscribed; it stays 0 until the load succeeds, so an early tap shows the
     * not-subscribed dialog text.
     */
    private int subscribedFlag = 0;

    private View.OnClickListener wxOpenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSubscribeDialog();
        }
    };

    // Copies the official account id so it can be pasted into WeChat search
    private void showSubscribeDialog() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText("sampleaccount");

        final MessageDialog dialog = new MessageDialog(this);

        if (subscribedFlag == 0) {
            dialog.setMessage(R.string.wxqdscore_gzinfo_no);
        } else {
            dialog.setMessage(R.string.wxqdscore_gzinfo);
        }
        dialog.setMessageRes(R.string.wxqdscore_gztitle);
        dialog.setButton(R.string.wxqdscore_gz, new View.OnClickListener() {
            public void onClick(View v2) {

                // Starts WeChat's launcher activity by explicit component; any exception, such as
                // when no such activity is installed, becomes a toast. The dialog closes either
                // way.
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    CommonUtils.showToastById(Setting_aboutwxgzh.this, R.string.wxqdscore_wechat_not_install);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts this screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Setting_aboutwxgzh.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.setting_aboutwxgzh, container);
        statusText = (TextView) view.findViewById(R.id.tvwxgzts);
        TextView wxOpenTv = (TextView) view.findViewById(R.id.tvWxOpen);
        wxOpenTv.setOnClickListener(wxOpenClickListener);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // The task's call delegates to loadSubscribeInfo, which looks up the subscription info by
        // the current login's uid.
        TaskBuilder.ofType(SubscribeWxInfo.class).setWork(new Work() {
            public SubscribeWxInfo loadSubscribeInfo() {
                String strid = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
                return ModuleProvider.getDataModule().getDataByString(SubscribeWxInfo.class, strid);
            }

            @Override
            public Object call() {
                return loadSubscribeInfo();
            }
        }).addSuccessListener(new ResultListener<SubscribeWxInfo>() {
            @Override
            public void onSuccess(SubscribeWxInfo result) {
                // Kept for showSubscribeDialog, which picks its message from it.
                subscribedFlag = result.iAllFlag;
                if (result.iAllFlag == 0) {
                    statusText.setText(R.string.wxqdscore_aboutwxtsno);
                } else {
                    statusText.setText(R.string.wxqdscore_aboutwxts);
                }
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                // On failure the status shows the not-subscribed text, as subscribedFlag stays 0.
                statusText.setText(R.string.wxqdscore_aboutwxtsno);
            }
        }).execute();
    }

    @Override
    protected int getTitleRes() {
        return R.string.wxqdscore_aboutwxtitle;
    }
}
