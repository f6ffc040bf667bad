package com.calrerel.loansang.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calrerel.loansang.R
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.extension.toastShort
import com.calrerel.loansang.model.server.ProvinceModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    abstract val layoutRes: Int

    var binding: B? = null

    /**
     * Filled once by the booking tab and copied by every province list.
     */
    val provinces: MutableList<ProvinceModel> = mutableListOf()

    private var notificationDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout holds the fragment container, so it is set before init() adds a fragment.
        binding = DataBindingUtil.setContentView(this, layoutRes)
        init()
        initView()
        getData()
        bindEvent()
    }

    abstract fun init()

    abstract fun initView()

    abstract fun getData()

    abstract fun bindEvent()

    fun setProvinces(list: List<ProvinceModel>) {
        provinces.clear()
        provinces.addAll(list)
    }

    fun addFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) {
        // A recreated activity gets its screens back from the saved state; its root is not added again.
        if (!addToBackStack && supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction().apply {
            if (animate) {
                setCustomAnimations(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out)
            }
            add(R.id.container, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }

    fun showLoading(show: Boolean) {
        findViewById<View>(R.id.progressBar)?.isVisible = show
    }

    override fun onResume() {
        super.onResume()
        // Only the screen in front shows push messages.
        notificationDisposable = App.eventBus.observeOn(AndroidSchedulers.mainThread()).subscribe {
            it[Event.NOTIFICATION]?.let { message -> toastShort(message.toString()) }
        }
    }

    override fun onPause() {
        notificationDisposable?.dispose()
        super.onPause()
    }
}
