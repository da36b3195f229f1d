/*
 * Integer codes that reporters return from getAdType and that ReportManager sends with each value;
 * POSITION_TYPE_DIRECT is instead compared against a loader's position type.
 */
package unnamed;

public interface AdTypes {

    int POSITION_TYPE_DIRECT = 5; // 直接上报

    int DIRECT_TYPE = 6; // 做了单位转换

    int TYPE_SEVEN = 7;

    int TYPE_TEN = 10;

    int ACCUMULATIVE_TYPE = 10029; // 累加上报

    int COUNTING_TYPE = 10030; // 统计量
}
