/*
 * A holder with no fields; instances carry no state.
 */
package com.quavanor.maimaifang.adapter;

class EmptyHolder {
	public EmptyHolder() {
	}
}
