package net.garrobex;

import com.baijiahulian.common.networkv2.BJNetworkClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Despite the class name, this delegates every check to the platform's default hostname verifier.
 */
public class TrustAllHostnameVerifier implements HostnameVerifier {
    public TrustAllHostnameVerifier(BJNetworkClient client) {

    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Returns whatever the default verifier decides for this host and session.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
