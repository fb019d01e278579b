/*
 * Binds fragment_consumer_order, whose whole layout is a single XRecyclerView. bind needs no
 * lookup: the root is cast and stored twice, as rootView and as xrvOrder, so getRoot and xrvOrder
 * return the same object.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.common.widget.xrecyclerview.XRecyclerView;

import com.bellerio.account.R;

public final class FragmentConsumerOrderBinding implements ViewBinding {
    @NonNull
    private final XRecyclerView rootView;

    @NonNull
    public final XRecyclerView xrvOrder;

    private FragmentConsumerOrderBinding(@NonNull XRecyclerView rootView, @NonNull XRecyclerView xrvOrder) {
        this.rootView = rootView;
        this.xrvOrder = xrvOrder;
    }

    @Override
    @NonNull
    public XRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsumerOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsumerOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the recycler view itself, which the cast in bind
        // relies on. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_consumer_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsumerOrderBinding bind(@NonNull View rootView) {
        // This throws ClassCastException if the root is not an XRecyclerView.
        XRecyclerView xrvOrder = (XRecyclerView) rootView;
        return new FragmentConsumerOrderBinding(xrvOrder, xrvOrder);
    }
}
