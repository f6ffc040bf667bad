/*
 * Hosts the login fragment in the shared base layout and does nothing else.
 */
package com.calrerel.loansang.ui.activity

import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseActivity
import com.calrerel.loansang.databinding.ActivityBaseBinding
import com.calrerel.loansang.ui.fragment.login.LoginFragment

class LoginActivity : BaseActivity<ActivityBaseBinding>() {

    override val layoutRes = R.layout.activity_base

    override fun initView() {

    }

    override fun init() {
        // The two false flags are the same ones the other single-fragment activities pass when
        // adding their fragment.
        addFragment(LoginFragment(), false, false)
    }

    override fun getData() {

    }

    override fun bindEvent() {

    }

}
