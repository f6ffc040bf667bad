/*
 * Hosts the PIN entry fragment in the shared base layout, with the window allowed to extend past
 * the screen edges.
 */
package com.calrerel.loansang.ui.activity

import android.view.WindowManager
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseActivity
import com.calrerel.loansang.databinding.ActivityBaseBinding
import com.calrerel.loansang.ui.fragment.enterpincode.EnterPinCodeFragment

class EnterPinCodeActivity : BaseActivity<ActivityBaseBinding>() {

    override val layoutRes: Int
        get() = R.layout.activity_base

    override fun initView() {
    }

    override fun init() {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen bounds, for example behind
        // the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        addFragment(EnterPinCodeFragment(), false, false)
    }

    override fun getData() {}

    override fun bindEvent() {}

}
