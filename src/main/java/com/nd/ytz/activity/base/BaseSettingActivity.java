/*
 * Empty subclass that gives setting screens a common BaseActivity parent.
 */
package com.nd.ytz.activity.base;

import com.Fendavel.CustomClass.BaseActivity;

public class BaseSettingActivity extends BaseActivity {
}
