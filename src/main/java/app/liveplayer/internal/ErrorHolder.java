/*
 * Mutable holder for an Exception caught by a task; it stays null until one is stored.
 */
package app.liveplayer.internal;

/**
 * 任务执行错误容器
 */
public class ErrorHolder {
    public Exception error;
}
