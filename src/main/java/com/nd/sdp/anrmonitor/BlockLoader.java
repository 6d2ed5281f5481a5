/*
 * Plugs block monitoring into the APM loader framework as the IQCLoader of type BLOCK, registered
 * through the @Service annotation. onCreate installs and starts a BlockCanary with a fresh
 * BlockContext, stopping any earlier instance first, and onDestroy stops it. onUpload sends every
 * record queued in the database, but only on a background, full-quantity opportunity. The upload
 * runs on io threads, and its outcome is discarded.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.anrmonitor.core.BlockCanary;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Service(IQCLoader.class)
public class BlockLoader implements IQCLoader {
    private final static String TAG = "BlockLoader";
    private BlockCanary blockCanary;
    private BlockContext blockContext;
    /**
     * Saved at the start of onCreate, even when the context is null, and read again by onUpload to
     * get the config.
     */
    private ILoaderBridge bridge;
    private DataOperator dataUploader = new DataOperator();

    public BlockLoader() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(android.content.Context context, ILoaderBridge bridge) {

        this.bridge = bridge;
        if (context == null) {
            MafLog.log("BlockLoader onCreate context is null");
            return;
        }
        // Stopping the previous monitor keeps a repeated onCreate from leaving two running; a
        // failure to stop is logged and ignored.
        if (blockCanary != null) {
            try {
                blockCanary.stop();
            } catch (Exception e) {
                MafLog.log(" blockCanary.stop error");
            }
        }
        // A new BlockContext is built on each onCreate, so it uses the bridge passed to this call.
        blockContext = new BlockContext(bridge);
        blockCanary = BlockCanary.install(context, blockContext);
        blockCanary.start();

    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
        // All three conditions must hold; a null strategy, any other state or a partial strategy
        // skips the upload.
        if (strategy != null && strategy.getState() == Strategy.Opportunity.BACKGROUND && strategy.isFullQuantity()) {
            uploadCollectData(context, bridge.getPlutoApmConfig());
        }
    }


    @Override
    public void onRecycle(android.content.Context context) {

    }


    @Override
    public void onDestroy(android.content.Context context) {
        if (blockCanary != null) {
            blockCanary.stop();
        }
    }

    @Override
    public QCType getType() {
        return QCType.BLOCK;
    }


    private void uploadCollectData(Context context, PlutoApmConfig plutoApmConfig) {
        if (context == null) {
            MafLog.log("BlockLoader uploadCollectData context is null");
            return;
        }

        // The field is recreated if it is null, so the upload below always has an operator.
        if (dataUploader == null) dataUploader = new DataOperator();

        // Subscribing is what starts the work. The query and upload both run on io threads, and
        // both callbacks are empty, so an empty queue, which uploadAll reports as an error, passes
        // silently.
        dataUploader.uploadAll(context, plutoApmConfig).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable e) {
            }
        });
    }


}
