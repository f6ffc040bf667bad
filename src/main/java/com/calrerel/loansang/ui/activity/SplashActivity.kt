/*
 * Routes the app at launch without setting any layout. A non-null stored login opens HomeActivity,
 * and otherwise LoginActivity opens, with true passed to Navigation.main either way.
 */
package com.calrerel.loansang.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.navigation.Navigation

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SharedReferenceHelper(this).getUserLogin() != null)
            Navigation.main(this, HomeActivity::class.java, true)
        else
            Navigation.main(this, LoginActivity::class.java, true)
    }
}
