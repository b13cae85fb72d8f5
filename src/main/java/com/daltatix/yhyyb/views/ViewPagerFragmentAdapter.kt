/*
 * Supplies ViewPager2 pages from a mutable list of fragment instances. Built from a Fragment it
 * uses that fragment's child fragment manager; built from an activity it uses the support fragment
 * manager.
 */
package com.daltatix.yhyyb.views

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager嵌套Fragment时使用该Adapter
 */
class ViewPagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentList = mutableListOf<Fragment>()

    constructor(fragment: Fragment) : this(
        fragment.childFragmentManager, fragment.lifecycle
    )

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, activity.lifecycle)

    fun addItem(fragment: Fragment): ViewPagerFragmentAdapter {
        fragmentList.add(fragment)
        return this
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself; a position at or past the list size throws.
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragmentList(list: List<Fragment>): ViewPagerFragmentAdapter {
        fragmentList.clear()
        fragmentList.addAll(list)
        return this
    }
}
