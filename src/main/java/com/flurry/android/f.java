/*
 * Immutable pair of a byte code and a long time; f(3, 1500) prints as "[1500] 3".
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

final class f
{
  final long b;
  final byte a;

  f(byte status, long time)
  {
    this.a = status;
    this.b = time;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final String toString()
  {
    return "[" + this.b + "] " + this.a;
  }
}
