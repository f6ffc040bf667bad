/*
 * Base for data-bound screens. onCreateView inflates layoutResID into binding. onViewCreated then
 * runs the subclass hooks in a fixed order and connects the view model's loadingState to the host
 * activity's loading indicator. A failure from that stream either opens a message dialog or, for a
 * TokenException while a user is stored, clears the session and opens LoginActivity. Helper
 * methods route navigation through the host activity's fragment manager and hand picked or
 * downloaded images to callbacks as Bitmaps.
 */
package com.calrerel.loansang.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.loansang.enum_.KEY_LOGIN
import com.calrerel.loansang.enum_.REQUEST_LOGIN
import com.calrerel.loansang.enum_.RequestCode
import com.calrerel.loansang.extension.TokenException
import com.calrerel.loansang.extension.toastShort
import com.calrerel.loansang.model.local.AsyncState
import com.calrerel.loansang.model.server.UserModel
import com.calrerel.loansang.ui.activity.LoginActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    abstract val layoutResID: Int

    abstract val viewModel: VM

    var binding: B? = null

    val sharedRefHelper: SharedReferenceHelper by inject()

    private val viewDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutResID, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run in this order: observableLiveData and the loading observer are attached
        // before getData, so states set as loading starts are observed.
        init()
        initView(view)
        observableLiveData()
        viewModel.loadingState.observe(viewLifecycleOwner) { handleLoadingState(it) }
        bindEvent(view)
        getData()
        // The subscription goes into viewDisposable, so each view gets its own subscription, and
        // onDestroyView ends it.
        viewDisposable.add(App.eventBus.observeOn(AndroidSchedulers.mainThread()).subscribe { onEventReceive(it) })
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable when the fragment builds a new
        // view.
        viewDisposable.clear()
        super.onDestroyView()
    }

    abstract fun init()

    abstract fun initView(view: View)

    abstract fun getData()

    abstract fun observableLiveData()

    open fun bindEvent(view: View) {}

    open fun onEventReceive(event: Map<String, Any>) {}

    open fun handleViewError() {}

    fun getUser(): UserModel? = sharedRefHelper.getUserLogin()

    private fun handleLoadingState(state: AsyncState) {
        when (state) {
            AsyncState.Started -> showLoading(true)
            AsyncState.Completed -> showLoading(false)
            is AsyncState.Failed -> {
                showLoading(false)
                if (state.error !is TokenException) {
                    showMessageDialog(state.error.message)
                } else if (getUser() != null) {
                    // Only the first screen to hit the expired session opens the login screen,
                    // which closes itself after a new login (KEY_LOGIN).
                    context?.toastShort(state.error.message ?: "")
                    // Clearing the user makes getUser() return null for later token failures, so
                    // they skip this branch.
                    sharedRefHelper.clearUser()
                    startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra(KEY_LOGIN, REQUEST_LOGIN))
                }
                // Runs after every failure, whichever branch handled the message.
                handleViewError()
            }
        }
    }

    fun showLoading(show: Boolean) {
        (activity as? BaseActivity<*>)?.showLoading(show)
    }

    fun addFragment(fragment: Fragment) {
        baseActivity().addFragment(fragment, true, true)
    }

    fun onClickBack(view: View?) {
        val fragmentManager = requireActivity().supportFragmentManager
        // With nothing on the back stack, going back closes the whole activity.
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else requireActivity().finish()
    }

    fun clearAllBackStack() {
        requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Hands over the picture of a camera or library result started by Utils.showPopupChooseImage.
     */
    fun handlePickerImage(requestCode: Int, resultCode: Int, data: Intent?, onPicked: (Bitmap) -> Unit) {
        if (resultCode != Activity.RESULT_OK) return
        val bitmap = when (requestCode) {
            // Only a Bitmap stored under the "data" extra is used; any other value gives null.
            RequestCode.CAMERA.code -> data?.extras?.get("data") as? Bitmap
            RequestCode.LIBRARY.code -> data?.data?.let { uri ->
                requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            else -> null
        }
        // onPicked is skipped on a cancelled result, an unknown request code, or a decode that
        // yields null.
        bitmap?.let(onPicked)
    }

    fun loadBitmap(url: Any, onLoaded: (Bitmap) -> Unit) {
        // Glide.with(this) ties the request to the fragment's lifecycle; onLoaded is not called if
        // loading fails.
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}

/**
 * Requires the fragment to be attached to a BaseActivity; otherwise the cast throws, unlike the
 * as? in showLoading.
 */
fun BaseFragment<*, *>.baseActivity(): BaseActivity<*> {
    return activity as BaseActivity<*>
}
