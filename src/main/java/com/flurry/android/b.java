/*
 * When run, calls the agent's i() and then l(), and calls Y.c() when the static FlurryAgent.o is
 * set.
 */
package com.flurry.android;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

final class b
  implements Runnable
{
  final FlurryAgent b;
  final Context a;
  private boolean c;

  b(FlurryAgent agent, boolean once, Context context)
  {
    this.b = agent;
    this.c = once;
    this.a = context;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    this.b.i();
    this.b.l();
    // Unless c is set, it also queues an l task on the agent's handler q after FlurryAgent.i
    // milliseconds.
    if (!this.c)
    {
      l delayedTask = new l(this);
      this.b.q.postDelayed(delayedTask, FlurryAgent.i);
    }
    if (FlurryAgent.o)
      this.b.Y.c();
  }
}
