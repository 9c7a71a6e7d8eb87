/*
 * Mutable holder for a task's return value; it stays null until one is stored.
 */
package app.liveplayer.internal;

/**
 * 任务执行结果容器
 */
public class ResultHolder {
    public Object value;
}
