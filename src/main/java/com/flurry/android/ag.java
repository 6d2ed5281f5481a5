/*
 * Holds o containers through weak references. Every d milliseconds on handler b, it collects the
 * live ones, posts a j to handler c to refresh them, then prunes cleared references and
 * reschedules. A container that is garbage collected simply drops out.
 */
package com.flurry.android;

import android.os.Handler;

import com.nd.sdp.imapp.fix.Hack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ag
{
  private List a = new ArrayList();
  private Handler c;
  private Handler b;
  private int d;
  private Runnable e;

  ag(Handler handler, int interval)
  {
    this.b = handler;
    // Binds to the looper of the constructing thread, which must have one.
    this.c = new Handler();
    this.d = interval;
    this.e = new k(this);
    // Schedules the first tick as soon as the registry is built.
    b();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  final synchronized void a()
  {
    ArrayList list = new ArrayList();
    Iterator iterator = this.a.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        // The list holds strong references until j runs, so each container it gets is still alive.
        this.c.post(new j(list));
        b();
        return;
      }
      o container = (o)((WeakReference)iterator.next()).get();
      if (container != null)
        list.add(container);
    }
  }

  // drops collected references and schedules the next run
  private synchronized void b()
  {
    Iterator iterator = this.a.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        // Removing first leaves at most one pending tick on handler b.
        this.b.removeCallbacks(this.e);
        this.b.postDelayed(this.e, this.d);
        return;
      }
      if (((WeakReference)iterator.next()).get() == null)
        iterator.remove();
    }
  }

  final synchronized void a(o container)
  {
    // A new container is refreshed at once rather than waiting for the next tick.
    container.a();
    List list = this.a;
    WeakReference reference = new WeakReference(container);
    list.add(reference);
  }
}
