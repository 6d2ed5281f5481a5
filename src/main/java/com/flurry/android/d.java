/*
 * When run, calls FlurryAgent.access$6800 with the context only while u_2 is false, then always
 * calls access$6900 with the context and flag b.
 */
package com.flurry.android;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

final class d
  implements Runnable
{
  private boolean b;
  private Context a;
  private FlurryAgent c;

  d(FlurryAgent agent, Context context, boolean force)
  {
    this.c = agent;
    this.a = context;
    this.b = force;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    if (!this.c.u_2)
      FlurryAgent.access$6800(this.c, this.a);
    FlurryAgent.access$6900(this.c, this.a, this.b);
  }
}
