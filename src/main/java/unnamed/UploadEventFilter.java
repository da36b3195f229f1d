/*
 * Decides whether a stat event is filtered out (true), using the ad service's configured event
 * list and integer fields of outBundle, and otherwise falls back to a delegate. Three specific
 * event names each get their own rule. Any other event is filtered only when it appears in the
 * list.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {

    //用于过滤上传事件，只有在filterUploadEventList列表里面的事件，才会被过滤掉，否则还是按原来的上传规则执行。
    private final StatFilter delegate;

    UploadEventFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String event, JSONObject outBundle) {
        long start = System.currentTimeMillis();
        // Fetched on every call, so configuration changes apply at once; a null or empty list
        // makes isInFilter false.
        List<String> filterEventList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt gives 0 when the key is missing or not numeric, so a missing field counts as zero
        // here.
        boolean resultIsZero = outBundle.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean isInFilter = (filterEventList != null && filterEventList.size() > 0)
                && filterEventList.contains(event);
        boolean isInFilterNot200 = isInFilter && (outBundle.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != 200);
        boolean isFilterCheckedEvent = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event) ;
        boolean isZeroCheckedEvent =  com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean is200CheckedEvent =  com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);

        // For the three special events, a rule that does not match falls through to the delegate
        // rather than to the plain list check. For example, the 200-checked event in the list with
        // value 500 is filtered, but with value 200 it goes to the delegate.
        if( isZeroCheckedEvent ||is200CheckedEvent || isFilterCheckedEvent){
            if ((isZeroCheckedEvent && resultIsZero) || (is200CheckedEvent && isInFilterNot200) ||
                    (isFilterCheckedEvent && isInFilter) ){
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1679569561273l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }else if(isInFilter){
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1679569561273l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
       // With no delegate the answer is false, so the event is kept.
       boolean result = delegate != null && delegate.filter(event,outBundle) ;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561273l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
