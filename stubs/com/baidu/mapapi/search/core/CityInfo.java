/* Stand-in for Baidu's search SDK (not served by any registry): the result types its searches share. */
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
