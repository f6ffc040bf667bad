/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrerel.loansang;

public class DataBindingInfo {
}
