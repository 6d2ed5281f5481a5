/*
 * Uploads stored network records to the server in pages of 30 on a new thread. The first pass
 * removes out-of-date rows and counts what is left. Each pass then reads the first page, sends it
 * and deletes the sent rows by id, so the next read returns the following rows. Afterwards the
 * database is vacuumed, and uploadSubs is cleared so another upload can start.
 */
package com.nd.sdp.networkmonitor.net;

import android.content.Context;

import com.mars.smartbaseutils.net.MarsNetException;
import com.mars.smartbaseutils.utils.ListUtils;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网络数据上传包装类.
 */
public class DataBundle {

    private static final int PAGE_SIZE = 30;
    private CollectNetworkDao dao;
    /**
     * Non-null while an upload is running, and used to drop overlapping upload2Server calls.
     */
    private Subscription uploadSubs = null;

    public DataBundle() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 上传数据到服务器上.
     *
     * @param context           上下文
     * @param config            config
     * @param isFullQuantity    是否以完全体数据为数据
     */
    public void upload2Server(final Context context, final PlutoApmConfig config, final boolean isFullQuantity) {
        if (context == null) {
            MafLog.log("context==null");
        } else {
            // If an upload is already running, the call does nothing rather than queueing a second
            // run.
            if (uploadSubs == null || uploadSubs.isUnsubscribed()) {
                uploadSubs = Observable.create(new Observable.OnSubscribe<List<NetworkMonitorCell>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super List<NetworkMonitorCell>> subscriber) {
                        NetMonitorCache.clearOutOfDate(context);
                        long count = 0;
                        try {
                            count = NetMonitorCache.getQuerySize(context, isFullQuantity);
                        } catch (Exception e) {
                            // A failed count ends the run through the error action, which resets
                            // uploadSubs, and skips the vacuum.
                            subscriber.onError(e);
                            return;
                        }
                        MafLog.log(String.format("网络上传总计%d页", count));
                        // whole pages only; the loop runs one extra pass for the remainder
                        int queryCount = (int) Math.ceil(count / PAGE_SIZE * 1L);
                        // With count = 65, 65 / 30 is 2 in integer math, so queryCount is 2 and i
                        // runs 0 to 2. That gives three reads of up to 30 rows, enough for 90.
                        for (int i = 0; i <= queryCount; i++) {
                            try {
                                MafLog.log(String.format("开始上传第%s条", i));
                                // Every pass runs the same query. It only advances because
                                // uploadData deletes the rows it sent.
                                List<NetworkMonitorCell> uploadData = NetMonitorCache.queryLimitData(context, PAGE_SIZE, isFullQuantity);
                                if (!ListUtils.isEmpty(uploadData)) {
                                    uploadData(context, config, uploadData);
                                } else {
                                    MafLog.log("网络上传出现空");
                                }
                            } catch (Exception e) {
                                // A failed page is logged and the loop goes on. Its rows were not
                                // deleted, so later passes read them again.
                                MafLog.log("网络上传出现错误" + e.getMessage());
                            }
                        }
                        NetMonitorCache.vacuum(context);
                        // The emitted value is null; the success action only uses this signal to
                        // clear uploadSubs.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.newThread()).subscribe(new Action1<List<NetworkMonitorCell>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(List<NetworkMonitorCell> infoList) {
                        uploadSubs = null;
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        MafLog.log("网络上传出现错误" + throwable.getMessage());
                        uploadSubs = null;
                    }
                });

            }
        }
    }

    /**
     * 上传数据并删除已上传的数据.
     */
    private void uploadData(Context context, PlutoApmConfig config, List<NetworkMonitorCell> uploadData) throws MarsNetException {
        // Built once with the first call's context and config and reused after that, so later
        // config changes do not reach it.
        if (dao == null) {
            dao = new CollectNetworkDao(context, config);
        }
        // If the request throws, the exception skips the deletes below, so the page stays stored
        // for a later upload.
        dao.doRequest(CollectNetworkReq.newInstance(context, config, uploadData));
        for (NetworkMonitorCell info : uploadData) {
            try {
                // A failed delete is ignored, so that row can be sent again in a later pass or
                // run.
                NetMonitorCache.clearAlreadyUpload(context, info.getId());
            } catch (Exception e) {
                // ignore clear error
            }
        }
    }

}
