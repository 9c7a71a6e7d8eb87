/*
 * Groups view-related contracts: getters that supply a View, and a StatusListener through which a
 * screen shows content, an error, a title, a toast or a loading state and sets a reload click
 * handler.
 */
package app.view.contract;

import android.view.View;

public interface StatusView {
    /**
     * 视图提供器
     */
    interface ViewSupplier {

        /**
         * 得到视图
         */
        interface ViewGetter {
            View getView();
        }
    }

    /**
     * View相关扩展
     */
    interface ExtendedViews {

        /**
         * 得到视图
         */
        interface ViewGetter {
            View getView();
        }

        /**
         * 视图观察
         */
        interface ViewObserver {
        }
    }

    /**
     * 状态监听器
     */
    interface StatusListener {

        void showView(View view);

        void showError(String info);

        void showTitle(String title);

        void setReloadClickListener(View.OnClickListener listener);

        void showToast(String message);

        void showLoading();
    }
}
