package com.fenlarex.jalvitro.login.constants

import java.io.Serializable

/**
 * One way of logging in. It travels as a route extra (login_way) and is saved as its string form
 * (the enum constant's name), which LoginFlow reads back with Gson.
 */
interface LoginApproachType : Serializable
