/*
 * Looks up the market URL for key a through u.d, then hands it to an m task that opens it or
 * reports failure to callback c.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Handler;

import com.nd.sdp.imapp.fix.Hack;

final class ak
  implements Runnable
{
  final u d;
  final String a;
  final Context b;
  final p c;

  ak(u controller, String key, Context context, p callback)
  {
    this.d = controller;
    this.a = key;
    this.b = context;
    this.c = callback;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    String url = this.d.d(this.a);
    // new Handler() binds to the looper of the thread running this task, so that thread must have
    // one.
    new Handler().post(new m(this, url));
  }
}
