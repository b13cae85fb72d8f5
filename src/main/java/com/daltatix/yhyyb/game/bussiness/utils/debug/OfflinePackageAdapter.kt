/*
 * Binds one offline package row: the game name and id, its index URL and folder, and a nested list
 * of the files in its version folder. Each bind creates a new LinearLayoutManager and
 * OfflinePackageFileItemAdapter for the inner RecyclerView and fills it from item.entries.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.DirectoryListing
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemGameOfflinePackageBinding

class OfflinePackageAdapter : BaseQuickAdapter<DirectoryListing, BaseViewHolder>(
  R.layout.wan_game_business_item_game_offline_package
) {
  override fun convert(holder: BaseViewHolder, item: DirectoryListing) {
    val viewBinding = WanGameBusinessItemGameOfflinePackageBinding.bind(holder.itemView)
    viewBinding.tvGameIdName.text = "${item.root.gameAppName}${StringPool.decode("")}${item.root.gameAppId}"
    viewBinding.tvLastIndex.text = item.root.indexUrl
    // The id and the version folder name are joined with no separator between them.
    viewBinding.tvGameFolder.text = "${item.root.gameAppId}${item.root.thisVersionFolderName}"

    viewBinding.rvGameFileList.layoutManager = LinearLayoutManager(holder.itemView.context)
    val childAdapter = OfflinePackageFileItemAdapter()
    viewBinding.rvGameFileList.adapter = childAdapter
    // Copying into an ArrayList gives the child adapter a list separate from the listing's
    // entries.
    val list = arrayListOf<DirectoryListing.FileEntry>()
    list.addAll(item.entries)
    childAdapter.setNewInstance(list)
  }
}
