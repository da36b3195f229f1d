/*
 * Plain holder of eleven public string fields with no behavior; every field starts as null.
 */
package unnamed;

/**
 * 授权页返回的用户信息，依次为授权结果里的各项
 */
public class PageEvent {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public String eighth;
    public String ninth;
    public String tenth;
    public String eleventh;
}
