/*
 * Contract for a view that shows and hides items of one type and reports how many it holds.
 */
package app.view.contract;

public interface ContentView<T> {
    void show(T t);

    int getCount();

    void hide(T t);
}
