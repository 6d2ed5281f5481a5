/*
 * State in which no manager exists yet: it creates one when asked and fails syncConfig and stop
 * with an error.
 */
package com.nd.pluto.apm.state;

import android.os.Handler;
import android.os.Message;

import com.nd.pluto.apm.QcLoaderManager;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

public class IdleState extends ApmState {

    public IdleState() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Thread findQcManagerByAsync(int message, final Handler handler) {

        // Hands the message code and handler to NewQCManagerThread and returns that thread.
        return new NewQCManagerThread(message, handler);
    }

    @Override
    public void findQcManagerBySync(int message, Handler handler) {
        // Builds the manager on the calling thread and sends it as Message.obj, with what set to
        // message, for the handler's thread to receive.
        QcLoaderManager mQCManager = new QcLoaderManager();
        Message msg = handler.obtainMessage(message, mQCManager);
        handler.sendMessage(msg);
    }

    @Override
    public Observable<Void> syncConfig() {
        // Emits onError instead of completing, so subscribers must handle the error while the
        // loader is idle. The message starts with the class name.
        return Observable.error(new Exception(getClass().getSimpleName() + " syncConfig : No need for this operation"));
    }

    @Override
    public Observable<Void> stop() {
        return Observable.error(new Exception(getClass().getSimpleName() + " stop : No need for this operation"));
    }
}
