/*
 * Second step of ak. With a URL, it calls u.access$7100 and reports an f with code 8 to callback
 * c; without one, it logs a warning and passes the message to u.e.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class m
  implements Runnable
{
  private ak b;
  private String a;

  m(ak launcher, String url)
  {
    this.b = launcher;
    this.a = url;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    if (this.a != null)
    {
      u.access$7100(this.b.d, this.b.b, this.a);
      f event = new f((byte)8, this.b.d.j());
      this.b.c.a(event);
    }
    else
    {
      String message = "Unable to launch in app market: " + this.b.a;
      ah.d(u.a, message);
      this.b.d.e(message);
    }
  }
}
