package com.quavanor.maimaifang.adapter;

/**
 * Owner of SystemMessageViewHolder; no screen lists system messages with it.
 */
public class SystemMessageAdapter {
}
