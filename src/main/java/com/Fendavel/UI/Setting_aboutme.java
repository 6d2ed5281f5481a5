package com.Fendavel.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.update.OptionalUpdateDialog;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;

import java.io.Serializable;

public class Setting_aboutme extends AsynActivity implements View.OnClickListener {
    private TextView versionText;

    @Override
    protected void showMessage(int id) {
    }

    @Override
    protected void setupContent(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.setting_aboutme, container);
        Button btn = (Button) view.findViewById(R.id.btCheckUpdate);
        btn.setOnClickListener(this);
        this.versionText = (TextView) view.findViewById(R.id.tvVersion);

        TextView tv = (TextView) view.findViewById(R.id.textView2);
        String copyRight = "";
        int year = CalendarUtil.getCurrentDate().year;
        copyRight = this.getString(R.string.loading_copyright).replace("2012", year + copyRight);
        tv.setText(copyRight);

        versionText.setText(getResources().getString(R.string.about_version) + ComponentConfig.getVersionName());
    }

    protected void checkVersion(VersionInfo serverConfig) {
        int serverVersion = serverConfig.getServerVersion();
        int clientVersion = ComponentConfig.getVersionCode();
        // Compares integer version codes, so only a strictly higher server code counts as an
        // update.
        if (serverVersion > clientVersion) {
            String title = this.getResources().getString(R.string.about_version)
                    + ComponentConfig.getVersionName()
                    + this.getResources().getString(R.string.setting_update_available);
            versionText.setText(title);
            String url = serverConfig.getDownloadUrl().trim();
            String version = serverConfig.getServerVersionName();
            String old = ActivityStack.getVersionName(this);
            // The hint names the installed and server version names; the server's update notes
            // follow on a new line.
            String hint = String.format(getString(R.string.hint_new_version), old, version);

            String msg = hint + "\n" + serverConfig.getUpdateInfo();
            new OptionalUpdateDialog(this, url, null, msg);
        } else {
            showToastResource(R.string.hint_latest_version);
        }
    }

    @Override
    protected void onDataLoaded(Serializable data) {
        VersionInfo serverConfig = (VersionInfo) data;
        checkVersion(serverConfig);
    }

    @Override
    protected Serializable initAccount() {
        return loadServerConfig();
    }

    @Override
    protected int getTitleRes() {
        return R.string.setting_aboutme;
    }

    protected VersionInfo loadServerConfig() {
        // Always reads from the SERVER config source, so each check reflects the remote config.
        VersionInfo serverConfig = ModuleProvider.getConfigModule()
                .getServerConfig(ConfigModule.ConfigSource.SERVER);
        return serverConfig;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btCheckUpdate) {
            // Without a connection no load starts and a toast explains why.
            if (CommonUtils.isNetworkConnected(this)) {
                onLoadMore();
            } else {
                showToastResource(R.string.error_unable_to_update_1115);
            }
        }
    }
}
