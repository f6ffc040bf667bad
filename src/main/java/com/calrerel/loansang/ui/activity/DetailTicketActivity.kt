/*
 * Hosts the ticket detail screen in the shared base layout, passing it the ticket id taken from
 * the launching intent.
 */
package com.calrerel.loansang.ui.activity

import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseActivity
import com.calrerel.loansang.databinding.ActivityBaseBinding
import com.calrerel.loansang.enum_.KeyPassData
import com.calrerel.loansang.ui.fragment.tab.history.detailticket.DetailTicketFragment

class DetailTicketActivity : BaseActivity<ActivityBaseBinding>() {

    override val layoutRes: Int
        get() = R.layout.activity_base

    override fun initView() {

    }

    override fun init() {
        // The id sits in a bundle stored under the same key. It is null when that bundle is
        // missing, and 0 when the bundle lacks the key.
        val ticketId = intent.getBundleExtra(KeyPassData.DATA.key)?.getInt(KeyPassData.DATA.key)

        addFragment(DetailTicketFragment.newInstance(ticketId), false, false)
    }

    override fun getData() {

    }

    override fun bindEvent() {

    }

}
