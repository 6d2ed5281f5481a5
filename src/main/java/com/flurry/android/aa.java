package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class aa
{
  long a;
  String b;
  String c;
  String d;

  aa()
  {
    this((byte) 0);
  }

  // the byte argument is not used
  private aa(byte dummy)
  {
    // This never runs because Boolean.FALSE unboxes to false; it only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
