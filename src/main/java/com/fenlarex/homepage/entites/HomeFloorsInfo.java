/*
 * Maps the home floor configuration from JSON via Gson: the welfare header from the header key and
 * the floor list.
 */
package com.fenlarex.homepage.entites;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 首页楼层配置相关数据
 */
@Keep
public class HomeFloorsInfo {


  @SerializedName("header")
  public HomeWelfareInfo welfareInfo;


  @SerializedName("floors")
  public List<HomeFloorContent> floors;
}
