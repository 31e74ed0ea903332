/*
 * Holds a home page's floors as raw Gson JSON objects, one per floor.
 */
package com.fenlarex.home.entities;

import com.google.gson.JsonObject;

import java.util.List;

public class AppHomeEntity {

    public List<JsonObject> floors;
}
