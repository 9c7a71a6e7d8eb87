/*
 * Stateless static helpers that mostly build strings by concatenation, plus thin wrappers that
 * forward values to logging, JSON, Rx, EGL, RenderScript and array-copy calls. Many take a
 * caller's StringBuilder, append to it and return its whole contents, so the builder keeps the
 * additions and the result includes whatever it held before.
 */
package app.util.helper;

import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.util.Log;

import app.rx.SchedulerTransformer;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.OnLiveRoomListener;
import com.google.gson.JsonObject;
import com.netease.nimlib.avchat.LogSuffix;
import com.netease.nrtc.base.Trace;
import com.tencent.bugly.proguard.k;
import com.tencent.smtt.utils.TbsLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class StringLogUtils {
    /**
     * Maps a into a new range: for a = 5, min = 1, scale = 2, offset = 3 the result is (5 - 1) * 2
     * + 3 = 11.
     */
    public static float scaleAndShift(float a, float min, float scale, float offset) { return (a - min) * scale + offset; }
    /**
     * If k1 equals k2 the second addProperty replaces the first value, leaving a single property.
     */
    public static JsonObject newJsonPair(String k1, String v1, String k2, String v2) { JsonObject o = new JsonObject(); o.addProperty(k1, v1); o.addProperty(k2, v2); return o; }
    public static k.a createCrashInfo(k bugly) { k.a info = new k.a(); bugly.a(info); return info; }
    /**
     * Passes the stream through the result of SchedulerTransformer's applySchedulers via compose
     * before subscribing onNext and onError; the returned Disposable ends the subscription.
     */
    public static Disposable subscribeWithTransform(Observable observable, Consumer onNext, Consumer onError) { return observable.compose(SchedulerTransformer.getInstance().applySchedulers()).subscribe(onNext, onError); }
    /**
     * Integer.toHexString writes no sign or padding: 255 appends "ff" and -1 appends "ffffffff".
     */
    public static String appendHex(int value, StringBuilder sb) { sb.append(Integer.toHexString(value)); return sb.toString(); }
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) { sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext()); return sb.toString(); }
    /**
     * new StringBuilder(prefix) throws NullPointerException on a null prefix, whereas the + forms
     * such as concatLong turn a null prefix into "null".
     */
    public static String concatInt(String prefix, int value) { return new StringBuilder(prefix).append(value).toString(); }
    public static String concatLong(String prefix, long value) { return prefix + value; }
    public static String concatObject(String prefix, Object o) { return new StringBuilder(prefix).append(o).toString(); }
    public static String concatObjectWithSuffix(String prefix, Object o, String suffix) { return prefix + o + suffix; }
    public static String concatStrings(String a, String b) { return a + b; }
    public static String concatThreeStrings(String a, String b, String c) { return new StringBuilder(a).append(b).append(c).toString(); }
    /**
     * eglGetError reports and resets the current thread's last EGL error, and its readable name is
     * appended.
     */
    public static String appendEglError(StringBuilder sb) { sb.append(GLUtils.getEGLErrorString(EGL14.eglGetError())); return sb.toString(); }
    public static String appendIntAndString(StringBuilder sb, int i, String s) { sb.append(i); sb.append(s); return sb.toString(); }
    public static String appendLongAndString(StringBuilder sb, long l, String s) { sb.append(l); sb.append(s); return sb.toString(); }
    public static String appendObjectAndChar(StringBuilder sb, Object o, char c) { sb.append(o); sb.append(c); return sb.toString(); }
    public static String appendObjectAndString(StringBuilder sb, Object o, String s) { sb.append(o); sb.append(s); return sb.toString(); }
    public static String appendTwoStrings(StringBuilder sb, String a, String b) { sb.append(a); sb.append(b); return sb.toString(); }
    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) { sb.append(a).append(b); sb.append(c); return sb.toString(); }
    public static StringBuffer toStringBuffer(String s) { return new StringBuffer().append(s); }
    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) { return new StringBuilder(prefix).append(value).append(suffix); }
    public static StringBuilder newBuilderIntIntString(String prefix, int a, String mid, int b, String suffix) { return new StringBuilder().append(prefix).append(a).append(mid).append(b).append(suffix); }
    public static StringBuilder newBuilderFiveStrings(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * initCause returns Throwable, so the new NoClassDefFoundError comes back typed as Throwable
     * with the cause attached.
     */
    public static Throwable wrapAsNoClassDef(Throwable cause) { return new NoClassDefFoundError().initCause(cause); }
    /**
     * Sets native byte order on the passed buffer itself, then returns a float view sharing its
     * content from the current position.
     */
    public static FloatBuffer toFloatBuffer(ByteBuffer buffer) { return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer(); }
    /**
     * Copies length - offset - count elements; for length 10, offset 2, count 3 that is 5 elements
     * from src[srcPos] to dst[dstPos].
     */
    public static void copyArrayRange(int length, int offset, int count, Object src, int srcPos, Object dst, int dstPos) { System.arraycopy(src, srcPos, dst, dstPos, length - offset - count); }
    /**
     * Wraps code and message in an LPError and delivers it to the listener's onError.
     */
    public static void notifyLiveRoomError(long code, String msg, OnLiveRoomListener listener) { listener.onError(new LPError(code, msg)); }
    /**
     * Appends the class's simple name and tag, then passes the builder's full text and o to
     * ObserverNotifier.notifyObservers.
     */
    public static void logNimClassName(Class clazz, StringBuilder sb, String tag, Object o) { sb.append(clazz.getSimpleName()); sb.append(tag); com.netease.nimlib.observer.ObserverNotifier.notifyObservers(sb.toString(), o); }
    /**
     * Passes msg and arg first and tag + value as the third argument to Trace.info; tag "x" and
     * value 7 give "x7".
     */
    public static void traceWithLong(String tag, int value, String msg, long arg) { Trace.info(msg, arg, tag + value); }
    /**
     * TbsLog.i receives msg first and tag + flag second; "a" and true give "atrue".
     */
    public static void logInfoBoolean(String tag, boolean flag, String msg) { TbsLog.i(msg, tag + flag); }
    public static void appendMixedIntPair(StringBuilder sb, int a, String s1, int b, String s2) { sb.append(a); sb.append(s1); sb.append(b); sb.append(s2); }
    /**
     * Appends LogSuffix.get() before logging the whole contents under tag, so the caller's builder
     * keeps the suffix.
     */
    public static void logNimBuilder(StringBuilder sb, String tag) { sb.append(LogSuffix.get()); com.netease.nimlib.log.NimLog.i(tag, sb.toString()); }
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); }
    public static boolean isElementCompatible(Allocation allocation, Element other) { return allocation.getType().getElement().isCompatible(other); }
    public static String prefixInt(String s, int i) { return s + i; }
    public static String joinMixedFive(String a, int b, String c, int d, String e) { return a + b + c + d + e; }
    public static String prefixObject(String s, Object o) { return s + o; }
    public static String joinThreeStrings(String a, String b, String c) { return a + b + c; }
    public static StringBuilder newBuilderWithString(String s) { return new StringBuilder().append(s); }
    public static StringBuilder newBuilderIntWrapped(String prefix, int value, String suffix) { return new StringBuilder().append(prefix).append(value).append(suffix); }
    public static StringBuilder newBuilderObjectWrapped(String prefix, Object value, String suffix) { return new StringBuilder().append(prefix).append(value).append(suffix); }
    public static StringBuilder newBuilderPair(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static void appendThreeStringsVoid(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); }
    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * Log.d takes the tag first and the line second, here prefix + value; prefix "n=" and 3 log
     * "n=3".
     */
    public static void logDebugInt(String prefix, int value, String tag) { Log.d(tag, prefix + value); }
    public static void logVerboseObject(String prefix, Object value, String tag) { Log.v(tag, prefix + value); }
    public static String concatIntWithSuffix(String prefix, int value, String suffix) { return prefix + value + suffix; }
}
