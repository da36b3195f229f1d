/*
 * Payment outcome posted on the default EventBus; errCode takes a Status value and errMsg its
 * message.
 */
package com.syvetor.business.pay;

import unnamed.TaggedValue;

public class PayEvent extends TaggedValue {
    public interface Status {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAIL = 2;
        int UNKNOWN = 3;
    }

    public int errCode;
    public String errMsg;
    public String extra;
}
