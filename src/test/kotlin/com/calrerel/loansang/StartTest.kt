/*
 * Checks where SplashActivity leads. With no user stored, it opens LoginActivity showing only
 * LoginFragment; with a user stored, it opens HomeActivity with four tabs in a fixed order.
 */
package com.calrerel.loansang

import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.activity.LoginActivity
import com.calrerel.loansang.ui.activity.SplashActivity
import com.calrerel.loansang.ui.fragment.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun withoutUser_splashOpensPhoneScreen() {
        launch(SplashActivity::class.java)
        val login = follow(LoginActivity::class.java)
        // waitFor allows for text that appears only after queued work runs.
        waitFor { screenTexts(login).contains("Đăng nhập") }
        assertTrue(login.supportFragmentManager.fragments.single() is LoginFragment)
        println(screenTexts(login))
    }

    @Test
    fun withUser_splashOpensHomeWithFourTabs() {
        loginAsKnownCustomer()
        launch(SplashActivity::class.java)
        val home = follow(HomeActivity::class.java)
        val tabs = home.binding!!.tlMain
        // The last label, at index 3, is the tab AccountTest selects.
        assertEquals(listOf("Đặt vé", "Gửi hàng", "Lịch sử", "Tài khoản"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor { screenTexts(home).isNotEmpty() }
        println(screenTexts(home))
    }
}
