/*
 * Lists every offline game package stored in the database, together with the files inside its
 * unpacked version folder, and lets a long press delete a package. refresh() reads all DAO rows
 * and walks the file system on the IO dispatcher. It builds one DirectoryListing per row and then
 * hands a fresh list to OfflinePackageAdapter on the main thread. initData runs the first refresh.
 * The long-click handler removes the row and the package's game folder on IO, then calls refresh
 * again so the screen shows the result.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.lanmelor.DirectoryListing
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.db.GameBusinessDatabase
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessListGameOfflinePackageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GameOfflinePackageListActivity : AbstractActivity<WanGameBusinessListGameOfflinePackageBinding>() {
  override fun getBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): WanGameBusinessListGameOfflinePackageBinding {
    return WanGameBusinessListGameOfflinePackageBinding.inflate(inflater, container, false)
  }

  private val coroutineScope = CoroutineScope(Dispatchers.Default)

  private val adapter = OfflinePackageAdapter()

  private fun refresh() {

    // The coroutine starts on Main so the adapter update at the end runs on the UI thread, while
    // the database and file work is pushed into withContext(Dispatchers.IO).
    coroutineScope.launch(Dispatchers.Main) {
      val list = withContext(Dispatchers.IO) {
        val gamePackageDao = GameBusinessDatabase.INSTANCE.getGameOfflinePackageDao()

        var rootDirs = gamePackageDao.getAll()

        // One entry per stored package, listing the files of its unpacked version folder
        rootDirs.map {
          // The folder is the internal files dir, then a fixed StringPool segment, then gameAppId,
          // then thisVersionFolderName; only its direct children are listed here.
          val fileList = FileUtils.listFilesInDir(
            PathUtils.join(
              PathUtils.join(
                PathUtils.join(
                  PathUtils.getInternalAppFilesPath(), StringPool.decode("")
                ), it.gameAppId
              ),
              it.thisVersionFolderName
            )
          )
          val reList = fileList.map {
            // childCount comes from a recursive listing, so a directory reports every file and
            // folder beneath it, not just its immediate children.
            DirectoryListing.FileEntry(
              it.name,
              it.isDirectory,
              FileUtils.getLength(it),
              FileUtils.listFilesInDir(it, true).size
            )
          }
          DirectoryListing(it, reList)
        }
      }

      // A new ArrayList is handed over because setNewInstance takes the given list as the
      // adapter's own data.
      val originList = arrayListOf<DirectoryListing>()
      originList.addAll(list)
      adapter.setNewInstance(originList)
    }
  }

  override fun initData() {
    refresh()
  }

  override fun initView() {
    binding.rvList.layoutManager = LinearLayoutManager(this)
    binding.rvList.adapter = adapter

    adapter.setOnItemLongClickListener { _, _, position ->
      val model = (adapter.data[position] as? DirectoryListing) ?: return@setOnItemLongClickListener false
      XPopup.Builder(this)
        .asConfirm(
          StringPool.decode(""),
          "${StringPool.decode("")}${model.root.gameAppName}${StringPool.decode("")}${model.root.gameAppId}${StringPool.decode("")}"
        ) {
          coroutineScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
              GameBusinessDatabase.INSTANCE.getGameOfflinePackageDao().delete(model.root)
              // This removes the whole gameAppId folder, one level above the version folder shown
              // in the list, so every version stored for that game is deleted.
              FileUtils.delete(
                PathUtils.join(
                  PathUtils.join(
                    PathUtils.getInternalAppFilesPath(), StringPool.decode("")
                  ), model.root.gameAppId
                )
              )
            }
            // This runs only after the IO block returns, so the reload no longer sees the deleted
            // row.
            refresh()
          }
        }
        .show()

      true
    }
  }

}
