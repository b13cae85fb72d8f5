/*
 * A full-screen activity that hosts GameClassificationFragment. start() packs name, code and index
 * into the Intent. initView reads them back, copies them into the fragment's arguments and places
 * the fragment in R.id.container, so the keys used in start and initView must match.
 */
package com.daltatix.yhyyb.home.classification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.biz.base.page.AbstractActivity
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageGameClassificationFullscreenBinding

class GameClassificationActivity :
        AbstractActivity<PageGameClassificationFullscreenBinding>() {

    companion object {
        fun start(context: Context, index: Int, name: String, code: String) {
            val starter = Intent(context, GameClassificationActivity::class.java)
            starter.putExtra(StringPool[""], name)
            starter.putExtra(StringPool[""], code)
            starter.putExtra(StringPool[""], index)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        val fragment = GameClassificationFragment(false)
        val args = Bundle()
        // A missing index becomes -1, and missing strings become empty, so the fragment always
        // receives all three arguments.
        val index = intent.getIntExtra(StringPool[""], -1)
        val name = intent.getStringExtra(StringPool[""]) ?: ""
        val code = intent.getStringExtra(StringPool[""]) ?: ""
        args.putString(StringPool[""], name)
        args.putString(StringPool[""], code)
        args.putInt(StringPool[""], index)
        fragment.arguments = args
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageGameClassificationFullscreenBinding {
        return PageGameClassificationFullscreenBinding.inflate(inflater, container, false)
    }
}
