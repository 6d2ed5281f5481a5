/*
 * Reads the server's version info on a background task and opens a dialog when an update must be
 * forced or a reminder is due. The work step chooses force or reminder, builds the message, and
 * returns null when nothing should be shown. The success listener turns a non-null UpdateInfo into
 * a ForceUpdateDialog or an OptionalUpdateDialog. Reminders are limited by a NotifyDb record kept
 * for each server version name.
 */
package com.Fendavel.modules.update;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.R;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.notify.NotifyRecord;
import com.Fendavel.modules.notify.db.NotifyDb;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.util.ActivityStack;
import com.ralrazo.CommData.DateInfo;

import java.util.Date;

@Keep
class UpdateModuleImpl implements UpdateModule {

    private static final String TAG = "UpdateModuleImpl";

    // 是否需要弹出提示
    private boolean isNeedNotify(VersionInfo serverConfig) {
        // Compares against ComponentConfig's version code; an equal or older server version
        // returns false without touching the database.
        boolean willNotify = serverConfig.getServerVersion() > ComponentConfig.getVersionCode();
        // 如果需要弹出提示稍后再次提醒
        if (willNotify) {
            NotifyRecord record = new NotifyRecord(UpdateModuleImpl.class);
            // Keying the record by server version name gives each new release its own seven-day
            // timer.
            record.setKeySuffix(serverConfig.getServerVersionName());
            NotifyDb notifyDb = ModuleProvider.getDbModule().getExtendDb(NotifyDb.class);
            DateInfo notifyTime = notifyDb.getNotifyBean(record, DateInfo.class);
            // No stored time gives 0, which skips the interval check.
            long passMs = notifyTime == null ? 0 : notifyTime.toMillisSeconds();
            String logInfo = "never notified";
            if (passMs > 0) {
                // 离上次提醒相隔时间，单位为天
                Date startDate = new Date(System.currentTimeMillis());
                Date endDate = new Date(passMs);
                // Whole days, truncated by integer division: a record from 6.9 days ago gives 6
                // and still suppresses the reminder, while one from 10 days ago gives 10, is
                // logged, and is then overwritten with the current time.
                long passed = (startDate.getTime() - endDate.getTime()) / (1000 * 60 * 60 * 24);
                if (passed < 7) {
                    Log.d(TAG, "isNeedNotify: passed " + passed);
                    return false;
                } else {
                    logInfo = passed + " days ago notified";
                }
            }
            Log.d(TAG, "isNeedNotify:" + logInfo);
            // 记录检测到更新的时间
            record.setValue(new DateInfo(System.currentTimeMillis()));
            notifyDb.saveOrUpdate(record);
        }
        return willNotify;
    }

    @Override
    public void checkUpdate(final Context context) {
        new TaskBuilder<UpdateInfo>()
                .setWork(new Work() {
                    @Override
                    public Object call() {
                        return buildUpdateInfo();
                    }

                    public UpdateInfo buildUpdateInfo() {
                        // 从服务端获取最新版本信息
                        VersionInfo serverConfig = com.Fendavel.modules.ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
                        if (serverConfig == null) return null;
                        int minVersion = serverConfig.getMinVersion();
                        int localVersion = ActivityStack.getVersionCode(context);
                        // Forced when the server flags it or the installed build is below the
                        // minimum, e.g. local 40 against minimum 45 forces even with the flag off.
                        boolean willForce = serverConfig.isForceUpdate() || localVersion < minVersion;
                        // Runs even when forced, so a due reminder still refreshes its stored
                        // time; a forced update is shown whatever the seven-day window says.
                        boolean willNotify = isNeedNotify(serverConfig);
                        if (willForce || willNotify) {
                            UpdateInfo update = new UpdateInfo();
                            update.forceUpdate = willForce;
                            update.downloadUrl = serverConfig.getDownloadUrl();
                            String typeTitle = ActivityStack.getVersionName(context);
                            String svrVersion = serverConfig.getServerVersionName();
                            String hint = context.getResources()
                                    .getString(R.string.hint_new_version);
                            // The hint is formatted with the installed version name first and the
                            // server version name second, and the server's update text follows on
                            // a new line.
                            update.message = String.format(hint, typeTitle, svrVersion);
                            update.message += "\n" + serverConfig.getUpdateInfo();
                            //提示强制更新
                            if (willForce)
                                update.message += "\n" + context.getString(R.string.astro_update_force_tips);
                            Log.d(TAG, "run: " + update.message);
                            update.title = context.getString(R.string.astro_common_app_name);
                            return update;
                        }
                        return null;
                    }
                })
                .addSuccessListener(new ResultListener<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo data) {
                        // Null is a normal result of the work when nothing is due, and allowNull()
                        // below is set for it.
                        if (data == null) return;
                        if (data.forceUpdate) {
                            // The title is passed as null, so the dialog uses its hint_update
                            // fallback rather than update.title.
                            new ForceUpdateDialog(context, data.downloadUrl, null, data.message);
                        } else {
                            new OptionalUpdateDialog(context, data.downloadUrl, null, data.message);
                        }
                    }
                })
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                })
                .allowNull()
                .execute();
    }

    /**
     * Result passed from the work to the success listener; forceUpdate picks which dialog opens.
     */
    static class UpdateInfo {
        String title;
        String message;
        String downloadUrl;
        boolean forceUpdate;
    }
}
