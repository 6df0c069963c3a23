package com.quavanor.maimaifang.adapter;

/**
 * Owner of ProjectNameViewHolder; no screen lists project names with it.
 */
public class SimpleProjectAdapter {
}
