/*
 * Trust manager that hands every check to the platform's default X509 trust manager, so it accepts
 * and rejects exactly what that manager does.
 */
package com.flurry.android;

import com.nd.sdp.imapp.fix.Hack;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class n
  implements X509TrustManager
{
  private final X509TrustManager a;

  n()
  {
    // The delegate is resolved once per instance, and construction fails with
    // IllegalStateException if none can be obtained.
    this.a = a();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  // default trust manager of the platform
  private static X509TrustManager a()
  {
    try
    {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the system's installed CA certificates.
      factory.init((KeyStore) null);
      // Returns the first X509 manager found, since the factory may list other TrustManager types
      // too.
      for (TrustManager manager : factory.getTrustManagers())
        if (manager instanceof X509TrustManager)
          return (X509TrustManager) manager;
    }
    catch (GeneralSecurityException exception)
    {
      throw new IllegalStateException(exception);
    }
    throw new IllegalStateException("No X509TrustManager available");
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] certificates, String authType)
    throws CertificateException
  {
    this.a.checkClientTrusted(certificates, authType);
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] certificates, String authType)
    throws CertificateException
  {
    // A CertificateException from the delegate propagates unchanged and rejects the server chain.
    this.a.checkServerTrusted(certificates, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers()
  {
    return this.a.getAcceptedIssuers();
  }
}
