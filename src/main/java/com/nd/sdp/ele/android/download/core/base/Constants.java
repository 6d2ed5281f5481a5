/*
 * Holds the download module's user-visible error and status texts as public static strings. They
 * are not final and stay null until initConstants runs. initConstants reads each one from the
 * app's string resources through the given Context, so the texts match the resource configuration
 * at that moment, and calling it again reloads them.
 */
package com.nd.sdp.ele.android.download.core.base;

import android.content.Context;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 定义常量
 */
public class Constants {

    //exception
    public static String EXCEPTION_FILE_INCOMPLETE;

    public static String EXCEPTION_NETWORK_ERROR;

    public static String EXCEPTION_RESOURCE_CANNOT_REACH;

    public static String EXCEPTION_SERVER_ERROR;

    public static String EXCEPTION_STORAGE_NOT_ENOUGH;

    public static String EXCEPTION_REPOSITORY_ERROR;

    public static String EXCEPTION_NETWORK_STATE_ERROR;

    public static String EXCEPTION_FILE_SIZE_ERROR;

    public static String EXCEPTION_UNKNOWN_ERROR;

    //status
    public static String STATUS_WAITING;

    public static String STATUS_PREPARING;

    public static String STATUS_DOWNLOADING;

    public static String STATUS_PAUSE;

    public static String STATUS_PAUSE_FOR_NETWORK_CHANGE;

    public static String STATUS_PAUSE_FOR_NETWORK;

    public static String STATUS_PAUSE_FOR_SHUTDOWN;

    public static String STATUS_ERROR;

    public static String STATUS_COMPLETED;

    public static String STATUS_UNDEFINED;

    /**
     * Holds only static members, so it is never instantiated. The Boolean.FALSE branch never runs
     * and only references Hack.
     */
    private Constants() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Must run before any field is read, or readers see null. Each field is assigned from its own
     * resource ID. A null context throws on the first getString and leaves every field as it was.
     */
    public static void initConstants(final Context context) {

        EXCEPTION_FILE_INCOMPLETE = context.getString(R.string.ele_dl_ex_file_incomplete);

        EXCEPTION_NETWORK_ERROR = context.getString(R.string.ele_dl_ex_network_error);

        EXCEPTION_RESOURCE_CANNOT_REACH = context.getString(R.string.ele_dl_ex_resource_cannot_reach);

        EXCEPTION_SERVER_ERROR = context.getString(R.string.ele_dl_ex_server_error);

        EXCEPTION_STORAGE_NOT_ENOUGH = context.getString(R.string.ele_dl_ex_storage_not_enough);

        EXCEPTION_REPOSITORY_ERROR = context.getString(R.string.ele_dl_ex_repository_error);

        EXCEPTION_NETWORK_STATE_ERROR = context.getString(R.string.ele_dl_ex_network_state_error);

        EXCEPTION_FILE_SIZE_ERROR = context.getString(R.string.ele_dl_ex_file_size_error);

        EXCEPTION_UNKNOWN_ERROR = context.getString(R.string.ele_dl_ex_unknown_error);

        STATUS_WAITING = context.getString(R.string.ele_dl_status_waiting);

        STATUS_PREPARING = context.getString(R.string.ele_dl_status_preparing);

        STATUS_DOWNLOADING = context.getString(R.string.ele_dl_status_downloading);

        STATUS_PAUSE = context.getString(R.string.ele_dl_status_pause);

        STATUS_PAUSE_FOR_NETWORK_CHANGE = context.getString(R.string.ele_dl_status_pause_for_network_change);

        STATUS_PAUSE_FOR_NETWORK = context.getString(R.string.ele_dl_status_pause_for_network);

        STATUS_PAUSE_FOR_SHUTDOWN = context.getString(R.string.ele_dl_status_pause_for_shutdown);

        STATUS_ERROR = context.getString(R.string.ele_dl_status_error);

        STATUS_COMPLETED = context.getString(R.string.ele_dl_status_completed);

        STATUS_UNDEFINED = context.getString(R.string.ele_dl_status_undefined);

    }


}
