/*
 * Pages a fixed list of ImageViews where each page object is the view itself. A view is added to
 * the pager when its page is built and removed when the page is torn down, so isViewFromObject
 * only needs an identity check.
 */
package com.bellerio.home.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

class ExtendedPagerAdapter(private val images: ArrayList<ImageView>) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(images[position])
        return images[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
