/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.quavanor.maimaifang.bean;

public class DoorsBean {

}
