/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.solderia.rebox;

public class DataBindingTriggerClass {
}
