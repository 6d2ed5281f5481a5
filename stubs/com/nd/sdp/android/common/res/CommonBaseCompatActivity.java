/*
 * Stand-in for the maker's common resource library base screen
 * (com.nd.sdp.android.common.res.CommonBaseCompatActivity), which is not to be had: an AppCompatActivity
 * (the screens built on it set a toolbar as their action bar; their manifest entry names an AppCompat theme).
 */
package com.nd.sdp.android.common.res;

import android.support.v7.app.AppCompatActivity;

public class CommonBaseCompatActivity extends AppCompatActivity {
}
