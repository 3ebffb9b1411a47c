// Stand-in for Baidu search's ReverseGeoCodeResult (the stand-in GeoCoder does no reverse geocoding).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
