/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.tool.mowner.dzone;

public class DataBindingTriggerClass {
}
