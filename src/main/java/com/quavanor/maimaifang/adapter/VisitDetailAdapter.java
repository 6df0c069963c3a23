package com.quavanor.maimaifang.adapter;

/**
 * 带看详情: owner of VisitDetailViewHolder; no screen lists visits with it.
 */
public class VisitDetailAdapter {
}
