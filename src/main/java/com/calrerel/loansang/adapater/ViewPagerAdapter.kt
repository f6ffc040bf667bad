/*
 * Serves pages from a list of fragments filled through addFragment. createFragment returns the
 * stored instance itself, and the page count follows whatever has been added.
 */
package com.calrerel.loansang.adapater

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var arrFragment: MutableList<Fragment> = arrayListOf()

    override fun getItemCount(): Int {
        return arrFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return arrFragment[position]
    }

    fun addFragment(fragment: Fragment): Boolean {
        return arrFragment.add(fragment)
    }

}
