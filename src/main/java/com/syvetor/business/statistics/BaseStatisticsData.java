package com.syvetor.business.statistics;

/**
 * 统计数据的基类，字段以 {@link AutoSensorsField} 标注属性名
 */
public abstract class BaseStatisticsData {
}
