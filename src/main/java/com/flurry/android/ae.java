/*
 * Reports a failed market launch: when run, it puts the message in a CallbackEvent with code 101
 * and passes it to u.z.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class ae
  implements Runnable
{
  private u b;
  private String a;

  ae(u controller, String message)
  {
    this.b = controller;
    this.a = message;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void run()
  {
    CallbackEvent event = new CallbackEvent(101);
    event.setMessage(this.a);
    // Nothing is reported when no listener is set.
    if (this.b.z != null)
      this.b.z.onMarketAppLaunchError(event);
  }
}
