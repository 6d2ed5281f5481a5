package com.Fendavel.service;

import com.Fendavel.core.LoginFinishListener;

/**
 * The login-finished callback as the older home screen names it.
 */
public interface OnLoginFinishListener extends LoginFinishListener {
}
