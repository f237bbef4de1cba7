/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.elmelio.colorful;

public class DataBindingTriggerClass {
}
