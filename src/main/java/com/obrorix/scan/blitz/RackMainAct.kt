/*
 * Hosts three pages in a ViewPager2 joined to a TabLayout, and draws each tab from IconTextBinding
 * with an icon and a label. The page count comes from TAB_LABELS. The two tab arrays and
 * createFragment share one position order: scan, create, history.
 */
package com.obrorix.scan.blitz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.IconTextBinding
import app.binding.RackPagerBinding
import app.scan.ui.HistoryFrag
import app.scan.ui.HomeFrag
import app.scan.ui.RackCodeFragment
import com.google.android.material.tabs.TabLayoutMediator

/** The main screen: a tab bar over the scan, create and history pages. */
class RackMainAct : AppCompatActivity() {
    val binding by lazy { RackPagerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TAB_LABELS.size

            // Every position past 1 yields HistoryFrag, so adding a page needs a new branch here
            // as well as entries in both arrays.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFrag()
                1 -> RackCodeFragment()
                else -> HistoryFrag()
            }
        }
        // Runs once per tab after attach. TAB_ICONS must be at least as long as TAB_LABELS, or
        // this indexes past its end.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            val tabView = IconTextBinding.inflate(layoutInflater)
            tabView.icon.setImageResource(TAB_ICONS[position])
            tabView.text.setText(TAB_LABELS[position])
            tab.customView = tabView.root
        }.attach()
    }

    companion object {
        val TAB_LABELS = intArrayOf(R.string.tab_scan, R.string.tab_create, R.string.tab_history)
        val TAB_ICONS = intArrayOf(R.drawable.tab_scan, R.drawable.tab_create, R.drawable.tab_history)
    }
}
