/*
 * Empty abstract base shared by e and al; it adds no state.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

abstract class aj
{
  aj()
  {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
