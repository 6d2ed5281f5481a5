/*
 * Periodic tick of ag: runs ag.a(), which reschedules this same instance on handler b.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class k
  implements Runnable
{
  private ag a;

  k(ag registry)
  {
    this.a = registry;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    this.a.a();
  }
}
