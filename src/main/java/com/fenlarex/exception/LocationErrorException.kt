/*
 * Exception that carries a LocationInfo value to whoever catches it.
 */
package com.fenlarex.exception

import com.fenlarex.jalvitro.location.LocationInfo

class LocationErrorException(val locationInfo: LocationInfo) : Exception()
