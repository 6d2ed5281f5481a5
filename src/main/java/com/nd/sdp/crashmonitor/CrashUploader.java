/*
 * Uploads crash reports that are stored as folders on disk. For each folder CrashFileManager
 * finds, it zips the extra files, gets an upload token, uploads the zip to the content service,
 * puts the uploaded zip's address into the parsed report, posts the report, and deletes the folder
 * once the post returns. The folders run as one RxJava chain on a new thread. The
 * uploadSubscription field, guarded by this object's monitor, keeps a second run from starting
 * while one is active. The two DAO fields are created on first use and reused across folders and
 * runs.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.mars.smartbaseutils.utils.FileUtil;
import com.mars.smartbaseutils.utils.JackJsonParser;
import com.mars.smartbaseutils.utils.ListUtils;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.collect.resp.CollectionResp;
import com.nd.apm.cs.CSHelper;
import com.nd.apm.cs.CSTokenUploadDao;
import com.nd.apm.cs.GetCSTokenDao;
import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.sdp.crashmonitor.net.CrashCollectDao;
import com.nd.sdp.crashmonitor.net.CrashReportBean;
import com.nd.sdp.crashmonitor.net.CrashReportReq;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 异常上传封装类
 */
public class CrashUploader {

    /**
     * Both DAOs are built lazily with the Context passed on their first use; later calls reuse
     * them even when given a different Context.
     */
    private CrashCollectDao crashCollectDao = null;
    private GetCSTokenDao getCSTokenDao = null;

    private JackJsonParser jackJsonParser = new JackJsonParser();

    private final ILoaderBridge bridge;
    /**
     * Non-null while an upload run is active. It is set in onUpload and cleared by the run's error
     * or completion callback, always while holding this object's lock.
     */
    private Subscription uploadSubscription;

    public CrashUploader(ILoaderBridge bridge) {
        this.bridge = bridge;
        // Boolean.FALSE unboxes to false, so this branch never prints and only references the Hack
        // class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 执行上传
     * @param ctx 上下文
     */
    public synchronized void onUpload(final Context ctx) {
        // Without a bridge there is no config for the requests, so nothing starts. A call while a
        // run is still active is ignored rather than queued, so folders written in the meantime
        // wait for the next call.
        if (bridge == null) {
            MafLog.log("CrashUploader on onUpload bridge is null");
        } else if (uploadSubscription == null){
            uploadSubscription =
                    getZipFileList(ctx)
                    .flatMap(new Func1<File, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(final File file) {
                            // Each folder goes through its own chain: zip and upload the extras,
                            // post the report, then delete. flatMap merges these chains, so
                            // several folders may be in flight at once, and an error from any one
                            // of them ends the whole run.
                            return uploadCSObservable(ctx, file)
                                    .flatMap(new Func1<Pair<Dentry, GetTokenEntity>, Observable<Boolean>>(){

                                        @Override
                                        public Observable<Boolean> call(Pair<Dentry, GetTokenEntity> pair) {
                                            // The report is read only after the zip upload has
                                            // produced a Dentry, so the report can carry the
                                            // uploaded zip's address.
                                            String content = CrashFileManager.readCrashContent(file);
                                            CrashReportBean bean = null;
                                            try {
                                                bean = jackJsonParser.parseObject(content, CrashReportBean.class);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // An unreadable report is skipped and its folder stays on disk.
                                            if (bean == null) {
                                                return Observable.<Boolean>empty();
                                            }

                                            Dentry dentry = pair.first;
                                            GetTokenEntity tokenEntity = pair.second;

                                            // A null or empty host becomes an empty string before
                                            // the address is built from it and the dentry ID.
                                            bean.setExtra_zip_path(CSHelper
                                                    .getUrlByDentryID(TextUtils.isEmpty(tokenEntity.getData().getHost())?"":tokenEntity.getData().getHost(),
                                                            dentry.getDentry_id()));

                                            CrashReportReq request = new CrashReportReq(ctx, bridge.getPlutoApmConfig(), bean);
                                            // The folder is deleted only after the report request
                                            // emits a response. If the request fails, the error
                                            // ends the run and the folder stays on disk for a
                                            // later call.
                                            return getCrashSendDao(ctx)
                                                    .getObservable(request)
                                                    .flatMap(new Func1<CollectionResp, Observable<Boolean>>() {
                                                        @Override
                                                        public Observable<Boolean> call(CollectionResp collectionResp) {
                                                           return deleteFileObservable(file);
                                                        }

                                                    });
                                        }
                                    });

                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean resp) {
                            MafLog.log("success");
                            // This runs for every deleted folder, not once at the end. The error
                            // and completion callbacks clear the field so onUpload can start again.
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An empty crash folder list also arrives here, as an exception
                            // without a message.
                            MafLog.log(throwable.getMessage());
                            synchronized (CrashUploader.this) {
                                uploadSubscription = null;
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            synchronized (CrashUploader.this) {
                                uploadSubscription = null;
                            }
                        }
                    });
        }
    }

    /**
     * Emits the result of FileUtil.deleteFile, true or false, and then completes. A false result
     * is still passed on and logged as success downstream.
     */
    private Observable<Boolean> deleteFileObservable(final File folder) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = FileUtil.deleteFile(folder);
                MafLog.log("delete file " +  folder.getName() + ", result is " + result);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Zips the folder's extras, asks for a content-service token named after the crash zip and the
     * config's uid, and then uploads through csUploadObservable. If zipping throws here, the error
     * goes downstream and ends the whole run.
     */
    private Observable<Pair<Dentry, GetTokenEntity>> uploadCSObservable(final Context ctx, final File folder) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String zip = CrashFileManager.zipExtends(folder);
                    subscriber.onNext(zip);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<String, Observable<Pair<Dentry, GetTokenEntity>>>() {
            @Override
            public Observable<Pair<Dentry, GetTokenEntity>> call(String s) {
                // The zip file and its upload name are derived from the folder, not from the
                // string emitted by the zip step.
                PlutoApmConfig config = bridge.getPlutoApmConfig();
                final File zipCrashExtendFile = CrashFileManager.getCrashZip(folder);
                final String originZipFileName = CrashFileManager.getCrashZipX(zipCrashExtendFile, config.getUid());
                return getCSTokenDao(ctx, config, originZipFileName)
                        .getObservable(null)
                        .flatMap(new Func1<GetTokenEntity, Observable<Pair<Dentry, GetTokenEntity>>>() {

                            @Override
                            public Observable<Pair<Dentry, GetTokenEntity>> call(GetTokenEntity getTokenEntity) {

                                return csUploadObservable(getTokenEntity, folder, zipCrashExtendFile, originZipFileName);
                            }
                        });
            }
        });
    }

    /**
     * Zips the folder again, then uploads the zip file under originZipFileName with the token. A
     * zip failure here is swallowed: nothing is emitted and the stream just completes, so this
     * folder gets no report and no delete in this run.
     */
    private Observable<Pair<Dentry, GetTokenEntity>> csUploadObservable(final GetTokenEntity getTokenEntity,
                                                                        final File folder,
                                                                        final File zipCrashExtendFile,
                                                                        final String originZipFileName) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String zip = CrashFileManager.zipExtends(folder);
                    subscriber.onNext(zip);
                } catch (Exception ignore) {
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<String, Observable<Pair<Dentry, GetTokenEntity>>>() {
            @Override
            public Observable<Pair<Dentry, GetTokenEntity>> call(String zip) {
                // Observable.just emits the token once, so zip pairs it with the first Dentry from
                // the upload and emits at most one pair. The later step needs both the dentry ID
                // and the token's host.
                return Observable.zip(new CSTokenUploadDao(getTokenEntity, zipCrashExtendFile,originZipFileName).getObservable(null),
                        Observable.just(getTokenEntity),
                        new Func2<Dentry, GetTokenEntity,  Pair<Dentry, GetTokenEntity>>() {
                            @Override
                            public Pair<Dentry, GetTokenEntity> call(Dentry dentry, GetTokenEntity getTokenEntity) {
                                return new Pair<Dentry, GetTokenEntity>(dentry, getTokenEntity);
                            }
                        });
            }
        });
    }

    /**
     * Emits each crash folder from CrashFileManager one at a time. An empty list is sent as an
     * error instead of an empty stream, which ends the run through onUpload's error callback.
     */
    private Observable<File> getZipFileList(final Context ctx) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<File>>() {

            @Override
            public void call(Subscriber<? super ArrayList<File>> subscriber) {
                ArrayList<File> files = CrashFileManager.getCrashArray(ctx);
                if (ListUtils.isEmpty(files)){
                    subscriber.onError(new Exception());
                } else {
                    subscriber.onNext(files);
                }
                subscriber.onCompleted();
            }
        }).flatMapIterable(new Func1<ArrayList<File>, Iterable<File>>() {
            @Override
            public Iterable<File> call(ArrayList<File> files) {
                return files;
            }
        });

    }

    /**
     * Returns the cached report DAO, creating it on the first call with that call's Context and
     * the bridge's current config.
     */
    private CrashCollectDao getCrashSendDao(Context ctx) {
        if (crashCollectDao == null) {
            crashCollectDao = new CrashCollectDao(ctx, bridge.getPlutoApmConfig());
        }

        return crashCollectDao;
    }

    /**
     * All folders share the one cached token DAO, and each call overwrites its file name. So
     * setFileFullName has to run right before getObservable, as it does in uploadCSObservable.
     */
    private GetCSTokenDao getCSTokenDao(Context ctx, PlutoApmConfig config, String crashZipFileName) {
        if (getCSTokenDao == null) {
            getCSTokenDao = new GetCSTokenDao(ctx, config);
        }

        /**
         * 每一个文件对应的name必须更改
         */
        getCSTokenDao.setFileFullName(crashZipFileName);
        return getCSTokenDao;

    }


}
