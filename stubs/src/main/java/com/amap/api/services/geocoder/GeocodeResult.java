// Stand-in for AMap's GeocodeResult: a forward-geocode answer (only named as a listener parameter).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
