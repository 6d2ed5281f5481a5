/*
 * Delayed task queued by b; when run, calls FlurryAgent.access$7300 with that b's agent and
 * context.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class l
  implements Runnable
{
  private b a;

  l(b owner)
  {
    this.a = owner;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    FlurryAgent.access$7300(this.a.b, this.a.a);
  }
}
