/*
 * Binds one file entry of an offline package, showing its name, a scaled size with a unit, and the
 * count of nested items for directories.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.DirectoryListing
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemGameOfflineFileBinding
import java.util.Locale

class OfflinePackageFileItemAdapter : BaseQuickAdapter<DirectoryListing.FileEntry, BaseViewHolder>(
  R.layout.wan_game_business_item_game_offline_file
) {


  /**
   * The size is divided by 1000, not 1024, until it falls below 1000 or the last unit is reached.
   * For example, 2,500,000 goes to 2500.0 and then 2.5, which pairs with units[2]. Values beyond
   * the last unit stay at or above 1000 in that unit.
   */
  private fun formatFileSize(size: Long): String {
    val units = arrayOf(
      StringPool.decode(""),
      StringPool.decode(""),
      StringPool.decode(""),
      StringPool.decode(""),
      StringPool.decode("")
    )
    var fileSize = size.toDouble()
    var digitGroups = 0

    while (fileSize >= 1000 && digitGroups < units.size - 1) {
      fileSize /= 1000.0
      digitGroups++
    }

    return String.format(Locale.getDefault(), StringPool.decode(""), fileSize, units[digitGroups])
  }

  override fun convert(holder: BaseViewHolder, item: DirectoryListing.FileEntry) {
    val viewBinding = WanGameBusinessItemGameOfflineFileBinding.bind(holder.itemView)

    viewBinding.tvFlieName.text = item.name
    viewBinding.tvFileSize.text = formatFileSize(item.fileSize)
    // GONE is set explicitly for plain files because a recycled holder may still show the count
    // from a directory row.
    if (item.isDir) {
      viewBinding.tvFileChildCount.visibility = View.VISIBLE
      viewBinding.tvFileChildCount.text = StringPool.decode("") + item.childCount
    } else {
      viewBinding.tvFileChildCount.visibility = View.GONE
    }

  }
}
