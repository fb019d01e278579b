/*
 * Shows an empty-data or network-error placeholder, made of an icon and a message, inside an
 * inflated view. That view sits in this layout, added in onFinishInflate, or attachTo moves it
 * into another view's parent. initViews inflates the placeholder and hides both icon and text.
 * showEmpty, showEmptyState and showNetError then switch them on with the matching image and
 * message, and hideState hides them again. A click anywhere on the placeholder is forwarded to the
 * OnEmptyRefreshListener, if one is set.
 */
package com.bellerio.common.widget.empty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerio.base.widget.SimpleViewGroup;
import com.bellerio.common.R;

import androidx.core.content.ContextCompat;

/**
 * @describe: 自定义带图的空布局类
 */
@SuppressLint("InflateParams")
public class EmptyLayout extends SimpleViewGroup {
    private final String emptyText = "暂无数据";
    private final String errorText = "暂无网络";
    private View emptyView;
    private LinearLayout container;
    private ImageView imageView;
    private TextView textView;
    private OnEmptyRefreshListener refreshListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initViews();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public EmptyLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        // With a null root, the layout's own root parameters are dropped, so MATCH_PARENT
        // parameters are set explicitly below.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        container = emptyView.findViewById(R.id.ll_container);
        imageView = emptyView.findViewById(R.id.iv_empty);
        textView = emptyView.findViewById(R.id.tv_empty);
        container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.setOnClickListener(this::onEmptyClick);
        hideState();
    }

    private void onEmptyClick(View view) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Takes the placeholder out of this layout and adds it to the parent of view, returning it to
     * the caller. view must already have a parent, or addView is called on null and throws.
     */
    public View attachTo(View view) {
        removeView(emptyView);
        ((ViewGroup) view.getParent()).addView(emptyView);
        return emptyView;
    }

    public void showEmpty() {
        showEmptyState(-1, null);
    }

    /**
     * emptyIcon is a drawable resource id with two reserved values: -1 shows the default empty
     * image and 0 hides the icon. For example, showEmpty passes -1 and null, which gives the
     * default image and the class's default message. A null or empty emptyText falls back to that
     * default.
     */
    public void showEmptyState(int emptyIcon, String emptyText) {
        // Clears any background drawable so that only the chosen source image shows.
        imageView.setBackgroundResource(0);
        if (-1 == emptyIcon) {//显示默认
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.img_data_empty);
        } else if (emptyIcon == 0) {//不显示
            imageView.setVisibility(View.GONE);
        } else {//显示自定义
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(emptyIcon);
        }
        textView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(emptyText)) {
            textView.setText(this.emptyText);
        } else {
            textView.setText(emptyText);
        }
    }

    public void showNetError() {
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(0);
        imageView.setImageResource(R.mipmap.img_net_err);
        textView.setVisibility(View.VISIBLE);
        textView.setText(errorText);
    }

    public void hideState() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Added only after the XML children are inflated, so the placeholder becomes the last
        // child.
        addView(emptyView);
    }

    /**
     * Redirects the background colour to the placeholder's container instead of this view,
     * replacing the white set in initViews.
     */
    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    /**
     * 设置点击后重新加载的监听
     */
    public void setOnEmptyRefreshListener(OnEmptyRefreshListener listener) {
        refreshListener = listener;
    }
}
