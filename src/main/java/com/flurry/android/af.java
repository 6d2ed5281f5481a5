/*
 * Thread-safe front for an h map, which does the eviction; every method locks this instance.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

// size-limited map that keeps at most b entries in access order
final class af
{
  int b = 100;
  private LinkedHashMap a;

  af(int capacity)
  {
    // Initial capacity is ceil(100 / 0.75) = 134, plus 1 = 135, which holds 100 entries at load
    // factor 0.75 without rehashing.
    this.a = new h(this, (int)Math.ceil(100 / 0.75F) + 1, 0.75F);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  final synchronized int a()
  {
    return this.a.size();
  }

  final synchronized Object a(Object key)
  {
    return this.a.get(key);
  }

  final synchronized void a(Object key, Object value)
  {
    this.a.put(key, value);
  }

  final synchronized List b()
  {
    return new ArrayList(this.a.entrySet());
  }

  /**
   * Returns the live key view, not a copy as b() does, so iterating it is outside this lock.
   */
  final synchronized Set c()
  {
    return this.a.keySet();
  }
}
