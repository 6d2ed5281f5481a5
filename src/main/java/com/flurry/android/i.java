/*
 * Records one event's name, parameters and start time, plus a duration once it ends, and
 * serializes them to bytes. Timed events are matched by name while their duration is still 0.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

final class i
{
  private boolean d;
  private long e;
  private long c;
  private String a;
  private Map b;

  public i(String name, Map params, long startTime, boolean timed)
  {
    this.a = name;
    this.b = params;
    this.c = startTime;
    this.d = timed;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public final void a(long endTime)
  {
    // A start of 1000 and an end of 1750 give 750; an end equal to the start leaves 0, so the
    // event still matches by name.
    this.e = (endTime - this.c);
    ah.a("FlurryAgent", "Ended event '" + this.a + "' (" + this.c + ") after " + this.e + "ms");
  }

  public final boolean a(String name)
  {
    boolean matches = false;
    // True only for a timed event that has not ended and whose name equals the argument.
    if (this.d)
      if (this.e == 0L)
        if (this.a.equals(name))
          matches = true;
        else
          matches = false;
    return matches;
  }

  public final byte[] a()
  {
    ByteArrayOutputStream byteStream = null;
    DataOutputStream dataStream = null;
    byte[] result;
    try
    {
      byteStream = new ByteArrayOutputStream();
      dataStream = new DataOutputStream(byteStream);
      dataStream.writeUTF(this.a);
      if (this.b == null)
      {
        dataStream.writeShort(0);
      }
      else
      {
        // writeShort keeps only the low 16 bits, so a count above 65535 wraps.
        dataStream.writeShort(this.b.size());
        Iterator iterator = this.b.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          // Keys and values are cast to String; any other type throws ClassCastException, which is
          // not caught here.
          dataStream.writeUTF(r.a((String)entry.getKey(), 255));
          dataStream.writeUTF(r.a((String)entry.getValue(), 255));
        }
      }
      dataStream.writeLong(this.c);
      dataStream.writeLong(this.e);
      dataStream.flush();
      byte[] bytes = byteStream.toByteArray();
      result = bytes;
    }
    catch (IOException exception)
    {
      // This also covers a string that encodes to more than 65535 bytes, and the whole record then
      // becomes an empty array.
      result = new byte[0];
    }
    finally
    {
      r.a(dataStream);
    }
    return result;
  }
}
