/*
 * Configures an activity's title bar, held in a view binding, and its status bar through one
 * chainable object. Each setter changes views in the binding, sometimes also the shared
 * StatusBarBuilder, and returns this so calls can be chained. The activity is reached only through
 * a weak reference. The status bar helper is created during construction and starts with a white
 * background. Call order matters: useLightStatusBar and useDarkStatusBar also hide the bar, and
 * each setTitle call sets the icon mode again.
 */
package com.bellerio.common.utils.builder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.bellerio.common.R
import com.bellerio.common.databinding.ViewTitleBarBinding

import java.lang.ref.WeakReference

/**
 * 标题栏工具
 */
@SuppressLint("InflateParams")
class TitleBuilder(activity: Activity, private val binding: ViewTitleBarBinding) {

    /**
     * Although lazy, this is first read in init through statusBarBuilder, so it is created while
     * the object is constructed.
     */
    private val weakActivity: WeakReference<Activity> by lazy {
        WeakReference(
            activity
        )
    }
    /**
     * Built once from the activity, so every method shares this one status bar helper.
     */
    private val statusBarBuilder by lazy { StatusBarBuilder(weakActivity.get()!!) }

    init {
        // The status bar starts white until setBackgroundColor gives it a new color.
        statusBarBuilder.setBackgroundColor(ContextCompat.getColor(weakActivity.get()!!, R.color.white))
    }

    /**
     * 设置导航返回按钮
     *
     * @return 当前标题栏
     */
    fun showBackButton(): TitleBuilder {
        binding.llMainLeft.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // The click finishes the activity only while the weak reference still holds it;
                // otherwise it does nothing.
                weakActivity.get()?.finish()
            }
        }
        return this
    }

    /**
     * 隐藏左侧按钮
     *
     * @return 当前标题栏
     */
    fun hideLeft(): TitleBuilder {
        binding.llMainLeft.run {
            visibility = View.GONE
            // This also removes a listener set by showBackButton or setLeftClickListener.
            setOnClickListener(null)
        }
        return this
    }

    /**
     * 隐藏整个标题栏
     *
     * @param isDark 状态栏文字&icon 是否变深色
     * @return 当前标题栏
     */
    fun hideTitleBar(isDark: Boolean = true): TitleBuilder {
        // The whole bar is hidden, but the icon mode is still applied, dark by default.
        statusBarBuilder.setDarkIcons(isDark)
        binding.rlMain.visibility = View.GONE
        binding.vMainLine.visibility = View.GONE

        return this
    }

    /**
     * 设置标题栏左侧按钮
     *
     * @param resId resID
     * @return 当前标题栏
     */
    fun setLeftIcon(resId: Int): TitleBuilder {
        binding.run {
            // On each side the icon and the text exclude each other: calling setLeftText after
            // setLeftIcon leaves only the text visible.
            ivMainLeft.visibility = View.VISIBLE
            ivMainLeft.setImageResource(resId)
            tvMainLeft.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置标题栏左侧按钮
     *
     * @param onClick [View.OnClickListener]
     * @return 当前标题栏
     */
    fun setLeftClickListener(onClick: View.OnClickListener): TitleBuilder {
        binding.llMainLeft.run {
            visibility = View.VISIBLE
            // This replaces the finish listener that showBackButton installs.
            setOnClickListener(onClick)
        }
        return this
    }

    /**
     * 设置标题栏左侧文字
     *
     * @param textStr 文字
     * @return 当前标题栏
     */
    fun setLeftText(textStr: String): TitleBuilder {
        binding.ivMainLeft.visibility = View.GONE
        binding.tvMainLeft.visibility = View.VISIBLE
        binding.tvMainLeft.text = textStr

        return this
    }

    /**
     * 设置标题栏左侧文字颜色
     *
     * @param color @ColorInt
     * @return 当前标题栏
     */
    fun setLeftTextColor(@ColorInt color: Int): TitleBuilder {
        binding.tvMainLeft.setTextColor(color)
        return this
    }

    /**
     * 设置标题栏右侧按钮
     *
     * @param resId resID
     * @return 当前标题栏
     */
    fun setRightIcon(resId: Int): TitleBuilder {
        binding.ivMainRight.visibility = View.VISIBLE
        binding.ivMainRight.setImageResource(resId)
        binding.tvMainRight.visibility = View.GONE
        return this
    }

    /**
     * 设置标题栏右侧按钮
     *
     * @param onClick [View.OnClickListener]
     * @return 当前标题栏
     */
    fun setRightClickListener(onClick: View.OnClickListener): TitleBuilder {
        binding.llMainRight.visibility = View.VISIBLE
        // The right container becomes visible even if no icon or text has been set.
        binding.llMainRight.setOnClickListener(onClick)
        return this
    }

    /**
     * 设置标题栏右侧文字
     *
     * @param textStr 文字
     * @return 当前标题栏
     */
    fun setRightText(textStr: String): TitleBuilder {
        binding.ivMainRight.visibility = View.GONE
        binding.tvMainRight.visibility = View.VISIBLE
        binding.tvMainRight.text = textStr
        return this
    }

    /**
     * 设置标题栏右侧文字颜色
     *
     * @param color @ColorInt
     * @return 当前标题栏
     */
    fun setRightTextColor(@ColorInt color: Int): TitleBuilder {
        binding.tvMainRight.setTextColor(color)
        return this
    }

    /**
     * 设置标题栏中间标题
     *
     * @param titleStr 标题内容
     * @param color    标题颜色 @ColorInt
     * @param isShade  是否显示底部阴影
     * @param isDark   状态栏是否是深色模式
     * @return 当前标题栏
     */
    fun setTitle(
        titleStr: String,
        @ColorInt color: Int = ContextCompat.getColor(weakActivity.get()!!, R.color.black),
        isShade: Boolean = false,
        isDark: Boolean = true,
    ): TitleBuilder {
        // Every call applies isDark again (default true), so it overrides the icon mode from an
        // earlier call.
        statusBarBuilder.setDarkIcons(isDark)
        binding.tvMainTitle.text = titleStr
        binding.tvMainTitle.setTextColor(color)
        // The bottom line shows only when isShade is true, so the default call hides it.
        binding.vMainLine.visibility = if (isShade) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置标题栏背景色
     *
     * @param color @ColorInt
     */
    fun setBackgroundColor(@ColorInt color: Int): TitleBuilder {
        // The same color goes to both the status bar and the bar body.
        statusBarBuilder.setBackgroundColor(color)
        binding.rlMain.setBackgroundColor(color)
        return this
    }

    /**
     * 设置标题文字颜色
     *
     * @param color @ColorInt
     */
    fun setTitleColor(@ColorInt color: Int): TitleBuilder {
        binding.tvMainTitle.setTextColor(color)
        return this
    }

    /**
     * 使用亮色状态栏（背景亮色，字体深色）
     *
     * @return 当前标题栏
     */
    fun useLightStatusBar(): TitleBuilder {
        // This hides the bar with dark icons first, so useLightMode runs last.
        hideTitleBar()
        statusBarBuilder.useLightMode()
        return this
    }

    /**
     * 使用暗色状态栏（背景暗色，字体浅色）
     *
     * @return 当前标题栏
     */
    fun useDarkStatusBar(): TitleBuilder {
        // Passing false makes the icons light before useDarkMode runs.
        hideTitleBar(false)
        statusBarBuilder.useDarkMode()
        return this
    }
}
