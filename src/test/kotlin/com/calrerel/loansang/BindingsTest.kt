/*
 * Checks that every layout DataBinderMapperImpl knows inflates into a binding registered on its
 * root. Each public view field of the binding's base class must also be filled.
 */
package com.calrerel.loansang

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calrerel.loansang.ui.activity.LoginActivity
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BindingsTest : AppTest() {
    @Test
    fun everyMappedLayoutInflatesThroughItsBindingWithAllItsViews() {
        val inflater = launch(LoginActivity::class.java).layoutInflater
        val mapper = DataBinderMapperImpl()
        // A layout counts as mapped when the mapper resolves the tag layout/<name>_0 back to that
        // layout's own id.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        assertEquals(26, layouts.size)
        layouts.forEach { layout ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), null, false)!!
            // Holds because each Impl constructor calls setRootTag.
            assertSame(layout.name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }.forEach {
                val view = it.get(binding)
                assertTrue("${layout.name}.${it.name}", view is View || (view as? ViewDataBinding)?.root != null)
            }
        }
    }
}
