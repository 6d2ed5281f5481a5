/*
 * Refreshes each o container in list order by calling its a(); ag posts this to handler c with the
 * containers still alive at that tick.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Iterator;
import java.util.List;

final class j
  implements Runnable
{
  private List a;

  j(List containers)
  {
    this.a = containers;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    Iterator iterator = this.a.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      o container = (o)iterator.next();
      container.a();
    }
  }
}
