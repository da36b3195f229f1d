/*
 * Popup statistics record on top of BaseStatisticsData; each public field carries an annotation
 * giving the property key it maps to.
 */
package unnamed;

import com.syvetor.business.statistics.AutoSensorsField;
import com.syvetor.business.statistics.BaseStatisticsData;

public class PopupStatisticsData extends BaseStatisticsData {

    @AutoSensorsField("pop_id")
    public String popId;//	弹窗的key值	String	
    @AutoSensorsField("pop_title")
    public String popTitle;//	弹窗标题	String	

    @AutoSensorsField("pop_button_element")//	按钮元素	String
    public String popButtonElement;
    @AutoSensorsField("action")
    public String action;//	行为	String	

}
