/*
 * Builds a tab strip on MagicIndicator. The constructor reads styled attributes (text size, line
 * size, colours and layout mode) into fields. setIndicatorData then wraps a list of titles in a
 * CommonNavigatorAdapter that creates one scaling title view per title and a single rounded line
 * indicator. The adapter reads those fields when it builds views, so they must already be loaded,
 * which the constructor ensures. Tapping a title moves the strip to that index, then notifies the
 * OnIndicatorListener, if set.
 */
package com.bellerio.common.widget.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.bellerio.common.R;
import com.bellerio.common.config.AppConfig;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @describe: 标签状布局自定义
 */
@SuppressLint("InflateParams")
public class IndicatorLayout extends MagicIndicator {

    /**
     * Created once per instance and reused; each setIndicatorData call gives it a new adapter.
     */
    private CommonNavigator navigator;

    private float fontSize;
    private float indicatorLineWidth;
    private float indicatorLineHeight;
    private int indicatorMode;//指示条形式 0是平铺式 1是自适应大小的
    private int selectedColor;
    private int unselectedColor;
    private int indicatorLineColor;

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        Context context = getContext();
        navigator = new CommonNavigator(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
        fontSize = a.getFloat(R.styleable.IndicatorLayout_fontSize, 18);
        indicatorLineWidth = a.getFloat(R.styleable.IndicatorLayout_indicatorLineWidth, 14);
        indicatorLineHeight = a.getFloat(R.styleable.IndicatorLayout_indicatorLineHeight, 2);
        // Any value other than 0 takes the content-sized, padded branch in getTitleView.
        indicatorMode = a.getInt(R.styleable.IndicatorLayout_indicatorMode, 1);

        selectedColor = a.getColor(R.styleable.IndicatorLayout_fontColorSelect, ContextCompat.getColor(context, R.color.blue_1e2b8e));
        unselectedColor = a.getColor(R.styleable.IndicatorLayout_fontColorUnSelect, ContextCompat.getColor(context, R.color.black_41485d));
        indicatorLineColor = a.getColor(R.styleable.IndicatorLayout_indicatorLineColor, ContextCompat.getColor(context, R.color.blue_1e2b8e));
        // The TypedArray must not be read after it is recycled, so every value is copied into a
        // field first.
        a.recycle();
    }

    /**
     * 设置标签的title
     */
    public void setIndicatorData(List<String> titles) {
        // titles is captured by reference, so later changes to that list show up whenever the
        // adapter is queried again.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed indicatorLineWidth whatever the title
                // width is, and the 3 dp radius rounds its ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, indicatorLineHeight));
                indicator.setLineWidth(UIUtil.dip2px(context, indicatorLineWidth));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(indicatorLineColor);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView customTitleView = new ScaleTransitionPagerTitleView(context);
                customTitleView.setText(titles.get(index));
                if (indicatorMode == 0) {//均分连条
                    // Each title gets an equal share of the screen width. For example, a width of
                    // 1080 with 4 titles makes each 270, and integer division drops any remainder.
                    customTitleView.setWidth(AppConfig.screenWidth / titles.size());
                    customTitleView.setPadding(0, 0, 0, UIUtil.dip2px(context, 3));
                } else {
                    // Titles size to their text with 12 dp on each side, except the first, which
                    // has no left padding so it lines up with the start edge. Every title gets 3
                    // dp of bottom padding.
                    if (index > 0) {
                        customTitleView.setPadding(UIUtil.dip2px(context, 12), 0, UIUtil.dip2px(context, 12), UIUtil.dip2px(context, 3));
                    } else {
                        customTitleView.setPadding(0, 0, UIUtil.dip2px(context, 12), UIUtil.dip2px(context, 3));
                    }
                }
                customTitleView.setTextSize(fontSize);//字体大小
                customTitleView.setNormalColor(unselectedColor);//字体未选中颜色
                customTitleView.setSelectedColor(selectedColor);//字体选中颜色

                customTitleView.setOnClickListener(view -> {
                    // Selects the index and scrolls with zero offset directly, so a tap updates
                    // both the title and the indicator even when nothing else drives the strip.
                    IndicatorLayout.this.onPageSelected(index);
                    IndicatorLayout.this.onPageScrolled(index, 0, 0);
                    if (listener != null)
                        listener.onIndicatorSelected(index);
                });
                return customTitleView;
            }
        });
        // Called on every setIndicatorData so the strip is attached with the adapter just set.
        setNavigator(navigator);
    }

    /**
     * Notified only when a title is tapped, not on page changes made any other way.
     */
    private OnIndicatorListener listener;

    public void setOnIndicatorListener(OnIndicatorListener listener) {
        this.listener = listener;
    }

    public interface OnIndicatorListener {
        void onIndicatorSelected(int pos);
    }
}
