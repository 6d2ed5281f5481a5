/*
 * Data holder under aj with two strings and one int.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class al extends aj
{
  String a;
  String b;
  int c;

  al()
  {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
