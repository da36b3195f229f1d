package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 直接上报的统计事件: 子类的字段即事件内容 (按 fastjson 序列化)
 */
public class StatisticsEvent {
}
