package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class g
{
  int a;

  g()
  {
    this((byte) 0);
  }

  // the byte argument is not used
  private g(byte dummy)
  {
    // This never runs because Boolean.FALSE unboxes to false; it only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
