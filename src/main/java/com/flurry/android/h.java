/*
 * Access-ordered LinkedHashMap that drops its least recently used entry once its size exceeds the
 * owning af's limit b.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.util.LinkedHashMap;
import java.util.Map;

final class h extends LinkedHashMap
{
  private af a;

  h(af cache, int capacity, float loadFactor)
  {
    super(capacity, loadFactor, true);
    this.a = cache;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  protected final boolean removeEldestEntry(Map.Entry entry)
  {
    // With b = 100, the 101st distinct put evicts the eldest entry.
    return size() > this.a.b;
  }
}
