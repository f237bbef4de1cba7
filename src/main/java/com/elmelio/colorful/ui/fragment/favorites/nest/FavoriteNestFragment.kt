/*
 * Shows one tab of favorites, keeping only entries whose kind equals the constructor's kind, in a
 * pull-to-refresh list. initView creates the adapter and observes the view model's favorites data;
 * each successful result rebuilds favoriteBean.res and picks a three-column grid, or a linear list
 * when nothing matches. onResume and pull-to-refresh both call GetFavo, and the result arrives
 * through that observer. Tapping an item opens DetailsActivity with the filtered list, and tapping
 * the favorite icon asks for confirmation before calling setLike and removing the entry locally.
 */
package com.elmelio.colorful.ui.fragment.favorites.nest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.header.MaterialHeader
import com.elmelio.colorful.App
import com.elmelio.colorful.R
import com.elmelio.colorful.base.fragment.BaseFragment
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.databinding.FragmentFavoriteNestBinding
import com.elmelio.colorful.module.parseState
import com.elmelio.colorful.ui.details.DetailsActivity
import com.elmelio.colorful.ui.fragment.favorites.adapter.FavoriteAdapter
import com.elmelio.colorful.util.SPUtils
import com.elmelio.colorful.view.dialog.DialogRemove
import com.web.white_noise.callback.OnItemChildClickListener
import com.web.white_noise.callback.OnItemClickListener
import java.io.Serializable

class FavoriteNestFragment(val kind: Int = 1) : BaseFragment<FavoriteNestViewModel, FragmentFavoriteNestBinding>() {

    var TAG = "FavoriteNestFragment"

    private val favoritesNestViewModel by viewModels<FavoriteNestViewModel>()

    internal lateinit var adapter: FavoriteAdapter

    var favoriteBean: HomeListBean = HomeListBean()

    lateinit var dialog: DialogRemove

    override fun initView(savedInstanceState: Bundle?) {

        // res must be a non-null empty list before the observer, the layout check and setData
        // below use it.
        favoriteBean.res = ArrayList()
        favoritesNestViewModel.getFavoList.observe(this) {
            parseState(it, {
                if (it.res != null) {
                    // Clearing first stops repeated fetches, from onResume or a pull, from adding
                    // the same entries twice.
                    favoriteBean.res.clear()
                    // keep only the favorites whose kind matches this tab
                    for (index in it.res.indices) {
                        if (it.res[index].kind == kind) {
                            favoriteBean.res.add(it.res[index])
                        }
                    }
                    // With at least one match the list is a 3-column grid; if, say, 0 of 7 fetched
                    // items match this kind, a LinearLayoutManager is used instead.
                    if (favoriteBean.res.size > 0)
                        mViewBind.recyclerList.layoutManager = GridLayoutManager(requireContext(), 3)
                    else
                        mViewBind.recyclerList.layoutManager = LinearLayoutManager(requireContext())
                    adapter.setData(favoriteBean.res)
                }
                // This runs in the success callback even when res is null, so the refresh header
                // still stops spinning.
                mViewBind.refreshLayout.finishRefresh()
            })
        }
        adapter = FavoriteAdapter(requireContext())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            // The `position` here is the adapter index into `favoriteBean.res`.
            override fun onItemClick(view: View?, position: Int) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("SP_AIM", "SP_LOOK_LIKE")
                // The stored "SP_SEED" value is read with a default of 0 if none is saved.
                intent.putExtra(
                    "SP_TIME", SPUtils[
                        App.appContext,
                        "SP_SEED",
                        0
                    ]
                )
                intent.putExtra(
                    "SP_LOOK_ID", favoriteBean.res[position].id)
                // The whole filtered list is sent, so position and SP_LOOK_ID refer to the same
                // ordering the details screen receives.
                intent.putExtra(
                    "SP_LIST",
                    favoriteBean.res as Serializable?
                )
                startActivity(intent)
            }
        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(view: View?, position: Int) {
                when (view?.id) {
                    R.id.img_favorite -> {
                        dialog = DialogRemove(requireContext(), R.style.NormalDialogStyle)
                        dialog.show()
                        dialog.setBtnCancelClickListener {
                            dialog.dismiss()
                        }
                        dialog.setBtnRemoveClickListener {
                            // setLike reads id and kind at position before removeAt runs, so this
                            // order matters; the list is updated locally without waiting for the
                            // view model.
                            favoritesNestViewModel.setLike(
                                favoriteBean.res[position].id,
                                favoriteBean.res[position].kind,
                                2
                            )
                            favoriteBean.res.removeAt(position)
                            adapter.setData(favoriteBean.res)
                            dialog.dismiss()
                            // The layout is chosen again, so removing the last item switches from
                            // the grid to a linear list.
                            if (favoriteBean.res.size > 0)
                                mViewBind.recyclerList.layoutManager =
                                    GridLayoutManager(requireContext(), 3)
                            else
                                mViewBind.recyclerList.layoutManager =
                                    LinearLayoutManager(requireContext())
                            mViewBind.recyclerList.adapter = adapter
                        }
                    }
                }
                // Any child click, not only the favorite icon, finishes the refresh animation.
                mViewBind.refreshLayout.finishRefresh()
            }
        })
        // res was only just created empty, so unless the observer has already run, this starts
        // with the linear layout.
        if (favoriteBean.res != null && favoriteBean.res.size > 0)
            mViewBind.recyclerList.layoutManager = GridLayoutManager(requireContext(), 3)
        else
            mViewBind.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.recyclerList.adapter = adapter
        adapter.setData(favoriteBean.res)
    }

    override fun initData() {
        super.initData()
        // refresh only sets up the header and listener; the first fetch comes from onResume.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Favorites are fetched again on every resume, for example after returning from
        // DetailsActivity.
        favoritesNestViewModel.GetFavo()
    }

    fun refresh() {
        mViewBind.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        mViewBind.refreshLayout.setEnableRefresh(true)
        // Load-more is turned off because each fetch replaces the whole filtered list.
        mViewBind.refreshLayout.setEnableLoadMore(false)
        mViewBind.refreshLayout.setOnRefreshListener { refreshLayout ->
            favoritesNestViewModel.GetFavo()
        }
    }

}
