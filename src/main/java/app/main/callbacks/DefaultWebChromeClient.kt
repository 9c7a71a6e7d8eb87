/*
 * Subclasses the SDK's WebChromeClient with no overrides, so all callbacks keep default behaviour.
 */
package app.main.callbacks

@Suppress("unused")
class DefaultWebChromeClient : com.tencent.smtt.sdk.WebChromeClient() {

}
