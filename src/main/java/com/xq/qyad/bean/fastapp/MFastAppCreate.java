/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.xq.qyad.bean.fastapp;

public class MFastAppCreate {
}
