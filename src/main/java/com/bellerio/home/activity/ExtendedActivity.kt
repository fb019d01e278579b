/*
 * Shows a full-screen pager of the images whose paths arrive as a serializable list under the
 * "filePath" extra. initData builds one image view per path that closes the screen when tapped,
 * loads each path through ImageLoader, hands the views to the pager adapter and then starts an
 * entry animation.
 */
package com.bellerio.home.activity

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityExtendedBinding
import com.bellerio.home.ui.adapter.ExtendedPagerAdapter
import com.bellerio.home.widget.extended.ExtendedImageView
import com.bellerio.library.anim.ImageAnimator

/**
 * 全屏浏览 filePath 传入的图片列表，点击任意图片关闭
 */
@Route(path = "/home/ExtendedActivity")
class ExtendedActivity : BaseActivity<ActivityExtendedBinding>() {

    /**
     * Read once, on first use in initData; the extra must be present and be an ArrayList,
     * otherwise the cast throws.
     */
    private val fileList : ArrayList<*> by lazy{
        intent.getSerializableExtra("filePath") as ArrayList<*>
    }

    override fun initTitle() {
        super.initTitle()
        titleBar.hideTitleBar(false)
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the exit transition, so closing the viewer is immediate.
        overridePendingTransition(0 ,0)
    }

    override fun initData() {
        super.initData()
        val readerImageList = arrayListOf<ImageView>()
        for (path in fileList){
            val imageView = ExtendedImageView(this)
            imageView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    finish()
                }

            })
            // Every entry must be a String, or this cast throws.
            ImageLoader.instance.loadFull(imageView, path as String
                , R.drawable.shape_scale_loading, R.drawable.shape_image_loading, null)
            readerImageList.add(imageView)
        }
        binding.mExtendedViewpager.adapter = ExtendedPagerAdapter(readerImageList)
        binding.mExtendedViewpager.startAnimation(ImageAnimator.createAnimation(baseContext))
    }
}
