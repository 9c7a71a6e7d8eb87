/*
 * Hands each hostname check to HttpsURLConnection's process-wide default verifier. That verifier
 * is read again on every call, so a later setDefaultHostnameVerifier takes effect here too.
 */
package net.garrobex;

import com.baijiahulian.common.networkv2.BJNetworkClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates every check to the platform's default hostname verifier.
 */
public class DefaultHostnameVerifier implements HostnameVerifier {
    public DefaultHostnameVerifier(BJNetworkClient client) {

    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // Returns whatever the default verifier decides for this host and session.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
