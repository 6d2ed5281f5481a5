package com.nd.rj.common.login.view;

import android.os.Handler;

/**
 * The type of NdLogin's loginTypeHandler field, which nothing ever sets: no message reaches it.
 */
class LoginTypeHandler extends Handler {
}
