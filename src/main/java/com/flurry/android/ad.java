/*
 * When run, wraps the stored code in a CallbackEvent and hands it to the listener held in u.z as
 * an ads update.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class ad
  implements Runnable
{
  private u b;
  private int a;

  ad(u controller, int code)
  {
    this.b = controller;
    this.a = code;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    CallbackEvent event = new CallbackEvent(this.a);
    this.b.z.onAdsUpdated(event);
  }
}
