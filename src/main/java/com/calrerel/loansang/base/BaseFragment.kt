package com.calrerel.loansang.base

/**
 * Only valid while attached to a BaseActivity host; otherwise the cast throws.
 */
fun BaseFragment<*, *>.baseActivity(): BaseActivity<*> {
    return activity as BaseActivity<*>
}
