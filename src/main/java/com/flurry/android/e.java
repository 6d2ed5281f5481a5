/*
 * Record under aj with a name, two bytes and a c reference; it can be read from a DataInput stream
 * and prints as name, blockId and themeId.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.io.DataInput;
import java.io.IOException;

final class e extends aj
{
  byte b;
  String a;
  c d;
  byte c;

  e()
  {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  e(DataInput input)
    throws IOException
  {
    // Reads the name, then b, then c, so the stream must hold them in this order; d stays null.
    this.a = input.readUTF();
    this.b = input.readByte();
    this.c = input.readByte();
  }

  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("{name: ").append(this.a).append(", ");
    builder.append("blockId: ").append(this.b).append(", ");
    builder.append("themeId: ").append(this.c);
    return builder.toString();
  }
}
