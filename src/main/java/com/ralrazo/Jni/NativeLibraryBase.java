/*
 * Loads the named native library during construction, so a subclass's native methods are linked
 * before first use.
 */
package com.ralrazo.Jni;

import com.nd.sdp.imapp.fix.Hack;

public class NativeLibraryBase
{
  public NativeLibraryBase(String libraryName)
  {
    loadNativeLibrary(libraryName);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  private static void loadNativeLibrary(String libraryName) {
    System.loadLibrary(libraryName); //probe, if failed, throw UnsatisfiedLinkError
  }
}
