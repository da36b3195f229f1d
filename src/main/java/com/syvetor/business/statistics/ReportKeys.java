package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统计事件的属性名
 */
public class ReportKeys {
    public static final String reportVarS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reportVarZ = StringDecoder.decode(new byte[]{}, new byte[]{});
}
