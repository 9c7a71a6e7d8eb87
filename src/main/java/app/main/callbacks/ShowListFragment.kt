/*
 * Shows exhibits in a four-column grid with pull-to-refresh and load-more. RefreshViewHolder ties
 * the adapter and empty view to the content view and creates a DataDelegate. The fragment then
 * gives that delegate the lazy data source and starts the first load.
 */
package app.main.callbacks

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import app.base.BaseFragment
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import com.mimedex.jiazhongxiao.base.refresh.impl.RefreshViewHolder
import app.ui.adapter.ExhibitAdapter
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.IExhibit
import com.mimedex.jiazhongxiao.widget.RYEmptyView

class ShowListFragment : BaseFragment() {

  override fun getLayoutId(): Int {
    return R.layout.fragment_show
  }

  /**
   * Created on first read, which happens when the delegate receives it in initView.
   */
  private val dataSource by lazy(HomeExhibitDataSourceProvider)
  private lateinit var adapter: ExhibitAdapter
  private lateinit var iRefreshViewHolder: RefreshViewHolder
  private lateinit var delegate: DataDelegate

  override fun initView() {
    adapter = ExhibitAdapter(activity!!, R.layout.item_show, ArrayList<IExhibit>())
    view?.findViewById<RecyclerView>(R.id.list)?.setAdapter(adapter)
    view?.findViewById<RecyclerView>(R.id.list)?.setLayoutManager(GridLayoutManager(activity, 4))


    val contentView = this.contentView

    // The adapter must exist first, because the holder receives it right after construction.
    iRefreshViewHolder = RefreshViewHolder(contentView)
    iRefreshViewHolder.apply {
      setLoadMoreEnabled(true)
      setRefreshEnabled(true)
      setAdapter(adapter)
      setEmptyView(this@ShowListFragment.view?.findViewById<RYEmptyView>(R.id.emptyview))
      isEnableLog = false
      // The delegate is created after the adapter and empty view are set.
      this@ShowListFragment.delegate = createDataDelegate()
    }
    (delegate as DataDelegateImpl).run {
      // The source is assigned before loadData, so the first load has something to read from.
      dataSource = this@ShowListFragment.dataSource
      loadData()
    }
  }

  override fun releaseView() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
