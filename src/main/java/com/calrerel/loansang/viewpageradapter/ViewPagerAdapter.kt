/*
 * Backs a ViewPager2 with a caller-supplied fragment list, using its size as the page count and
 * handing back the stored instance for each position.
 */
package com.calrerel.loansang.viewpageradapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class ViewPagerAdapter(fragmentActivity: FragmentActivity, var listFragment: MutableList<Fragment> = arrayListOf()) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position must lie within listFragment, or the lookup throws.
        return listFragment[position]
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
