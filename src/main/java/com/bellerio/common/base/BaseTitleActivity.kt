/*
 * Wraps each subclass's view-binding root inside a shared base layout that has a title container,
 * with a lazily built TitleBuilder for that title area.
 */
package com.bellerio.common.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bellerio.common.databinding.ActivityBaseBinding
import com.bellerio.common.utils.builder.TitleBuilder

abstract class BaseTitleActivity<VB : ViewBinding>() : BaseActivity<VB>() {


    val baseBinding by lazy {
        ActivityBaseBinding.inflate(layoutInflater)
    }

    protected val titleBuilder by lazy {
        TitleBuilder(this, baseBinding.titleContainer)
    }

    override fun setContentView(view: View?) {
        // The passed view is not used; binding.root goes into the base container, and the base
        // layout becomes the real content view.
        baseBinding.flBaseContainer.addView(binding.root)
        super.setContentView(baseBinding.root)
    }
}
