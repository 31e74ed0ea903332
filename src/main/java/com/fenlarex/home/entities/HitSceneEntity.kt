/*
 * Java-serializable holder of text and image fields for a matched scene, where sceneType defaults
 * to 1.
 */
package com.fenlarex.home.entities

import java.io.Serializable

//命中场景
class HitSceneEntity : Serializable {
    var blessWord: String? = null //祝福语
    var useName: String? = null//用户名
    var portrait: String? = null
    var imageLinkUrl: String? = null
    var sceneType: Int = 1
}
