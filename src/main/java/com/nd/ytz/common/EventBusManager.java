package com.nd.ytz.common;

/**
 * The module's events, posted on de.greenrobot's default EventBus.
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    /** A share went out (ShareSDKModule, on the platform's success). */
    public static class ShareSuccessEvent {
    }

    /** A platform was just authorised: the share buttons redraw their state (ShareViewController). */
    public static class RefreshSharePlat {
    }
}
