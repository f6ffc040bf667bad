/*
 * Starts activities from a context, putting any passed Bundle into the intent as an extra under
 * the KeyPassData.DATA key.
 */
package com.calrerel.loansang.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calrerel.loansang.enum_.KeyPassData

object Navigation {

    private fun openActivity(clazz: Class<*>, context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, clazz)
        if (bundle != null) {
            intent.putExtra(KeyPassData.DATA.key, bundle)
        }
        context.startActivity(intent)
    }

    fun main(context: Activity, clazz: Class<*>, isFinished: Boolean = false) {
        openActivity(clazz, context)
        // With isFinished, the calling activity is finished right after the target is started.
        if (isFinished) context.finish()
    }

    fun historyTicketToDetailTicket(context: Context, clazz: Class<*>, ticketId: Int?) {
        val bundle = Bundle()
        // The id sits inside the inner bundle under the same key, so the target must first read
        // the extra bundle and then the id from it. A null ticketId throws here before any
        // activity starts.
        bundle.putInt(KeyPassData.DATA.key, ticketId!!)
        openActivity(clazz, context, bundle)
    }
}
