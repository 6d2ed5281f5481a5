/*
 * Sends block records to the server through BlockMonitorDao and clears uploaded records from the
 * local GreenDao store. upload fires a one-off request for a given list and ignores the result.
 * uploadAll returns an Observable that does nothing until it is subscribed. It then reads the
 * queued records, posts them in one request and, once a response arrives, deletes each of them.
 * Both methods build their request through getUploadObservable, which wraps the list in a
 * BlockMonitorReq for the given config.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;

import com.mars.smartbaseutils.utils.ListUtils;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.anrmonitor.bean.BlockMonitorBean;
import com.nd.sdp.anrmonitor.bean.GreenDaoManager;
import com.nd.sdp.anrmonitor.dao.BlockMonitorDao;
import com.nd.sdp.anrmonitor.dao.BlockMonitorReq;
import com.nd.sdp.anrmonitor.dao.BlockMonitorResp;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataOperator {

    public DataOperator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Subscribes immediately on an io thread and drops both the response and any error, so a
     * failed upload is neither retried nor saved.
     */
    public void upload(final Context context, final PlutoApmConfig plutoApmConfig, final List<BlockMonitorBean> list) {
        getUploadObservable(context, plutoApmConfig, list).subscribeOn(Schedulers.io()).subscribe(new Action1<BlockMonitorResp>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(BlockMonitorResp resp) {
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                    }
                }
        );
    }

    /**
     * The query, upload and deletes all wait for a subscriber; BlockLoader subscribes from its
     * background upload.
     */
    public Observable<Void> uploadAll(final Context context, final PlutoApmConfig plutoApmConfig) {
        return Observable.create(new Observable.OnSubscribe<List<BlockMonitorBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<BlockMonitorBean>> subscriber) {
                try {
                    // Reads the records waiting for upload; a null or empty result is signalled as
                    // an error, so the flatMap below never sends a request with no records.
                    List<BlockMonitorBean> list = GreenDaoManager.getInstance().queryUpdateList(context);
                    if (ListUtils.isEmpty(list)) {
                        subscriber.onError(new Exception("block list is null!!!"));
                        return;
                    }
                    subscriber.onNext(list);
                } catch (Exception e) {
                    // Query failures are passed to the subscriber's error path.
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<BlockMonitorBean>, Observable<Void>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<Void> call(final List<BlockMonitorBean> list) {
                // Deletion is chained on the response, so records are removed only after the
                // request emits a response, whatever it contains. If the request errors without
                // one, the records stay in the database for the next run.
                return getUploadObservable(context, plutoApmConfig, list).flatMap(new Func1<BlockMonitorResp, Observable<Void>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<Void> call(final BlockMonitorResp resp) {
                        return Observable.create(new Observable.OnSubscribe<Void>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super Void> subscriber) {
                                // 上传成功后删除已上传的记录
                                for (BlockMonitorBean bloclMonitorBean : list) {
                                    try {
                                        GreenDaoManager.getInstance().deleteObject(context, bloclMonitorBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Emits a single null as the Void signal that the batch has been
                                // handled.
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A new dao and request are created on each call; the request carries the whole list, so
     * uploadAll sends every queued record in one request.
     */
    private Observable<BlockMonitorResp> getUploadObservable(Context context, PlutoApmConfig plutoApmConfig, List<BlockMonitorBean> list) {
        BlockMonitorDao blockMonitorDao = new BlockMonitorDao(context, plutoApmConfig);
        BlockMonitorReq req = new BlockMonitorReq(context, plutoApmConfig, list);
        return blockMonitorDao.getObservable(req).subscribeOn(Schedulers.io());
    }

}
