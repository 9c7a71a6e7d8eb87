/*
 * Sends each HTTP logging line to OkHttp's platform logger at INFO level, with no attached
 * exception.
 */
package net.garrobex;

import com.baijiahulian.common.networkv2.HttpLoggingInterceptor;

import okhttp3.internal.platform.Platform;

public final class PlatformLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Platform.get().log(Platform.INFO, message, null);
    }
}
