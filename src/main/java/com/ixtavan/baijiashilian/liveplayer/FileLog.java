/*
 * Writes log lines to a single file without blocking the caller. The level methods format each
 * line in produce() and put it in a queue, and one background consumer thread takes lines from the
 * queue and writes them through a buffered UTF-8 writer. start() opens the file for appending,
 * creates the queue and starts the consumer, so it must run before anything is recorded;
 * setLogFilePath() only has an effect if it is called before start(). stop() clears the flags,
 * closes the writer and throws away queued lines. The static writer, queue, file and flags are
 * shared with the consumer, and start(), stop(), produce() and resetWriter() are synchronized.
 * Every 20 seconds the consumer recreates a missing file, or deletes and reopens a file that has
 * grown past the size limit.
 */
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import app.util.helper.StringLogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Description: 日志记录类，实现生产者消费者模式异步将日志写入文件
 * 从外部立即调起写日志方法并不直接执行，而是将日志信息拼装好之后放入队列中，有一个单独的线程循环监听队列
 * 一旦发现队列中有新的日志时就立即输出到文件中。
 */
public class FileLog {

    public interface OnLogFileUploadListener {
        void onLogFileUploadFailed(String msg);

        void onLogFileUploadSuccess();
    }

    //阻塞队列：日志Msg对象队列
    public static volatile LinkedBlockingQueue<String> msgQueue;

    public static FileLog sInstance;
    public static String filePath;
    /**
     * The consumer replaces this through resetWriter() and stop() closes it; it is volatile so the
     * consumer thread sees the newest instance.
     */
    public static volatile BufferedWriter writer;
    /**
     * This gate is true only between a start() that finished and the next stop(); produce() and
     * the consumer's write both check it.
     */
    public static volatile boolean canWrite = false;
    public static volatile boolean isRunning = false;

    /**
     * 5 * 1024 * 1024 = 5242880 bytes. The consumer compares it with file.length() at most once
     * per check interval.
     */
    public static long maxLogFileLength = 5 * 1024 * 1024; //最大长度默认为5M
    /**
     * 7 days is 604800000 ms, which still fits in int arithmetic before being widened to long.
     * Only start() compares it with the age of an existing file.
     */
    public static long maxLogFileLong = 7 * 24 * 60 * 60 * 1000; //上一次日志文件最大保留时间为7天
    public static File file;
    public static volatile LogConsumerThread consumerThread;
    /**
     * The single "S" prints milliseconds without zero padding.
     */
    public static final SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss.S");

    /**
     * The four level methods differ only in the level letter they pass to produce().
     */
    public static void w(Class cls, String tag, String content) {
        produce("W", cls, tag, content);
    }

    public static void e(Class cls, String tag, String content) {
        produce("E", cls, tag, content);
    }

    public static void i(Class cls, String tag, String content) {
        produce("I", cls, tag, content);
    }

    public static void d(Class cls, String tag, String content) {
        produce("D", cls, tag, content);
    }

    public static FileLog getInstance() {
        FileLog fileLog = sInstance;
        if (fileLog == null) {
            fileLog = new FileLog();
        }
        return fileLog;
    }

    /**
     * 设置日志文件路径，这个方法要在FileLog.start()之前调用
     * @param path 日志文件路径
     */
    public static void setLogFilePath(String path){
        // Only start() reads this when it opens the file, and resetWriter() reads it when it
        // reopens the file.
        filePath = path;
    }

    /**
     * 获取日志文件的路径
     */
    public static String getLogFilePath(){
        return filePath;
    }

    /**
     * 调整日志文件最大允许长度，单位M
     * @param maxLength 单位M
     */
    public static void setMaxLogFileLength(long maxLength){
        // A value of 0 or less keeps the previous limit. For example, 10 becomes 10485760 bytes.
        if(maxLength > 0){
            maxLogFileLength = maxLength * 1024 * 1024;
        }else{
            Log.w("FileLog","set maxLogFileLength failed, it must bigger than 0");
        }
    }

    public static long getMaxLogFileLength(){
        // Integer division converts the bytes back to megabytes, so the default returns 5.
        return maxLogFileLength / (1024 * 1024);
    }

    /**
     * 调整日志文件最大保留时间，单位天
     * @param maxLong 单位天
     */
    public static void setMaxLogFileLong(long maxLong){
        if(maxLong > 0){
            // For example, 3 days becomes 3 * 86400000 = 259200000 ms.
            maxLogFileLong = maxLong * 24 * 60 * 60 * 1000;
        }else{
            Log.w("FileLog","set maxLogFileLong failed, it must bigger than 0");
        }
    }

    public static long getMaxLogFileLong(){
        return maxLogFileLong / (24 * 60 * 60 * 1000);
    }

    public static boolean isRunning() {
        return isRunning;
    }

    public static synchronized void start(Context context) {
        // A repeated call while running returns at once, so only one consumer thread and one
        // writer ever exist.
        if (isRunning) {
            return;
        }
        Log.i("FileLog", "start");
        isRunning = true;
        try {
            if(TextUtils.isEmpty(filePath)){
                Log.i("FileLog","filePath is empty string, will use default path");
                // The default file lives in the app's internal files directory, so it needs no
                // storage permission.
                filePath = context.getFilesDir().getAbsolutePath() + File.separator + "bjy_player_log";
            }
            Log.i("FileLog","set filePath="+filePath);
            file = new File(filePath);
            // Old files are removed only at start. If the path is a directory, the
            // FileOutputStream below throws and the catch clears isRunning.
            if (file.exists() && file.isFile()) {
                long lastModified = file.lastModified();
                if ((System.currentTimeMillis() - lastModified) > maxLogFileLong) {
                    Log.i("FileLog", "delete old file:"+filePath);
                    file.delete();
                }
            }
            // Append mode keeps the lines from earlier runs that survived the age check.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true),  "UTF-8"));
            msgQueue = new LinkedBlockingQueue<String>();
            consumerThread = new LogConsumerThread();
            consumerThread.start();
            // This is set last so that produce() accepts messages only after the writer, queue and
            // consumer exist. If any step throws, canWrite stays false and isRunning is cleared, so
            // a later start() tries again.
            canWrite = true;
        } catch (Exception e) {
            Log.e("FileLog", "init error - " + e.toString());
            isRunning = false;

        }
    }

    public static synchronized void stop() {
        if (!isRunning) {
            return;
        }
        Log.i("FileLog", "stop");
        // The flags are cleared first so produce() stops queueing and the consumer stops writing
        // before the writer is closed.
        isRunning = false;
        canWrite = false;
        file = null;
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
        writer = null;
        if(msgQueue != null){
            msgQueue.clear();
            msgQueue = null;
        }
        if(consumerThread != null){
            // The thread is not interrupted. On its next loop pass it sees exitSignal, or sees
            // that consumerThread no longer refers to it, which happens after a poll of up to 5 s.
            consumerThread.exitSignal = true;
            consumerThread = null;
        }
    }

    // Synchronized because df, a SimpleDateFormat, is not safe for threads that log at once.
    public static synchronized void produce(String level, Class cls, String tag, String content) {
        // Lines logged before start() or after stop() are silently dropped.
        if (canWrite && msgQueue != null) {
            try {
                // Each line is time, pid-tid/package, level/tag: content, and a newline. The
                // package part is empty for a null class or a class with no package.
                String msg = String.format(Locale.CHINA, "%s %d-%d/%s %s/%s: %s\n",
                        df.format(new Date()), Process.myPid(), Process.myTid(),
                        cls != null && cls.getPackage() != null ? cls.getPackage().getName() : "",
                        level, tag, content);
                // offer() on an unbounded queue does not block the caller.
                msgQueue.offer(msg);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    //采用独立线程真正写日志文件的操作
    private static class LogConsumerThread extends Thread {
        public boolean exitSignal = false;

        @Override
        public void run() {
            String log;
            long lastCheckTime = System.currentTimeMillis();
            while (!exitSignal) {
                if(this != consumerThread){//如果当前线程已经不是全局线程了（比如已经被置为null）就立即停掉
                    break;
                }
                log = null;
                try {
                    //每20秒检查一次日志文件是否已经太大
                    long current = System.currentTimeMillis();
                    // The check runs at most once per 20000 ms, but a poll can wait up to 5 s, so
                    // the real gap can reach about 25 s.
                    if ((current - lastCheckTime) > 20000) {
                        lastCheckTime = current;
                        if(file != null && !file.exists()){
                            Log.i("FileLog", "found log file is not exists, will create it");
                            // Opening in append mode through resetWriter() creates the file again
                            // if it was deleted from outside.
                            resetWriter();
                        }else if(file != null && file.exists() && file.length() > maxLogFileLength){
                            Log.i("FileLog", "log file is too big, will recreate it");
                            // Deleting before reopening starts the log over in an empty file, and
                            // the earlier lines are lost.
                            file.delete();
                            resetWriter();
                        }
                    }
                }catch (Exception e){
                    // lastCheckTime is already updated at this point, so a failing check is not
                    // retried on the very next pass.
                    continue;
                }

                try {
                    //如果队列中有log则循环去消费
                    try {
                        if (msgQueue != null) {
                            // The timed poll makes an idle loop recheck its exit conditions at
                            // least every 5 s.
                            log = msgQueue.poll(5, TimeUnit.SECONDS);
                        }
                    } catch (InterruptedException e) {
                    }
                    // canWrite is checked after the poll, so a line taken just after stop() is
                    // discarded.
                    if (log != null && canWrite) {
                        if (writer == null) {
                            // After stop(), resetWriter() opens nothing and writer stays null. The
                            // write then throws, and the line is dropped.
                            resetWriter();
                        }
                        try {
                            writer.write(log);
                            writer.flush();
                        } catch (Exception e) {
                            // The failed line is not retried; the next line uses the reopened
                            // writer.
                            resetWriter();
                        }
                    }
                } catch (Exception e) {
                }
            }

            Log.i("FileLog", StringLogUtils.newBuilderWithString("ConsumerThread exit, exitSignal=")
                    .append(exitSignal).append(", thread is valid=").append(this == consumerThread).toString());
        }
    }

    /**
     * Closes the current writer and reopens filePath for appending. Returns true only when
     * reopening succeeds; after stop() it opens nothing.
     */
    public static synchronized boolean resetWriter() {
        // Returning early after stop() keeps the consumer from reopening the file once logging has
        // ended.
        if (!isRunning) {
            return false;
        }
        {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignored) {
            }
        }

        {
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
                return true;
            } catch (Exception ignored) {
            }
        }

        try {
            // This is reached only when reopening failed. writer still refers to the old, already
            // closed writer, and closing a closed BufferedWriter has no effect.
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    private String getMD5(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source.getBytes());
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void uploadLogFile(String title, String description, OnLogFileUploadListener listener) {
        String uploadUrl = "http://log-upload.example/upload.php";
        File file = new File(StringLogUtils.appendTwoStrings(new StringBuilder()
                .append(Environment.getExternalStorageDirectory().getAbsolutePath()), File.separator, "bj_player.log"));
        uploadLogFile(title, description, uploadUrl, file, listener);
    }

    private void uploadLogFile(String title, final String description, String url, File file, final OnLogFileUploadListener listener) {
        if (file == null) {
            Log.e("FileLog", "log file not found");
            return;
        }
        String password = String.valueOf(System.currentTimeMillis());
    }

}
