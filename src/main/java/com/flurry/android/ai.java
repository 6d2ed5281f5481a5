/*
 * Apache HTTP socket factory that makes both plain and layered sockets from its own TLS SSLContext
 * rather than from the context the parent builds from the key store.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class ai extends SSLSocketFactory
{
  private SSLContext a;

  public ai(FlurryAgent agent, KeyStore keyStore)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    super(keyStore);
    // Each instance owns one context, and both createSocket overloads take a socket factory from
    // it on every call.
    this.a = SSLContext.getInstance("TLS");
    // default trust managers of the platform
    this.a.init(null, null, null);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final Socket createSocket()
    throws IOException
  {
    return this.a.getSocketFactory().createSocket();
  }

  @Override
  public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException
  {
    // Layers TLS over an already connected socket, such as a tunnel through a proxy, and closes
    // that socket along with the TLS one when autoClose is true.
    return this.a.getSocketFactory().createSocket(socket, host, port, autoClose);
  }
}
