/*
 * Two package-private fields with no accessors, so only same-package code reads them.
 */
package com.quavanor.maimaifang.bean;

public class GradeDetail {
	
	int straw;
	String gradeRange;
	
}
