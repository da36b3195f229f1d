/*
 * Mutable holder for title-bar settings, of which the title text is the only field.
 */
package com.syvetor.business.activity;

/**
 * BaseTitleBarActivity 的标题栏配置
 */
public class TitleBarOptions {
    public String title;
}
