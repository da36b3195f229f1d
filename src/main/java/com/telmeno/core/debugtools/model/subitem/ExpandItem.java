/*
 * One option of a choice list: the title it displays and the value it carries.
 */
package com.telmeno.core.debugtools.model.subitem;

public interface ExpandItem<T> {

    String showTitle();

    T data();
}
