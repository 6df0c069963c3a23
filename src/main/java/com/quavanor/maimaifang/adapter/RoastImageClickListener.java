/*
 * Click listener bound to one RoastBean: each click hands that bean's image URL to the adapter's
 * roastImageListener, which is read at click time rather than at construction.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;

import com.quavanor.maimaifang.bean.RoastBean;

class RoastImageClickListener implements View.OnClickListener {

    final RoastAdapter adapter;

    final RoastBean bean;

    RoastImageClickListener(RoastAdapter adapter, RoastBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.roastImageListener.onImageClick(bean.getImageUrl());
    }
}
