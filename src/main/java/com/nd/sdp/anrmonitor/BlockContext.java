/*
 * Supplies settings and a block handler to the block monitor. The user id and block threshold come
 * from the bridge's PlutoApmConfig when it is present; otherwise they fall back to "-1" and 5000.
 * Notifications and pausing under a debugger are both turned off. When a block is reported,
 * onBlock turns the BlockInfo into a BlockMonitorBean. On Wi-Fi it uploads the bean at once
 * through its DataOperator; otherwise it stores the bean in the GreenDao database, where
 * BlockLoader's background upload later picks it up.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;

import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.anrmonitor.bean.BlockMonitorBean;
import com.nd.sdp.anrmonitor.bean.GreenDaoManager;
import com.nd.sdp.anrmonitor.core.BlockCanaryContext;
import com.nd.sdp.anrmonitor.core.internal.BlockInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class BlockContext extends BlockCanaryContext {
    private static final String TAG = "BlockContext";
    /**
     * Source of the PlutoApmConfig and possibly null, so each lookup below checks both the bridge
     * and its config before use.
     */
    private ILoaderBridge bridge;
    /**
     * In this class it is used only by onBlock for immediate Wi-Fi uploads.
     */
    private DataOperator dataUploader = new DataOperator();

    public BlockContext(ILoaderBridge bridge) {
        this.bridge = bridge;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String provideQualifier() {
        return "";
    }

    @Override
    public String provideUid() {
        // Falls back to "-1" when either the bridge or its config is missing.
        PlutoApmConfig plutoApmConfig = null;
        if (bridge != null && bridge.getPlutoApmConfig() != null) {
            plutoApmConfig = bridge.getPlutoApmConfig();
        }
        return plutoApmConfig != null ? plutoApmConfig.getUid() : "-1";
    }

    @Override
    public String provideNetworkType() {
        // Any connection that isWifi rejects, including no connection at all, is reported as
        // "mobile".
        if (AppUtils.isWifi(ApplicationContext())) {
            return "wifi";
        } else {
            return "mobile";
        }

    }

    @Override
    public int provideBlockThreshold() {
        // The threshold falls back to 5000 when no config is available.
        PlutoApmConfig plutoApmConfig = null;
        if (bridge != null && bridge.getPlutoApmConfig() != null) {
            plutoApmConfig = bridge.getPlutoApmConfig();
        }
        return plutoApmConfig != null ? plutoApmConfig.getBlockThreshold() : 5000;
    }

    @Override
    public boolean displayNotification() {
        return false;
    }

    @Override
    public List<String> concernPackages() {
        return super.provideWhiteList();
    }

    @Override
    public List<String> provideWhiteList() {
        List<String> whiteList = super.provideWhiteList();
        return whiteList;
    }

    @Override
    public boolean stopWhenDebugging() {
        return false;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
        // The base handling runs first; then the bean is built from the app version name and code,
        // the block details and the user id.
        super.onBlock(context, blockInfo);
        BlockMonitorBean bean = new BlockMonitorBean();
        String versionName = AppUtils.getAppVersionName(context);
        String versionCode = AppUtils.getAppVersion(context);
        PlutoApmConfig plutoApmConfig = null;
        if (bridge != null && bridge.getPlutoApmConfig() != null) {
            plutoApmConfig = bridge.getPlutoApmConfig();
        }
        // The uid falls back to "-1" in the same way as provideUid.
        bean.convert(versionName, versionCode, blockInfo, plutoApmConfig != null ? plutoApmConfig.getUid() : "-1");

        //wifi环境直接上传，否则存入数据库
        if (AppUtils.isWifi(context)) {
            // Without a usable config the Wi-Fi path returns without uploading or storing, so this
            // record is not kept.
            if (plutoApmConfig == null || plutoApmConfig.isEmpty()) {
                MafLog.log("QcMafEnvironment.getQcMafServerHost() is null");
                return;
            }
            // upload takes a list, so the single bean is wrapped in one; the request runs on the
            // io scheduler, and its result and errors are ignored.
            List<BlockMonitorBean> beanList = new ArrayList<>();
            beanList.add(bean);

            dataUploader.upload(context, plutoApmConfig, beanList);
        } else {
            try {
                // Database failures are printed and swallowed, so a storage error never escapes
                // the block callback.
                GreenDaoManager.getInstance().insertInfo(context, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
